/*
 * Drives one home-screen widget whose id is saved in AppPref. onUpdate re-broadcasts
 * ACTION_APPWIDGET_UPDATE, and onReceive rebuilds the whole RemoteViews for the saved id: a
 * settings button, a list backed by CollectionWidgetService, stored colours and a click template.
 * List clicks come back through onReceive with click_action and a position into
 * NotificationRemoteViewsFactory.store.items. That item is flagged in the database, then its saved
 * PendingIntent is fired, with launching its app as the fallback. onDeleted clears the stored
 * settings and NotificationService's shared widget list.
 */
package com.symedor.notificationinbox.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.activities.NotificationWidgetActivity
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.notification.NotificationService
import widgetfactory.NotificationRemoteViewsFactory

/**
 * Implementation of App Widget functionality.
 */
class AppWidget : AppWidgetProvider() {

    // Re-Direct user to specific App on click
    private fun launchApp(packageName: String, context: Context) {
        // Any exception from the lookup or the start is caught and printed, so a failed launch
        // does nothing visible.
        try {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Send pending intent while click on specific Notification Item in Widget element.
    private fun sendPendingIntent(sbnKey: String) {
        // A missing entry is thrown as CanceledException so the caller's catch falls back to
        // launchApp; a failed send drops the stale entry and rethrows for the same fallback.
        val pendingIntent = NotificationService.mapPendingIntentData[sbnKey]
        if (pendingIntent == null) {
            throw PendingIntent.CanceledException()
        } else {
            try {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
                NotificationService.mapPendingIntentData.remove(sbnKey)
                throw e
            }
        }
    }

    /**
     * Every key is cleared whatever ids are passed, because only one widget id is stored;
     * onReceive then falls back to its default colours and opacity.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        AppPref.getInstance().removePrefUsingKey("NOTIFICATION_WIDGET_ID")
        AppPref.getInstance().removePrefUsingKey("NOTIFICATION_WIDGET")
        AppPref.getInstance().removePrefUsingKey("BACKGROUND_COLOR")
        AppPref.getInstance().removePrefUsingKey("TEXT_COLOR")
        AppPref.getInstance().removePrefUsingKey("BACKGROUND_OPACITY")
        AppPref.getInstance().removePrefUsingKey("NOTIFICATION_DISPLAY_SIZE")
        NotificationService.lstNotificationWidget.clear()
    }

    /**
     * super.onReceive runs first so the framework can still dispatch onUpdate and onDeleted.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == context.getString(R.string.click_action)) {
            // The bounds check guards against the store having shrunk since the list was drawn; a
            // missing extra reads as position 0.
            val position = intent.getIntExtra("EXTRA_ITEM", 0)
            if (position >= 0 && position < NotificationRemoteViewsFactory.store.items.size) {
                // The safe calls skip the database update when getInstance or myDao yields null.
                AppDatabase.getInstance(context)?.myDao()
                    ?.updateNewNotification(true, NotificationRemoteViewsFactory.store.items[position].sbnKey)
                // Any exception here, including the one thrown for a missing entry, leads to
                // opening the notification's package instead.
                try {
                    sendPendingIntent(NotificationRemoteViewsFactory.store.items[position].sbnKey)
                } catch (e: Exception) {
                    launchApp(NotificationRemoteViewsFactory.store.items[position].packageName, context)
                }
            }
        }
        // Only one widget id is stored, so every update below targets that single widget, once configured.
        val notificationWidgetId: Int =
            AppPref.getInstance().get("NOTIFICATION_WIDGET_ID", 0)
        val widgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        // AppWidgetManager.INVALID_APPWIDGET_ID is 0, the same as the default, so nothing is drawn
        // until an id has been saved.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE && notificationWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {

            // Settings button click event definition.
            val openActivityIntent = Intent(context, NotificationWidgetActivity::class.java)
            openActivityIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, notificationWidgetId)
            openActivityIntent.putExtra("isSettingsClick", true)
            // FLAG_MUTABLE is added on S and later, where a mutability flag is required; with
            // request code 0 and FLAG_UPDATE_CURRENT, each rebuild refreshes the same
            // PendingIntent's extras.
            val openActivityPendingIntent: PendingIntent = PendingIntent.getActivity(
                context,
                0,
                openActivityIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Start collection related service for the notification list view.
            val serviceIntent = Intent(context, CollectionWidgetService::class.java)
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, notificationWidgetId)
            // Extras are ignored when intents are compared, so putting the intent's own URI in its
            // data keeps bindings for different widget ids apart.
            serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))

            // Bind items with each relating to widget view id
            val views: RemoteViews =
                RemoteViews(context.packageName, R.layout.layout_widget)
            views.setOnClickPendingIntent(R.id.ivWidgetSettings, openActivityPendingIntent)
            views.setRemoteAdapter(R.id.lvWidgetNotifications, serviceIntent)
            views.setEmptyView(R.id.lvWidgetNotifications, R.id.tvWidgetEmpty)

            // Bind Settings related on widget.
            val textColor: Int =
                AppPref.getInstance().get("TEXT_COLOR", Color.parseColor("#083863"))
            val backgroundColor: Int =
                AppPref.getInstance().get("BACKGROUND_COLOR", Color.parseColor("#E6F6F8FB"))
            // Opacity is stored as a percentage; convert it to an alpha value (0-255).
            val backgroundOpacity: Int = (AppPref.getInstance().get("BACKGROUND_OPACITY", 90) *
                    255 / 100)
            views.setTextColor(R.id.tvNotiMan, textColor)
            views.setTextColor(R.id.tvWidgetEmpty, textColor)
            // RemoteViews calls these methods by name, so llWidgetMain must be a view that has
            // setColorFilter(int) and setImageAlpha(int).
            views.setInt(R.id.llWidgetMain, "setColorFilter", backgroundColor)
            views.setInt(R.id.llWidgetMain, "setImageAlpha", backgroundOpacity)

            // Bind Each item click event
            val itemClick: Intent = Intent(context, AppWidget::class.java)
            itemClick.action = context.getString(R.string.click_action)
            itemClick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, notificationWidgetId)
            // Each row's fill-in intent is merged into this template, so a click reaches onReceive
            // with click_action and the row position in EXTRA_ITEM.
            val itemClickPendingIntent: PendingIntent? = PendingIntent.getBroadcast(
                context, 0, itemClick, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Set Pending click event for each item on widget list.
            views.setPendingIntentTemplate(R.id.lvWidgetNotifications, itemClickPendingIntent)

            // Instruct the widget manager to update the widget
            widgetManager.updateAppWidget(notificationWidgetId, views)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // One identical broadcast is sent per id, but each one rebuilds only the stored widget.
        for (i in appWidgetIds!!) {
            val updateIntent = Intent(context, AppWidget::class.java)
            updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            context.sendBroadcast(updateIntent)
        }
    }
}
