/*
 * Checks the ad-free purchase flow against a test BillingClient whose owned purchases are set per
 * case with setTestPurchases. Each case writes the remove-ads and pending flags in AppPref, starts
 * the splash or main screen, and then reads the flags and the UI. @After clears test purchases and
 * turns ads off, so cases do not leak into each other.
 */
package com.symedor.notificationinbox

import android.view.View
import android.widget.TextView
import app.ads.setAdsEnabled
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState.PENDING
import com.android.billingclient.api.Purchase.PurchaseState.PURCHASED
import com.android.billingclient.api.Purchase.PurchaseState.UNSPECIFIED_STATE
import com.common.module.storage.AppPref
import com.google.android.material.navigation.NavigationView
import com.symedor.notificationinbox.activities.MainActivity
import com.symedor.notificationinbox.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val prefs get() = AppPref.getInstance()

    @After fun reset() { BillingClient.setTestPurchases(); setAdsEnabled(false) }

    /** Starts the app at the splash as a new process would (ads off) after a pending purchase; returns the next screen and the flags left. */
    private fun startApp(removeAds: Boolean, vararg owned: Purchase): String {
        setAdsEnabled(false)
        prefs.setValue("REMOVE_ADS_KEY", removeAds); prefs.setValue("IS_PURCHASE_PENDING", true)
        BillingClient.setTestPurchases(*owned)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestHost.idle(20)
        // Keeps only the simple class name of the next screen, e.g. "MainActivity", or "null" if
        // nothing was started.
        val next = shadowOf(splash).nextStartedActivity?.component?.className?.substringAfterLast('.')
        return "$next adFree=${prefs.getValue("REMOVE_ADS_KEY", false)} pending=${prefs.getValue("IS_PURCHASE_PENDING", false)}"
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { TestHost.idle(2) }

    @Test
    fun buyEndsUnpaidPendingPurchaseShowsDialogRestoreRemovesAds() {
        TestHost.start()
        prefs.setValue("IS_FROM_PLAY_STORE", true)
        var main = main()
        val buy = main.findViewById<View>(R.id.ivInApp)
        buy.performClick()
        // Confirming Buy when no purchase completes leaves ad-free off and the buy icon shown.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBuy).performClick(); TestHost.idle(2)
        assertFalse(prefs.getValue("REMOVE_ADS_KEY", false))
        assertTrue(buy.isShown)

        // A pending purchase found at start keeps the pending flag and leaves ad-free off. Main
        // then shows a dialog whose button reads OK and closes it.
        assertEquals("MainActivity adFree=false pending=true", startApp(false, Purchase("ad_free", PENDING, "p", false)))
        main = main()
        val pending = ShadowDialog.getShownDialogs().single { it.isShowing }
        val ok = pending.findViewById<TextView>(R.id.tvBuy)
        assertEquals(main.getString(R.string.ok), ok.text)
        ok.performClick()
        assertFalse(pending.isShowing)

        // With pending cleared, an acknowledged purchase owned when main opens restores ad-free.
        // The buy icon and both menu items then disappear.
        prefs.setValue("IS_PURCHASE_PENDING", false); setAdsEnabled(false)
        BillingClient.setTestPurchases(Purchase("ad_free", PURCHASED, "r", true))
        main = main()
        assertTrue(prefs.getValue("REMOVE_ADS_KEY", false))
        assertEquals(View.GONE, main.findViewById<View>(R.id.ivInApp).visibility)
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        assertFalse(menu.findItem(R.id.menu_buy_ad_free).isVisible || menu.findItem(R.id.menu_user_consent).isVisible)
    }

    @Test
    fun purchaseStatesFoundAtStartSetAdFreeAndPendingFlags() {
        TestHost.start()
        val unacknowledged = Purchase("ad_free", PURCHASED, "u", false)
        // An unacknowledged PURCHASED purchase gets acknowledged and sets ad-free, and an
        // acknowledged one sets it too. UNSPECIFIED_STATE turns an earlier ad-free off, and every
        // case clears pending.
        assertEquals("MainActivity adFree=true pending=false", startApp(false, unacknowledged))
        assertTrue(unacknowledged.isAcknowledged)
        assertEquals("MainActivity adFree=true pending=false", startApp(false, Purchase("ad_free", PURCHASED, "a", true)))
        assertEquals("MainActivity adFree=false pending=false", startApp(true, Purchase("ad_free", UNSPECIFIED_STATE, "x", false)))
    }
}
