/*
 * Walks the user through three instruction pages in a ViewPager and closes when they finish.
 * setupViewPager builds three InfoFragment pages tagged with a "pos" argument of "0" to "2" and
 * attaches a dot indicator. It also registers a page listener that keeps the title, body text and
 * next-button label in step with the current page. Index 2 is the last page throughout: reaching
 * it turns the button label to finish, and pressing next there leaves the activity.
 */
package com.symedor.notificationinbox.activities

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.billing.BaseBillingActivity
import app.ui.binding.ActivityWidgetInfoBinding
import com.symedor.notificationinbox.R
import adapters.InfoPagerAdapter
import fragments.InfoFragment
import listeners.CompleteListener

class WidgetInfoActivity : BaseBillingActivity(), CompleteListener,
    View.OnClickListener {
    private lateinit var binding: ActivityWidgetInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewPager()
    }

    private fun setupViewPager() {
        // Listeners are attached before the pager is built; both the next and back buttons route
        // to onClick.
        setupClickListeners()
        val adapter: InfoPagerAdapter = InfoPagerAdapter(supportFragmentManager)
        val fragment1: InfoFragment = InfoFragment()
        val bundle: Bundle = Bundle()
        bundle.putString("pos", "0")
        fragment1.setArguments(bundle)
        val fragment2: InfoFragment = InfoFragment()
        val bundle2: Bundle = Bundle()
        bundle2.putString("pos", "1")
        fragment2.setArguments(bundle2)
        val fragment3: InfoFragment = InfoFragment()
        val bundle3: Bundle = Bundle()
        bundle3.putString("pos", "2")
        fragment3.setArguments(bundle3)
        adapter.addFragment(fragment1, "")
        adapter.addFragment(fragment2, "")
        adapter.addFragment(fragment3, "")
        binding.vpWidgetInfo.setAdapter(adapter)
        binding.dotViewPager.setViewPager(binding.vpWidgetInfo)
        binding.vpWidgetInfo.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
                // position is the leftmost visible page, so during a swipe from 1 to 2 the label
                // stays next until page 2 settles, and it switches back as soon as a swipe back
                // from 2 begins.
                if (position == 2) {
                    binding.next.setText(getString(R.string.finish))
                } else {
                    binding.next.setText(getString(R.string.next))
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateInstructionText(position)
            }
        })
        // onPageSelected does not fire for the initial page, so the text for page 0 is set here by
        // hand.
        updateInstructionText(0)
    }

    private fun setupClickListeners() {
        binding.next.setOnClickListener(this)
        binding.back.setOnClickListener(this)
    }

    /**
     * Positions outside 0 to 2 leave the current text unchanged.
     */
    private fun updateInstructionText(position: Int) {
        when (position) {
            0 -> {
                binding.infoTitle.setText(getString(R.string.long_press))
                binding.infoText.setText(getString(R.string.info_text1))
            }

            1 -> {
                binding.infoTitle.setText(getString(R.string.tap_to_widget))
                binding.infoText.setText(getString(R.string.info_text2))
            }

            2 -> {
                binding.infoTitle.setText(getString(R.string.select_widget_notification))
                binding.infoText.setText(getString(R.string.info_text3))
            }
        }
    }

    override fun getCompletionListener(): CompleteListener {
        return this
    }

    override fun onComplete() {}
    override fun getLayoutId(): Int? = null

    override fun onClick(view: View?) {
        when (view?.getId()) {
            R.id.ivBack -> {
                onBackPressed()
            }

            R.id.tvInfoNext -> {
                // On the last page next closes the screen; otherwise it advances one page and
                // resets the label, which onPageScrolled then updates again as the new page
                // scrolls in.
                if (binding.vpWidgetInfo.getCurrentItem() == 2) {
                    onBackPressed()
                } else {
                    binding.vpWidgetInfo.setCurrentItem(binding.vpWidgetInfo.getCurrentItem() + 1)
                    binding.next.setText(getString(R.string.next))
                }
            }
        }
    }
}
