package us.normenix.toadstool

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val stub = Stub()

    // FCM is not rebuilt: the test does its part by calling the service.
    private val service = Robolectric.buildService(ToadstoolMessagingService::class.java).create().get()
    private val notifications get() = shadowOf(stub.app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun receive(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))

    @Test
    fun messageWithItemIdPostsNotificationThatOpensTheItem() {
        receive("itemId" to "7", "title" to "Morels", "type" to "link")
        val notification = notifications.single()
        assertEquals(Notifications.CHANNEL, notification.channelId)
        assertEquals("Morels", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Link", notification.extras.getString(Notification.EXTRA_TEXT))
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals("7", open.getStringExtra("itemId"))
    }

    @Test
    fun messageWithoutItemIdPostsNothingAndBlankTitleFallsBackToFileName() {
        receive("title" to "Morels")
        assertTrue(notifications.isEmpty())
        receive("itemId" to "8", "title" to " ", "fileName" to "spores.pdf")
        assertEquals("spores.pdf", notifications.single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun newTokenGoesToServerOnceThePhoneIsPaired() {
        service.onNewToken("unpaired-token")
        Thread.sleep(500)
        stub.pair()
        service.onNewToken("paired-token")
        waitFor { stub.log.any { "fcm-token" in it } }
        assertEquals(listOf("device 1 fcm token paired-token"), stub.log.filter { "fcm token" in it })
        assertEquals(1, stub.log.count { "fcm-token" in it })
    }
}
