/*
 * Robolectric tests that drive the inbox screen and the notification DAO together. Notifications
 * are posted through the test helpers, then the screen is opened through its full lifecycle.
 * Assertions read row titles from the RecyclerView and rows from the DAO. Rows load
 * asynchronously, so every check first waits with until. The DAO lists rows newest first while the
 * screen shows them oldest first, which is why one check reverses the DAO list. The service's
 * static maps are read to see what clearing leaves behind.
 */
package com.symedor.notificationinbox

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.symedor.notificationinbox.activities.NotificationDetailActivity
import com.symedor.notificationinbox.activities.NotificationInboxActivity
import com.symedor.notificationinbox.activities.ReplyChatsActivity
import com.symedor.notificationinbox.datalayers.model.NewNotificationModel
import com.symedor.notificationinbox.datalayers.model.NotificationHistoryModel
import com.symedor.notificationinbox.notification.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InboxTest {
    /**
     * Package name under which the posted notifications appear; the reply row in the first test
     * uses a different package.
     */
    private val pkg = "com.example.chat"

    /**
     * Runs the activity through create, start and resume so its list is attached and laid out, and
     * returns the activity with its inbox RecyclerView.
     */
    private fun open(): Pair<NotificationInboxActivity, RecyclerView> {
        val inbox = Robolectric.buildActivity(NotificationInboxActivity::class.java).setup().get()
        return inbox to inbox.findViewById(R.id.rvNotificationInbox)
    }

    private fun RecyclerView.titles() = texts(R.id.tvNotificationTitle)

    /**
     * Sends a left swipe through the list's touch dispatch: one down, ten moves and one up, 10 ms
     * apart, all at the row's vertical centre. x starts at 95% of the width and drops 9% a step,
     * so a 1000 px list sees 950, 860, and so on down to 50, with the up 100 ms after the down.
     * The row at that adapter position must already be laid out, or the !! throws.
     */
    private fun RecyclerView.swipeLeft(position: Int) {
        val row = layoutManager!!.findViewByPosition(position)!!
        val t = SystemClock.uptimeMillis()
        val y = row.top + row.height / 2f
        fun send(action: Int, i: Int) = dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, width * (0.95f - i * 0.09f), y, 0))
        send(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, 10)
    }

    @Test
    fun inboxListsSearchesFiltersOpensAndClears() {
        val app = TestHost.start()
        val dao = freshDao(app)
        val lunch = post(app, pkg, 1, "Lunch at noon", "see you")
        val meeting = post(app, pkg, 2, "Meeting moved", "to 3pm")
        // Inserted straight into the DAO as a reply row stamped a minute ahead, so it sorts after
        // the two posts.
        dao.insertNewNotification(NewNotificationModel(0, "com.example.mail", "Ann", "Thanks!", "k-ann", System.currentTimeMillis() + 60_000, "", isReply = true))
        val (inbox, rv) = open()
        until { rv.titles().size == 3 }
        assertEquals(listOf("Lunch at noon", "Meeting moved", "Ann"), rv.titles())

        // The upper-case query still matches "Meeting moved", so the search ignores case.
        inbox.findViewById<EditText>(R.id.edtSearch).setText("MEET")
        until { rv.titles().size == 1 }
        assertEquals(listOf("Meeting moved"), rv.titles())
        inbox.findViewById<EditText>(R.id.edtSearch).setText("")

        // The toolbar title opens a category dialog; picking Others renames the toolbar, and
        // picking All afterwards brings back all three rows.
        inbox.findViewById<View>(R.id.rlToolbarTitle).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOthers).performClick()
        assertEquals(inbox.getString(R.string.others), inbox.window.decorView.text(R.id.tvToolbarTitle))
        inbox.findViewById<View>(R.id.rlToolbarTitle).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAll).performClick()
        until { rv.titles().size == 3 }

        // Child 1 is the meeting post, which opens the detail screen with the key that post
        // returned; child 2 is the reply row, which opens the chat screen instead.
        rv.getChildAt(1).performClick()
        val detail = shadowOf(inbox).nextStartedActivity
        assertEquals(NotificationDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(meeting, detail.getStringExtra("sbnKey"))
        rv.getChildAt(2).performClick()
        assertEquals(ReplyChatsActivity::class.java.name, shadowOf(inbox).nextStartedActivity.component!!.className)
        // Reversed into display order: only the two opened rows are marked read.
        assertEquals(listOf(false, true, true), dao.getAllNewNotificationsList().reversed().map { it.isRead })

        // Clear all drops the opened rows but, by its SQL, keeps each app's first row and the unread ones.
        assertTrue(NotificationService.mapNotification.containsKey(lunch))
        inbox.findViewById<View>(R.id.tvClearAll).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cvOk).performClick()
        until { rv.titles().size == 2 }
        assertEquals(listOf("Lunch at noon", "Ann"), rv.titles())
        // The clear empties the service's static maps as well as the table.
        assertTrue(NotificationService.mapNotification.isEmpty() && NotificationService.mapPendingIntentData.isEmpty())
    }

    @Test
    fun swipeDeletesTheShownRowAndUndoRestoresIt() {
        val app = TestHost.start()
        val dao = freshDao(app)
        // The bodies are "text 0" to "text 2", so a body match on "text" would keep every row.
        listOf("Lunch at noon", "Meeting moved", "Lunch again").forEachIndexed { i, t -> post(app, pkg, i, t, "text $i") }
        val (inbox, rv) = open()
        until { rv.titles().size == 3 }
        // Search ignores case and looks at titles only, and keeps filtering when the data changes.
        val search = inbox.findViewById<EditText>(R.id.edtSearch)
        search.setText("text")
        until { rv.titles().isEmpty() }
        search.setText("meet")
        until { rv.titles().size == 1 }
        // With the meet filter on, position 0 is the meeting row, not the first row of the full
        // list, and that is the row the swipe deletes.
        rv.swipeLeft(0)
        until { dao.getAllNewNotificationsList().size == 2 }
        // The DAO list is newest first, hence "Lunch again" ahead of "Lunch at noon".
        assertEquals(listOf("Lunch again", "Lunch at noon"), dao.getAllNewNotificationsList().map { it.title })
        // A new matching post shows under the still-active filter, and the deleted row does not
        // return with it.
        post(app, pkg, 5, "Meeting later", "text 5")
        until { rv.titles().isNotEmpty() }
        assertEquals(listOf("Meeting later"), rv.titles())

        // The snackbar's undo action restores the deleted row beside the newer match; the DAO then
        // holds all four.
        inbox.window.decorView.findViewById<View>(R.id.snackbar_action).performClick()
        until { rv.titles().size == 2 }
        assertEquals(listOf("Meeting moved", "Meeting later"), rv.titles())
        assertEquals(4, dao.getAllNewNotificationsList().size)
    }

    @Test
    fun daoKeepsOneInboxRowPerKeyAndTheHistoryOfEachKey() {
        val app = TestHost.start()
        val dao = freshDao(app)
        val inbox = ArrayList<List<NewNotificationModel>>()
        // observeForever needs no lifecycle owner and records every emission, so the last list can
        // be checked.
        dao.getAllNewNotifications().observeForever { inbox.add(it) }
        // Three posts with the same package and id share one key, so the inbox keeps one row for
        // them with the latest text.
        val ann = post(app, pkg, 1, "Ann", "hi")
        post(app, pkg, 1, "Ann", "there")
        post(app, pkg, 1, "Ann", "hi")
        val bob = post(app, pkg, 2, "Bob", "yo")
        val history = ArrayList<List<NotificationHistoryModel>>()
        dao.getNotificationsUsingSbnKey(ann).observeForever { history.add(it) }
        until { inbox.lastOrNull()?.size == 2 && history.isNotEmpty() }
        // One row per key, newest first: the other key's "yo", then this key's final "hi".
        assertEquals(listOf("yo", "hi"), inbox.last().map { it.text })
        // A repeated unread text replaces its older copy in the history; newest first.
        assertEquals(listOf("hi", "there"), history.last().map { it.text })
        // Two unread history entries remain for the key once the repeated "hi" is folded in.
        assertEquals(2, dao.getNotificationsCountUsingSbnKey(false, ann).size)
        // Deleting by key removes read rows only.
        dao.clearNewNotificationUsingKey(bob)
        // Marking the key read is what lets the next delete remove it, while the unread bob row
        // survives its own delete.
        dao.updateNewNotification(true, ann)
        dao.clearNewNotificationUsingKey(ann)
        until { inbox.last().size == 1 }
        assertEquals(listOf(bob), inbox.last().map { it.sbnKey })
    }
}
