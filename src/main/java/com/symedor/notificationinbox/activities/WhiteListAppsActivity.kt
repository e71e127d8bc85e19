/*
 * Shows the app rows stored in the database and lets the user whitelist them one at a time or all
 * at once through a master switch. Each change is written through the DAO first, then copied onto
 * the matching AppListModel in appList, after which the list is re-sorted and passed back to the
 * adapter. appList is shared by the adapter, the toggle positions and the all-whitelisted check,
 * so loadApps must fill it before the switch state is computed.
 */
package com.symedor.notificationinbox.activities

import android.os.Bundle
import android.view.View
import app.ads.*
import app.billing.BaseBillingActivity
import app.ui.binding.ActivityWhiteListAppsBinding
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.datalayers.database.daos.MyDao
import com.symedor.notificationinbox.datalayers.model.AppListModel
import adapters.WhiteListAppsAdapter
import listeners.CompleteListener
import interfaces.WhiteListToggleListener

class WhiteListAppsActivity : BaseBillingActivity(), CompleteListener, View.OnClickListener, WhiteListToggleListener {

    private var myDao: MyDao? = null
    private lateinit var binding: ActivityWhiteListAppsBinding
    private lateinit var whiteListAppsAdapter: WhiteListAppsAdapter
    private val appList = ArrayList<AppListModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhiteListAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        loadInterstitial(this)
        showBanner(this, binding.ads.adContainer)
        myDao = AppDatabase.getInstance(this)?.myDao()
        loadApps()
        setupEdgeToEdge(this, binding.other.toolbar)
        setToolbarTitle()
        binding.other.ivBack.setOnClickListener(this)
        // Guard for an empty list: with no apps and no whitelisted rows both sizes are 0, so
        // isAllWhiteListed alone would report true.
        binding.allAppsSwitch.isChecked = if (appList.isNotEmpty()) {
            isAllWhiteListed()
        } else {
            false
        }
        binding.allAppsSwitch.setOnClickListener { view -> onSelectAllClicked(view) }

    }

    private fun loadApps() {
        appList.addAll(myDao?.getAppsList() as ArrayList<AppListModel>)
        // Whitelisted apps first, then blocked apps moved to the top
        appList.sortWith(Comparator { o1: AppListModel, o2: AppListModel ->
            (if (o2.isWhiteList) 1 else 0).compareTo(
                if (o1.isWhiteList) 1 else 0
            )
        })
        // sortByDescending is stable, so within the blocked and unblocked groups the
        // whitelist-first order from the previous sort survives.
        appList.sortByDescending { it.isBlocked }
        whiteListAppsAdapter = WhiteListAppsAdapter(this.appList, this, this)
        binding.whiteListApps.adapter = whiteListAppsAdapter
    }

    private fun isAllWhiteListed(): Boolean {
        val whiteListApps = myDao?.getWhiteListApps(true)
        // Compares the count of whitelisted rows in the database with the loaded list: 12 apps
        // with 12 whitelisted gives true, and 11 whitelisted gives false.
        return whiteListApps != null && whiteListApps.size == appList.size
    }

    override fun onToggle(position: Int, isChecked: Boolean) {
        myDao?.updateWhiteListApp(isChecked, appList[position].appPackageName)
        // Taking an app off the whitelist also clears its blocked flag in the database.
        if (!isChecked) myDao?.updateBlockedApp(false, appList[position].appPackageName)
        appList[position].isWhiteList = isChecked

        // An alphabetical sort followed by a stable sort on isWhiteList puts whitelisted apps
        // first, each group in name order; the blocked-first ordering from loadApps is not
        // reapplied.
        appList.sortWith(Comparator { o1: AppListModel, o2: AppListModel ->
            compareAppNames(
                o1,
                o2
            )
        })
        appList.sortByDescending { it.isWhiteList }
        whiteListAppsAdapter.updateList(appList)
        binding.allAppsSwitch.isChecked = isAllWhiteListed()
    }

    private fun onSelectAllClicked(view: View) {
        // The click has already flipped the switch, so isChecked is the new state the user asked
        // for.
        if (binding.allAppsSwitch.isChecked) {
            for (model in appList) {
                myDao?.updateWhiteListApp(true, model.appPackageName)
                model.isWhiteList = true
            }
        } else {
            for (model in appList) {
                myDao?.updateWhiteListApp(false, model.appPackageName)
                myDao?.updateBlockedApp(false, model.appPackageName)
                model.isWhiteList = false

            }
        }
        // Name order alone is enough here because every model now has the same isWhiteList value.
        appList.sortWith(Comparator { o1: AppListModel, o2: AppListModel ->
            compareAppNames(
                o1,
                o2
            )
        })
        whiteListAppsAdapter.updateList(appList)
    }

    private fun compareAppNames(o1: AppListModel, o2: AppListModel) =
        o1.appName.compareTo(o2.appName)


    private fun setToolbarTitle() =
        binding.other.tvToolbarTitle.setText(getString(R.string.whitelist_notification))


    override fun getCompletionListener(): CompleteListener {
        return this
    }

    override fun getLayoutId(): Int? = null

    override fun onComplete() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        showInterstitial(this)
    }
}
