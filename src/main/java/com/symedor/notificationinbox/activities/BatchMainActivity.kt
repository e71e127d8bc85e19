/*
 * Shows batched notification timing: it loads batch times from the database, queues one
 * WorkManager request tagged workManagerTag for the nearest batch, and displays a countdown, the
 * clock time of that batch and how much of the interval has passed. The START_BATCH_NOTIFICATION
 * preference defaults to true and drives init, onResume and the toolbar switch. Turning the switch
 * off cancels the tagged work and resets the display to "--". scheduleBatch always cancels the old
 * timer and tagged work before it enqueues, so its repeated calls from init, onResume and the
 * switch leave only the latest request pending.
 */
package com.symedor.notificationinbox.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.CompoundButton
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.billing.BaseBillingActivity
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.datalayers.database.daos.MyDao
import com.symedor.notificationinbox.datalayers.model.BatchNotificationTimeModel
import com.symedor.notificationinbox.notification.workmanager.BatchNotificationWorkManager
import app.ui.binding.BatchMainBinding
import listeners.CompleteListener
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.ads.*

class BatchMainActivity : BaseBillingActivity(), CompleteListener, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    private lateinit var binding: BatchMainBinding
    private var myDao: MyDao? = null
    private var nextBatchDelay: Long = 0
    // Set when either link opens another screen; from then on, back no longer shows the
    // interstitial.
    private var navigatingAway = false
    private var countDownTimer: CountDownTimer? = null
    private var batchTimes = ArrayList<BatchNotificationTimeModel>()

    // Ticks every 10 seconds and shows only hours modulo 24 and minutes, e.g. 5,430,000 ms left
    // gives "01h 30m".
    internal class Countdown(millisInFuture: Long, private val activity: BatchMainActivity) :
        CountDownTimer(millisInFuture, 10000) {
        override fun onTick(millisUntilFinished: Long) {
            val f = DecimalFormat("00")
            val hours = millisUntilFinished / (1000L * 60 * 60) % 24
            val minutes = millisUntilFinished / (1000L * 60) % 60
            activity.binding.nextBatchArrivalTimeText.setText(f.format(hours) + "h " + f.format(minutes) + "m")
        }

        override fun onFinish() {

        }
    }

    // Replaces the stored timer reference; callers cancel the previous timer first so two
    // countdowns never write the same text.
    private fun startCountDown(time: Long) {
        countDownTimer = Countdown(time, this)
        countDownTimer?.start()
    }

    // Adds the delay to the current time and formats it as 12-hour time with an AM/PM marker, e.g.
    // 14:10 plus 3,000,000 ms gives "At 03:00 PM".
    private fun formatNextTime(delay: Long): String {
        val nextShowTime = delay + System.currentTimeMillis()
        val dateFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(nextShowTime)
        val dateString: String = dateFormat.format(calendar.time)
        return "At $dateString"
    }

    override fun getLayoutId(): Int? {
        return null
    }

    override fun getCompletionListener(): CompleteListener? {
        return this
    }

    override fun onComplete() {
    }

    private fun setClickListeners() {
        binding.appsSettingsText.setOnClickListener(this)
        binding.editBatchTimeText.setOnClickListener(this)
        binding.otherToolbar.ivBack.setOnClickListener(this)
        binding.otherToolbar.swOnOff.setOnCheckedChangeListener(this)
    }

    private fun updateProgress() {
        // A stored 0 means no start time has been recorded yet, so the current time is saved and
        // progress starts at 0.
        var previousTime = AppPref.getInstance().getValue("PREVIOUS_TIME", 0L)
        if (previousTime == 0L) {
            previousTime = System.currentTimeMillis()
            AppPref.getInstance().setValue("PREVIOUS_TIME", previousTime)
        }
        val batchDelay = nearestBatchDelay(batchTimes, previousTime)
        // Percentage of the current batch interval that has already elapsed
        val progress = (System.currentTimeMillis() - previousTime) * 100 / batchDelay
        binding.seekBar.setProgress(progress.toFloat())
    }

    private fun scheduleBatch() {
        countDownTimer?.cancel()
        // Earlier requests are cancelled by tag before a new one is queued, so only one batch job
        // is pending.
        WorkManager.getInstance(applicationContext).cancelAllWorkByTag(workManagerTag)
        nextBatchDelay = nearestBatchDelayByMillis(batchTimes)
        val batchWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
            BatchNotificationWorkManager::class.java
        )
            .setInitialDelay(nextBatchDelay, TimeUnit.MILLISECONDS)
            .addTag(workManagerTag)
            .build()
        WorkManager.getInstance(applicationContext).enqueue(batchWorkRequest)

        // The countdown, the clock text and the queued work all use the same nextBatchDelay, so
        // they agree.
        startCountDown(nextBatchDelay)
        binding.nextBatchTimeText.setText(formatNextTime(nextBatchDelay))
        updateProgress()
    }

    private fun init() {
        loadInterstitial(this)
        showBanner(this, binding.adsLayout.adContainer)
        myDao = AppDatabase.getInstance(this)?.myDao()
        setupEdgeToEdge(this, binding.otherToolbar.toolbar)
        setClickListeners()
        batchTimes.clear()
        // The list is replaced by the DAO result, so later scheduling uses the times currently
        // stored.
        batchTimes = myDao?.getAllBatchTime1() as ArrayList<BatchNotificationTimeModel>
        val isBatchNotification =
            AppPref.getInstance().getValue("START_BATCH_NOTIFICATION", true)
        if (isBatchNotification) {
            // Writes the default back so the preference is stored explicitly from the first
            // launch.
            AppPref.getInstance().setValue("START_BATCH_NOTIFICATION", true)
            binding.otherToolbar.swOnOff.setChecked(true)
            scheduleBatch()
        } else {
            binding.nextBatchArrivalTimeText.setText("--")
            binding.nextBatchTimeText.setText("--")
            binding.seekBar.setProgress(0f)
        }
        binding.otherToolbar.tvToolbarTitle.setText(getString(R.string.batch_notification))
        // The progress bar is display-only, so all touches are consumed
        binding.seekBar.setOnTouchListener { v, event -> true }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BatchMainBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        init()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        if (!navigatingAway)
            showInterstitial(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks from writing to this screen's views after it is destroyed; the queued
        // work is not cancelled here.
        countDownTimer?.cancel()
    }

    public override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }

            R.id.tvEditBatchTime -> {
                navigatingAway = true
                startActivity(Intent(this, BatchScheduleActivity::class.java))
            }

            R.id.tvAppsSettings -> {
                navigatingAway = true
                startActivity(Intent(this, AppListForBatchActivity::class.java))
            }
        }
    }

    // Turning on reloads the times, saves the preference and reschedules. Turning off saves false,
    // cancels the work and timer and clears the display.
    override fun onCheckedChanged(compoundButton: CompoundButton, isNotificationOn: Boolean) {
        if (isNotificationOn) {
            batchTimes.clear()
            batchTimes = myDao?.getAllBatchTime1() as ArrayList<BatchNotificationTimeModel>
            countDownTimer?.cancel()
            AppPref.getInstance().setValue("START_BATCH_NOTIFICATION", true)
            scheduleBatch()
        } else {
            AppPref.getInstance().setValue("START_BATCH_NOTIFICATION", false)
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag(workManagerTag)
            countDownTimer?.cancel()

            binding.nextBatchArrivalTimeText.setText("--")
            binding.nextBatchTimeText.setText("--")

            binding.seekBar.setProgress(0f)
        }
    }

    // Reloads batch times each time the screen comes to the front, so times saved while another
    // screen was open are used for the new schedule.
    override fun onResume() {
        super.onResume()
        val isBatchNotificationAllowed =
            AppPref.getInstance().getValue("START_BATCH_NOTIFICATION", true)
        if (isBatchNotificationAllowed) {
            batchTimes.clear()
            batchTimes = myDao?.getAllBatchTime1() as ArrayList<BatchNotificationTimeModel>
            countDownTimer?.cancel()
            scheduleBatch()
        }
    }

}
