/*
 * Checks the app-list screens against the DAO. Each test clears the tables, inserts rows through
 * the DAO and opens an activity. It then checks both the rows on screen and what the DAO's flag
 * queries return after clicks. It covers the Instant/Batch categorising tabs, the blocked list,
 * the white list, their "all" switches, and the flag queries on their own. Expected row orders are
 * the orders the screens and queries return, not insertion order.
 */
package com.symedor.notificationinbox

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.common.module.storage.AppPref
import com.google.android.material.tabs.TabLayout
import com.symedor.notificationinbox.activities.AppListForBatchActivity
import com.symedor.notificationinbox.activities.BatchMainActivity
import com.symedor.notificationinbox.activities.BlockedAppsActivity
import com.symedor.notificationinbox.activities.WhiteListAppsActivity
import com.symedor.notificationinbox.datalayers.database.daos.MyDao
import com.symedor.notificationinbox.datalayers.model.AppListModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppListsTest {

    private fun apps(dao: MyDao, vararg apps: AppListModel) = dao.insertApps(*apps)

    /**
     * The package is "com." plus the name, e.g. "com.Chat", which is the key the DAO update calls
     * in the last test match on. Rows are instant unless told otherwise.
     */
    private fun appRow(name: String, instant: Boolean = true, blocked: Boolean = false, white: Boolean = false) =
        AppListModel(0, name, "com.$name", instant, blocked, white)

    /**
     * Idles one step after finding the list, so changes from a previous click are laid out before
     * rows are read.
     */
    private fun Activity.rows(list: Int) = findViewById<RecyclerView>(list).also { TestHost.idle(1) }

    /**
     * Clicks the switch in the first laid-out row with that name. first() throws if the row is not
     * among the current children, so only rows in view can be clicked.
     */
    private fun RecyclerView.click(name: String) =
        (0 until childCount).map { getChildAt(it) }.first { it.text(R.id.tvAppName) == name }.findViewById<View>(R.id.swApps).performClick()

    @Test
    fun instantAndBatchTabsMoveAnAppOnClick() {
        val app = TestHost.start()
        val dao = freshDao(app)
        apps(dao, appRow("Chat"), appRow("Mail", instant = false), appRow("News"))
        val act = Robolectric.buildActivity(AppListForBatchActivity::class.java).setup().get()
        val tabs = act.findViewById<TabLayout>(R.id.tlAppList)
        assertEquals(listOf("Instant", "Batch"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Each tab fragment is found by its "pos" argument, "0" holding instant apps and "1" the
        // others, rather than by tab index.
        fun tab(pos: String) = act.supportFragmentManager.fragments.first { it.arguments?.getString("pos") == pos }.requireView()
        fun names(pos: String) = tab(pos).findViewById<RecyclerView>(R.id.rvAppList).texts(R.id.tvAppName)
        // The lists fill asynchronously, so the test waits for 2 instant rows and 1 batch row
        // before comparing order.
        until { names("0").size == 2 && names("1").size == 1 }
        assertEquals(listOf("News", "Chat"), names("0"))
        assertEquals(listOf("Mail"), names("1"))

        // Tapping the instant icon on the only Batch row, Mail, moves it to Instant. The Batch tab
        // then shows its empty view and the DAO reports no non-instant apps.
        tab("1").findViewById<RecyclerView>(R.id.rvAppList).getChildAt(0).findViewById<View>(R.id.ivInstantApp).performClick()
        until { names("0").size == 3 }
        assertEquals(listOf("News", "Mail", "Chat"), names("0"))
        assertEquals(View.VISIBLE, tab("1").findViewById<View>(R.id.recyclerEmptyView).visibility)
        assertTrue(dao.getInstantAppsWithList(false).isEmpty())

        // Continue clears IS_FIRST_CATEGORIZING and starts the batch main screen.
        act.findViewById<View>(R.id.tvContinueBtn).performClick()
        assertFalse(AppPref.getInstance().getValue("IS_FIRST_CATEGORIZING", true))
        assertEquals(BatchMainActivity::class.java.name, shadowOf(act).nextStartedActivity.component?.className)
    }

    @Test
    fun blockedAppsListBlockedFirstAndBlockOneOrAll() {
        val app = TestHost.start()
        val dao = freshDao(app)
        apps(dao, appRow("Alpha"), appRow("Beta"), appRow("Chat", blocked = true))
        val act = Robolectric.buildActivity(BlockedAppsActivity::class.java).setup().get()
        val rv = act.rows(R.id.rvBlockedApps)
        val all = act.findViewById<SwitchCompat>(R.id.swAllApps)
        fun blocked() = dao.getBlockApps(true).map { it.appName }.sorted()
        // Chat, already blocked, is listed ahead of the unblocked apps.
        assertEquals(listOf("Chat", "Alpha", "Beta"), rv.texts(R.id.tvAppName))
        assertFalse(all.isChecked)

        // Blocking Beta moves it ahead of Alpha at the next layout. Once Alpha is blocked as well,
        // every app is blocked and the all switch turns on by itself. Clicking the switch then
        // unblocks all three, and clicking again blocks all three.
        rv.click("Beta")
        assertEquals(listOf("Beta", "Chat"), blocked())
        assertEquals(listOf("Beta", "Chat", "Alpha"), act.rows(R.id.rvBlockedApps).texts(R.id.tvAppName))
        rv.click("Alpha")
        assertTrue(all.isChecked)
        all.performClick()
        assertEquals(listOf<String>(), blocked())
        all.performClick()
        assertEquals(listOf("Alpha", "Beta", "Chat"), blocked())
    }

    @Test
    fun whiteListTogglesOneOrAllAndUnblocksWhatLeavesIt() {
        val app = TestHost.start()
        val dao = freshDao(app)
        // Chat starts both blocked and white-listed, so taking it off the white list is what must
        // clear its blocked flag.
        apps(dao, appRow("Alpha", white = true), appRow("Beta"), appRow("Chat", blocked = true, white = true))
        val act = Robolectric.buildActivity(WhiteListAppsActivity::class.java).setup().get()
        val all = act.findViewById<SwitchCompat>(R.id.swAllApps)
        fun white() = dao.getWhiteListApps(true).map { it.appName }.sorted()
        assertEquals(listOf("Chat", "Alpha", "Beta"), act.rows(R.id.rvWhiteListApps).texts(R.id.tvAppName))
        assertFalse(all.isChecked)

        // Adding Beta makes all three white-listed, so the all switch turns on. Removing Chat
        // turns it off again and unblocks Chat.
        act.rows(R.id.rvWhiteListApps).click("Beta")
        assertTrue(all.isChecked)
        act.rows(R.id.rvWhiteListApps).click("Chat")
        assertEquals(listOf("Alpha", "Beta"), white())
        assertTrue(dao.getBlockApps(true).isEmpty())
        assertFalse(all.isChecked)
        assertEquals(listOf("Alpha", "Beta", "Chat"), act.rows(R.id.rvWhiteListApps).texts(R.id.tvAppName))
        all.performClick()
        assertEquals(listOf("Alpha", "Beta", "Chat"), white())
        all.performClick()
        assertEquals(listOf<String>(), white())
    }

    @Test
    fun emptyAppListsLeaveTheAllSwitchesOff() {
        val app = TestHost.start()
        freshDao(app)
        val blocked = Robolectric.buildActivity(BlockedAppsActivity::class.java).setup().get()
        // With no rows, the all switch is INVISIBLE (keeping its space) and unchecked, and the
        // empty view shows. The white-list screen also leaves its switch unchecked.
        assertEquals(View.INVISIBLE, blocked.findViewById<View>(R.id.swAllApps).visibility)
        assertFalse(blocked.findViewById<SwitchCompat>(R.id.swAllApps).isChecked)
        assertEquals(View.VISIBLE, blocked.findViewById<View>(R.id.recyclerEmptyView).visibility)
        assertFalse(Robolectric.buildActivity(WhiteListAppsActivity::class.java).setup().get().findViewById<SwitchCompat>(R.id.swAllApps).isChecked)
    }

    @Test
    fun flagQueriesMatchOnePackageAndBothValues() {
        val dao = freshDao(TestHost.start())
        apps(dao, appRow("Chat"), appRow("Chat2"), appRow("Mail", instant = false))
        // Each update changes only the row with exactly that package: "com.Chat" alters Chat but
        // not Chat2, and the false queries return the remaining rows. Once Chat is made
        // non-instant, it joins Mail in getInstantAppsWithList(false).
        dao.updateBlockedApp(true, "com.Chat")
        dao.updateWhiteListApp(true, "com.Chat")
        dao.updateInstantApp(false, "com.Chat")
        assertEquals(listOf("Chat"), dao.getBlockApps(true).map { it.appName })
        assertEquals(listOf("Mail", "Chat2"), dao.getBlockApps(false).map { it.appName })
        assertEquals(listOf("Chat"), dao.getWhiteListApps(true).map { it.appName })
        assertEquals(listOf("Mail", "Chat2"), dao.getWhiteListApps(false).map { it.appName })
        assertEquals(listOf("Mail", "Chat"), dao.getInstantAppsWithList(false).map { it.appName })
        assertEquals(listOf("Chat2"), dao.getInstantAppsWithList(true).map { it.appName })
    }
}
