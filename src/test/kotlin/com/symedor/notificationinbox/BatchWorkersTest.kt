/*
 * Runs the two WorkManager workers directly with TestListenableWorkerBuilder against a synchronous
 * test WorkManager. It checks what they post to the NotificationManager and what they enqueue. The
 * top-level helpers manage that WorkManager and are shared with other tests. testWork must run
 * before the code under test asks for WorkManager.getInstance, and closeTestWork runs in @After so
 * the next test starts without a delegate.
 */
package com.symedor.notificationinbox

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.work.Configuration
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.ads.workManagerTag
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.datalayers.model.BatchNotificationTimeModel
import com.symedor.notificationinbox.datalayers.model.NotificationHistoryModel
import com.symedor.notificationinbox.notification.workmanager.BatchNotificationWorkManager
import com.symedor.notificationinbox.notification.workmanager.NotificationWorkManager
import com.symedor.notificationinbox.notification.workmanager.NotificationWorkStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A synchronous test WorkManager; WorkManager keeps its instance across tests, so closeTestWork drops it again. */
fun testWork(app: Application): WorkManager {
    // One executor serves both work and internal tasks, so enqueueing and state changes finish
    // within the calling code.
    val sync = SynchronousExecutor()
    WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(sync).setTaskExecutor(sync).build())
    return WorkManager.getInstance(app)
}

fun closeTestWork(wm: WorkManager?) {
    if (wm == null) return
    // Closes the test database and then clears the static delegate, so a later getInstance does
    // not return this instance. A null argument means the test never made one.
    WorkManagerTestInitHelper.closeWorkDatabase()
    WorkManagerImpl.setDelegate(null)
}

/**
 * Blocks on the future and counts only ENQUEUED work under workManagerTag, leaving out cancelled
 * or finished work.
 */
fun WorkManager.enqueued() = getWorkInfosByTag(workManagerTag).get().filter { it.state == WorkInfo.State.ENQUEUED }

@RunWith(RobolectricTestRunner::class)
class BatchWorkersTest {
    private var wm: WorkManager? = null

    @After
    fun closeWork() = closeTestWork(wm)

    @Test
    fun batchWorkerSummarisesTheBatchAndSchedulesTheNext() {
        val app = TestHost.start()
        val dao = freshDao(app)
        val wm = testWork(app).also { this.wm = it }
        val now = System.currentTimeMillis()
        // PREVIOUS_TIME is one minute ago, so the seven rows 1 s old come after it and the row 2
        // minutes old comes before it. Only the seven are summarised.
        AppPref.getInstance().setValue("PREVIOUS_TIME", now - 60_000)
        (1..7).forEach { dao.insert(NotificationHistoryModel(0, "com.app$it", "t", "x", "k$it", now - 1000, "")) }
        dao.insert(NotificationHistoryModel(0, "com.old", "t", "x", "old", now - 120_000, ""))
        dao.insertBatchTime(BatchNotificationTimeModel(0, "08:00", 0, 8))
        val worker = TestListenableWorkerBuilder.from(app, BatchNotificationWorkManager::class.java).build()
        assertEquals(Result.success(), worker.doWork())
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Inflates the summary's RemoteViews (notification 111) into a throwaway parent so its
        // texts can be read.
        val summary = nm.getNotification(111).contentView.apply(app, FrameLayout(app))
        assertEquals("You have 7 new notifications from 7 Apps", summary.text(R.id.tvNotificationSize))
        // With seven apps, five icons are shown and the other two appear as "+2".
        assertEquals("+2", summary.text(R.id.tvMore))
        assertEquals(5, summary.findViewById<ViewGroup>(R.id.llImages).childCount)
        // The 08:00 batch is enqueued within a day, and PREVIOUS_TIME moves to now or later.
        assertTrue(wm.enqueued().single().initialDelayMillis in 1..TimeUnit.DAYS.toMillis(1))
        assertTrue(AppPref.getInstance().getValue("PREVIOUS_TIME", 0L) >= now)

        // No batch times left: the summary still comes, nothing more is scheduled.
        dao.deleteBatchTime("08:00")
        assertEquals(Result.success(), worker.doWork())
        // Still one work under the tag: with no times left, nothing new is added.
        assertEquals(1, wm.getWorkInfosByTag(workManagerTag).get().size)
    }

    @Test
    fun reminderStartEnqueuesTwelveHourWorkThatPostsTheReminder() {
        val app = TestHost.start()
        val wm = testWork(app).also { this.wm = it }
        // The start worker registers the reminder as unique periodic work named after
        // NotificationWorkManager.
        val start = TestListenableWorkerBuilder.from(app, NotificationWorkStart::class.java).build()
        fun reminders() = wm.getWorkInfosForUniqueWork(NotificationWorkManager::class.java.name).get()
        assertEquals(Result.success(), start.doWork())
        val info = reminders().single()
        assertEquals(TimeUnit.HOURS.toMillis(12), info.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(NetworkType.CONNECTED, info.constraints.requiredNetworkType)
        start.doWork()
        // A second start keeps the same work id, so the unique work is not replaced.
        assertEquals(listOf(info.id), reminders().map { it.id })
        // Meeting the constraints runs the reminder once, which posts one notification with the
        // app name and description.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(info.id)
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        val n = nm.allNotifications.single()
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(app.getString(R.string.notification_description), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // With REMOVE_ADS_KEY set, the reminder still succeeds but posts nothing more.
        AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
        assertEquals(Result.success(), TestListenableWorkerBuilder.from(app, NotificationWorkManager::class.java).build().doWork())
        assertEquals(1, nm.allNotifications.size)
    }
}
