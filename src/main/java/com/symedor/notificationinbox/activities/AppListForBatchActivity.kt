/*
 * Shows a tabbed pager with two AppListFragment pages, instant and batch, told apart only by a
 * "pos" string argument of "0" or "1", with banner and interstitial ads around them. A continue
 * button appears only while the IS_FIRST_CATEGORIZING preference is true, which it is by default.
 * Tapping the button clears that flag, opens BatchMainActivity and finishes, so later visits never
 * show it. The toolbar back icon is routed through onBackPressed, which shows the interstitial
 * after normal back handling.
 */
package com.symedor.notificationinbox.activities

import adapters.InfoPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.billing.BaseBillingActivity
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import app.ui.binding.AppListForBatchBinding
import fragments.AppListFragment
import listeners.CompleteListener
import app.ads.*

class AppListForBatchActivity : BaseBillingActivity(), CompleteListener, View.OnClickListener {
    // Assigned in onCreate before init runs; touching it earlier throws because it is lateinit.
    private lateinit var binding: AppListForBatchBinding
    private fun setupViewPager() {
        val adapter = InfoPagerAdapter(supportFragmentManager)
        val instantFragment = AppListFragment()
        val instantArgs = Bundle()
        // The position goes in as a String, so the fragment has to read it with getString, not
        // getInt.
        instantArgs.putString("pos", "0")
        instantFragment.setArguments(instantArgs)
        val batchFragment = AppListFragment()
        val batchArgs = Bundle()
        batchArgs.putString("pos", "1")
        batchFragment.setArguments(batchArgs)
        binding.tlAppList.setupWithViewPager(binding.vpAppList)
        // Tab titles follow the order fragments are added: instant is page 0 and batch is page 1.
        adapter.addFragment(instantFragment, getString(R.string.instant))
        adapter.addFragment(batchFragment, getString(R.string.batch))
        binding.vpAppList.setAdapter(adapter)
    }

    // Needs binding already inflated, because every step below reaches views through it.
    private fun init() {
        loadInterstitial(this)
        showBanner(this, binding.rlAds.adContainer)
        setupEdgeToEdge(this, binding.tbOther.toolbar)
        setupViewPager()
        binding.tvContinueBtn.setOnClickListener(this)
        binding.tbOther.ivBack.setOnClickListener(this)
        binding.tbOther.tvToolbarTitle.setText(getString(R.string.apps_settings))
        // The continue button is only offered on the first categorizing pass
        if (AppPref.getInstance().getValue("IS_FIRST_CATEGORIZING", true)) {
            binding.tvContinueBtn.setVisibility(View.VISIBLE)
        }
    }

    // The screen is built from the view binding in onCreate, so no layout id is given here.
    override fun getLayoutId(): Int? {
        return null
    }

    override fun getCompletionListener(): CompleteListener? {
        return this
    }

    override fun onComplete() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppListForBatchBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        init()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        // The ad is requested after super has handled back, which normally finishes this activity.
        showInterstitial(this)
    }

    public override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }

            R.id.tvContinueBtn -> {
                // Cleared before leaving so the continue button stays hidden on every later visit.
                AppPref.getInstance().setValue("IS_FIRST_CATEGORIZING", false)
                navigateToDifferentScreen(Intent(this, BatchMainActivity::class.java))
                finish()
            }
        }
    }
}
