/*
 * Shows one captured notification's title and text, passed as intent extras, under a toolbar
 * titled with the label of the app that posted it. Tapping the title or text first fires the
 * notification's stored PendingIntent, looked up in NotificationService.mapPendingIntentData by
 * the sbnKey extra. If no intent is stored or it was cancelled, the posting app is launched by
 * package name instead. init also sets up a rectangle banner ad and edge-to-edge insets for the
 * toolbar.
 */
package com.symedor.notificationinbox.activities

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import app.ads.setupEdgeToEdge
import app.ads.showRectangleBanner
import app.billing.BaseBillingActivity
import listeners.CompleteListener
import app.ui.binding.NotificationDetailBinding
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.notification.NotificationService

class NotificationDetailActivity : BaseBillingActivity(), CompleteListener, View.OnClickListener {
    private lateinit var binding: NotificationDetailBinding

    override fun getCompletionListener(): CompleteListener? = this

    override fun getLayoutId(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onComplete() {}

    private fun setClickListeners() {
        binding.tbOther.ivBack.setOnClickListener(this)
        binding.tvTextDetails.setOnClickListener(this)
        binding.tvTitleDetails.setOnClickListener(this)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> onBackPressed()
            // Any exception from sendPendingIntent leads to the fallback, including the one it
            // throws itself for a missing entry.
            R.id.tvTitleDetails, R.id.tvTextDetails -> try {
                sendPendingIntent()
            } catch (ignore: Exception) {
                launchApp(getPackageNameExtra())
            }
        }
    }

    private fun launchApp(packageName: String?) {
        try {
            // Failures to find or start the app's launch intent are printed and swallowed, so the
            // tap then does nothing.
            startActivity(packageManager.getLaunchIntentForPackage(packageName.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendPendingIntent() {
        val pendingIntent: PendingIntent? = NotificationService.mapPendingIntentData.get(getSbnKeyExtra())

        if (pendingIntent == null) {
            // Thrown so the caller's catch takes the same launch-app fallback for a missing entry
            // as for a cancelled one.
            throw PendingIntent.CanceledException()
        } else {
            try {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
                // Dropping the cancelled entry makes later taps go straight to the fallback, and
                // rethrowing triggers the fallback now.
                NotificationService.mapPendingIntentData.remove(getSbnKeyExtra())
                throw e
            }
        }
    }

    private fun populateText() {
        val text = intent.getStringExtra("text")
        val title = intent.getStringExtra("title")

        // A view is hidden when its extra is the literal string "null" or only whitespace. For
        // example, "  " gives GONE and "Hi" gives VISIBLE.
        binding.tvTextDetails.visibility = if (text == "null" || text?.trim()?.isEmpty() == true) View.GONE else View.VISIBLE
        binding.tvTitleDetails.visibility = if (title == "null" || title?.trim()?.isEmpty() == true) View.GONE else View.VISIBLE

        binding.tvTextDetails.text = text
        binding.tvTitleDetails.text = title
    }

    private fun init() {
        showRectangleBanner(this, binding.rlAds.adContainer)
        setupEdgeToEdge(this, binding.tbOther.toolbar)
        setUpToolbar()
        setClickListeners()
        populateText()
    }

    private fun getSbnKeyExtra(): String {
        // Calling toString on a null String yields "null", so a missing extra becomes the key
        // "null" rather than null.
        return intent.extras?.getString("sbnKey").toString()
    }

    private fun getPackageNameExtra(): String {
        return intent.extras?.getString("packageName").toString()
    }

    private fun getAppName(packageName: String?): String {
        try {
            val applicationInfo: ApplicationInfo =
                packageManager.getApplicationInfo(packageName!!, PackageManager.GET_META_DATA)
            return packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // An unknown package gives an empty toolbar title.
        return ""
    }

    private fun setUpToolbar() {
        binding.tbOther.tvToolbarTitle.text = getAppName(getPackageNameExtra())
    }
}
