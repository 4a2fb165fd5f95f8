package us.normenix.toadstool

import android.content.Context
import android.graphics.Bitmap
import org.json.JSONObject

class LinkPreviews(context: Context) {
    suspend fun get(url: String): JSONObject? = null
    suspend fun image(url: String): Bitmap? = null
}
