/*
 * Checks the notification widget under Robolectric: the configuration screen, the provider's
 * RemoteViews and list rows, clicks on those rows, cleanup when the widget is deleted, and the
 * three-page info screen. setUp readies the app through TestHost and empties NotificationService's
 * class-level widget list and pending-intent map, because that state outlives a single test.
 * rows() does the launcher's part by building CollectionWidgetService's rows into the widget's
 * ListView, and click() performs an item click on such a row and returns the activity that click
 * started.
 */
package com.symedor.notificationinbox

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.SeekBar
import android.widget.TextView
import com.common.module.storage.AppPref
import com.jaredrummler.android.colorpicker.ColorPickerView
import com.skydoves.powerspinner.PowerSpinnerView
import com.symedor.notificationinbox.activities.NotificationWidgetActivity
import com.symedor.notificationinbox.activities.WidgetInfoActivity
import com.symedor.notificationinbox.notification.NotificationService
import com.symedor.notificationinbox.widgets.AppWidget
import com.symedor.notificationinbox.widgets.CollectionWidgetService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private lateinit var app: Application
    /**
     * A getter, so each use wraps the AppWidgetManager of the current app, which setUp replaces
     * before every test.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    // A launcher binds CollectionWidgetService's rows into the widget's list; Robolectric's widget host does not, so do its part.
    private fun ListView.rows(): List<View> {
        // A new service and factory on every call, so the rows reflect what is stored at that
        // moment. onCreate then onDataSetChanged run before count and getViewAt are read, and each
        // row is flagged as a collection child before it is applied with this ListView as parent.
        val rows = Robolectric.buildService(CollectionWidgetService::class.java).create().get().onGetViewFactory(Intent()).run {
            onCreate(); onDataSetChanged()
            (0 until count).map { getViewAt(it).also { v -> v.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) }.apply(app, this@rows) }
        }
        // The adapter returns the applied row views themselves and ignores convertView, so the
        // list shows exactly the rows this method returns.
        adapter = object : ArrayAdapter<View>(app, 0, rows) { override fun getView(position: Int, convertView: View?, parent: ViewGroup) = rows[position] }
        // Measured and laid out at 1600 by 1600 px, so the rows become real children of the list;
        // a ListView that has never been laid out has no child views.
        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY).let { measure(it, it); layout(0, 0, 1600, 1600) }
        return rows
    }
    private fun click(list: ListView, row: Int): Intent? {
        // rows() rebuilds the adapter, so the click goes to a freshly built row; the position
        // doubles as the item id.
        list.performItemClick(list.rows()[row], row, row.toLong())
        // Runs what the click queued, such as a broadcast to the provider, before the started
        // activity is read.
        TestHost.idle()
        return shadowOf(app).nextStartedActivity
    }

    @Before
    fun setUp() {
        app = TestHost.start()
        NotificationService.lstNotificationWidget.clear()
        NotificationService.mapPendingIntentData.clear()
    }

    @Test
    fun configuredWidgetShowsTheRowsAndOpensTheClickedOne() {
        val dao = freshDao(app)
        installApp(app, "com.example.mail", "Mail")
        // post returns the notification's key, matched later against sbnKey in the database.
        val chat = post(app, "com.example.chat", 1, "Ann", "hi") {
            setContentIntent(PendingIntent.getActivity(app, 0, Intent("open.chat"), PendingIntent.FLAG_IMMUTABLE))
        }
        post(app, "com.example.mail", 2, "Bills", "due")
        val id = widgets.createWidget(AppWidget::class.java, R.layout.layout_widget)
        // Grants notification posting, policy access and usage stats, so Confirm saves instead of
        // asking for a permission as in the second test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)

        val screen = Robolectric.buildActivity(NotificationWidgetActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        // Opens the colour dialog from a settings row, sets its colour and opacity, and confirms
        // with its OK view.
        fun pick(target: Int, color: Int, opacity: Int) {
            screen.findViewById<View>(target).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<ColorPickerView>(R.id.colorPickerView).color = color
            dialog.findViewById<SeekBar>(R.id.sbOpacity).progress = opacity
            dialog.findViewById<View>(R.id.cvOk).performClick()
        }
        pick(R.id.rlColorPickerText, Color.RED, 100)
        pick(R.id.rlColorPickerBackGround, Color.BLUE, 40)
        // Hex codes carry no alpha: RED shows as #FF0000, BLUE as #0000FF, and opacity 40 as
        // Transparency 40.
        assertEquals(listOf("#FF0000", "#0000FF", "Transparency 40"),
            listOf(screen.text(R.id.tvHexCodeTc), screen.text(R.id.tvHexCodeBg), screen.text(R.id.tvBackgroundColorOpacity)))
        // Index 0 of the size spinner is stored as display size 5, as checked below.
        screen.findViewById<PowerSpinnerView>(R.id.spDisplayNotificationSize).selectItemByIndex(0)
        screen.findViewById<View>(R.id.tvConfirm).performClick()
        TestHost.idle()
        // Confirm returns RESULT_OK with the same widget id and stores the id and size in AppPref.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(id, shadowOf(screen).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertEquals(listOf(id, 5), listOf("NOTIFICATION_WIDGET_ID", "NOTIFICATION_DISPLAY_SIZE").map { AppPref.getInstance().get(it, 0) })

        val widget = widgets.getViewFor(id)
        assertEquals(Color.RED, widget.findViewById<TextView>(R.id.tvNotiMan).currentTextColor)
        // 102 is 40% of 255 (255 × 40 / 100 = 102), so the opacity picked above becomes image
        // alpha as a percentage.
        assertEquals(102, widget.findViewById<ImageView>(R.id.llWidgetMain).imageAlpha)
        val list = widget.findViewById<ListView>(R.id.lvWidgetNotifications)
        // Newest first: Bills was posted after Ann, so it is row 0 and Ann row 1.
        assertEquals(listOf("Bills", "Ann"), list.rows().map { it.text(R.id.tvWidgetTitle) })
        assertEquals(Color.RED, list.rows()[0].findViewById<TextView>(R.id.tvWidgetText).currentTextColor)
        // Ann's row fires its notification's own content intent (action open.chat) and marks that
        // notification read.
        assertEquals("open.chat", click(list, 1)?.action)
        assertTrue(dao.getAllNewNotificationsList().first { it.sbnKey == chat }.isRead)
        // Bills has no content intent, so its click launches the Mail app's main activity set up
        // by installApp.
        assertEquals(ComponentName("com.example.mail", "com.example.mail.Main"), click(list, 0)?.component)

        // Deleting the widget removes all five settings keys and empties the widget list.
        app.sendBroadcast(Intent(app, AppWidget::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_DELETED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        TestHost.idle()
        val settings = listOf("NOTIFICATION_WIDGET_ID", "NOTIFICATION_DISPLAY_SIZE", "TEXT_COLOR", "BACKGROUND_COLOR", "BACKGROUND_OPACITY")
        assertTrue(settings.none { it in AppPref.getInstance().sharedPreferences.all })
        assertTrue(NotificationService.lstNotificationWidget.isEmpty())
    }

    @Test
    fun unsetScreensStaySmallerSizeTrimsRowsAndDeadOrStaleClicks() {
        freshDao(app)
        val id = widgets.createWidget(AppWidget::class.java, R.layout.layout_widget)
        val noId = Robolectric.buildActivity(NotificationWidgetActivity::class.java).setup().get()
        // Without a widget id the screen finishes at once with RESULT_CANCELED.
        assertTrue(noId.isFinishing && shadowOf(noId).resultCode == Activity.RESULT_CANCELED)
        val noGrants = Robolectric.buildActivity(NotificationWidgetActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        // Without grants, Confirm asks only for POST_NOTIFICATIONS, keeps the screen open and
        // saves no widget id.
        noGrants.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(noGrants).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(!noGrants.isFinishing && "NOTIFICATION_WIDGET_ID" !in AppPref.getInstance().sharedPreferences.all)

        installApp(app, "com.example.mail", "Mail")
        val intent = PendingIntent.getActivity(app, 1, Intent("open.mail"), PendingIntent.FLAG_IMMUTABLE)
        listOf("Old", "Mid").forEachIndexed { i, t -> post(app, "com.example.mail", i, t, "text") }
        val key = post(app, "com.example.mail", 2, "New", "text") { setContentIntent(intent) }
        // Settings written directly, skipping the screen; display size 2 keeps the two newest of
        // the three posts, so Old is trimmed.
        AppPref.getInstance().run { setValue("NOTIFICATION_WIDGET_ID", id); setValue("NOTIFICATION_DISPLAY_SIZE", 2); setValue("TEXT_COLOR", Color.GREEN) }
        // Calls onUpdate directly to build the widget's RemoteViews from those settings.
        widgets.getAppWidgetProviderFor(id).onUpdate(app, AppWidgetManager.getInstance(app), intArrayOf(id))
        TestHost.idle()
        val widget = widgets.getViewFor(id)
        assertEquals(Color.GREEN, widget.findViewById<TextView>(R.id.tvNotiMan).currentTextColor)
        val list = widget.findViewById<ListView>(R.id.lvWidgetNotifications)
        assertEquals(listOf("New", "Mid"), list.rows().map { it.text(R.id.tvWidgetTitle) })
        // A cancelled PendingIntent cannot be sent, so the click below falls back to launching the
        // app, and key is absent from mapPendingIntentData afterwards.
        intent.cancel()
        assertEquals(ComponentName("com.example.mail", "com.example.mail.Main"), click(list, 0)?.component)
        assertTrue(key !in NotificationService.mapPendingIntentData)
        shadowOf(app).clearNextStartedActivities()
        // After the earlier starts are cleared, a click broadcast carrying EXTRA_ITEM 2 starts no
        // activity.
        app.sendBroadcast(Intent(app, AppWidget::class.java).setAction(app.getString(R.string.click_action)).putExtra("EXTRA_ITEM", 2))
        TestHost.idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun infoPagesStepThroughThreeInstructions() {
        val info = Robolectric.buildActivity(WidgetInfoActivity::class.java).setup().get()
        // Page 0 is read as first shown, pages 1 and 2 after one and two Next clicks; each page
        // idles 1 s and draws the window into a bitmap before its texts are read.
        val pages = (0 until 3).map {
            if (it > 0) info.findViewById<View>(R.id.tvInfoNext).performClick()
            TestHost.idle(1)
            info.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
            listOf(info.text(R.id.tvInfoTitle), info.text(R.id.tvInfoNext))
        }
        // The button reads Next on the first two pages and Finish on the third.
        assertEquals(listOf(listOf(info.getString(R.string.long_press), "Next"), listOf(info.getString(R.string.tap_to_widget), "Next"),
            listOf(info.getString(R.string.select_widget_notification), "Finish")), pages)
        // A fourth click, on Finish, closes the screen.
        info.findViewById<View>(R.id.tvInfoNext).performClick()
        assertTrue(info.isFinishing)
    }
}
