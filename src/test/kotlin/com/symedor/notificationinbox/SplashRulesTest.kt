/*
 * Drives SplashActivity under Robolectric and checks which screen it opens next and what it stores
 * on the way. Each test calls TestHost.start, builds a splash with splash(), then advances the
 * main looper by whole seconds through next(), which gives the simple class name of the next
 * started activity or null. The first test marks the install as coming from the Play Store and
 * checks the stored flag, ad unit, version text and consent record, then a delayed open of
 * MainActivity. The second varies connectivity and isStatusChanged to find when DemoActivity is
 * chosen.
 */
package com.symedor.notificationinbox

import android.net.ConnectivityManager
import android.widget.TextView
import app.ads.setAdsEnabled
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashRulesTest {
    /**
     * After each test the ads switch is set to off.
     */
    @After fun reset() = setAdsEnabled(false)

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun next(splash: SplashActivity, seconds: Long): String? {
        TestHost.idle(seconds)
        // nextStartedActivity removes the intent it returns, so each call consumes one start. A
        // component ending in .MainActivity gives "MainActivity", and no start gives null.
        return shadowOf(splash).nextStartedActivity?.component?.className?.substringAfterLast('.')
    }

    @Test
    fun storeInstallRunsConsentAndAdThenOpensMain() {
        val app = TestHost.start()
        // Both the initiating and the installing package are the Play Store's, which the splash
        // turns into IS_FROM_PLAY_STORE = true.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        val splash = splash()
        val prefs = AppPref.getInstance()
        assertTrue(prefs.getValue("IS_FROM_PLAY_STORE", false))
        assertEquals("YOUR_NATIVE_AD_UNIT_ID", prefs.sharedPreferences.getString("NATIVE_ADS_CODE", null))
        assertEquals(app.getString(R.string.version) + "1.0.2", splash.findViewById<TextView>(R.id.tvAppVersion).text.toString())
        TestHost.idle(2)
        // Consent was asked (not required here); the interstitial does not fill, so the splash waits 3 s more.
        assertTrue(prefs.sharedPreferences.contains("EEA_USER"))
        // peek does not consume, so after 2 s with no start the next() below, 2 s later (4 s in
        // all), still sees MainActivity.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertEquals("MainActivity", next(splash, 2))
    }

    @Test
    fun nextScreenIsDemoOnlyWhenOfflineWithChangedStatus() {
        val app = TestHost.start()
        AppPref.getInstance().setValue("isStatusChanged", true)
        assertEquals("MainActivity", next(splash(), 20))
        // With no active network, splashes built from here on see the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = splash()
        // Offline with the flag set, nothing starts in the first 2 s, and DemoActivity starts
        // within the next 2 s.
        assertNull(next(offline, 2))
        assertEquals("DemoActivity", next(offline, 2))
        AppPref.getInstance().setValue("isStatusChanged", false)
        // Still offline but with the flag cleared, MainActivity opens, so DemoActivity needs both
        // conditions.
        assertEquals("MainActivity", next(splash(), 4))
    }
}
