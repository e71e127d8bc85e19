/*
 * Home screen that guards the app's feature screens behind three checks: the post-notification
 * runtime permission, notification policy access and usage access. It also starts the foreground
 * NotificationService, schedules a one-off background job, and syncs launchable apps into the
 * database. onCreate inflates the binding and then init runs the setup steps. When a check fails,
 * a click starts a chain: runtime permission request, then the notification listener settings,
 * then the usage access settings. Each settings screen returns through its own result launcher,
 * which checks again and moves on to the next missing step. The binding, the DAO and the fromDemo
 * flag are set once and shared by the handlers.
 */
package com.symedor.notificationinbox.activities

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Telephony
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.datalayers.database.daos.MyDao
import com.symedor.notificationinbox.datalayers.model.AppListModel
import com.symedor.notificationinbox.datalayers.serverad.OnAdLoaded
import com.symedor.notificationinbox.notification.NotificationService
import com.symedor.notificationinbox.notification.workmanager.NotificationWorkStart
import com.module.activities.ExitActivity
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import app.billing.BaseBillingActivity
import app.ui.binding.MainActivityBinding
import app.ads.*
import listeners.CompleteListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class MainActivity : BaseBillingActivity(), CompleteListener, OnAdLoaded, View.OnClickListener {
    private lateinit var binding: MainActivityBinding
    /**
     * Set in init and null when AppDatabase.getInstance gives null; every later use goes through a
     * safe call.
     */
    private var myDao: MyDao? = null
    /**
     * True whenever the launching intent carries the comeFromDemo extra, whatever its value; it
     * stops adLoad from sending the user back to DemoActivity.
     */
    private var fromDemo = false

    // Activity result launchers
    private val usageAccessLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onSettingsResult(it) }

    /**
     * Used when the post-notification permission can only be granted from the app's system
     * settings page; on return, onNotificationPermissionResult checks the permission again.
     */
    private val postNotificationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onNotificationPermissionResult(it) }

    /**
     * After the user returns from notification listener settings, onNotificationListenerResult runs. If
     * notification policy access is now granted but usage access is still missing, it prompts for
     * the next step, chaining the two settings screens.
     */
    private val notificationListenerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onNotificationListenerResult(it) }

    /**
     * Returns null; the content view comes from the binding inflated in onCreate instead.
     */
    override fun getLayoutId(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be assigned before init, because nearly every setup step
        // reads it; reading it earlier throws UninitializedPropertyAccessException.
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // startForegroundService exists only from API 26, so on older versions the service is not
        // started from this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, NotificationService::class.java))
        }

        init()
    }

    /**
     * Visibility is worked out again on every resume, so a purchase or a preference change made
     * elsewhere shows up when the user comes back.
     */
    override fun onResume() {
        if (getAdsEnabled()) {
            showRectangleBanner(this, binding.rlAds.adContainer)
        } else {
            binding.rlAds.adContainer.visibility = View.GONE
        }

        val removeAds = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (removeAds) {
            binding.tbMain.ivInApp.visibility = View.GONE
            hideMenuItem(R.id.menu_buy_ad_free)
        }

        // Two separate conditions hide the buy button and menu item: ads already removed, or the
        // install not flagged as from the Play Store. For example, REMOVE_ADS_KEY=false with
        // IS_FROM_PLAY_STORE=false still hides both.
        val isFromPlayStore = AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        if (!isFromPlayStore) {
            binding.tbMain.ivInApp.visibility = View.GONE
            hideMenuItem(R.id.menu_buy_ad_free)
        }

        super.onResume()
    }

    private fun init() {
        myDao = AppDatabase.getInstance(this)?.myDao()
        // Only the presence of the extra counts here, not its value.
        fromDemo = intent.hasExtra("comeFromDemo")

        setupEdgeToEdge(this, binding.tbMain.rlToolbar)

        setClickListeners()
        setUpToolbar()
        setUpNavigationDrawer()
        // Runs on every creation, and the unique REPLACE policy in scheduleNotificationWork keeps
        // one pending request at a time.
        scheduleNotificationWork()
        setupServerAds()
        checkPendingPurchase()
        // Must follow the myDao assignment above, since the background sync reads myDao.
        categorizeApps()
    }

    /**
     * Hands this activity to the billing base class so that onComplete runs after a billing flow
     * finishes.
     */
    override fun getCompletionListener(): CompleteListener = this

    // Billing
    override fun onComplete() {
        if (getAdsEnabled()) {
            showRectangleBanner(this, binding.rlAds.adContainer)
        } else {
            binding.rlAds.adContainer.visibility = View.GONE
        }

        val removeAds = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (removeAds) {
            binding.tbMain.ivInApp.visibility = View.GONE
            hideMenuItem(R.id.menu_user_consent)
            hideMenuItem(R.id.menu_buy_ad_free)
        }
    }

    // Ads callback
    override fun adLoad(loaded: Boolean) {
        // The redirect depends only on fromDemo and the isStatusChanged preference; loaded does
        // not affect it.
        if (!fromDemo) {
            val isStatusChanged = AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false)
            if (isStatusChanged) {
                // Show demo
                startActivity(Intent(this, DemoActivity::class.java))
                // Finishing here means Back from DemoActivity does not return to this instance.
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // Back never closes this screen directly; it always goes through ExitActivity.
        navigateToDifferentScreen(Intent(this, ExitActivity::class.java))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivInApp -> showBuyAdFreeDialog()
            R.id.ivRateHome -> showRateAppDialog()
            R.id.ivEnd -> openDrawer()
            R.id.ivInfo -> startActivity(Intent(this, InfoScreenActivity::class.java))

            // The inbox opens only when all three checks pass; otherwise
            // checkNotificationPermissionAndProceed starts the permission chain at the first
            // missing step.
            R.id.ivNotificationInbox -> {
                if (!hasNotificationPolicyAccess() ||
                    !hasUsageAccess() ||
                    !hasAllPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"))
                ) {
                    checkNotificationPermissionAndProceed()
                } else {
                    startActivity(Intent(this, NotificationInboxActivity::class.java))
                }
            }

            R.id.ivBatchNotification -> {
                if (!hasNotificationPolicyAccess() ||
                    !hasUsageAccess() ||
                    !hasAllPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"))
                ) {
                    checkNotificationPermissionAndProceed()
                } else {
                    // Both flags default to true, so on a fresh install the first tap goes to
                    // BatchScheduleActivity.
                    val isFirstTimeBatch =
                        AppPref.getInstance().sharedPreferences.getBoolean("IS_FIRST_TIME_BATCH", true)
                    val isFirstCategorizing =
                        AppPref.getInstance().sharedPreferences.getBoolean("IS_FIRST_CATEGORIZING", true)

                    // Flags are read in order. (false, false) opens BatchMainActivity, (true, any)
                    // opens BatchScheduleActivity, and (false, true) opens
                    // AppListForBatchActivity.
                    if (!isFirstTimeBatch && !isFirstCategorizing) {
                        startActivity(Intent(this, BatchMainActivity::class.java))
                    } else {
                        if (isFirstTimeBatch) {
                            AppPref.getInstance().setValue("IS_FIRST_TIME_BATCH", true)
                            startActivity(Intent(this, BatchScheduleActivity::class.java))
                        } else {
                            if (isFirstCategorizing) {
                                startActivity(Intent(this, AppListForBatchActivity::class.java))
                            }
                        }
                    }
                }
            }

            R.id.tvWhiteList -> {
                if (!hasNotificationPolicyAccess() ||
                    !hasUsageAccess() ||
                    !hasAllPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"))
                ) {
                    checkNotificationPermissionAndProceed()
                } else {
                    startActivity(Intent(this, WhiteListAppsActivity::class.java))
                }
            }

            R.id.tvBlocked -> {
                // Unlike the other guarded screens, the blocked list does not require the
                // post-notification permission, only the two access checks.
                if (!hasNotificationPolicyAccess() || !hasUsageAccess()) {
                    checkNotificationPermissionAndProceed()
                } else {
                    startActivity(Intent(this, BlockedAppsActivity::class.java))
                }
            }

            R.id.tvWidget -> startActivity(Intent(this, WidgetInfoActivity::class.java))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 9876 is the request code used by both runtime requests in this class, in
        // checkNotificationPermissionAndProceed and in onPostNotificationRationaleAccepted.
        if (requestCode == 9876) {
            // grantResults can be empty when the request is interrupted, so an empty array counts
            // as a denial and leads to the rationale dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkAccessPermissions()
            } else {
                // On denial the rationale dialog either asks again or opens app settings, as
                // chosen in onPostNotificationRationaleAccepted; dismissing it does nothing.
                showPermissionDialog(
                    this,
                    "Post Notification",
                    "This permission is required to show notification on status bar",
                    { onPostNotificationRationaleAccepted(this, it) },
                    { onPostNotificationRationaleDismissed(it) }
                )
            }
        }
    }

    private fun setClickListeners() {
        binding.tbMain.ivRateHome.setOnClickListener(this)
        binding.tbMain.ivEnd.setOnClickListener(this)
        binding.tbMain.ivInApp.setOnClickListener(this)
        binding.tbMain.ivInfo.setOnClickListener(this)
        binding.ivBatchNotification.setOnClickListener(this)
        binding.ivNotificationInbox.setOnClickListener(this)
        binding.tvBlocked.setOnClickListener(this)
        binding.tvWidget.setOnClickListener(this)
        binding.tvWhiteList.setOnClickListener(this)
    }

    // Toolbar
    private fun setUpToolbar() {
        // The title is INVISIBLE rather than GONE, so it keeps its space in the toolbar layout.
        binding.tbMain.ivInApp.visibility = View.VISIBLE
        binding.tbMain.tvToolbarTitle.visibility = View.INVISIBLE
        binding.tbMain.ivEnd.visibility = View.VISIBLE
        binding.tbMain.ivRateHome.visibility = View.VISIBLE
    }

    private fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    // Navigation Drawer
    private fun setUpNavigationDrawer() {
        // The consent item is hidden if ads were removed or the user is not flagged as in the EEA;
        // either condition alone is enough.
        val sharedPref = AppPref.getInstance().sharedPreferences
        if (sharedPref.getBoolean("REMOVE_ADS_KEY", false)) {
            hideMenuItem(R.id.menu_user_consent)
        }

        val eeaUser = AppPref.getInstance().sharedPreferences.getBoolean("EEA_USER", false)
        if (!eeaUser) {
            hideMenuItem(R.id.menu_user_consent)
        }

        // Every branch, including the fallback, returns true, so the menu always treats the
        // selection as handled.
        binding.navigationView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_licence_credits -> {
                    openLicenseScreen()
                    return@setNavigationItemSelectedListener true
                }

                R.id.menu_privacy_policy -> {
                    if (isNetworkConnected()) {
                        openPrivacyPolicy()
                    } else {
                        showInternetConnectionDialog()
                    }
                    return@setNavigationItemSelectedListener true
                }

                R.id.menu_buy_ad_free -> {
                    showBuyAdFreeDialog()
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    return@setNavigationItemSelectedListener true
                }

                // The ads flag is read again at tap time, since a purchase may have finished after
                // the drawer was set up.
                R.id.menu_user_consent -> {
                    if (isNetworkConnected()) {
                        val removeAds = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
                        if (!removeAds) {
                            loadConsentForm()
                        } else {
                            hideMenuItem(R.id.menu_user_consent)
                        }
                    } else {
                        showInternetConnectionDialog()
                    }
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    return@setNavigationItemSelectedListener true
                }

                R.id.menu_rate_us -> {
                    showRateAppDialog {
                        openPlayStore()
                    }
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    return@setNavigationItemSelectedListener true
                }

                R.id.menu_share_app -> {
                    val shareMessage = getString(R.string.share_app_message)
                    shareApp(shareMessage)
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    return@setNavigationItemSelectedListener true
                }

                R.id.menu_check_update -> {
                    showUpdateCheckDialog()
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    return@setNavigationItemSelectedListener true
                }

                else -> true
            }
        }
    }

    private fun hideMenuItem(itemId: Int) {
        // The item is only hidden, not removed, and nothing in this class makes it visible again.
        binding.navigationView.menu.findItem(itemId).isVisible = false
    }

    private fun showBuyAdFreeDialog() {
        // A network connection is required before starting a purchase.
        if (isNetworkConnected()) {
            showDialogBuyAdFree {
                queryProductDetails()
            }
        } else {
            showInternetConnectionDialog()
        }
    }

    // RATE APP
    private fun showRateAppDialog() {
        showRateAppDialog {
            openPlayStore()
        }
    }

    private fun checkNotificationPermissionAndProceed() {
        // The post-notification runtime permission exists only from API 33 (TIRAMISU); below that,
        // flow goes straight to the access checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf("android.permission.POST_NOTIFICATIONS")
            if (!hasAllPermissions(this, permissions)) {
                requestPermissions(this, permissions, 9876)
            } else {
                checkAccessPermissions()
            }
        } else {
            checkAccessPermissions()
        }
    }

    private fun checkAccessPermissions() {
        // Checks run in a fixed order and show at most one dialog. Usage access is asked for only
        // once policy access is granted; the next step then comes from the launcher result
        // handlers.
        val hasNotificationAccess = hasNotificationPolicyAccess()
        if (!hasNotificationAccess) {
            showNotificationPermissionDialog(this, true, false) {
                openNotificationListenerSettings(this, it)
            }
        } else {
            val hasUsageAccess = hasUsageAccess()
            if (!hasUsageAccess) {
                showUsageStatePermissionDialog(this, true, false) {
                    openUsageAccessSettings(this, it)
                }
            }
        }
    }

    // Permission handlers
    private fun onPostNotificationRationaleAccepted(activity: MainActivity, view: View) {
        // shouldShowRationale is false once the user has denied with "don't ask again" (or before
        // the first request), so the only way left is the app settings page through
        // postNotificationLauncher.
        if (!shouldShowRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
            activity.openAppSettingsWithLauncher(activity.postNotificationLauncher)
        } else {
            requestPermissions(activity, arrayOf("android.permission.POST_NOTIFICATIONS"), 9876)
        }
    }

    private fun onPostNotificationRationaleDismissed(view: View) {}

    private fun openNotificationListenerSettings(activity: MainActivity, view: View) {
        // Opened through notificationListenerLauncher, so onNotificationListenerResult runs when
        // the user comes back.
        val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        activity.notificationListenerLauncher.launch(intent)
    }

    private fun openUsageAccessSettings(activity: MainActivity, view: View) {
        // Shares its launcher with onUsageAccessDialogConfirmed; both return to onSettingsResult.
        val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
        activity.usageAccessLauncher.launch(intent)
    }

    private fun requestServerAds() {
        loadServerAds(this)
    }

    private fun checkPendingPurchase() {
        if (AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)) {
            showBuyAdFreePendingDialog(this)
        }
    }

    private fun scheduleNotificationWork() {
        // The delay in minutes comes from minutesUntilNextWindow, so the first run lines up with
        // that window rather than starting at once.
        val delayMinutes = minutesUntilNextWindow()
        val workRequest = OneTimeWorkRequest.Builder(NotificationWorkStart::class.java)
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .build()

        // REPLACE under the unique workManagerTag cancels any pending request with that name, so
        // repeated launches never stack up jobs.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            workManagerTag,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }

    // Result handlers
    private fun onNotificationListenerResult(result: ActivityResult) {
        // Every result handler clears the shared static isHomeClick flag first, as the user is
        // back from a system screen.
        BaseBillingActivity.isHomeClick = false
        val hasNotificationAccess = hasNotificationPolicyAccess()
        val hasUsageAccess = hasUsageAccess()

        // Nothing is shown when policy access is still missing; the user has to tap a feature
        // again to restart the chain.
        if (hasNotificationAccess && !hasUsageAccess) {
            showUsageStatePermissionDialog(this, true, false) {
                onUsageAccessDialogConfirmed(this, it)
            }
        }
    }

    private fun onUsageAccessDialogConfirmed(activity: MainActivity, view: View) {
        val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
        activity.usageAccessLauncher.launch(intent)
    }

    private fun onNotificationPermissionResult(result: ActivityResult) {
        BaseBillingActivity.isHomeClick = false
        // The access chain goes on only if the permission was granted in settings; otherwise the
        // screen stays as it is.
        if (hasAllPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"))) {
            checkAccessPermissions()
        }
    }

    private fun onSettingsResult(result: ActivityResult) {
        BaseBillingActivity.isHomeClick = false
    }

    private fun setupServerAds() {
        requestServerAds()
    }

    // Dao related
    private fun categorizeApps() {
        // DAO calls and package manager queries block, so the whole sync runs on the IO
        // dispatcher, away from the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val isFirstCategorizing =
                AppPref.getInstance().sharedPreferences.getBoolean("IS_FIRST_CATEGORIZING", true)

            // First run: every launchable app that is not yet stored is inserted once. Apps whose
            // package is in the preset list start batched (not instant). The dialer and SMS
            // entries may be null when no default app resolves, and a null never matches a real
            // package name.
            if (isFirstCategorizing) {
                // Apps from this list start out as always batched
                val batchedPackageNames = arrayListOf(
                    getDefaultDialerPackage(),
                    "com.google.android.gm",
                    Telephony.Sms.getDefaultSmsPackage(this@MainActivity),
                    "com.google.android.apps.docs",
                    "com.whatsapp"
                )

                val launchableApps = getLaunchableApps(this@MainActivity)
                for (launchableApp in launchableApps) {
                    // Only packages not yet stored are inserted, so running this again never adds
                    // duplicates or overwrites a stored isInstant choice.
                    if (!myDao?.isAppExist(launchableApp.activityInfo.packageName)!!) {
                        // For example, com.whatsapp is stored with isInstant=false, while any
                        // package not in the preset list is stored with isInstant=true.
                        if (batchedPackageNames.contains(launchableApp.activityInfo.packageName)) {
                            myDao?.insertApps(
                                AppListModel(
                                    appName = launchableApp.loadLabel(packageManager).toString(),
                                    appPackageName = launchableApp.activityInfo.packageName,
                                    isInstant = false
                                )
                            )
                        } else {
                            myDao?.insertApps(
                                AppListModel(
                                    appName = launchableApp.loadLabel(packageManager).toString(),
                                    appPackageName = launchableApp.activityInfo.packageName,
                                    isInstant = true
                                )
                            )
                        }
                    }
                }
            } else {
                // The stored list is copied before the insert loop, so apps inserted below are not
                // visited by the removal loop.
                val storedApps = arrayListOf<AppListModel>()
                myDao?.getAppsList()?.let { storedApps.addAll(it) }

                for (launchableApp in getLaunchableApps(this@MainActivity)) {
                    // After the first run, newly seen apps always start as instant; the preset
                    // batched list is not used here.
                    if (!myDao?.isAppExist(launchableApp.activityInfo.packageName)!!) {
                        myDao?.insertApps(
                            AppListModel(
                                appName = launchableApp.loadLabel(packageManager).toString(),
                                appPackageName = launchableApp.activityInfo.packageName,
                                isInstant = true
                            )
                        )
                    }
                }

                // The DAO call runs once for each stored app that is no longer installed, and each
                // time it reads the list fresh and filters it with isAppInstalled.
                for (storedApp in storedApps) {
                    if (!isAppInstalled(storedApp.appPackageName)) {
                        myDao?.deleteUnInstalledApps(myDao?.getAppsList()!!.map { it.appPackageName }.filter { isAppInstalled(it) })
                    }
                }
            }
        }
    }

    private fun getDefaultDialerPackage(): String? {
        val dialerIntent = Intent(Intent.ACTION_DIAL).addCategory(Intent.CATEGORY_DEFAULT)
        // Takes the first activity that answers ACTION_DIAL in query order, or null if none does;
        // with several dialers this is not necessarily the one the user picked as default.
        return packageManager.queryIntentActivities(dialerIntent, 0).firstOrNull()?.activityInfo?.packageName
    }

    private fun isAppInstalled(packageName: String) = try {
        // getPackageInfo throws NameNotFoundException for an unknown package; that exception is
        // the only signal used for "not installed".
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun hasUsageAccess(): Boolean {
        try {
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
            // The op is checked for this app's own uid and package; any mode other than
            // MODE_ALLOWED, MODE_DEFAULT included, counts as no access.
            val mode = appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                applicationInfo.uid, applicationInfo.packageName
            )

            return mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            return false
        }
    }

    private fun hasNotificationPolicyAccess(): Boolean {
        val notificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // This reports whether the app may change the Do Not Disturb policy; it is the access
        // checked before opening the notification listener settings.
        return notificationManager.isNotificationPolicyAccessGranted
    }

    // License and Privacy Policy
    private fun openLicenseScreen() {
        navigateToDifferentScreen(Intent(this, LicenseDetailActivity::class.java))
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        // The policy screen gets its address from the "url" extra.
        intent.putExtra("url", "http://policyhost.example:8081/consent/policy/APP")
        this.startActivity(intent)
        // The drawer is closed after the activity starts, so it is already shut when the user
        // returns.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }
}
