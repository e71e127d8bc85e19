/*
 * Lets the user keep the list of times of day at which notifications are batched. On the first
 * run, four default times are held only in batchTimes and the next button saves them, clears the
 * first-run flag and opens the app list screen. On later runs an observed database query refills
 * batchTimes whenever the stored rows change. Adding a time from the picker and tapping a row to
 * delete it both edit batchTimes and the database, then pass the list to the adapter.
 */
package com.symedor.notificationinbox.activities

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ads.*
import adapter.BatchTimeAdapter
import app.billing.BaseBillingActivity
import listeners.CompleteListener
import interfaces.OnItemClickListener
import app.ui.binding.BatchScheduleBinding
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.datalayers.database.daos.MyDao
import com.symedor.notificationinbox.datalayers.model.BatchNotificationTimeModel
import java.util.Calendar
import java.util.Locale

class BatchScheduleActivity : BaseBillingActivity(), CompleteListener, View.OnClickListener,
    OnItemClickListener {
    private lateinit var binding: BatchScheduleBinding
    private var myDao: MyDao? = null
    private var batchTimes = ArrayList<BatchNotificationTimeModel>()
    private lateinit var batchScheduleAdapter: BatchTimeAdapter

    /**
     * Builds today's date at the given hour and minute with seconds and milliseconds zeroed, in
     * the device time zone; for example (8, 0) gives today at 08:00:00.000. Because the date is
     * the current day, an hour earlier than now yields a moment already past.
     */
    private fun timeInMillis(hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
    
    /**
     * Called only by the next button, so the first-run defaults and any times picked before it
     * reach the database together; nothing is written if myDao is null.
     */
    private fun saveBatchTimes() {
        batchTimes.forEach {
            myDao?.insertBatchTime(it)
        }
    }

    private fun setClickListeners() {
        binding.ivAddBatchTime.setOnClickListener(this)
        binding.otherToolbar.ivBack.setOnClickListener(this)
        binding.tvNextBtn.setOnClickListener(this)
    }

    private fun setupToolbar() {
        binding.divider.visibility = View.GONE
        binding.otherToolbar.tvToolbarTitle.text = getString(R.string.batch_schedule)
    }

    private fun setupRecyclerView() {
        batchScheduleAdapter = BatchTimeAdapter(batchTimes, this, this)
        binding.rvBatchTime.adapter = batchScheduleAdapter
        // The observer clears and refills batchTimes in place, so onItemClick positions and the
        // duplicate check in showTimePicker work on the rows the database last delivered.
        myDao?.getAllBatchTime()?.observe(this) {
            batchTimes.clear()
            batchTimes.addAll(it)
            batchScheduleAdapter.updateList(batchTimes)
        }

    }

    // Default times are only kept in memory until the user confirms them with the next button.
    private fun addDefaultBatchTimes() {
        batchTimes.add(
            BatchNotificationTimeModel(
                0,
                "08:00",
                timeInMillis(8, 0),
                8
            )
        )
        batchTimes.add(
            BatchNotificationTimeModel(
                0,
                "12:00",
                timeInMillis(12, 0),
                12
            )
        )
        batchTimes.add(
            BatchNotificationTimeModel(
                0,
                "17:00",
                timeInMillis(17, 0),
                17
            )
        )
        batchTimes.add(
            BatchNotificationTimeModel(
                0,
                "22:00",
                timeInMillis(22, 0),
                22
            )
        )
        // The adapter is created here because setupRecyclerView, which otherwise creates it, is
        // skipped on the first run; without this, showTimePicker and onItemClick would read an
        // uninitialised lateinit property.
        batchScheduleAdapter = BatchTimeAdapter(batchTimes, this, this)
        binding.rvBatchTime.adapter = batchScheduleAdapter
    }

    private fun init() {
        loadInterstitial(this)
        showBanner(this, binding.rlAds.adContainer)
        myDao = AppDatabase.getInstance(this)?.myDao()
        setupEdgeToEdge(this, binding.otherToolbar.toolbar)
        setClickListeners()
        setupToolbar()
        binding.divider.visibility = View.GONE
        // The flag reads as true when it was never stored, so a fresh install takes this branch
        // until the next button writes false.
        if (AppPref.getInstance().sharedPreferences.getBoolean("IS_FIRST_TIME_BATCH", true)) {
            addDefaultBatchTimes()
            // Only the first-run branch shows the next button, the one path that saves the
            // defaults and clears the flag.
            binding.tvNextBtn.visibility = View.VISIBLE
        } else {
            setupRecyclerView()
        }
    }

    private fun showTimePicker() {
        // The picker opens at the current hour and minute, in 24-hour mode (the final true
        // argument).
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // The label is zero padded like the "08:00" defaults; a time already listed is not added
        // again, so deleting by label removes one row.
        val timePickerDialog = TimePickerDialog(
            this, { _, hourOfDay, minute ->
                val time = String.format(Locale.US, "%02d:%02d", hourOfDay, minute)
                if (batchTimes.none { it.time == time }) {
                    val batchTime = BatchNotificationTimeModel(0, time, timeInMillis(hourOfDay, minute), hourOfDay)
                    batchTimes.add(batchTime)
                    // Stored right away after the first run; on the first run the next button
                    // saves it with the defaults.
                    if (!AppPref.getInstance().getValue("IS_FIRST_TIME_BATCH", true)) myDao?.insertBatchTime(batchTime)
                    batchScheduleAdapter.updateList(batchTimes)
                }
            }, hour, minute, true
        )
        timePickerDialog.setTitle(getString(R.string.select_time))
        timePickerDialog.show()
    }

    override fun getCompletionListener(): CompleteListener? {
        return this
    }

    /**
     * Returns null; onCreate sets the content view from the view binding instead.
     */
    override fun getLayoutId(): Int? {
        return null
    }

    override fun onComplete() {

    }

    /**
     * Keeps at least one batch time. The row is deleted by its time label, which the picker keeps
     * unique.
     */
    override fun onItemClick(position: Int) {
        if (batchTimes.size > 1) {
            // The row is deleted by label before the entry is removed, while position still points
            // at it; removing first would shift the list and delete the wrong label.
            myDao?.deleteBatchTime(batchTimes[position].time)
            batchTimes.remove(batchTimes[position])
            batchScheduleAdapter.updateList(batchTimes)
        } else {
            showToast("Atleast one batch time required", true)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        showInterstitial(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> onBackPressed()
            R.id.ivAddBatchTime -> {
                showTimePicker()
            }

            // The flag is cleared only here, so leaving with back on the first run saves nothing
            // and the defaults appear again next time.
            R.id.tvNextBtn -> {
                saveBatchTimes()
                AppPref.getInstance().setValue("IS_FIRST_TIME_BATCH", false)
                startActivity(Intent(this, AppListForBatchActivity::class.java))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, which reads its views.
        binding = BatchScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
}
