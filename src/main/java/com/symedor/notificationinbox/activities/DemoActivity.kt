/*
 * Shows a promotional screen built from a local data file that Gson parses into AdDataResponse;
 * the logo, description and button text come from its changeStatus. The navigate button opens the
 * given URL with a view intent. Skip opens MainActivity with the comeFromDemo flag and closes this
 * screen, and back closes the whole task. init has to run after the binding is inflated because it
 * writes into the views.
 */
package com.symedor.notificationinbox.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.ads.readDataFile
import app.billing.BaseBillingActivity
import app.ui.binding.DemoBinding
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.symedor.notificationinbox.R
import com.google.gson.Gson

class DemoActivity : BaseBillingActivity(), View.OnClickListener {
    private lateinit var binding: DemoBinding
    /**
     * Assigned in init, and onClick reads it; click listeners are wired only after a successful
     * parse, because the early return to the main screen skips setClickListeners.
     */
    private lateinit var adDataResponse: AdDataResponse

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvNavigate -> openUrl(adDataResponse.changeStatus?.playStoreUrl)
            R.id.tvSkip -> navigateToMain()
        }
    }

    private fun openUrl(url: String?) {
        // A null URL makes the click do nothing.
        if (url != null) {
            startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
        }
    }

    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java).apply { putExtra("comeFromDemo", true) })
        // Finishing keeps this screen off the back stack, so back from MainActivity does not
        // return here.
        finish()
    }

    override fun onBackPressed() {
        // finishAffinity closes this activity and the ones below it in the same task, so back
        // leaves the app instead of returning to an earlier screen.
        finishAffinity()
    }

    override fun getLayoutId(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun setClickListeners() {
        binding.navigateText.setOnClickListener(this)
        binding.tvSkip.setOnClickListener(this)
    }

    private fun init() {
        val result = readDataFile(this)
        // With no data file there is nothing to show, so the screen moves on to the main screen.
        adDataResponse = Gson().fromJson(result, AdDataResponse::class.java) ?: return navigateToMain()
        adDataResponse.changeStatus.apply {
            try {
                // Glide failures are caught and printed so a bad logo does not stop the
                // description and button setup below.
                Glide.with(this@DemoActivity).load(this?.appLogo).into(binding.ivLogo)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.tvDescription.text = this?.description

            // Button text may hold "name##action"; split it across the two views when it does
            this?.buttonText?.split("##".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                ?.also {
                    // For example, "Open##Install" puts "Open" in tvName and "Install" on the
                    // button. "Install" alone, or text with three parts, puts the whole raw text
                    // on the button. Trailing empty pieces are dropped, so "Open##" counts as one
                    // part.
                    if (it.size == 2) {
                        binding.tvName.text = it[0]
                        binding.navigateText.text = it[1]
                    } else
                        binding.navigateText.text = this?.buttonText
                } ?: run {
                binding.navigateText.text = this?.buttonText
            }
        }
        setClickListeners()
    }
}
