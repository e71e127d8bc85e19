/*
 * Shows the stored apps, each with a switch that blocks its notifications, and one switch that
 * blocks or unblocks them all. The list is read once from the database into apps, ordered blocked
 * first and by name within each group, and given to the adapter. Each switch change writes to the
 * database, updates the model in place, re-sorts and refreshes the adapter. The all-apps switch is
 * set by comparing how many blocked rows the database returns with the size of apps.
 */
package com.symedor.notificationinbox.activities

import android.os.Bundle
import android.view.View
import app.ads.*
import adapter.AppListAdapter
import app.billing.BaseBillingActivity
import listeners.CompleteListener
import interfaces.SwitchCheckedChangedListener
import app.ui.binding.BlockedAppsBinding
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.datalayers.database.daos.MyDao
import com.symedor.notificationinbox.datalayers.model.AppListModel

class BlockedAppsActivity : BaseBillingActivity(), CompleteListener, View.OnClickListener,
    SwitchCheckedChangedListener {

    private lateinit var binding: BlockedAppsBinding
    private var myDao: MyDao? = null
    private var apps = ArrayList<AppListModel>()
    private lateinit var blockedAppsAdapter: AppListAdapter

    /**
     * True when the count of blocked rows equals the list size, e.g. 5 apps with 5 blocked; a null
     * dao gives null, which is never equal. An empty list against an empty result gives 0 == 0,
     * hence the isNotEmpty check where the switch is first set.
     */
    private fun isAllBlocked(): Boolean = myDao?.getBlockApps(true)?.size == apps.size

    private fun setupEmptyView() {
        binding.blockedAppsList.setEmptyView(binding.recyclerEmptyView.llEmptyViewMain)
        binding.blockedAppsList.setEmptyData(getString(R.string.no_data_available), false)
    }
    private fun init() {
        loadInterstitial(this)
        showBanner(this, binding.rlAds.adContainer)
        myDao = AppDatabase.getInstance(this)?.myDao()
        loadBlockedApps()
        if (apps.isEmpty()) {
            binding.allAppsSwitch.visibility = View.INVISIBLE
        }
        setupEdgeToEdge(this, binding.otherToolbar.toolbar);
        setupTitle()
        binding.otherToolbar.ivBack.setOnClickListener(this)
        binding.allAppsSwitch.isChecked = apps.isNotEmpty() && isAllBlocked()
        // A click listener fires only on user taps, so setting isChecked in init and
        // onCheckedChanged does not start a bulk update.
        binding.allAppsSwitch.setOnClickListener {
            if (binding.allAppsSwitch.isChecked) {
                apps.forEach {
                    myDao?.updateBlockedApp(true, it.appPackageName)
                    it.isBlocked = true
                }
            } else {
                apps.forEach {
                    myDao?.updateBlockedApp(false, it.appPackageName)
                    it.isBlocked = false
                }
            }
            // After a bulk change every app has the same blocked value, so sorting by name alone
            // gives the same order as the two-step sort.
            apps.sortBy { it.appName }
            blockedAppsAdapter.updateList(apps)
        }
    }

    private fun setupTitle() {
        binding.otherToolbar.tvToolbarTitle.text = getString(R.string.blocked_notification)
    }

    private fun loadBlockedApps() {
        apps.addAll(myDao?.getAppsList() as ArrayList<AppListModel>)
        // By name, then blocked apps first (a stable sort), as after each change below.
        apps.sortBy { it.appName }
        if (apps.size > 1) {
            apps.sortByDescending { it.isBlocked }
        }
        setupEmptyView()
        blockedAppsAdapter = AppListAdapter(apps, this, this)
        binding.blockedAppsList.adapter = blockedAppsAdapter

    }

    /**
     * Re-sorting moves the changed app: blocking C in the unblocked list A, B, C gives C, A, B, so
     * the adapter must get the new order before the next position is used.
     */
    override fun onCheckedChanged(position: Int, blocked: Boolean) {
        myDao?.updateBlockedApp(blocked, apps[position].appPackageName)
        apps[position].isBlocked = blocked
        apps.sortBy { it.appName }
        if (apps.size > 1) {
            apps.sortByDescending { it.isBlocked }
        }
        blockedAppsAdapter.updateList(apps)
        // Read back from the database, so turning off any single app also turns the all-apps
        // switch off.
        binding.allAppsSwitch.isChecked = isAllBlocked()
    }

    override fun getCompletionListener(): CompleteListener? {
        return this
    }

    override fun getLayoutId(): Int? {
        return null
    }

    override fun onComplete() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        showInterstitial(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.ivBack -> onBackPressed()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BlockedAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
}
