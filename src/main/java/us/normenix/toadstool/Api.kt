package us.normenix.toadstool

import android.content.Context
import org.json.JSONObject
import java.io.File

/**
 * The app's client of the Toadstool server. Filled in by the pairing issue.
 */
class Api(context: Context) {
    private val prefs = context.getSharedPreferences("toadstool", Context.MODE_PRIVATE)
    val configured get() = prefs.contains("token")
    val deviceId get() = prefs.getString("deviceId", null)

    suspend fun json(path: String, method: String = "GET", body: JSONObject? = null): JSONObject = TODO()
    suspend fun download(id: String, name: String): File = TODO()
}
