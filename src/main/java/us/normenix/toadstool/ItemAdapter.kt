/*
 * Shows a list of JSON items as cards in a RecyclerView and rebuilds each card's views on every
 * bind. For a link item, it launches a coroutine on the shared scope that fills in the site,
 * title, description and image from a preview once one arrives. It also adds buttons to open a
 * link, copy the body text, or download and view a file. The holder keeps the preview job so that
 * a rebind or recycle cancels it before the views are reused. set replaces the whole list and
 * redraws it.
 */
package us.normenix.toadstool

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

class ItemAdapter(private val context: Context,private val scope:CoroutineScope):RecyclerView.Adapter<ItemAdapter.Holder>() {
 /**
  * Items are kept in display order and are changed only through set.
  */
 private val items=mutableListOf<JSONObject>()
 /**
  * previewJob is the preview load still running for this card; it is kept so it can be cancelled
  * before these views show another item.
  */
 class Holder(v:View):RecyclerView.ViewHolder(v){val box=v as LinearLayout; var previewJob:Job?=null}
 private val previews=LinkPreviews(context)
 /**
  * Replaces every item and redraws the whole list, with no per-item change notices.
  */
 fun set(newItems:List<JSONObject>){items.clear();items+=newItems;notifyDataSetChanged()}
 /**
  * Cancelling here stops a late preview from writing into views that are back in the pool.
  */
 override fun onViewRecycled(holder:Holder){holder.previewJob?.cancel();holder.previewJob=null;super.onViewRecycled(holder)}
 /**
  * Padding, stroke and margin are raw pixels, not dp; the card's children are added in bind, not
  * here.
  */
 override fun onCreateViewHolder(parent:ViewGroup,viewType:Int)=Holder(LinearLayout(context).apply{orientation=LinearLayout.VERTICAL;setPadding(18,18,18,18);background=GradientDrawable().apply{setColor(ContextCompat.getColor(context,R.color.app_surface));setStroke(1,ContextCompat.getColor(context,R.color.app_outline));cornerRadius=16f};layoutParams=ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT).apply{bottomMargin=12}})
 override fun getItemCount()=items.size
 private fun text(value:String,size:Float=15f)=TextView(context).apply{text=value;textSize=size;setTextColor(ContextCompat.getColor(context,R.color.app_text_primary));setPadding(4,4,4,4)}
 // Blank values and the literal text "null" count as missing
 private fun stringOrNull(item:JSONObject,name:String)=if(item.isNull(name))null else item.optString(name).trim().takeIf{it.isNotBlank()&&it!="null"}
 /**
  * Parses an ISO-8601 instant and formats it in the device zone, so 2:30 PM shows as "2:30pm". A
  * null value gives an empty string, and an unparseable value comes back unchanged.
  */
 private fun localTime(value:String?):String{
  if(value==null)return ""
  return try{
   DateTimeFormatter.ofPattern("MMMM d, yyyy h:mm a",Locale.getDefault()).format(Instant.parse(value).atZone(ZoneId.systemDefault())).replace(" AM","am").replace(" PM","pm")
  } catch(_:Throwable){value}
 }
 override fun onBindViewHolder(holder:Holder,position:Int){
  val item=items[position]
  // The old coroutine still holds the views about to be discarded, so it is stopped first.
  holder.previewJob?.cancel()
  // Which rows exist depends on the item, so the views are rebuilt rather than reused.
  holder.box.removeAllViews()
  // A missing created_at leaves nothing after the dot; a type of "link" shows as "LINK".
  holder.box.addView(text("${item.optString("type").uppercase()} · ${localTime(stringOrNull(item,"created_at"))}",12f))
  // The title falls back from title to file_name, url, body and then "Untitled", and it is shown
  // only when there is no url.
  val title=stringOrNull(item,"title")?:stringOrNull(item,"file_name")?:stringOrNull(item,"url")?:stringOrNull(item,"body")?:"Untitled"
  val url=stringOrNull(item,"url")
  if(url==null)holder.box.addView(text(title,17f))
  else{
   val site=Uri.parse(url).host?.removePrefix("www.")?:"Link"
   val siteView=text(site,12f)
   // A title that is itself an http(s) URL is replaced by the site name.
   val headline=stringOrNull(item,"title")?.takeUnless{it.startsWith("http://")||it.startsWith("https://")}?:site
   val headlineView=text(headline,17f).apply{maxLines=3;ellipsize=TextUtils.TruncateAt.END;setTypeface(typeface,Typeface.BOLD)}
   val descriptionView=text("",14f).apply{maxLines=3;ellipsize=TextUtils.TruncateAt.END;visibility=View.GONE}
   // The image is 160dp converted to pixels and stays hidden until a preview image loads.
   val imageView=ImageView(context).apply{layoutParams=LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(160*context.resources.displayMetrics.density).toInt());scaleType=ImageView.ScaleType.CENTER_CROP;visibility=View.GONE;importantForAccessibility=View.IMPORTANT_FOR_ACCESSIBILITY_NO}
   holder.box.addView(siteView);holder.box.addView(imageView);holder.box.addView(headlineView);holder.box.addView(descriptionView);holder.box.addView(text(url,12f).apply{maxLines=1;ellipsize=TextUtils.TruncateAt.END})
   // Each plain .let drops the prior result, so site, title and description are each applied only
   // if present. Cancellation is rethrown so that cancel works. Other failures leave the
   // placeholders as they are.
   holder.previewJob=scope.launch{try{val preview=previews.get(url)?:return@launch;stringOrNull(preview,"site")?.let{siteView.text=it}.let{stringOrNull(preview,"title")}?.let{headlineView.text=it}.let{stringOrNull(preview,"description")}?.let{descriptionView.text=it;descriptionView.visibility=View.VISIBLE};stringOrNull(preview,"image")?.let{previews.image(it)?.let{bitmap->imageView.setImageBitmap(bitmap);imageView.visibility=View.VISIBLE}}}catch(error:CancellationException){throw error}catch(_:Exception){}}
  }
  val actions=LinearLayout(context)
  // The Open button appears only for items with a url.
  url?.let{actions.addView(Button(context).apply{text="Open";setOnClickListener{try{context.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse(url)))}catch(_:ActivityNotFoundException){Toast.makeText(context,"No app can open this link",Toast.LENGTH_LONG).show()}}})}
  // Copies the body as plain text under the label "Toadstool".
  stringOrNull(item,"body")?.let{body->actions.addView(Button(context).apply{text="Copy";setOnClickListener{val c=context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;c.setPrimaryClip(ClipData.newPlainText("Toadstool",body))}})}
  // The authority must match a FileProvider declared for this package. Download errors are shown
  // as a toast with the exception message; a link or file that no app opens is told in a toast too.
  stringOrNull(item,"file_name")?.let{name->actions.addView(Button(context).apply{text="View file";setOnClickListener{scope.launch{val result=runCatching{Api(context).download(item.getString("id"),name)};result.onSuccess{file->val uri=FileProvider.getUriForFile(context,"${context.packageName}.files",file);try{context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri,item.optString("mime_type","application/octet-stream")).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))}catch(_:ActivityNotFoundException){Toast.makeText(context,"No app can open this file",Toast.LENGTH_LONG).show()}};result.exceptionOrNull()?.let{error->Toast.makeText(context,error.message,Toast.LENGTH_LONG).show()}}}})}
  // The action row is added last and may be empty.
  holder.box.addView(actions)
 }
}
