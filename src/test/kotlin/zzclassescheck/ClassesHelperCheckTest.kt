package zzclassescheck

import android.os.Looper
import app.ads.TimeUtils
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.common.module.storage.AppPref
import com.common.module.view.CustomRecyclerView
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.datalayers.model.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClassesHelperCheckTest {
    private fun settle(ok: () -> Boolean) {
        repeat(100) { if (ok()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun dao() {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val d = db.myDao()
        d.insert(NotificationHistoryModel(0, "p", "t", "x", "k", 5, "c"))
        d.insert(NotificationHistoryModel(0, "p", "t2", "x2", "k", 9, "c"))
        assertTrue(d.isRowIsExist("p", "t", "x")); assertFalse(d.isRowIsExist("p", "t", "y"))
        var seen: List<NotificationHistoryModel>? = null
        d.getNotificationsUsingSbnKey("k").observeForever { seen = it }
        settle { seen != null }
        assertEquals(listOf(9L, 5L), seen!!.map { it.postTime })
        d.update(true, "k")
        d.deleteHistoryModelRow("p", "t2", "x2")
        settle { seen!!.size == 1 }
        assertEquals(1, seen!!.size)
        assertEquals(1, d.getNotifications().size)
        assertTrue(d.getNotifications()[0].isReply)
        assertEquals(1, d.getNotificationsCountUsingSbnKey(false, "k").size)
        d.insertApps(AppListModel(0, "A", "a", true), AppListModel(0, "B", "b", false))
        assertTrue(d.isAppExist("a")); assertFalse(d.isAppExist(null)); assertFalse(d.isAppExist("z"))
        d.updateBlockedApp(true, "b"); d.updateWhiteListApp(true, "a"); d.updateInstantApp(false, "a")
        assertEquals(listOf("b"), d.getBlockedApps(true).map { it.appPackageName })
        assertEquals(listOf("a"), d.getWhiteListApps(true).map { it.appPackageName })
        assertEquals(2, d.getInstantAppsWithList(false).size)
        d.deleteUnInstalledApps("a")
        assertEquals(listOf("a"), d.getAppsList().map { it.appPackageName })
        d.insertNewNotification(NewNotificationModel(0, "p", "t", "x", "s1", 1, "c"))
        d.updateNewNotification(true, "s1"); d.clearNewNotificationUsingKey("s1")
        assertEquals(0, d.getAllNewNotificationsList().size)
        d.insertBatchTime(BatchNotificationTimeModel(0, "08:00", 1, 8)); d.deleteBatchTime("08:00")
        assertEquals(0, d.getAllBatchTime1().size)
        db.close()
    }

    @Test
    fun prefsAndViews() {
        val app = RuntimeEnvironment.getApplication()
        AppPref.initialize(app)
        AppPref.getInstance().setValue("L", 7L); AppPref.getInstance().setValue("I", 3)
        assertEquals(7L, AppPref.getInstance().getValue("L", 0L)); assertEquals(3, AppPref.getInstance().get("I", 0))
        AppPref.getInstance().removePrefUsingKey("I"); assertEquals(1, AppPref.getInstance().get("I", 1))
        val rv = CustomRecyclerView(app)
        val empty = LinearLayout(app).apply { addView(TextView(app)) }
        rv.setEmptyView(empty); rv.setEmptyData("none", false)
        assertEquals("none", (empty.getChildAt(0) as TextView).text.toString())
        assertEquals(View.VISIBLE, empty.visibility)
        val items = arrayListOf<String>()
        val ad = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(p: android.view.ViewGroup, t: Int) = object : RecyclerView.ViewHolder(TextView(app)) {}
            override fun onBindViewHolder(h: RecyclerView.ViewHolder, p: Int) {}
            override fun getItemCount() = items.size
        }
        rv.adapter = ad
        assertEquals(View.VISIBLE, empty.visibility)
        items.add("a"); ad.notifyItemInserted(0)
        assertEquals(View.GONE, empty.visibility)
        items.clear(); ad.notifyDataSetChanged()
        assertEquals(View.VISIBLE, empty.visibility)
        println("TIME " + TimeUtils.formatTime(System.currentTimeMillis()) + " / " + TimeUtils.formatPostTime(0L))
    }
}
