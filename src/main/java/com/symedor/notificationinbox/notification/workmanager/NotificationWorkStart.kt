/*
 * Schedules NotificationWorkManager as unique periodic work every 12 hours, run only with a
 * connected network. The work is tagged and named with that class's name. Only the schedule is set
 * up here; no notification is shown directly.
 */
package com.symedor.notificationinbox.notification.workmanager

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

class NotificationWorkStart(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    override fun doWork(): Result {
        val constraint = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val periodicWork =
            PeriodicWorkRequest.Builder(NotificationWorkManager::class.java, 12L, TimeUnit.HOURS).addTag(NotificationWorkManager::class.java.name).setConstraints(constraint).build()
        // KEEP leaves an existing periodic job with this name untouched, so repeated runs of this
        // worker do not restart the 12-hour cycle.
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(NotificationWorkManager::class.java.name, ExistingPeriodicWorkPolicy.KEEP, periodicWork)
        return Result.success()
    }
}
