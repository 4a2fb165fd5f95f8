/*
 * Turns incoming Firebase data messages into local notifications and sends refreshed push tokens
 * to the server through Api.
 */
package us.normenix.toadstool

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ToadstoolMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(m: RemoteMessage) {
        // A message without an itemId is dropped and shows nothing.
        val id = m.data["itemId"] ?: return
        // Blank values fall through, so a blank title with fileName "a.pdf" gives "a.pdf".
        val title = m.data["title"]?.takeIf { it.isNotBlank() } ?: m.data["fileName"]?.takeIf { it.isNotBlank() } ?: "New Toadstool item"
        // Only the first letter is capitalized, so "photo" becomes "Photo".
        val type = m.data["type"]?.replaceFirstChar { it.uppercase() } ?: "New item"
        Notifications.show(this, id, title, type)
    }
    override fun onNewToken(token: String) {
        // The upload is skipped when Api is not configured, and any failure is swallowed by
        // runCatching.
        CoroutineScope(Dispatchers.IO).launch { runCatching { val api = Api(applicationContext); if (api.configured) api.json("/api/devices/${api.deviceId}/fcm-token", "POST", JSONObject().put("fcmToken", token)) } }
    }
}
