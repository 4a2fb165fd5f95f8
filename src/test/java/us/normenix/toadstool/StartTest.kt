package us.normenix.toadstool

import android.Manifest
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun appMakesChannelAndOpensOnSetupWhenNotPaired() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ToadstoolApp)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(Notifications.CHANNEL))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Setup", activity.findViewById<TextView>(R.id.title).text)
        assertNotNull(activity.findViewById<View>(R.id.code))
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun buttonsSwapScreenAndTitle() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.title)
        for ((button, name, view) in listOf(Triple(R.id.feedButton, "Feed", R.id.list), Triple(R.id.sendButton, "Send", R.id.pickImages), Triple(R.id.settingsButton, "Setup", R.id.pair))) {
            activity.findViewById<View>(button).performClick()
            assertEquals(name, title.text)
            assertNotNull(activity.findViewById<View>(view))
            assertEquals(1, activity.findViewById<android.view.ViewGroup>(R.id.content).childCount)
        }
    }
}
