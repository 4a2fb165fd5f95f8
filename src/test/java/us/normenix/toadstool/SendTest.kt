package us.normenix.toadstool

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SendTest {
    @get:Rule
    val stub = Stub()

    private lateinit var activity: MainActivity
    private val result get() = activity.findViewById<TextView>(R.id.result)

    @Before
    fun openSend() {
        stub.pair()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.sendButton).performClick()
    }

    private fun send(text: String) {
        activity.findViewById<EditText>(R.id.text).setText(text)
        activity.findViewById<TextView>(R.id.send).performClick()
    }

    @Test
    fun textAndLinkReachServerAsTheirTypesAndNothingIsTold() {
        send(" ")
        assertEquals("Nothing to send", result.text)
        assertEquals(0, stub.items().length())
        send("hello there")
        waitFor { result.text == "Sent a text" }
        send("https://example.com/morels")
        waitFor { result.text == "Sent a link" }
        val items = stub.items()
        assertEquals("link https://example.com/morels", items.getJSONObject(0).run { getString("type") + " " + getString("url") })
        assertEquals("text hello there", items.getJSONObject(1).run { getString("type") + " " + getString("body") })
        assertEquals("", activity.findViewById<EditText>(R.id.text).text.toString())
    }

    @Test
    fun pickedImageIsUploadedAsImageItem() {
        val bytes = byteArrayOf(7, 8, 9)
        val file = File(activity.cacheDir, "files/shot.png").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        activity.findViewById<TextView>(R.id.pickImages).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(activity, "us.normenix.toadstool.files", file)))
        assertEquals("Picked: shot.png", activity.findViewById<TextView>(R.id.selectedImages).text)
        send("")
        waitFor { result.text == "Sent shot.png" }
        val item = stub.items().getJSONObject(0)
        assertEquals("image shot.png", item.getString("type") + " " + item.getString("file_name"))
        assertArrayEquals(bytes, runBlocking { Api(activity).download(item.getString("id"), "check.png") }.readBytes())
    }
}
