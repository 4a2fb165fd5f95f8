package us.normenix.toadstool

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Runs stubs/toadstool_server.py for one test and points the app's `server` setting at it. */
class Stub : ExternalResource() {
    private lateinit var process: Process
    val log = CopyOnWriteArrayList<String>()
    val app get() = RuntimeEnvironment.getApplication()

    override fun before() {
        process = ProcessBuilder("python3", "stubs/toadstool_server.py", "--port", "0", "--code", CODE).redirectErrorStream(true).start()
        val lines = process.inputStream.bufferedReader()
        val url = "http://127.0.0.1:" + Regex("port (\\d+)").find(lines.readLine())!!.groupValues[1]
        Thread { lines.forEachLine { log += it } }.apply { isDaemon = true }.start()
        app.getSharedPreferences("toadstool", 0).edit().putString("server", url).commit()
        // FileProvider keeps its roots statically, and each Robolectric test has another data folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
    }

    public override fun after() = process.destroy()

    fun pair() = runBlocking { Api(app).pair(CODE, "test phone") }

    fun post(item: JSONObject) = runBlocking { Api(app).json("/api/items", "POST", item) }

    fun items() = runBlocking { Api(app).json("/api/items").getJSONArray("items") }

    companion object {
        const val CODE = "4321"
    }
}

/** The views under view, depth first. */
fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** The view under root whose text is text, or null. */
fun find(root: View, text: String) = views(root).firstOrNull { (it as? TextView)?.text?.toString() == text }

/** Runs the main looper until check holds, while the app's I/O goes on in the background. */
fun waitFor(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!check()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
