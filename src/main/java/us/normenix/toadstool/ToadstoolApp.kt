/*
 * Registers the item notification channel when the application starts.
 */
package us.normenix.toadstool

import android.app.Application

class ToadstoolApp:Application(){override fun onCreate(){super.onCreate(); Notifications.createChannel(this)}}
