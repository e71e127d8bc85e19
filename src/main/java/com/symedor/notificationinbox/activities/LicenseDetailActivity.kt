/*
 * Shows the license credits in a WebView under a toolbar whose end icon acts as back. init sets up
 * the toolbar, the web view's side margins and the status bar colour, then loads the HTML files
 * found in the license assets folder.
 */
package com.symedor.notificationinbox.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.billing.BaseBillingActivity
import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.symedor.notificationinbox.R
import java.io.IOException

class LicenseDetailActivity : BaseBillingActivity() {
    private lateinit var binding: CommanActivityWebviewAllBinding

    override fun getLayoutId(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        setUpToolbar()
        val mlp = binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins works in pixels, so this gives a 20-pixel inset on the left and right only.
        mlp.setMargins(20, 0, 20, 0)
        binding.wvAll.layoutParams = mlp
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        loadUrl()
    }

    private fun loadUrl() {
        with(binding.wvAll) {
            // Passing true also clears the disk cache, so the pages are read fresh from assets.
            clearCache(true)
            settings.builtInZoomControls = true
            setInitialScale(2)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            try {
                // Each matching file is loaded in turn, and each loadUrl replaces the one before
                // it, so the page left showing is the last .html name the listing returns. An
                // IOException from the listing is printed and leaves the view empty.
                assets.list("license")!!.forEach {
                    if (!TextUtils.isEmpty(it) && it.endsWith(".html"))
                        loadUrl("file:///android_asset/license/$it")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.license_credits)
        binding.ivEnd.visibility = View.VISIBLE
        binding.ivEnd.setOnClickListener { view ->
            handleBackClick(view)
        }
    }

    private fun handleBackClick(view: View) {
        // Tapping the end icon behaves the same as system back.
        onBackPressed()
    }
}
