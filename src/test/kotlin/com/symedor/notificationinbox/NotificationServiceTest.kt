/*
 * Robolectric tests that feed StatusBarNotifications straight into the listener service and check
 * where each one lands. The destinations checked are the DAO's history and inbox rows, the
 * service's static notification and PendingIntent maps, the widget list, and the status bar. The
 * static maps and the widget list outlive a test, so setUp clears them before creating a new
 * service. Blocking, batching and whitelisting come from app rows and prefs that are set before
 * posting.
 */
package com.symedor.notificationinbox

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Process
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.recyclerview.widget.RecyclerView
import app.ads.pendingData
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.activities.NotificationInboxActivity
import com.symedor.notificationinbox.datalayers.model.AppListModel
import com.symedor.notificationinbox.notification.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {
    private lateinit var app: Application
    private lateinit var service: NotificationService
    /**
     * Raised before each notification is built, so every post time is later than the last and
     * newest-first orders are fixed.
     */
    private var time = System.currentTimeMillis()

    /**
     * A StatusBarNotification key is built from user, package, id and tag, so two calls with the
     * same package and id give the same key, as a repost would.
     */
    private fun sbn(pkg: String, id: Int, title: String, text: String, intent: PendingIntent? = null) = StatusBarNotification(pkg, pkg, id, null, 0, 0,
        Notification.Builder(app, "c").setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(text).setContentIntent(intent).build(),
        Process.myUserHandle(), null, ++time)

    /**
     * Passes an empty ranking map, so only the reason varies between calls.
     */
    private fun removed(sbn: StatusBarNotification, reason: Int) =
        service.onNotificationRemoved(sbn, NotificationListenerService.RankingMap(arrayOf()), reason)

    @Before
    fun setUp() {
        app = TestHost.start()
        listOf(NotificationService.mapNotification, NotificationService.mapPendingIntentData).forEach { it.clear() }
        NotificationService.lstNotificationWidget.clear()
        // Created only; the start command is run separately at the end of the first test.
        service = Robolectric.buildService(NotificationService::class.java).create().get()
    }

    @Test
    fun capturesOtherAppsNotificationsForInboxReplyAndWidget() {
        val dao = freshDao(app)
        // Installing the chat package with a social category gives its row a category title; the
        // mail package is not installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.chat"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.chat"; category = ApplicationInfo.CATEGORY_SOCIAL }
        })
        val open = PendingIntent.getActivity(app, 0, Intent("open.chat"), PendingIntent.FLAG_IMMUTABLE)
        // Kept so its key and PendingIntent can be looked up later.
        val chat = sbn("com.example.chat", 1, "Ann", "hi", open)
        service.onNotificationPosted(chat)
        service.onNotificationPosted(sbn("com.example.chat", 1, "Ann", "are you there?", open))
        service.onNotificationPosted(sbn("com.example.mail", 2, "Bills", "due"))
        // Posts from this app and a post with empty title and text are both left out, as the
        // history below shows.
        service.onNotificationPosted(sbn(app.packageName, 3, "Own", "reminder"))
        service.onNotificationPosted(sbn("com.example.mail", 4, "", ""))

        // The history keeps every stored text in post order, both texts under the chat key
        // included.
        assertEquals(listOf("hi", "are you there?", "due"), dao.getNotifications().map { it.text })
        val rows = dao.getAllNewNotificationsList()
        // Inbox rows: one per key, newest first, each holding that key's latest text.
        assertEquals(listOf("Bills" to "due", "Ann" to "are you there?"), rows.map { it.title to it.text })
        // An uninstalled package gets the literal CATEGORY_UNDEFINED, while an installed one gets
        // the platform's localized title.
        assertEquals(listOf("CATEGORY_UNDEFINED", ApplicationInfo.getCategoryTitle(app, ApplicationInfo.CATEGORY_SOCIAL).toString()), rows.map { it.category })
        // The map holds the very PendingIntent instance that was posted.
        assertSame(open, NotificationService.mapPendingIntentData[chat.key])
        assertEquals("are you there?", NotificationService.mapNotification[chat.key]!!.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(listOf("Bills", "Ann"), NotificationService.lstNotificationWidget.map { it.title })

        val inbox = Robolectric.buildActivity(NotificationInboxActivity::class.java).setup().get()
        val rv = inbox.findViewById<RecyclerView>(R.id.rvNotificationInbox)
        // The screen lists the same two rows oldest first.
        until { rv.childCount == 2 }
        assertEquals(listOf("Ann", "Bills"), rv.texts(R.id.tvNotificationTitle))

        // A user cancel drops the key from both maps.
        removed(chat, NotificationListenerService.REASON_CANCEL)
        assertTrue(chat.key !in NotificationService.mapNotification && chat.key !in NotificationService.mapPendingIntentData)
        // A started service shows a foreground notification.
        val started = Robolectric.buildService(NotificationService::class.java).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(started).lastForegroundNotification)
    }

    @Test
    fun blockedAndBatchedWhitelistedAppsLeaveTheStatusBarAndReplyEchoesAreSkipped() {
        val dao = freshDao(app)
        // Four app rows covering the instant, blocked and whitelisted combinations; "other" has no
        // row.
        dao.insertApps(AppListModel(0, "Chat", "chat", isInstant = true, isWhiteList = true),
            AppListModel(0, "Spam", "spam", isInstant = true, isBlocked = true, isWhiteList = true),
            AppListModel(0, "News", "news", isInstant = false, isWhiteList = true),
            AppListModel(0, "Shop", "shop", isInstant = false, isBlocked = true))
        val shadow = shadowOf(service)
        // Each notification is added to the shadow's active list before it is posted, so the
        // service's cancels show in activeNotifications.
        fun postAll() = listOf("chat", "spam", "news", "shop", "other").mapIndexed { i, p ->
            sbn(p, i, p, "t$i").also { shadow.addActiveNotification(it); service.onNotificationPosted(it) }
        }
        postAll()
        // With batching off, only spam, which is blocked and whitelisted, is cancelled; shop is
        // blocked but not whitelisted, so it stays.
        assertEquals(listOf("chat", "news", "shop", "other"), service.activeNotifications.map { it.packageName })
        service.cancelAllNotifications()
        AppPref.getInstance().setValue("START_BATCH_NOTIFICATION", true)
        val posted = postAll()
        // With batching on, news, which is whitelisted but not instant, is cancelled too; chat
        // stays because it is instant.
        assertEquals(listOf("chat", "shop", "other"), service.activeNotifications.map { it.packageName })
        // Both rounds reuse each package and id, so the ten posts make five keys and five inbox
        // rows.
        assertEquals(5, dao.getAllNewNotificationsList().size)
        // The listener's own cancellation keeps the entries the inbox opens and answers with.
        removed(posted[1], NotificationListenerService.REASON_LISTENER_CANCEL)
        assertTrue(posted[1].key in NotificationService.mapNotification)

        // pendingData set to a package marks an expected echo of a sent reply: the next post from
        // that package is skipped and the marker is cleared.
        pendingData = "chat"
        service.onNotificationPosted(sbn("chat", 0, "Me", "ok"))
        assertEquals("", pendingData)
        service.onNotificationPosted(sbn("chat", 0, "chat", "thanks"))
        // "t0" shows once though it was posted in both rounds, because a repeated unread text
        // replaces its older copy; the skipped "ok" is absent.
        assertEquals(listOf("t0", "thanks"), dao.getNotifications().filter { it.packageName == "chat" }.map { it.text })
        AppPref.getInstance().setValue("NOTIFICATION_DISPLAY_SIZE", 2)
        service.onNotificationPosted(sbn("other", 9, "Late", "news"))
        // A display size of 2 caps the widget list, newest first: the late post, then the chat
        // post before it.
        assertEquals(listOf("Late", "chat"), NotificationService.lstNotificationWidget.map { it.title })
    }
}
