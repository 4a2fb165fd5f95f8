package us.normenix.toadstool

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class FeedTest {
    @get:Rule
    val stub = Stub()

    @Before
    fun pair() = stub.pair()

    private fun open(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.list)

    private fun MainActivity.pull() {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(findViewById(R.id.refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun text(body: String) = JSONObject().put("type", "text").put("body", body)

    @Test
    fun feedShowsItemsAndRefreshShowsNewOne() {
        stub.post(text("first"))
        val activity = open()
        waitFor { find(activity.list(), "first") != null }
        stub.post(text("second"))
        activity.pull()
        waitFor { find(activity.list(), "second") != null }
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing)
    }

    @Test
    fun failedLoadIsToldAndListStays() {
        stub.post(text("kept"))
        val activity = open()
        waitFor { find(activity.list(), "kept") != null }
        stub.after()
        activity.pull()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(1, activity.list().adapter!!.itemCount)
    }

    @Test
    fun cardButtonsOpenCopyAndViewFile() {
        stub.post(JSONObject().put("type", "link").put("url", "http://127.0.0.1:9/page"))
        stub.post(text("copy me"))
        val png = byteArrayOf(1, 2, 3)
        runBlocking { Api(stub.app).upload(png, "image/png", "pic.png") }
        val activity = open()
        waitFor { find(activity.list(), "View file") != null }
        shadowOf(activity).clearNextStartedActivities()
        find(activity.list(), "View file")!!.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content://us.normenix.toadstool.files/files/pic.png", view.data.toString())
        assertEquals("image/png", view.type)
        assertArrayEquals(png, activity.contentResolver.openInputStream(view.data!!)!!.readBytes())
        find(activity.list(), "Copy")!!.performClick()
        assertEquals("copy me", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        activity.list().scrollToPosition(2)
        waitFor { find(activity.list(), "Open") != null }
        find(activity.list(), "Open")!!.performClick()
        assertEquals(Uri.parse("http://127.0.0.1:9/page"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun cardButtonsTellWhenNoAppOpensLinkOrFile() {
        stub.post(JSONObject().put("type", "link").put("url", "example.com/page"))
        runBlocking { Api(stub.app).upload(byteArrayOf(1), "application/x-unknown", "odd.bin") }
        val activity = open()
        waitFor { find(activity.list(), "View file") != null && find(activity.list(), "Open") != null }
        shadowOf(stub.app).checkActivities(true)
        find(activity.list(), "Open")!!.performClick()
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast())
        find(activity.list(), "View file")!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "No app can open this file" }
    }

    @Test
    fun linkCardShowsPreviewFetchedOnce() {
        val hits = mutableMapOf<String, Int>()
        val pages = mapOf(
            "/og" to "<html><head><title>Plain</title><meta property=\"og:title\" content=\"Morels &amp; more\"><meta content='All about fungi' property='og:description'></head></html>",
            "/plain" to "<html><head><title>Just a title</title></head></html>",
        )
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val page = pages.getValue(exchange.requestURI.path).toByteArray()
            synchronized(hits) { hits.merge(exchange.requestURI.path, 1, Int::plus) }
            exchange.sendResponseHeaders(200, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        server.start()
        try {
            for (path in pages.keys) stub.post(JSONObject().put("type", "link").put("url", "http://127.0.0.1:${server.address.port}$path"))
            val activity = open()
            waitFor { listOf("Morels & more", "All about fungi", "Just a title").all { find(activity.list(), it) != null } }
            activity.pull()
            waitFor { !activity.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing && !activity.list().isLayoutRequested }
            waitFor { listOf("Morels & more", "Just a title").all { find(activity.list(), it) != null } }
            assertEquals(mapOf("/og" to 1, "/plain" to 1), synchronized(hits) { hits.toMap() })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun notifiedItemOpensFeedAtIt() {
        repeat(30) { stub.post(text("item $it")) }
        val oldest = stub.items().getJSONObject(29).getString("id")
        val activity = open(Intent().putExtra("itemId", oldest))
        waitFor { (activity.list().layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == 29 }
        assertEquals("Feed", activity.findViewById<android.widget.TextView>(R.id.title).text)
    }
}
