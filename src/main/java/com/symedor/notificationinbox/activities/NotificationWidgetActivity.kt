/*
 * Configures one home-screen notification widget. It reads the widget id from the launching
 * intent, shows the display size, colors and opacity stored in AppPref, and saves each change to
 * AppPref as soon as the user picks it. Confirm saves and closes only after a permission chain
 * passes: notification posting (API 33+), then notification policy access, then usage access. Each
 * step continues from an activity-result launcher or from onRequestPermissionsResult. On success
 * it returns RESULT_OK, refreshes the widget's list and broadcasts an update to AppWidget.
 */
package com.symedor.notificationinbox.activities

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.ads.*
import app.billing.BaseBillingActivity
import app.ui.binding.NotificationWidgetBinding
import interfaces.ColorPickerListener
import listeners.CompleteListener
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.widgets.AppWidget

/**
 * Acts as its own click listener, color picker listener and completion listener, so every dialog
 * and button reports back to methods of this class.
 */
class NotificationWidgetActivity : BaseBillingActivity(), CompleteListener, View.OnClickListener,
    ColorPickerListener {

    /**
     * Stays 0 when the intent has no extras, and 0 is AppWidgetManager.INVALID_APPWIDGET_ID, so
     * init then finishes the screen.
     */
    private var widgetId: Int = 0
    /**
     * Set in onCreate before init or the permission chain runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: NotificationWidgetBinding

    // Handles returning from the Usage Access settings screen.
    private val usageAccessLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleUsageAccessResult(it)
    }

    // Handles returning from the app settings screen opened for the notification permission.
    private val postNotificationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Continues the chain only if the user granted notification posting while in the app
        // settings screen.
        handlePostNotificationResult(this, it)
    }

    // Handles returning from the notification listener settings screen.
    private val notificationListenerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleNotificationListenerResult(this, it)
    }

    /**
     * The swatch background must be a GradientDrawable, or the cast throws.
     */
    private fun applyTextColor(color: Int) {
        // Apply Text color
        (binding.ivTextColor.background as GradientDrawable).setColor(color)
        // The mask drops the alpha byte, so 0xFF083863 shows as "#083863".
        binding.tvHexCodeTc.text =  "#" + String.format("%06X", color and 0xFFFFFF)
    }

    /**
     * Shows the stored size, default 10, by finding its text among the string array entries, then
     * stores each new choice.
     */
    private fun loadDisplaySize() {
        val sizes = resources.getStringArray(R.array.notificationDisplaySize)
        val defaultSize = AppPref.getInstance().sharedPreferences
            .getInt("NOTIFICATION_DISPLAY_SIZE", 10)
        // indexOf returns -1 when the stored number is not one of the array's strings.
        val defaultIndex = sizes.indexOf(defaultSize.toString())

        binding.spDisplayNotificationSize.selectItemByIndex(defaultIndex)
        binding.spDisplayNotificationSize.setOnSpinnerItemSelectedListener<String> { index, item, position, text ->
            onDisplaySizeSelected(index, item, position, text)
        }
    }

    private fun onDisplaySizeSelected(
        index: Int,
        item: String?,
        position: Int,
        text: String
    ) {
        // Only positions 0 to 4 are saved. The item text must parse as an Int, or toInt throws
        // NumberFormatException.
        if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4) {
           AppPref.getInstance().setValue("NOTIFICATION_DISPLAY_SIZE",text.toInt())
         }
    }

    private fun init() {
        // Clears the shared static refreshOnResume flag of BaseBillingActivity, as each launcher
        // callback also does.
        BaseBillingActivity.refreshOnResume = false
        setupEdgeToEdge(this, binding.tbOther.toolbar)
        val extras = intent.extras
        if (extras != null) {
            widgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }
        // Sets a cancelled result carrying the widget id up front, so the host drops the widget if
        // the user leaves without confirming.
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        setResult(RESULT_CANCELED, resultValue)

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // finish() does not return from init, so the setup below still runs.
            finish()
        }

        binding.tbOther.tvToolbarTitle.text = getString(R.string.widget_settings)

        loadDisplaySize()
        loadColors()
        setClickListeners()
    }

    /**
     * Called from onClick only after all permission checks pass.
     */
    private fun saveAndFinish() {
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Reuses the launching intent, with its extras, as the RESULT_OK data.
            val resultValue = intent
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            setResult(RESULT_OK, resultValue)
        }

        // Asks the collection behind lvWidgetNotifications to reload for this widget.
        AppWidgetManager.getInstance(this).notifyAppWidgetViewDataChanged(
            widgetId, R.id.lvWidgetNotifications
        )

        // This broadcast carries no widget id extra; it only sets the update action on AppWidget.
        val updateIntent = Intent(applicationContext, AppWidget::class.java)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        sendBroadcast(updateIntent)
        // Records the configured widget id for later use through AppPref.
        AppPref.getInstance().setValue("NOTIFICATION_WIDGET_ID", widgetId)
        finish()
    }

    /**
     * Fills the swatches and labels from AppPref, using defaults when nothing is stored.
     */
    private fun loadColors() {
        val bgColor = AppPref.getInstance().sharedPreferences.getInt(
            "BACKGROUND_COLOR", Color.parseColor("#E6F6F8FB")
        )
        applyBackgroundColor(bgColor)

        val textColor = AppPref.getInstance().sharedPreferences.getInt(
            "TEXT_COLOR", Color.parseColor("#083863")
        )
        applyTextColor(textColor)

        val transparency = AppPref.getInstance().sharedPreferences.getInt(
            "BACKGROUND_OPACITY", 90
        )
        // The opacity is only shown as text here and is not applied to the swatch.
        binding.tvBackgroundColorOpacity.text = getString(R.string.transparency) + " " + transparency
    }

    /**
     * Read from the intent on each access; it is true only when the launcher sets
     * "isSettingsClick".
     */
    private val isSettingsClick: Boolean
        get() = intent.getBooleanExtra("isSettingsClick", false)

    /**
     * Checks the usage-stats app op for this app's own uid. Only MODE_ALLOWED counts as granted,
     * and any exception reads as not granted.
     */
    private fun hasUsageAccess(): Boolean {
        return try {
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
            val mode = appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                applicationInfo.uid,
                applicationInfo.packageName
            )
            (mode == AppOpsManager.MODE_ALLOWED)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The !! throws if the notification service is unavailable.
     */
    private fun hasNotificationPolicyAccess(): Boolean {
        val notificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        return notificationManager!!.isNotificationPolicyAccessGranted
    }

    /**
     * Runs when the notification listener settings screen returns. If notification access is
     * now granted but usage access is not, it opens the usage access dialog.
     * Otherwise, it does nothing, ending this link in the chain.
     */
    private fun handleNotificationListenerResult(activity: NotificationWidgetActivity, result: ActivityResult) {
        BaseBillingActivity.refreshOnResume = false
        // Check if we still need to ask for usage access.
        if (activity.hasNotificationPolicyAccess() && !activity.hasUsageAccess()) {
            // Asked only after the policy check passes, so the user sees one request at a time.
            showUsageStatePermissionDialog(activity, true, false) {
                openUsageAccessSettings(activity, it)
            }
        }
        // If usage access is now granted, we do nothing. The flow is complete.
        // If it's still not granted, we also do nothing, waiting for the user to interact again.
    }

    private fun openUsageAccessSettings(activity: NotificationWidgetActivity, view: View) {
        activity.usageAccessLauncher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    }

    /**
     * Runs when the app settings screen returns. If the notification permission was granted,
     * the next step in the chain is triggered.
     */
    private fun handlePostNotificationResult(activity: NotificationWidgetActivity, result: ActivityResult) {
        BaseBillingActivity.refreshOnResume = false
        // This launcher is started only from requestPostNotificationPermission, when the system
        // dialog is not offered.
        if (hasAllPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS))) {
            activity.ensureNotificationAccess()
        }
    }

    /**
     * Nothing resumes here, so the user must press confirm again once usage access is granted.
     */
    private fun handleUsageAccessResult(result: ActivityResult) {
        // Only resets the flag; nothing else happens on return from the usage access settings.
        BaseBillingActivity.refreshOnResume = false
    }

    /**
     * Asks for policy access before usage access. Each branch opens a settings screen through a
     * launcher, and the next step runs in that launcher's callback. When both are granted it does
     * nothing.
     */
    private fun ensureNotificationAccess() {
        if (!hasNotificationPolicyAccess()) {
            showNotificationPermissionDialog(this, true, false) {
                openNotificationListenerSettings(this, it)
            }
        } else if (!hasUsageAccess()) {
            showUsageStatePermissionDialog(this, true, false) {
                openUsageAccessSettingsFromDialog(this, it)
            }
        }
    }

    private fun openNotificationListenerSettings(activity: NotificationWidgetActivity, view: View) {
        activity.notificationListenerLauncher.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }

    private fun openUsageAccessSettingsFromDialog(activity: NotificationWidgetActivity, view: View) {
        activity.usageAccessLauncher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    }

    /**
     * All four views are routed to onClick, which tells them apart by id.
     */
    private fun setClickListeners() {
        binding.rlColorPickerBackGround.setOnClickListener(this)
        binding.rlColorPickerText.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.tbOther.ivBack.setOnClickListener(this)
    }

    private fun requestPostNotificationPermission(activity: NotificationWidgetActivity, view: View) {
        // Without a rationale to show, the system dialog would not appear, so the app settings
        // screen is opened instead. Otherwise the system dialog is asked again with request code
        // 9876.
        if (!shouldShowRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            activity.openAppSettingsWithLauncher(activity.postNotificationLauncher)
        } else {
            requestPermissions(
                activity ,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS) ,
                9876
            )
        }
    }

    private fun dismissPermissionDialog(view: View) {
        // Intentionally left blank
    }

    /**
     * Entry point of the permission chain. The rest of the chain is driven by the
     * `registerForActivityResult` launchers and the permission request result.
     */
    private fun checkPostNotificationPermission() {
        // Below API 33 notification posting needs no runtime permission, so the chain starts at
        // the access checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasAllPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                )
            ) {
                // Start asking for Step 1
                requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    9876
                )
            } else {
                ensureNotificationAccess()
            }
        } else {
            ensureNotificationAccess()
        }
    }

    private fun applyBackgroundColor(color: Int) {
        (binding.ivSetBgColor.background as GradientDrawable).setColor(color)
        binding.tvHexCodeBg.text = "#" + String.format("%06X", color and 0xFFFFFF)
    }

    /**
     * Only the background picker's view stores an opacity; the text picker's opacity is ignored.
     */
    override fun onOpacityChanged(opacity: Int, view: View) {
        if (binding.rlColorPickerBackGround === view) {
            AppPref.getInstance().setValue("BACKGROUND_OPACITY", opacity)
            binding.tvBackgroundColorOpacity.text = getString(R.string.transparency) + " " + opacity
        }
    }

    /**
     * The picker passes back the view it was opened from, and that view decides which preference
     * and swatch change.
     */
    override fun onColorPicked(color: Int, view: View) {
        if (binding.rlColorPickerBackGround === view) {
            AppPref.getInstance().setValue("BACKGROUND_COLOR", color)
            applyBackgroundColor(color)
        }
        if (binding.rlColorPickerText === view) {
            AppPref.getInstance().setValue("TEXT_COLOR", color)
            applyTextColor(color)
        }
    }

    override fun onBackPressed() {
        // When the screen was opened from the widget's settings button, back starts MainActivity
        // in its place.
        if (isSettingsClick) {
            // Back from the settings entry point starts MainActivity and closes this screen
            // without calling super.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rlColorPickerBackGround -> {
                // Passing the clicked layout lets onColorPicked and onOpacityChanged know which
                // setting is being edited.
                showColorPickerDialog(this, this, true, view)
            }

            R.id.rlColorPickerText -> {
                showColorPickerDialog(this, this, false, view)
            }

            R.id.tvConfirm -> {
                // If any of the three checks fails, the whole chain restarts from the posting
                // permission instead of saving.
                if (!hasNotificationPolicyAccess() || !hasUsageAccess() ||
                    !hasAllPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                ) {
                    checkPostNotificationPermission()
                } else {
                    // Refreshes the swatches and labels from AppPref before the result is sent.
                    loadColors()
                    saveAndFinish()
                }
            }

            R.id.ivBack -> {
                onBackPressed()
            }
        }
    }

    /**
     * Binding must be set before checkPostNotificationPermission or init, since both may lead to
     * code that reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationWidgetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // All permission checks start from this single point.
        checkPostNotificationPermission()
        // Runs after the permission chain has started; a dialog from that chain may already be
        // showing.
        init()
    }

    override fun getLayoutId(): Int? {
        // Returns null because the view comes from the binding in onCreate.
        return null
    }

    override fun onComplete() {}
    override fun getCompletionListener(): CompleteListener? {
        return this
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 9876 matches both requestPermissions calls in this class.
        if (requestCode == 9876) {
            // An empty grantResults means the request was interrupted, and it is treated like a
            // denial. A denial shows an explanation whose allow button leads back into
            // requestPostNotificationPermission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // If granted, continue the chain.
                ensureNotificationAccess()
            } else {
                // Otherwise explain why the permission is needed.
                showPermissionDialog(
                    activity = this,
                    requestMessage = "Post Notification",
                    purposeMessage = "This permission is required to show notification on status bar",
                    allowListener = { requestPostNotificationPermission(this, it) },
                    skipListener = { dismissPermissionDialog(it) }
                )
            }
        }
    }
}
