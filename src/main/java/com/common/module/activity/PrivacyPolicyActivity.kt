/*
 * Shows a web page under a toolbar whose title is the privacy policy string and whose end icon
 * acts as back. onCreate inflates the binding and sets it as content before init runs, because
 * every later step reaches its views through binding. init fills the toolbar, colours the status
 * bar, insets the WebView and then loads the page named by the "url" string extra of the launching
 * intent.
 */
package com.common.module.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.common.module.R
import com.common.module.databinding.CommanActivityWebviewAllBinding

class PrivacyPolicyActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before init runs; reading it any earlier throws, because the property
     * is lateinit.
     */
    private lateinit var binding: CommanActivityWebviewAllBinding

    // ------------------------------------------------------------------------------------------
    // region Methods for Data Initialization
    // ------------------------------------------------------------------------------------------
    private fun init() {
        setUpToolbar()
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        val layoutParams =
            binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins takes pixels, here 20 on the left and right and none on the top and bottom;
        // the edited params are assigned back on the next line so the view lays out with them.
        layoutParams.setMargins(20, 0, 20, 0)
        binding.wvAll.layoutParams = layoutParams
        loadUrl()
    }
    // ------------------------------------------------------------------------------------------
    // endregion Methods for Data Initialization
    // ------------------------------------------------------------------------------------------
    // region Methods for Manage Webview data
    // ------------------------------------------------------------------------------------------
    private fun loadUrl() {
        try {
            if (intent == null) {
                finish()
            }
            binding.wvAll.clearCache(true)
            binding.wvAll.settings.javaScriptEnabled = true
            binding.wvAll.settings.builtInZoomControls = true
            // A 1 percent initial scale, together with overview mode and a wide viewport below,
            // opens the page zoomed out to its full width.
            binding.wvAll.setInitialScale(1)
            binding.wvAll.settings.loadWithOverviewMode = true
            binding.wvAll.settings.useWideViewPort = true
            binding.wvAll.loadUrl(intent!!.getStringExtra("url")!!)
        } catch (e: Exception) {
        }
    }

    // ------------------------------------------------------------------------------------------
    // endregion Methods for Manage Webview data
    // ------------------------------------------------------------------------------------------
    private fun setUpToolbar() {
        binding.tvToolbarTitle.setText(getString(R.string.privacy_policy))
        // Tapping the end icon goes back, which by default closes this activity.
        binding.ivEnd.setOnClickListener(View.OnClickListener { onBackPressed() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
}
