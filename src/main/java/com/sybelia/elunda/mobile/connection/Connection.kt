package com.sybelia.elunda.mobile.connection

import android.preference.PreferenceManager

import com.sybelia.elunda.mobile.Globals
import com.sybelia.elunda.mobile.utilities.Utility
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.proto.ClientRequest
import com.sybelia.elunda.proto.ServerResponse

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Credentials come from the first stored User. The config block runs after them, so it can
 * override the request type, username or password.
 */
fun clientRequest(cr: ClientRequest.RequestType, config: (ClientRequest.Builder.() -> Unit)? = null) =
        ClientRequest.Builder()
                .request(cr)
                .run {
                    val user = DbUtility.fetchFirst(User::class.java)
                    if (user != null) {
                        username(user.phoneNumber)
                        password(user.password)
                    } else {
                        // Builds no request without a stored user.
                        throw RuntimeException("No User Found In Data Base")
                    }
                }
                .apply {
                    config?.invoke(this)
                }

/**
 * Talks to the farm server: each request is one HTTP POST of the encoded ClientRequest, answered
 * by an encoded ServerResponse.
 */
object Connection {

    /** Runs the postDataAsync requests one at a time, in the order they were posted. */
    val requests: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * The server address is a setting: the "server_url" preference, else the system property
     * "elunda.server", else the farm server's own address.
     */
    private val endpoint: String
        get() = PreferenceManager.getDefaultSharedPreferences(Globals.application)
                .getString("server_url", null)
                ?.takeIf { it.isNotBlank() }
                ?: System.getProperty("elunda.server", Utility.ONLINE_DATA_LINK)

    /**
     * Blocking. A failed connection, a non-2xx answer or an unreadable body throws IOException; an
     * answer with status FAILURE throws ServerErrorResponse, one with DUPLICATE throws
     * DuplicateItemException.
     */
    @Throws(IOException::class)
    fun post(request: ClientRequest): ServerResponse {
        val connection = URL(endpoint).openConnection() as HttpURLConnection
        val response = try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 10_000
            connection.readTimeout = 60_000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-protobuf")
            connection.outputStream.use { it.write(request.encode()) }
            val code = connection.responseCode
            if (code !in 200..299) throw IOException("Server answered HTTP $code")
            ServerResponse.ADAPTER.decode(connection.inputStream.use { it.readBytes() })
        } finally {
            connection.disconnect()
        }
        when (response.status) {
            ServerResponse.STATUS.FAILURE -> throw ServerErrorResponse(response.message ?: "Server error")
            ServerResponse.STATUS.DUPLICATE -> throw DuplicateItemException(ServerErrorResponse(response.message ?: "Duplicate item"))
            else -> return response
        }
    }

    /**
     * Returns at once. The request runs on [requests] after those posted before it and their
     * callbacks, so a download can rely on the ones posted ahead of it. response is called on that
     * worker thread; any exception, also one thrown by response, goes to error with its message.
     */
    fun postDataAsync(request: ClientRequest, response: (ServerResponse) -> Unit, error: (String) -> Unit) {
        requests.execute {
            try {
                response(post(request))
            } catch (e: Exception) {
                error(e.message ?: e.javaClass.simpleName)
            }
        }
    }
}
