/*
 * Posts one summary notification for the notifications stored since the previous batch run, then
 * reschedules itself as a one-time job. doWork calls createNotification, which reads the history
 * through batchNotification; that method filters by the "PREVIOUS_TIME" preference.
 * scheduleNotification then overwrites that preference with the current time and enqueues the next
 * run. This order matters: the summary covers the window since the last run, and the timestamp
 * moves only afterwards. If no batch times are stored, the chain stops and "PREVIOUS_TIME" is left
 * unchanged.
 */
package com.symedor.notificationinbox.notification.workmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.activities.NotificationInboxActivity
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.datalayers.model.BatchNotificationTimeModel
import com.symedor.notificationinbox.datalayers.model.NotificationHistoryModel
import app.ads.drawableToBitmap
import app.ads.nearestBatchDelayByMillis
import app.ads.workManagerTag
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

class BatchNotificationWorkManager(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        createNotification()
        // Reschedules only when at least one batch time exists; an empty list means no further
        // batch runs are queued from here.
        if (getBatchTimeList().isNotEmpty()) {
            scheduleNotification()
        }
        return Result.success()
    }

    private fun createNotification() {
        // The set removes duplicate package names, so 7 notifications from 3 apps give 3 entries.
        val packageNames: MutableSet<String?> = HashSet()
        batchNotification()?.forEach {
            packageNames.add(it.packageName)
        }
        // Sorting with nulls first fixes which apps' icons are shown first.
        val packageList: List<String?> = packageNames.sortedWith(nullsFirst(naturalOrder()))
        val collapsedView = RemoteViews(applicationContext.packageName, R.layout.layout_notification_batch)

        var date = DateUtils.formatDateTime(applicationContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME)
        collapsedView.setTextViewText(R.id.tvTime, date)
        // Reads the history a second time for the count; the text combines the notification count
        // with the number of distinct apps.
        collapsedView.setTextViewText(R.id.tvNotificationSize, "${applicationContext.getString(R.string.you_have)} ${batchNotification()?.size}${applicationContext.getString(R.string.new_notifications_in_batch)}${packageList.size} Apps")
        if (packageList.isNotEmpty()) {
            // Up to five apps: one icon each and the "+N" label hidden.
            if (packageList.size <= 5) {
                for (appPackageName in packageList) {
                    val iconView = RemoteViews(applicationContext.packageName, R.layout.layout_notification_icons)
                    try {
                        val drawable: Drawable = applicationContext.packageManager.getApplicationIcon(appPackageName)
                        iconView.setImageViewBitmap(R.id.ivIcons, drawableToBitmap(drawable))
                    } catch (e: PackageManager.NameNotFoundException) {
                        // An uninstalled or unknown package falls back to this app's launcher
                        // icon.
                        iconView.setImageViewResource(R.id.ivIcons, R.mipmap.ic_launcher)
                    }
                    collapsedView.addView(R.id.llImages, iconView)
                    collapsedView.setViewVisibility(R.id.tvMore, View.INVISIBLE)
                }
            } else {
                // More than five apps: icons for the first five in sorted order, plus "+N" for the
                // rest, so 8 apps show "+3".
                for (i in 0..4) {
                    val iconView = RemoteViews(applicationContext.packageName, R.layout.layout_notification_icons)
                    try {
                        val drawable: Drawable = applicationContext.packageManager.getApplicationIcon(packageList[i])
                        iconView.setImageViewBitmap(R.id.ivIcons, drawableToBitmap(drawable))
                    } catch (e: PackageManager.NameNotFoundException) {
                        iconView.setImageViewResource(R.id.ivIcons, R.mipmap.ic_launcher)
                    }
                    collapsedView.addView(R.id.llImages, iconView)
                    collapsedView.setViewVisibility(R.id.tvMore, View.VISIBLE)
                    collapsedView.setTextViewText(R.id.tvMore, "+" + (packageList.size - 5))
                }
            }
        }

        val notifyIntent = Intent(applicationContext, NotificationInboxActivity::class.java)
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Masks the time to its low 28 bits, so the request code is a non-negative Int that
        // changes between runs.
        val requestCode = (System.currentTimeMillis() and 0xfffffffL).toInt()
        // Android 12 and later require an explicit mutability flag on PendingIntents, so
        // FLAG_IMMUTABLE is used there and FLAG_ONE_SHOT on older versions.
        val notificationClickIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(applicationContext, requestCode, notifyIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(applicationContext, requestCode, notifyIntent, PendingIntent.FLAG_ONE_SHOT)
        }

        // Channels exist only from Android 8.0; the builder below must use the same "channelId"
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel("channelId", applicationContext.getString(R.string.scheduled_notification), importance)
            mChannel.description = applicationContext.getString(R.string.scheduled_notification)
            mChannel.setShowBadge(false)
            manager.createNotificationChannel(mChannel)
        }
        val builder = NotificationCompat.Builder(applicationContext, "channelId")
        builder.setSmallIcon(R.drawable.ic_splash_icon)
        builder.setAutoCancel(true)
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        builder.setCustomContentView(collapsedView)
        builder.setContentIntent(notificationClickIntent).setStyle(NotificationCompat.DecoratedCustomViewStyle())
        // A fixed id of 111 means each new batch summary replaces the previous one instead of
        // stacking.
        manager.notify(111, builder.build())
    }

    private fun getBatchTimeList(): ArrayList<BatchNotificationTimeModel> {
        val db = AppDatabase.getInstance(applicationContext)
        val batchTimeList = db?.myDao()?.getAllBatchTime1()
        // The DAO result is cast to ArrayList, so the cast depends on the DAO returning that
        // concrete type.
        return batchTimeList as ArrayList<BatchNotificationTimeModel>
    }

    private fun scheduleNotification() {
        // Marks now as the start of the next batch window; batchNotification on the next run
        // includes only posts from here on.
        AppPref.getInstance().setValue("PREVIOUS_TIME", System.currentTimeMillis())
        // Cancels any pending work with this tag before enqueueing, so at most one future batch
        // job is queued from here.
        WorkManager.getInstance(applicationContext).cancelAllWorkByTag(workManagerTag)
        // The delay until the nearest upcoming batch time comes from nearestBatchDelayByMillis.
        val delay = nearestBatchDelayByMillis(getBatchTimeList())
        val request = OneTimeWorkRequest.Builder(BatchNotificationWorkManager::class.java).setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .addTag(workManagerTag).build()
        WorkManager.getInstance(applicationContext).enqueue(request)
    }

    private fun batchNotification(): List<NotificationHistoryModel>? {
        val db = AppDatabase.getInstance(applicationContext)
        val notificationHistoryList = db?.myDao()?.getNotifications()
        val notificationList = ArrayList<NotificationHistoryModel>()
        val currentTime = System.currentTimeMillis()
        val previousTime = AppPref.getInstance().getValue("PREVIOUS_TIME", 0L)

        // Once a batch has run, only notifications posted since then are included.
        if (previousTime > 0) {
            notificationHistoryList?.forEach {
                // The range is inclusive at both ends, from the previous run up to now.
                if (it.postTime in previousTime..currentTime) {
                    notificationList.add(it)
                }
            }
            return notificationList
        }
        // On the first run the preference is still 0, so the whole stored history is summarised.
        return notificationHistoryList
    }
}
