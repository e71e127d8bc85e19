/*
 * Gives the tests their setup and reading helpers: a DAO with cleared tables, posting through
 * NotificationService, a fake installed app with a launcher activity, a polling wait, and text
 * readers for views and lists.
 */
package com.symedor.notificationinbox

import android.app.Application
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.datalayers.database.daos.MyDao
import com.symedor.notificationinbox.notification.NotificationService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared by the tests: data through the listener service and the DAO. */
private var clock = System.currentTimeMillis()

// AppDatabase keeps its instance across tests in one JVM: start each test from empty tables.
fun freshDao(app: Application): MyDao = AppDatabase.getInstance(app)!!.apply { clearAllTables() }.myDao()

fun post(app: Application, pkg: String, id: Int, title: String, text: String, more: Notification.Builder.() -> Unit = {}): String {
    val n = Notification.Builder(app, "c").setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(text).apply(more).build()
    // Each post takes a strictly higher post time from the file-wide clock. The returned key is
    // what the detail screen receives as sbnKey.
    val sbn = StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null, ++clock)
    // A new service instance is created for every post, so anything a test reads later has to live
    // outside the instance, as mapPendingIntentData does.
    Robolectric.buildService(NotificationService::class.java).create().get().onNotificationPosted(sbn)
    return sbn.key
}

fun installApp(app: Application, pkg: String, label: String) {
    val pm = shadowOf(app.packageManager)
    val main = ComponentName(pkg, "$pkg.Main")
    pm.installPackage(PackageInfo().apply {
        packageName = pkg
        // nonLocalizedLabel supplies the app label without needing resources.
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    })
    pm.addActivityIfNotPresent(main)
    // The MAIN/LAUNCHER filter lets getLaunchIntentForPackage resolve to pkg.Main.
    pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}

/** Room computes LiveData and the catalogue on background threads: wait for them, running the main looper. */
fun until(check: () -> Boolean) {
    // Makes up to 250 rounds, each sleeping 20 ms and advancing the main looper 20 ms, so about 5
    // s in total. On timeout it returns silently, leaving the caller's next assertion to report
    // the failure.
    repeat(250) { if (check()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
}

/**
 * Reads only laid-out children, not every adapter item. Each child must contain a TextView with
 * that id.
 */
fun RecyclerView.texts(id: Int): List<String> =
    (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
