/*
 * Tests batch scheduling in three parts. The schedule screen edits a list of times and saves it to
 * the DAO. The batch main screen shows the next time, a countdown and progress, and its on/off
 * switch adds or removes work in a synchronous test WorkManager. The pure functions
 * nearestBatchDelay and minutesUntilNextWindow are checked with fixed clocks and shifted time
 * zones. Any WorkManager a test creates is kept in wm so @After can close it; otherwise the
 * instance would outlive the test.
 */
package com.symedor.notificationinbox

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.ads.minutesUntilNextWindow
import app.ads.nearestBatchDelay
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.activities.AppListForBatchActivity
import com.symedor.notificationinbox.activities.BatchMainActivity
import com.symedor.notificationinbox.activities.BatchScheduleActivity
import com.symedor.notificationinbox.datalayers.model.BatchNotificationTimeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class BatchTest {
    private var wm: WorkManager? = null

    @After
    fun closeWork() = closeTestWork(wm)

    /**
     * Builds a row from a Calendar: the time as 24-hour "HH:mm" (14:05 for 2:05 pm), the millis
     * and the hour of day.
     */
    private fun batchTime(c: Calendar) =
        BatchNotificationTimeModel(0, "%02d:%02d".format(c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE]), c.timeInMillis, c[Calendar.HOUR_OF_DAY])

    @Test
    fun scheduleStartsWithDefaultsAddsDeletesKeepsOneAndSaves() {
        val app = TestHost.start()
        val dao = freshDao(app)
        var act = Robolectric.buildActivity(BatchScheduleActivity::class.java).setup().get()
        var rv = act.findViewById<RecyclerView>(R.id.rvBatchTime)
        // Idles one step before reading, so list changes are laid out.
        fun shown() = TestHost.idle(1).let { rv.texts(R.id.tvBatchTime) }
        fun delete(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.ivDeleteBatchTime).performClick()
        fun pick(h: Int, m: Int) {
            act.findViewById<View>(R.id.ivAddBatchTime).performClick()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(h, m) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // A first open shows four default times in 12-hour form.
        assertEquals(listOf("08:00 AM", "12:00 PM", "05:00 PM", "10:00 PM"), shown())
        // Three deletes leave one time, and the fourth is refused with a toast, so the list never
        // becomes empty.
        repeat(3) { delete(0); shown() }
        delete(0)
        assertEquals("Atleast one batch time required", ShadowToast.getTextOfLatestToast())
        pick(9, 5)
        pick(22, 0)
        assertEquals(listOf("09:05 AM", "10:00 PM"), shown())
        // Until Next is tapped, picked times live only on screen and the table stays empty.
        assertTrue(dao.getAllBatchTime1().isEmpty())
        act.findViewById<View>(R.id.tvNextBtn).performClick()
        assertEquals(AppListForBatchActivity::class.java.name, shadowOf(act).nextStartedActivity.component?.className)
        // Next saves the times in 24-hour form.
        assertEquals(listOf("09:05", "22:00"), dao.getAllBatchTime1().map { it.time }.sorted())

        // Reopening with saved times hides Next, and edits now go straight to the DAO. Adding
        // 07:30 gives three rows in time order, so deleting index 1 removes 09:05 from the table.
        act = Robolectric.buildActivity(BatchScheduleActivity::class.java).setup().get()
        rv = act.findViewById(R.id.rvBatchTime)
        until { rv.texts(R.id.tvBatchTime).size == 2 }
        assertEquals(View.GONE, act.findViewById<View>(R.id.tvNextBtn).visibility)
        pick(7, 30)
        until { dao.getAllBatchTime1().size == 3 && rv.texts(R.id.tvBatchTime).size == 3 }
        assertEquals(listOf("07:30 AM", "09:05 AM", "10:00 PM"), shown())
        delete(1)
        until { dao.getAllBatchTime1().size == 2 }
        assertEquals(listOf("07:30", "22:00"), dao.getAllBatchTime1().map { it.time }.sorted())
    }

    @Test
    fun batchMainShowsNextTimeCountdownProgressAndSwitchesTheWorker() {
        val app = TestHost.start()
        val dao = freshDao(app)
        val work = testWork(app).also { wm = it }
        // The next batch is 90 minutes ahead at a whole minute. The other row is 2 hours ago
        // today, so the delay checked below comes from the 90-minute time.
        val next = Calendar.getInstance().apply { add(Calendar.MINUTE, 90); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        dao.insertBatchTime(batchTime(next))
        dao.insertBatchTime(batchTime(Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -2) }))
        // PREVIOUS_TIME 90 minutes back and the next batch 90 minutes ahead put the expected
        // progress at 90 of 180 minutes, i.e. 50.
        AppPref.getInstance().setValue("PREVIOUS_TIME", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(90))
        val act = Robolectric.buildActivity(BatchMainActivity::class.java).setup().get()
        val delay = work.enqueued().single().initialDelayMillis
        // The range allows for the seconds zeroed on `next` and for the time the test itself
        // takes.
        assertTrue(delay in TimeUnit.MINUTES.toMillis(88)..TimeUnit.MINUTES.toMillis(90))
        assertEquals("At " + SimpleDateFormat("hh:mm a", Locale.getDefault()).format(next.time), act.window.decorView.text(R.id.tvNextBatchTime))
        val countdown = act.window.decorView.text(R.id.tvNextBatchArrivalTime)  // the timer may have run a few ms
        // The countdown is the delay's whole hours and minutes, so 5_340_000 ms gives "01h 29m". A
        // value one second lower is also accepted.
        assertTrue(countdown, listOf(delay, delay - 1000).map { "%02dh %02dm".format(it / 3_600_000, it / 60_000 % 60) }.contains(countdown))
        assertEquals(50, act.findViewById<SeekBar>(R.id.indicatorSeekBar).progress)

        // Switching off cancels the enqueued work, shows "--" in both texts, sets progress to 0
        // and stores START_BATCH_NOTIFICATION false. Switching on enqueues one work again.
        act.findViewById<SwitchCompat>(R.id.swOnOff).performClick()
        assertTrue(work.enqueued().isEmpty())
        assertEquals(listOf("--", "--"), listOf(R.id.tvNextBatchTime, R.id.tvNextBatchArrivalTime).map { act.window.decorView.text(it) })
        assertEquals(0, act.findViewById<SeekBar>(R.id.indicatorSeekBar).progress)
        assertEquals(false, AppPref.getInstance().getValue("START_BATCH_NOTIFICATION", true))
        act.findViewById<SwitchCompat>(R.id.swOnOff).performClick()
        assertEquals(1, work.enqueued().size)
    }

    @Test
    fun batchDelayAndReminderWindowRules() {
        // Uses a fixed date so the cases do not depend on today, with seconds settable.
        fun at(h: Int, m: Int, s: Int = 0) = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, h, m, s); set(Calendar.MILLISECOND, 0) }.timeInMillis
        // Only the time string is filled in; the millis and hour are 0.
        fun delay(now: Long, vararg times: String) = nearestBatchDelay(ArrayList(times.map { BatchNotificationTimeModel(0, it, 0, 0) }), now)
        val h = TimeUnit.HOURS.toMillis(1)
        val m = TimeUnit.MINUTES.toMillis(1)
        val day = arrayOf("08:00", "12:00", "17:00", "22:00")
        assertEquals(h + 44 * m + 30_000, delay(at(10, 15, 30), *day))  // later today, a date not today, seconds counted
        assertEquals(8 * h + 30 * m, delay(at(23, 30), *day))  // past the last: wraps to tomorrow
        // At 09:00 the only time, 08:00, has passed, so the next one is tomorrow, 23 h away.
        assertEquals(23 * h, delay(at(9, 0), "08:00"))  // earlier today only
        // At 12:00 the 12:00 entry is skipped, giving 17:00 − 12:00 = 5 h.
        assertEquals(5 * h, delay(at(12, 0), "12:00", "17:00"))  // exactly at a batch time: the next one, never 0

        // The reminder window (09:00 and 21:00), with the local clock moved by the time zone.
        val zone = TimeZone.getDefault()
        try {
            for ((local, expected) in listOf(8 * 60 + 30 to 30L, 12 * 60 to 9 * 60L, 22 * 60 + 30 to 10 * 60 + 30L)) {
                // For each wanted local minute of day, finds the zone offset that makes the
                // current UTC minute read as that time. The offset is (local − utcMinute) mod
                // 1440, folded into −720..720 so it fits a GMT±hh:mm id. Example: local 510
                // (08:30) at UTC 600 gives 1350, which folds to −90, i.e. GMT-01:30.
                var off = Math.floorMod(local - (System.currentTimeMillis() / 60_000 % 1440).toInt(), 1440)
                if (off > 720) off -= 1440
                TimeZone.setDefault(TimeZone.getTimeZone("GMT%s%02d:%02d".format(if (off < 0) "-" else "+", abs(off) / 60, abs(off) % 60)))
                // Minutes to the next 09:00 or 21:00: 08:30 gives 30, 12:00 gives 540, and 22:30
                // gives 630 (next morning). Two minutes below is allowed in case the clock passes
                // a minute boundary.
                assertTrue("$local: ${minutesUntilNextWindow()}", minutesUntilNextWindow() in expected - 2..expected)
            }
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone)
        }
    }
}
