package us.normenix.toadstool

import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SetupTest {
    @get:Rule
    val stub = Stub()

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val title = activity.findViewById<TextView>(R.id.title)
    private val status = activity.findViewById<TextView>(R.id.status)

    private fun pair(code: String, name: String) {
        activity.findViewById<EditText>(R.id.code).setText(code)
        activity.findViewById<EditText>(R.id.deviceName).setText(name)
        activity.findViewById<TextView>(R.id.pair).performClick()
    }

    @Test
    fun goodCodePairsAndOpensFeed() {
        pair(Stub.CODE, "Pixel")
        waitFor { title.text == "Feed" }
        assertEquals("Paired as Pixel", status.text)
        assertTrue(Api(activity).configured)
    }

    @Test
    fun emptyFieldAndWrongCodeAreToldInStatus() {
        pair(Stub.CODE, " ")
        assertEquals("Enter the pairing code and a device name", status.text)
        pair("0000", "Pixel")
        waitFor { status.text == "Wrong pairing code" }
        assertEquals("Setup", title.text)
        assertFalse(Api(activity).configured)
        waitFor { stub.log.any { "/api/pair" in it } }
        assertEquals(1, stub.log.count { "/api/pair" in it })
    }
}
