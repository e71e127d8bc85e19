/*
 * Records notifications posted by other apps. onNotificationPosted skips the app's own
 * notifications and those with no title or text. It keeps each notification and its content intent
 * in the companion maps under the StatusBarNotification key, and cancels it from the status bar
 * for blocked or batched whitelisted apps. It then writes a history row and a new-notification
 * row, puts the entry at the head of the widget list and asks the widget to reload. The removal
 * callbacks clear the map entries, except when this listener did the cancelling.
 */
package com.symedor.notificationinbox.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import app.ads.getAppCategory
import app.ads.pendingData
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.datalayers.model.NewNotificationModel
import com.symedor.notificationinbox.datalayers.model.NotificationHistoryModel
import com.symedor.notificationinbox.datalayers.model.NotificationWidgetModel
import java.util.concurrent.CopyOnWriteArrayList

/** Captures other apps' notifications for the inbox, the reply screen, the batch summary and the widget. */
class NotificationService : NotificationListenerService() {

    companion object {
        val mapPendingIntentData: MutableMap<String, PendingIntent> = mutableMapOf()
        val mapNotification: MutableMap<String, Notification> = mutableMapOf()
        /**
         * Copy-on-write, so a reader such as the widget factory's take() works on a snapshot and
         * never fails while this service removes, adds or trims entries.
         */
        val lstNotificationWidget: MutableList<NotificationWidgetModel> = CopyOnWriteArrayList()
    }

    /**
     * START_STICKY lets the system recreate the service after it is killed, possibly with a null
     * intent, which this method never reads.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only startForegroundService reaches here, and that start must be answered by startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel("listener", getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN))
        // The id 1 notification uses the "listener" channel created just above; before O the
        // channel id is ignored and PRIORITY_MIN applies instead.
        startForeground(1, NotificationCompat.Builder(this, "listener").setSmallIcon(R.drawable.ic_splash_icon)
            .setContentTitle(getString(R.string.app_name)).setPriority(NotificationCompat.PRIORITY_MIN).build())
        return START_STICKY
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val extras = sbn.notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""
        // The foreground notification from onStartCommand belongs to this package, so it is
        // skipped here, along with any notification whose title and text are both missing or
        // empty.
        if (sbn.packageName == packageName || (title.isEmpty() && text.isEmpty())) return
        val key = sbn.key
        // A repost with the same key overwrites both entries; they are filled before the database
        // lookup, so they are kept even when the database is unavailable.
        sbn.notification.contentIntent?.let { mapPendingIntentData[key] = it }
        mapNotification[key] = sbn.notification
        // With no database instance the method stops here, after the maps but before any cancel,
        // history or widget work.
        val myDao = AppDatabase.getInstance(this)?.myDao() ?: return
        // Null when the package has no stored row, which leaves the notification in the status
        // bar. Example: a whitelisted, unblocked, non-instant app with START_BATCH_NOTIFICATION on
        // is cancelled; the same app with isInstant true is not.
        val app = myDao.getAppsList().firstOrNull { it.appPackageName == sbn.packageName }
        // The blocked and batch flags apply to whitelisted apps only; other apps' notifications stay in the status bar.
        if (app != null && app.isWhiteList && (app.isBlocked ||
                    (!app.isInstant && AppPref.getInstance().getValue("START_BATCH_NOTIFICATION", false)))) cancelNotification(key)
        // One-shot skip: the first notification from the package held in pendingData resets it and
        // is not recorded, although any cancel above has already happened.
        if (sbn.packageName == pendingData) {
            pendingData = ""
            return
        }
        val category = getAppCategory(this, sbn.packageName)
        // An identical package, title and text replaces the earlier history row, so a repeated
        // message is stored once, with the newest key and postTime.
        if (myDao.isRowIsExist(sbn.packageName, title, text)) myDao.deleteHistoryModelRow(sbn.packageName, title, text)
        myDao.insert(NotificationHistoryModel(0, sbn.packageName, title, text, key, sbn.postTime, category))
        // Reuses the id of a row with the same key, or 0 when there is none, so the updated
        // new-notification row keeps that row's id.
        val oldId = myDao.getAllNewNotificationsList().firstOrNull { it.sbnKey == key }?.id ?: 0
        // A notification that can be answered (an action with a RemoteInput) opens the reply screen from the inbox.
        val canReply = sbn.notification.actions?.any { it.remoteInputs != null } == true
        myDao.insertNewNotification(NewNotificationModel(oldId, sbn.packageName, title, text, key, sbn.postTime, category, canReply))
        // Removing the key first means a repost moves to the top instead of appearing twice.
        lstNotificationWidget.removeAll { it.sbnKey == key }
        lstNotificationWidget.add(0, NotificationWidgetModel(sbn.packageName, title, text, key, sbn.postTime))
        val size = AppPref.getInstance().get("NOTIFICATION_DISPLAY_SIZE", 10)
        // Trims from the oldest end: with a size of 10 and 11 entries after the add, the last one
        // is removed.
        while (lstNotificationWidget.size > size) lstNotificationWidget.removeAt(lstNotificationWidget.size - 1)
        // This makes the widget's RemoteViewsService call onDataSetChanged on its factory, which
        // re-reads this list; the widget id defaults to 0 when none is stored.
        AppWidgetManager.getInstance(this).notifyAppWidgetViewDataChanged(
            AppPref.getInstance().get("NOTIFICATION_WIDGET_ID", 0), R.id.lvWidgetNotifications)
    }

    // Notifications this listener removed (blocked, batched) keep their entries so the inbox can still open and answer them.
    override fun onNotificationRemoved(sbn: StatusBarNotification, rankingMap: RankingMap, reason: Int) {
        // The base method passes through to the one-argument overload below, so skipping it is
        // what keeps the map entries.
        if (reason != REASON_LISTENER_CANCEL) super.onNotificationRemoved(sbn, rankingMap, reason)
    }

    /**
     * For every other reason both map entries go; the database rows and the widget list stay as
     * they are.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        mapPendingIntentData.remove(sbn.key)
        mapNotification.remove(sbn.key)
    }
}
