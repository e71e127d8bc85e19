/*
 * Runs a two-page intro pager, and each page is an InfoFragment that gets its index as a "pos"
 * string argument. A page change listener keeps the title, body text and next-button label in step
 * with the current page: page 0 shows the inbox texts, page 1 shows the batch texts, and the
 * button reads finish on the last page. The next button moves forward one page, and on the last
 * page it goes back instead. The activity also serves as its own CompleteListener, and its
 * onComplete does nothing.
 */
package com.symedor.notificationinbox.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.billing.BaseBillingActivity
import listeners.CompleteListener
import app.ui.binding.InfoScreenBinding
import fragments.InfoFragment
import adapters.InfoPagerAdapter
import com.symedor.notificationinbox.R

class InfoScreenActivity : BaseBillingActivity(), CompleteListener, View.OnClickListener {
    override fun getCompletionListener(): CompleteListener? = this
    private lateinit var binding: InfoScreenBinding

    override fun getLayoutId(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InfoScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setupViewPager also wires the click listener before it builds the pages.
        setupViewPager()
    }

    override fun onComplete() {}

    private fun setupViewPager() {
        setupClickListeners()
        val pagerAdapter = InfoPagerAdapter(supportFragmentManager)
        val infoFragment1 = InfoFragment()
        val bundle1 = Bundle()
        // Each fragment gets its index as a string under "pos".
        bundle1.putString("pos", "0")
        infoFragment1.arguments = bundle1
        val infoFragment2 = InfoFragment()
        val bundle2 = Bundle()
        bundle2.putString("pos", "1")
        infoFragment2.arguments = bundle2
        // The order of addFragment sets the page order, so index 1 is the last page that the
        // next-button and label checks look for.
        pagerAdapter.addFragment(infoFragment1, "")
        pagerAdapter.addFragment(infoFragment2, "")
        binding.vpWidgetInfo.adapter = pagerAdapter
        // The dot indicator is attached after the adapter is set, so it reads the two pages
        // already added.
        binding.dotViewPager.setViewPager(binding.vpWidgetInfo)
        binding.vpWidgetInfo.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // While scrolling, position is the leftmost visible page, so the label switches to
                // finish only once page 1 is fully in place, and any move back toward page 0 sets
                // it to next again.
                if (position == 1) {
                    binding.infoNextText.text = getString(R.string.finish)
                } else {
                    binding.infoNextText.text = getString(R.string.next)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTexts(position)
            }
        })
        // Selecting the first page does not fire onPageSelected, so the texts for page 0 are set
        // here directly.
        updateTexts(0)
    }

    private fun updateTexts(position: Int) {
        // Any position other than 0 or 1 leaves the current texts unchanged.
        when (position) {
            0 -> {
                binding.tvInfoTitle.text = getString(R.string.notification_inbox)
                binding.tvInfoText.text = getString(R.string.info_inbox)
            }

            1 -> {
                binding.tvInfoTitle.text = getString(R.string.notification_batch)
                binding.tvInfoText.text = getString(R.string.info_batch)
            }
        }
    }

    private fun setupClickListeners() {
        binding.infoNextText.setOnClickListener(this)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.tvInfoNext -> {
                // On the last page the button acts as finish and closes through back. On page 0 it
                // advances one page and resets the label, and onPageScrolled then switches it as
                // the move settles.
                if (binding.vpWidgetInfo.currentItem == 1) {
                    onBackPressed()
                } else {
                    binding.vpWidgetInfo.currentItem = binding.vpWidgetInfo.currentItem + 1
                    binding.infoNextText.text = getString(R.string.next)
                }
            }
        }
    }
}
