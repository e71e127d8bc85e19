/*
 * Supplies the rows of a home-screen widget collection. Each onDataSetChanged, triggered when the
 * listener service notifies the widget, copies the head of the service's widget list into the
 * shared items. getViewAt draws one row from that copy with the app icon, title, text, formatted
 * time and stored text color. Every row carries its index as a fill-in extra, so a click is
 * resolved against the same copy the widget drew.
 */
package widgetfactory

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.ads.TimeUtils
import app.ads.drawableToBitmap
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.model.NotificationWidgetModel
import com.symedor.notificationinbox.notification.NotificationService

/** Rows of the home-screen widget's list, taken from the listener service's widget list. */
class NotificationRemoteViewsFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Shared by every factory instance and replaced whole on each refresh.
     */
    companion object store {
        // The rows as last shown; AppWidget reads a clicked row's EXTRA_ITEM index from here.
        var items: List<NotificationWidgetModel> = emptyList()
    }

    override fun onCreate() {}

    override fun onDataSetChanged() {
        // take copies from the newest end: with 12 entries and a size of 5, rows 0 to 4 are shown.
        items = NotificationService.lstNotificationWidget.take(AppPref.getInstance().get("NOTIFICATION_DISPLAY_SIZE", 10))
    }

    override fun onDestroy() {}

    override fun getCount(): Int = items.size

    override fun getViewAt(position: Int): RemoteViews {
        val item = items[position]
        val views = RemoteViews(context.packageName, R.layout.item_widget_notification)
        try {
            views.setImageViewBitmap(R.id.ivWidgetAppIcon, drawableToBitmap(context.packageManager.getApplicationIcon(item.packageName)))
        } catch (e: PackageManager.NameNotFoundException) {
            // Fallback when the package is no longer installed.
            views.setImageViewResource(R.id.ivWidgetAppIcon, R.mipmap.ic_launcher)
        }
        val textColor = AppPref.getInstance().get("TEXT_COLOR", Color.parseColor("#083863"))
        views.setTextViewText(R.id.tvWidgetTitle, item.title)
        views.setTextViewText(R.id.tvWidgetText, item.text)
        views.setTextViewText(R.id.tvWidgetTime, TimeUtils.formatPostTime(item.postTime))
        for (id in intArrayOf(R.id.tvWidgetTitle, R.id.tvWidgetText, R.id.tvWidgetTime)) views.setTextColor(id, textColor)
        views.setOnClickFillInIntent(R.id.llWidgetItem, Intent().putExtra("EXTRA_ITEM", position))
        return views
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Ids are positions, which shift whenever a new entry is put at the front.
     */
    override fun hasStableIds(): Boolean = false
}
