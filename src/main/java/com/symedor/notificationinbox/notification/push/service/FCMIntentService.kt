/*
 * Turns each incoming Firebase push message that carries a notification payload into a local
 * notification, unless the stored "REMOVE_ADS_KEY" flag is set. onMessageReceived stores a channel
 * id and a time-based notification id in fields and then calls sendOtherNotification, which reads
 * both fields, so they must be set before that call. The tap intent opens SplashActivity only when
 * BaseApplication reports the app as foreground; otherwise an empty Intent is passed.
 */
package com.symedor.notificationinbox.notification.push.service

import android.content.Intent
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.activities.SplashActivity
import com.symedor.notificationinbox.application.BaseApplication
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.ads.showNotification
import java.util.Date
import java.util.Random

class FCMIntentService : FirebaseMessagingService() {
    private var channelId: String? = null

    private var notificationId = 0

    override fun onMessageReceived(message: RemoteMessage) {
        channelId = packageName + "PUSH"

        // Uses whole seconds since the epoch, reduced modulo Int.MAX_VALUE so the value fits an
        // Int (for example 1,700,000,000 s stays unchanged); two messages in the same second get
        // the same id.
        notificationId = try {
            (Date().time / 1000L % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback id lies in 10..9008.
            Random().nextInt(8999) + 10
        }

        sendOtherNotification(message)
    }

    /*******************************************
     * Method to send Notification....
     */
    private fun sendOtherNotification(remoteMessage: RemoteMessage) {
        var intent: Intent? = null
        // Messages without a notification payload (data-only) produce nothing.
        if (remoteMessage.notification == null) return

        val title = remoteMessage.notification!!.title
        val message = remoteMessage.notification!!.body

        // Starts as true, so if the foreground check throws, the SplashActivity intent is still
        // used.
        var isForegroundActivity = true
        try {
            isForegroundActivity = BaseApplication.isForeground()
        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        }

        if (isForegroundActivity) {
            intent = Intent(applicationContext, SplashActivity::class.java)
        }
        if (intent == null) {
            intent = Intent()
        }

        val isRemoveAds = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)
        if (!isRemoveAds && channelId != null && title != null && message != null) {
            showNotification(channelId!!, notificationId, title, message, intent)
        }
    }
}
