/*
 * Robolectric tests for the main screen's drawer, toolbar icons and permission gates, plus the
 * shared permission helpers and the exit screen. The helpers take intents off Robolectric's queue
 * of started activities one at a time, so each assertion reads the intent that the click before it
 * produced. The gating test walks three settings steps in order, granting each through a shadow
 * and then returning a cancelled result. Only after all three steps do the feature buttons open
 * their screens. Ads are switched off after each test.
 */
package com.symedor.notificationinbox

import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.ads.getAdsEnabled
import app.ads.hasAllPermissions
import app.ads.openPlayStore
import app.ads.setAdsEnabled
import app.ads.shouldShowRationaleForAny
import app.ads.showPermissionDialog
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.google.android.material.navigation.NavigationView
import com.module.activities.ExitActivity
import com.symedor.notificationinbox.activities.LicenseDetailActivity
import com.symedor.notificationinbox.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Set by start(); every helper that reads it needs start() to have run first.
     */
    private lateinit var main: MainActivity

    /**
     * The consent menu item in the first test turns ads on, so the setting is put back to off
     * after each test.
     */
    @After fun reset() = setAdsEnabled(false)

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main = it; TestHost.idle(1) }
    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next start in
     * order and no start is read twice.
     */
    private fun started(): Intent = shadowOf(main).nextStartedActivity
    private fun startedName() = started().component!!.className.substringAfterLast('.')
    /**
     * Runs the menu item's action directly, as a tap would, without opening the drawer.
     */
    private fun drawer(id: Int) = main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(id, 0)
    /**
     * Fails at once if the newest dialog is not on screen.
     */
    private fun dialog() = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    private fun dialogClick(id: Int) { dialog().findViewById<View>(id).performClick(); TestHost.idle(1) }
    private fun dialogShows(id: Int) = assertNotNull(dialog().findViewById<View>(id))
    private fun click(id: Int) { main.findViewById<View>(id).performClick(); TestHost.idle(1) }
    /**
     * Launches the class with the intent the main screen just started, so its extras reach the new
     * activity; that intent is consumed.
     */
    private fun <T : Activity> open(cls: Class<T>) = Robolectric.buildActivity(cls, started()).setup().get()
    /**
     * Settings screens are started for a result, and their action tells which one opened.
     */
    private fun settingsOpened(action: String) = shadowOf(main).nextStartedActivityForResult.intent.also { assertEquals(action, it.action) }
    /**
     * Answers with RESULT_CANCELED, as a settings screen does on back, after which the main screen
     * moves to its next check.
     */
    private fun returnFrom(settings: Intent) { shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null); TestHost.idle(1) }

    @Test
    fun drawerAndToolbarOpenPagesAndDialogsAndBackOpensExit() {
        val app = TestHost.start()
        // Set before start so the consent item is shown; its visibility is checked after the buy
        // ad free dialog.
        AppPref.getInstance().setValue("EEA_USER", true)
        start()
        // Store link that both the rate and the update dialogs are expected to open.
        val market = "market://details?id=${app.packageName}"
        drawer(R.id.menu_licence_credits)
        val licence = open(LicenseDetailActivity::class.java)
        assertEquals(app.getString(R.string.license_credits), licence.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
        assertEquals("file:///android_asset/license/licenses.html", shadowOf(licence.findViewById<WebView>(R.id.wvAll)).lastLoadedUrl)
        assertTrue(licence.assets.open("license/licenses.html").reader().readText().contains("License &amp; Credits"))
        drawer(R.id.menu_privacy_policy)
        val policy = open(PrivacyPolicyActivity::class.java)
        assertEquals("http://policyhost.example:8081/consent/policy/APP", shadowOf(policy.findViewById<WebView>(R.id.wvAll)).lastLoadedUrl)
        drawer(R.id.menu_buy_ad_free); dialogShows(R.id.tvBuy)
        assertTrue(main.findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.menu_user_consent).isVisible)
        drawer(R.id.menu_user_consent); TestHost.idle(1)
        assertTrue(getAdsEnabled())
        drawer(R.id.menu_rate_us); dialogClick(R.id.tvRateNow)
        assertEquals(market, started().dataString)
        drawer(R.id.menu_share_app)
        // Share starts a chooser; the actual share intent sits in its EXTRA_INTENT.
        val share = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(app.getString(R.string.share_app_message)))
        drawer(R.id.menu_check_update); dialogClick(R.id.tvUpdateNow)
        assertEquals(market, started().dataString)
        // With neither a store nor a browser, opening the store from the app's context does nothing.
        shadowOf(app).checkActivities(true)
        app.openPlayStore()
        // Activity checking is turned off again, so later clicks may start intents that nothing
        // resolves.
        shadowOf(app).checkActivities(false)
        click(R.id.ivRateHome); dialogShows(R.id.tvRateNow)
        click(R.id.ivInApp); dialogShows(R.id.tvBuy)
        click(R.id.ivInfo)
        assertEquals("InfoScreenActivity", startedName())
        // Back on the main screen starts the exit screen rather than closing at once.
        main.onBackPressed()
        assertEquals("ExitActivity", startedName())
    }

    @Test
    fun gatedFeaturesAskNotificationPermissionThenListenerThenUsageAccess() {
        val app = TestHost.start()
        // Sets the usage stats app-op for this app's uid; MODE_DEFAULT leaves usage access
        // ungranted until the third step.
        val usage = { mode: Int -> shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.applicationInfo.uid, app.packageName, mode) }
        usage(AppOpsManager.MODE_DEFAULT)
        start()
        click(R.id.ivNotificationInbox)
        val request = shadowOf(main).lastRequestedPermission
        // Only the notification permission is requested at first.
        assertEquals(listOf(POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Denying shows the explanation dialog, whose Allow opens this app's details page in
        // settings.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        dialogClick(R.id.tvAllow)
        var settings = settingsOpened(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // After the grant and return, the next missing access, the notification listener, gets its
        // own dialog.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS); returnFrom(settings)
        dialogClick(R.id.tvAllow)
        settings = settingsOpened(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true); returnFrom(settings)
        dialogClick(R.id.tvAllow)
        // Usage access is the last gate; once it is MODE_ALLOWED, the gated buttons open their
        // screens.
        settings = settingsOpened(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        usage(AppOpsManager.MODE_ALLOWED); returnFrom(settings)
        // Each click's started screen is read straight away, so the list pairs every button with
        // the screen it opened.
        val opened = listOf(R.id.ivNotificationInbox, R.id.ivBatchNotification, R.id.tvWhiteList, R.id.tvBlocked, R.id.tvWidget)
            .map { click(it); startedName() }
        assertEquals(listOf("NotificationInboxActivity", "BatchScheduleActivity", "WhiteListAppsActivity", "BlockedAppsActivity", "WidgetInfoActivity"), opened)
        // The batch button's target depends on two prefs. With both as they start it opens the
        // schedule screen. With IS_FIRST_TIME_BATCH false it opens the app list. With
        // IS_FIRST_CATEGORIZING false as well it opens the batch main screen.
        AppPref.getInstance().setValue("IS_FIRST_TIME_BATCH", false)
        click(R.id.ivBatchNotification); assertEquals("AppListForBatchActivity", startedName())
        AppPref.getInstance().setValue("IS_FIRST_CATEGORIZING", false)
        click(R.id.ivBatchNotification); assertEquals("BatchMainActivity", startedName())
    }

    @Test
    fun permissionHelpersCheckEveryPermissionAndTheRationale() {
        val app = TestHost.start()
        val activity = Robolectric.buildActivity(ExitActivity::class.java).setup().get()
        // An empty array has nothing missing, so it counts as all granted.
        assertTrue(hasAllPermissions(app, arrayOf()))
        shadowOf(app).grantPermissions(CAMERA)
        assertTrue(hasAllPermissions(app, arrayOf(CAMERA)))
        // A single missing permission is enough to return false.
        assertFalse(hasAllPermissions(app, arrayOf(CAMERA, RECORD_AUDIO)))
        assertFalse(shouldShowRationaleForAny(activity, arrayOf(CAMERA)))
        // No rationale is flagged yet, so neither set asks for one.
        assertFalse(shouldShowRationaleForAny(activity, arrayOf(CAMERA, RECORD_AUDIO)))
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true)
        // One flagged permission makes the whole set need a rationale.
        assertTrue(shouldShowRationaleForAny(activity, arrayOf(CAMERA, RECORD_AUDIO)))
        val clicks = mutableListOf<String>()
        showPermissionDialog(activity, "Title", "Why", { clicks += "allow" }, { clicks += "skip" })
        val first = dialog()
        // The dialog cannot be cancelled, so it closes only through its two buttons, each of which
        // dismisses it and runs its own callback.
        assertFalse(shadowOf(first).isCancelable)
        first.findViewById<View>(R.id.tvSkip).performClick(); TestHost.idle(1)
        assertFalse(first.isShowing)
        showPermissionDialog(activity, "Title", "Why", { clicks += "allow" }, { clicks += "skip" })
        dialogClick(R.id.tvAllow)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Each callback ran exactly once, in click order.
        assertEquals(listOf("skip", "allow"), clicks)
    }

    @Test
    fun exitScreenAsksThenNoOrYesCloses() {
        TestHost.start()
        // A fresh exit screen is built for each button, because either click finishes it.
        for (button in listOf(R.id.tvNo, R.id.tvYes)) {
            val exit = Robolectric.buildActivity(ExitActivity::class.java).setup().get()
            assertEquals(exit.getString(R.string.exit_message), exit.findViewById<TextView>(R.id.tvMessage).text.toString())
            exit.findViewById<View>(button).performClick()
            assertTrue(exit.isFinishing)
        }
    }
}
