/*
 * Tests the notification detail screen, which is opened with the sbnKey, packageName, title and
 * text extras. A notification is first posted through the listener service so its content intent
 * is stored under its key. Tapping the text or title sends that intent. When none is stored, or it
 * has been cancelled, the package's launcher activity is started instead.
 */
package com.symedor.notificationinbox

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.symedor.notificationinbox.activities.NotificationDetailActivity
import com.symedor.notificationinbox.notification.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    private val pkg = "com.example.parcel"

    private fun open(key: String, title: String, text: String) = Robolectric.buildActivity(NotificationDetailActivity::class.java,
        Intent().putExtra("sbnKey", key).putExtra("packageName", pkg).putExtra("title", title).putExtra("text", text)).setup().get()

    @Test
    fun detailShowsTheNotificationAndTapSendsItsIntent() {
        val app = TestHost.start()
        freshDao(app)
        // Installs the package with the label "Parcels", which becomes the toolbar title, plus a
        // launcher activity for the fallback.
        installApp(app, pkg, "Parcels")
        val key = post(app, pkg, 1, "Parcel", "arrives today") {
            setContentIntent(PendingIntent.getActivity(app, 0, Intent("open.parcel"), PendingIntent.FLAG_IMMUTABLE))
        }
        val detail = open(key, "Parcel", "arrives today")
        assertEquals("Parcels", detail.window.decorView.text(R.id.tvToolbarTitle))
        assertEquals("Parcel", detail.window.decorView.text(R.id.tvTitleDetails))
        assertEquals("arrives today", detail.window.decorView.text(R.id.tvTextDetails))
        detail.findViewById<View>(R.id.tvTextDetails).performClick()
        assertEquals("open.parcel", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun blankTextIsHiddenAndAMissingOrCancelledIntentLaunchesTheApp() {
        val app = TestHost.start()
        freshDao(app)
        installApp(app, pkg, "Parcels")
        val launch = ComponentName(pkg, "$pkg.Main")
        // The key "gone" was never posted, so no intent is stored, and the blank text " " hides
        // the text view.
        val noIntent = open("gone", "Parcel", " ")
        assertEquals(View.GONE, noIntent.findViewById<View>(R.id.tvTextDetails).visibility)
        noIntent.findViewById<View>(R.id.tvTitleDetails).performClick()
        assertEquals(launch, shadowOf(app).nextStartedActivity.component)

        val intent = PendingIntent.getActivity(app, 1, Intent("open.parcel"), PendingIntent.FLAG_IMMUTABLE)
        val key = post(app, pkg, 2, "Parcel", "late") { setContentIntent(intent) }
        // Cancelled after posting, so the tap falls back to the launcher and the key's entry is
        // removed from mapPendingIntentData.
        intent.cancel()
        open(key, "Parcel", "late").findViewById<View>(R.id.tvTitleDetails).performClick()
        assertEquals(launch, shadowOf(app).nextStartedActivity.component)
        assertFalse(NotificationService.mapPendingIntentData.containsKey(key))
    }
}
