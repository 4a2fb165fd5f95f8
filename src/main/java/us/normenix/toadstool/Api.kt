package us.normenix.toadstool

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app's client of the Toadstool server. The server address (setting `server`), deviceId and
 * token live in the SharedPreferences `toadstool`; requests carry the token as a bearer token, and an
 * answer that is not 2xx throws with the server's `error` text.
 */
class Api(context: Context) {
    private val prefs = context.getSharedPreferences("toadstool", Context.MODE_PRIVATE)
    // Covered by xml/file_paths, so the FileProvider can share what download saves.
    private val files = File(context.cacheDir, "files")
    val configured get() = prefs.contains("token")
    val deviceId get() = prefs.getString("deviceId", null)

    suspend fun pair(code: String, deviceName: String) {
        val answer = json("/api/pair", "POST", JSONObject().put("code", code).put("deviceName", deviceName))
        prefs.edit().putString("deviceId", answer.getString("deviceId")).putString("token", answer.getString("token")).apply()
    }

    suspend fun json(path: String, method: String = "GET", body: JSONObject? = null): JSONObject =
        JSONObject(String(request(path, method, body?.toString()?.toByteArray(), "application/json")))

    suspend fun upload(bytes: ByteArray, type: String, name: String) = JSONObject(String(request("/api/items/file", "POST", bytes, type, name)))

    suspend fun download(id: String, name: String): File {
        val bytes = request("/api/items/$id/file", "GET")
        return withContext(Dispatchers.IO) { File(files.apply { mkdirs() }, name).apply { writeBytes(bytes) } }
    }

    private suspend fun request(path: String, method: String, body: ByteArray? = null, type: String? = null, name: String? = null): ByteArray = withContext(Dispatchers.IO) {
        val connection = URL(prefs.getString("server", "http://127.0.0.1:8787") + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            prefs.getString("token", null)?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", type)
                name?.let { connection.setRequestProperty("X-File-Name", it) }
                connection.outputStream.use { it.write(body) }
            }
            if (connection.responseCode !in 200..299) {
                val error = runCatching { JSONObject(connection.errorStream.reader().readText()).getString("error") }.getOrNull()
                throw IOException(error ?: "Server answered ${connection.responseCode}")
            }
            connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }
}
