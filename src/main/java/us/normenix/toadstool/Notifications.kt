/*
 * Registers the notification channel and posts a notification for each item, which opens
 * MainActivity with the item id as an extra.
 */
package us.normenix.toadstool

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

object Notifications{
 const val CHANNEL="toadstool_items"
 fun createChannel(c:Context){c.getSystemService(NotificationManager::class.java).createNotificationChannel(NotificationChannel(CHANNEL,"Received items",NotificationManager.IMPORTANCE_DEFAULT))}
 fun show(c:Context,itemId:String,title:String,body:String){
  val i=Intent(c,MainActivity::class.java).putExtra("itemId",itemId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
  // The request code and the notification id are both itemId.hashCode(), so a repeat for the same
  // item replaces its notification and updates its intent.
  val p=PendingIntent.getActivity(c,itemId.hashCode(),i,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
  val n=NotificationCompat.Builder(c,CHANNEL).setSmallIcon(android.R.drawable.stat_notify_more).setContentTitle(title).setContentText(body).setContentIntent(p).setAutoCancel(true).build()
  c.getSystemService(NotificationManager::class.java).notify(itemId.hashCode(),n)
 }
}
