/*
 * Runs the splash screen, which waits for whichever comes first, the countdown timer or the
 * interstitial ad load result. It then checks permissions, asks for them when needed, and opens
 * MainActivity or DemoActivity. The timer, the ad callbacks, the permission results and the
 * dialog's skip button can all call into this path, so the permissionRequested and
 * navigationStarted flags make sure only one permission request and one navigation happen. Until
 * navigation sets exitAllowed, stopping the screen or pressing back kills the whole process. When
 * the network is on and ads are disabled, the flow waits for billing's onComplete to call init.
 */
package com.symedor.notificationinbox.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Process
import app.ads.*
import app.billing.BaseBillingActivity
import listeners.CompleteListener
import app.ui.binding.SplashBinding
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.system.exitProcess

class SplashActivity : BaseBillingActivity(), CompleteListener {
    private var countDownTimer: CountDownTimer? = null
    private lateinit var binding: SplashBinding
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set by loadAdDelay before the countdown is built. It is either 3000 or 15000 ms.
     */
    private var adDelayMillis = 0
    /**
     * While false, onStop and onBackPressed call exitApp. Navigation sets it to true, and so does
     * sending the user to app settings.
     */
    private var exitAllowed = false
    private var permissionRequested = false
    /**
     * Guards proceedToNextScreen so that a late timer or ad callback cannot start a second
     * navigation.
     */
    private var navigationStarted = false

    override fun getLayoutId(): Int? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshOnResume = false
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val prefs = AppPref.getInstance()
        // Both branches do the same thing. The billing connection starts only when ad removal is
        // owned or its purchase is pending.
        if (prefs.getValue("REMOVE_ADS_KEY", false)) {
            startBillingConnection()
        } else if (prefs.getValue("IS_PURCHASE_PENDING", false)) {
            startBillingConnection()
        }
        // loadAdDelay and proceedToNextScreen read this flag back later to pick the splash length
        // and to decide whether the ad is shown.
        prefs.setValue("IS_FROM_PLAY_STORE", isInstalledFromStore())
        // Offline there is no ad or billing result to wait for, so the flow starts at once with
        // the short delay.
        if (!isNetworkConnected()) {
            init()
            return
        }
        // With network on, ads disabled and no ad removal purchased or pending, onComplete starts
        // init; a pending purchase's query does not complete the flow, so it starts here.
        if (!getAdsEnabled() && !prefs.getValue("REMOVE_ADS_KEY", false) && !prefs.getValue("IS_PURCHASE_PENDING", false)) return
        init()
    }

    private fun init() {
        refreshOnResume = false
        setVersionText()
        loadInterstitialAd()
        loadAdDelay()
        // The timer is a fallback for when no ad callback arrives in time. For example, online
        // with a store install and no ad removal, the user proceeds after 15000 ms unless the ad
        // loads first.
        countDownTimer = object : CountDownTimer(adDelayMillis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                requestPermissionsOrProceed()
            }
        }.start()
    }

    private fun loadInterstitialAd() {
        if (!getAdsEnabled()) return
        val adRequest = AdRequest.Builder().build()
        // The load result races the countdown. On success the timer is cancelled and the flow
        // proceeds at once with the ad kept for display.
        InterstitialAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    cancelCountdown()
                    requestPermissionsOrProceed()
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                    cancelCountdown()
                    // On failure the countdown is replaced by a fixed 3000 ms wait, whatever time
                    // the timer had left.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            cancelCountdown()
                            requestPermissionsOrProceed()
                        },
                        3000
                    )
                }
            }
        )
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun requestPermissionsOrProceed() {
        // permissionRequested is set before the system request is made, so later timer or ad
        // callbacks cannot start a second request while one is pending.
        if (permissionRequested) return
        if (permissions.isEmpty()) {
            proceedToNextScreen()
            return
        }
        // With everything already granted, no request is made and navigation happens directly.
        if (hasAllPermissions(this, permissions)) {
            proceedToNextScreen()
        } else {
            permissionRequested = true
            dismissPermissionDialog()
            requestPermissions()
        }
    }

    private fun proceedToNextScreen() {
        if (navigationStarted) return
        navigationStarted = true
        // MainActivity is chosen unless the device is offline and "isStatusChanged" is true.
        val next: Intent = if (isNetworkConnected() || !AppPref.getInstance()
                .getValue("isStatusChanged", false)
        ) {
            Intent(this, MainActivity::class.java)
        } else {
            Intent(this, DemoActivity::class.java)
        }
        // MainActivity goes through navigateToDifferentScreen. DemoActivity is started and
        // finished here.
        if (next.component?.className == MainActivity::class.java.name) {
            navigateToDifferentScreen(next)
        } else {
            startActivity(next)
            finish()
        }
        // The ad is shown only for store installs. A null ad, because loading failed or never ran,
        // is skipped by the safe call.
        if (AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false)) {
            interstitialAd?.show(this)
        }
        exitAllowed = true
        finish()
    }

    private fun loadAdDelay() {
        // Example: online, store install and ad removal owned gives 3000. The two checks below can
        // only shorten the delay, never lengthen it.
        adDelayMillis =
            if (AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)) 3000
            else 15000

        // Short splash when offline
        if (!isNetworkConnected())
            adDelayMillis = 3000

        // Short splash when not installed from the Play Store
        if (!AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false))
            adDelayMillis = 3000
    }

    private fun setVersionText() {
        binding.tvAppVersion.text = getString(R.string.version) + "1.0.2"
    }

    private fun showPermissionRationale(requestCode: Int, title: String, message: String) {
        dismissPermissionDialog()
        showPermissionDialog(
            activity = this,
            requestMessage = title,
            purposeMessage = message,
            allowListener = {
                val canRequestAgain = shouldShowRationaleForAny(
                    this,
                    permissions
                )
                if (!canRequestAgain) {
                    // When the system will no longer prompt for any permission, the user is sent
                    // to app settings. The result comes back through onActivityResult with the
                    // same request code, and exitAllowed keeps onStop from killing the process
                    // meanwhile.
                    openAppSettings(requestCode)
                    exitAllowed = true
                } else {
                    requestPermissions(this, permissions, requestCode)
                }
            },
            skipListener = {
                proceedToNextScreen()
            }
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        refreshOnResume = false
        // After returning from settings, permissions are checked again. Navigation happens if all
        // are granted, otherwise the rationale dialog is shown again.
        if (requestCode == this.requestCode) {
            if (hasAllPermissions(this, permissions)) {
                proceedToNextScreen()
            } else {
                val title = getString(R.string.contact_permission_msg)
                val message = getString(R.string.allow_read_phone_state_permission_text_2)
                showPermissionRationale(requestCode, title, message)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            val grantedPermissions = mutableListOf<String>()
            for (i in grantResults.indices) if (grantResults[i] == PackageManager.PERMISSION_GRANTED) grantedPermissions.add(
                permissions[i]
            )
            // Navigation requires every result to be granted. An empty result array, as when the
            // request is interrupted, matches the sizes but does nothing.
            if (grantedPermissions.size == grantResults.size) {
                if (grantResults.isNotEmpty()) proceedToNextScreen()
            } else {
                val title = getString(R.string.contact_permission_msg)
                val message = getString(R.string.allow_read_phone_state_permission_text_2)
                showPermissionRationale(requestCode, title, message)
            }
        }
    }

    override fun onStop() {
        if (!exitAllowed) {
            exitApp()
        }
        super.onStop()
    }

    override fun onBackPressed() {
        if (!exitAllowed) {
            exitApp()
        }
        super.onBackPressed()
    }

    private fun exitApp() {
        moveTaskToBack(true)
        finish()
        // The process is killed after finishing, so the user leaving mid-splash ends the app
        // instead of resuming the flow later.
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    override fun onComplete() {
        // Billing calls this when its query completes, which starts the splash flow in the case
        // that onCreate returned early.
        init()
    }

    override fun getCompletionListener(): CompleteListener {
        return this
    }
}
