/*
 * Posts a fixed reminder notification with the app name and a description string, which opens the
 * splash intent, unless the "REMOVE_ADS_KEY" flag is set. It uses an "ANDROID" channel suffix,
 * separate from the "PUSH" channel of the Firebase service. NotificationWorkStart schedules it
 * every 12 hours.
 */
package com.symedor.notificationinbox.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.application.BaseApplication
import app.ads.createSplashIntent
import app.ads.showNotification

class NotificationWorkManager(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val channelId = context.packageName + "ANDROID"
        val intent = context.createSplashIntent()
        val title = context.resources.getString(R.string.app_name)
        val message = context.resources.getString(R.string.notification_description)

        val isRemoveAds = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)

        if (!isRemoveAds) {
            context.showNotification(channelId, (applicationContext as BaseApplication).createNotificationId(), title, message, intent)
        }

        return Result.success()
    }
}
