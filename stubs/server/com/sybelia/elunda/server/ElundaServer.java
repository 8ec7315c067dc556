/*
 * Stand-in for the app's backend server, written from what the app sends and expects; not the
 * original server. It answers the app's HTTP POSTs of ClientRequest at /app/wire with a
 * ServerResponse, on 127.0.0.1. Commands:
 *   serve <port> <dataDir>
 *   add-user <dataDir> <username> <password> <human name> <role> <farm id> <farm name> <farm location>
 *   notice <dataDir> <username> <title> <detail> [days]
 * The data folder is described in Store.java. Tests can run it in-process with start(port, dir).
 */
package com.sybelia.elunda.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sybelia.elunda.proto.ClientRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public final class ElundaServer {

  public static final String PATH = "/app/wire";

  private final HttpServer http;

  private ElundaServer(HttpServer http) {
    this.http = http;
  }

  /** Starts serving the data folder on 127.0.0.1; port 0 takes any free port. */
  public static ElundaServer start(int port, File dataDir) throws IOException {
    dataDir.mkdirs();
    Requests requests = new Requests(new Store(dataDir));
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext(PATH, exchange -> answer(exchange, requests));
    http.start();
    return new ElundaServer(http);
  }

  public int port() {
    return http.getAddress().getPort();
  }

  /** The address the app's "server_url" setting takes. */
  public String url() {
    return "http://127.0.0.1:" + port() + PATH;
  }

  public void stop() {
    http.stop(0);
  }

  private static void answer(HttpExchange exchange, Requests requests) throws IOException {
    try (exchange) {
      if (!"POST".equals(exchange.getRequestMethod())) {
        exchange.sendResponseHeaders(405, -1);
        return;
      }
      ClientRequest request;
      try (InputStream in = exchange.getRequestBody()) {
        request = ClientRequest.ADAPTER.decode(in.readAllBytes());
      } catch (IOException e) {
        exchange.sendResponseHeaders(400, -1);
        return;
      }
      byte[] body;
      try {
        body = requests.handle(request).encode();
      } catch (Exception e) {
        e.printStackTrace();
        exchange.sendResponseHeaders(500, -1);
        return;
      }
      exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    }
  }

  public static void main(String[] args) throws IOException {
    String command = args.length > 0 ? args[0] : "";
    if (command.equals("serve") && args.length == 3) {
      ElundaServer server = start(Integer.parseInt(args[1]), new File(args[2]));
      System.out.println("Serving " + args[2] + " at " + server.url());
    } else if (command.equals("add-user") && args.length == 9) {
      Store.addUser(new File(args[1]), args[2], args[3], args[4], args[5], args[6], args[7], args[8]);
      System.out.println("User " + args[2] + " saved, farm " + args[6]);
    } else if (command.equals("notice") && (args.length == 5 || args.length == 6)) {
      File dataDir = new File(args[1]);
      if (new Store(dataDir).account(args[2]) == null) {
        System.err.println("No user " + args[2]);
        System.exit(1);
      }
      Store.addNotice(dataDir, args[2], args[3], args[4], args.length == 6 ? Integer.parseInt(args[5]) : 7);
      System.out.println("Notice queued for " + args[2]);
    } else {
      System.err.println("Usage:\n"
          + "  serve <port> <dataDir>\n"
          + "  add-user <dataDir> <username> <password> <human name> <role> <farm id> <farm name> <farm location>\n"
          + "    role: ROLE_FARM_MANAGER (farm owner, may see reports) or e.g. ROLE_FARM_WORKER\n"
          + "  notice <dataDir> <username> <title> <detail> [days, default 7]");
      System.exit(2);
    }
  }
}
