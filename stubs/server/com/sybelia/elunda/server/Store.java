/*
 * Stand-in for the app's backend server, written from what the app sends and expects; not the
 * original server. This file keeps its data folder:
 *   users.properties            accounts, written by the add-user command: <username>.password,
 *                               .id, .name, .role, .farm_id, .farm_name, .farm_location
 *   notices/<username>/*.properties
 *                               queued notices, one file each, written by the notice command and
 *                               deleted once delivered
 *   farms/<farm id>.pb          a farm's records: one ServerResponse used as a container
 *                               (animals, health_info, production_records, herd_expenses, revenue,
 *                               farm_products, product_packages, product, reports)
 * The commands only write users.properties and notices; the server alone writes farms/. The
 * server reads users.properties and notices/ again on every request, so commands take effect at
 * once while it runs.
 */
package com.sybelia.elunda.server;

import com.sybelia.elunda.proto.MsgAnimal;
import com.sybelia.elunda.proto.MsgAnimalHealthInfo;
import com.sybelia.elunda.proto.MsgBulkCollection;
import com.sybelia.elunda.proto.MsgFarm;
import com.sybelia.elunda.proto.MsgFarmProduct;
import com.sybelia.elunda.proto.MsgHerdExpense;
import com.sybelia.elunda.proto.MsgNotification;
import com.sybelia.elunda.proto.MsgProduct;
import com.sybelia.elunda.proto.MsgProductPackage;
import com.sybelia.elunda.proto.MsgReportCache;
import com.sybelia.elunda.proto.MsgRevenue;
import com.sybelia.elunda.proto.MsgUser;
import com.sybelia.elunda.proto.ServerResponse;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

final class Store {

  /** An account from users.properties. */
  record Account(String username, String password, String id, String name, String role,
      String farmId, String farmName, String farmLocation) {

    MsgUser toMsgUser() {
      return new MsgUser.Builder().id(id).human_name(name).user_role(role).build();
    }

    MsgFarm toMsgFarm() {
      return new MsgFarm.Builder().id(farmId).name(farmName).location(farmLocation).build();
    }
  }

  /** One farm's records, each kind keyed by its id (health infos by kind and inner id). */
  static final class FarmRecords {
    final String farmId;
    final Map<String, MsgAnimal> animals = new LinkedHashMap<>();
    final Map<String, MsgAnimalHealthInfo> healthInfos = new LinkedHashMap<>();
    final Map<String, MsgBulkCollection> production = new LinkedHashMap<>();
    final Map<String, MsgHerdExpense> expenses = new LinkedHashMap<>();
    final Map<String, MsgRevenue> revenues = new LinkedHashMap<>();
    final Map<String, MsgFarmProduct> farmProducts = new LinkedHashMap<>();
    final Map<String, MsgProductPackage> packages = new LinkedHashMap<>();
    final Map<String, MsgProduct> products = new LinkedHashMap<>();
    final Map<String, MsgReportCache> reports = new LinkedHashMap<>();

    FarmRecords(String farmId) {
      this.farmId = farmId;
    }
  }

  private final File dataDir;
  private final Map<String, FarmRecords> farms = new HashMap<>();

  Store(File dataDir) {
    this.dataDir = dataDir;
  }

  // ---- accounts

  Account account(String username) throws IOException {
    if (username == null) return null;
    Properties users = readProperties(new File(dataDir, "users.properties"));
    String password = users.getProperty(username + ".password");
    if (password == null) return null;
    return new Account(username, password, users.getProperty(username + ".id"),
        users.getProperty(username + ".name"), users.getProperty(username + ".role"),
        users.getProperty(username + ".farm_id"), users.getProperty(username + ".farm_name"),
        users.getProperty(username + ".farm_location"));
  }

  /** Adds the account, or replaces it keeping its user id. */
  static void addUser(File dataDir, String username, String password, String name, String role,
      String farmId, String farmName, String farmLocation) throws IOException {
    File file = new File(dataDir, "users.properties");
    Properties users = readProperties(file);
    String id = users.getProperty(username + ".id", UUID.randomUUID().toString());
    users.setProperty(username + ".password", password);
    users.setProperty(username + ".id", id);
    users.setProperty(username + ".name", name);
    users.setProperty(username + ".role", role);
    users.setProperty(username + ".farm_id", farmId);
    users.setProperty(username + ".farm_name", farmName);
    users.setProperty(username + ".farm_location", farmLocation);
    File tmp = new File(dataDir, "users.properties.tmp");
    dataDir.mkdirs();
    try (Writer out = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
      users.store(out, "Accounts of the stand-in server (add-user command)");
    }
    Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
        StandardCopyOption.ATOMIC_MOVE);
  }

  // ---- notices

  /** Queues a notice: shown from now, kept on the phone for the given number of days. */
  static void addNotice(File dataDir, String username, String title, String detail, int days)
      throws IOException {
    long now = System.currentTimeMillis();
    Properties notice = new Properties();
    notice.setProperty("id", UUID.randomUUID().toString());
    notice.setProperty("title", title);
    notice.setProperty("detail", detail);
    notice.setProperty("type", "General Notification");
    notice.setProperty("startShowingOn", Long.toString(now));
    notice.setProperty("startDateNotification", Long.toString(now));
    notice.setProperty("endDate", Long.toString(now + days * 86_400_000L));
    File dir = noticeDir(dataDir, username);
    dir.mkdirs();
    File tmp = new File(dir, notice.getProperty("id") + ".tmp");
    try (Writer out = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
      notice.store(out, null);
    }
    Files.move(tmp.toPath(), new File(dir, now + "-" + notice.getProperty("id") + ".properties")
        .toPath(), StandardCopyOption.ATOMIC_MOVE);
  }

  /** The user's pending notices, oldest first; each is removed, so it is delivered once. */
  List<MsgNotification> takeNotices(String username) throws IOException {
    List<MsgNotification> notices = new ArrayList<>();
    File[] files = noticeDir(dataDir, username).listFiles((d, n) -> n.endsWith(".properties"));
    if (files == null) return notices;
    Arrays.sort(files);
    for (File file : files) {
      Properties p = readProperties(file);
      notices.add(new MsgNotification.Builder()
          .id(p.getProperty("id"))
          .title(p.getProperty("title"))
          .detail(p.getProperty("detail"))
          .type(p.getProperty("type"))
          .startShowingOn(Long.parseLong(p.getProperty("startShowingOn")))
          .startDateNotification(Long.parseLong(p.getProperty("startDateNotification")))
          .endDate(Long.parseLong(p.getProperty("endDate")))
          .build());
      Files.delete(file.toPath());
    }
    return notices;
  }

  private static File noticeDir(File dataDir, String username) {
    return new File(new File(dataDir, "notices"), URLEncoder.encode(username, StandardCharsets.UTF_8));
  }

  // ---- farm records

  FarmRecords farm(String farmId) throws IOException {
    FarmRecords farm = farms.get(farmId);
    if (farm == null) {
      farm = load(farmId);
      farms.put(farmId, farm);
    }
    return farm;
  }

  private FarmRecords load(String farmId) throws IOException {
    FarmRecords farm = new FarmRecords(farmId);
    File file = farmFile(farmId);
    if (file.exists()) {
      ServerResponse saved = ServerResponse.ADAPTER.decode(Files.readAllBytes(file.toPath()));
      saved.animals.forEach(a -> farm.animals.put(a.id, a));
      saved.health_info.forEach(h -> farm.healthInfos.put(Requests.healthKey(h), h));
      saved.production_records.forEach(b -> farm.production.put(b.id, b));
      saved.herd_expenses.forEach(e -> farm.expenses.put(e.id, e));
      saved.revenue.forEach(r -> farm.revenues.put(r.id, r));
      saved.farm_products.forEach(p -> farm.farmProducts.put(p.id, p));
      saved.product_packages.forEach(p -> farm.packages.put(p.id, p));
      saved.product.forEach(p -> farm.products.put(p.id, p));
      saved.reports.forEach(r -> farm.reports.put(r.period, r));
    }
    return farm;
  }

  void save(FarmRecords farm) throws IOException {
    byte[] bytes = new ServerResponse.Builder()
        .animals(new ArrayList<>(farm.animals.values()))
        .health_info(new ArrayList<>(farm.healthInfos.values()))
        .production_records(new ArrayList<>(farm.production.values()))
        .herd_expenses(new ArrayList<>(farm.expenses.values()))
        .revenue(new ArrayList<>(farm.revenues.values()))
        .farm_products(new ArrayList<>(farm.farmProducts.values()))
        .product_packages(new ArrayList<>(farm.packages.values()))
        .product(new ArrayList<>(farm.products.values()))
        .reports(new ArrayList<>(farm.reports.values()))
        .build()
        .encode();
    File file = farmFile(farm.farmId);
    file.getParentFile().mkdirs();
    File tmp = new File(file.getPath() + ".tmp");
    Files.write(tmp.toPath(), bytes);
    Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
        StandardCopyOption.ATOMIC_MOVE);
  }

  private File farmFile(String farmId) {
    return new File(new File(dataDir, "farms"), URLEncoder.encode(farmId, StandardCharsets.UTF_8) + ".pb");
  }

  private static Properties readProperties(File file) throws IOException {
    Properties properties = new Properties();
    if (file.exists()) {
      try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
        properties.load(in);
      }
    }
    return properties;
  }
}
