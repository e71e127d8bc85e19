package com.symedor.notificationinbox

import com.common.module.storage.AppPref
import com.symedor.notificationinbox.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppCatalogueTest {

    @Test
    fun mainStoresLaunchableAppsOnFirstAndLaterRuns() {
        val app = TestHost.start()
        // A fresh database, so only apps installed by this test are counted.
        val dao = freshDao(app)
        installApp(app, "com.whatsapp", "WhatsApp")
        installApp(app, "com.example.notes", "Notes")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The catalogue fills in the background; until polls for it.
        until { dao.getAppsList().size == 2 }
        // First run: preset apps start batched, the others instant; this app is left out.
        assertEquals(listOf("Notes:true", "WhatsApp:false"), dao.getAppsList().map { "${it.appName}:${it.isInstant}" }.sorted())

        // Clearing the flag sends the next run down the later-run path.
        AppPref.getInstance().setValue("IS_FIRST_CATEGORIZING", false)
        installApp(app, "com.google.android.gm", "Gmail")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        until { dao.getAppsList().size == 3 }
        // Later runs add each new app once, instant even when it is a preset one, and keep the stored rows.
        assertEquals(listOf("Gmail:true", "Notes:true", "WhatsApp:false"), dao.getAppsList().map { "${it.appName}:${it.isInstant}" }.sorted())

        // An uninstalled app's row goes on the next run; the installed apps keep theirs.
        shadowOf(app.packageManager).deletePackage("com.example.notes")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits for any change in count rather than a set value.
        until { dao.getAppsList().size != 3 }
        assertEquals(listOf("Gmail", "WhatsApp"), dao.getAppsList().map { it.appName }.sorted())
    }
}
