package us.normenix.toadstool

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Html
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

/**
 * Link previews from a page's Open Graph tags, fetched off the main thread. A page is fetched once;
 * a failure answers null.
 */
class LinkPreviews(context: Context) {
    private val pages = HashMap<String, JSONObject>()

    suspend fun get(url: String): JSONObject? = pages[url] ?: withContext(Dispatchers.IO) {
        runCatching {
            val html = URL(url).readText()
            val meta = Regex("<meta\\s[^>]*>", RegexOption.IGNORE_CASE).findAll(html).associate { tag ->
                val attributes = Regex("([\\w:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')").findAll(tag.value).associate { it.groupValues[1].lowercase() to it.groupValues[3] + it.groupValues[4] }
                (attributes["property"] ?: attributes["name"]).orEmpty().lowercase() to decode(attributes["content"].orEmpty())
            }
            val title = meta["og:title"] ?: Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)).find(html)?.let { decode(it.groupValues[1]) }
            JSONObject().put("site", meta["og:site_name"]).put("title", title).put("description", meta["og:description"]).put("image", meta["og:image"]?.let { URL(URL(url), it).toString() })
        }.getOrNull()
    }?.also { pages[url] = it }

    suspend fun image(url: String): Bitmap? = withContext(Dispatchers.IO) {
        runCatching { URL(url).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) } }.getOrNull()
    }

    private fun decode(text: String) = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim()
}
