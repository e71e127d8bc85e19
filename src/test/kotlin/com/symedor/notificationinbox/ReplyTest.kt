/*
 * Robolectric tests for the chat reply screen: the conversation history for one key, sending a
 * reply through a notification action's RemoteInput, and the cases that hide the reply bar.
 * Notifications are posted with actions attached. The screen is opened with key, package and title
 * extras. Sent replies are found among the app's broadcast intents by their action. The tests
 * check both what is sent and what ends up stored.
 */
package com.symedor.notificationinbox

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.symedor.notificationinbox.activities.ReplyChatsActivity
import com.symedor.notificationinbox.notification.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReplyTest {

    /**
     * The broadcast intent takes the title as its action and the title length as its request code
     * ("Reply" 5, "Mark read" 9), so a sent reply can be picked out by action. FLAG_MUTABLE lets
     * the RemoteInput result be filled into the intent when it is sent. Only actions built
     * withInput carry the "reply_text" input.
     */
    private fun action(app: Application, title: String, withInput: Boolean) = Notification.Action.Builder(null, title,
        PendingIntent.getBroadcast(app, title.length, Intent(title), PendingIntent.FLAG_MUTABLE))
        .apply { if (withInput) addRemoteInput(RemoteInput.Builder("reply_text").build()) }.build()

    /**
     * The title extra is what the toolbar shows.
     */
    private fun screen(key: String, pkg: String) = Robolectric.buildActivity(ReplyChatsActivity::class.java,
        Intent().putExtra("sbnKey", key).putExtra("packageName", pkg).putExtra("title", "Bob")).setup()
    private fun open(key: String, pkg: String) = screen(key, pkg).get()

    @Test
    fun replyShowsTheConversationAndSendsTheReply() {
        val app = TestHost.start()
        val dao = freshDao(app)
        val pkg = "com.example.talk"
        val withActions: Notification.Builder.() -> Unit = { addAction(action(app, "Mark read", false)); addAction(action(app, "Reply", true)) }
        // Both posts use id 1 under one package, so they share the returned key and land in one
        // chat; the id 2 post belongs to another chat.
        val key = post(app, pkg, 1, "Bob", "Are you coming?", withActions)
        post(app, pkg, 1, "Bob", "Hello?", withActions)
        post(app, pkg, 2, "Eve", "Other chat")
        val chat = open(key, pkg)
        val rv = chat.findViewById<RecyclerView>(R.id.rvChatsHistory)
        until { rv.childCount == 2 }
        // Messages are shown newest first.
        assertEquals(listOf("Hello?", "Are you coming?"), rv.texts(R.id.tvChats))
        assertEquals("Bob", chat.window.decorView.text(R.id.tvToolbarTitle))

        // The surrounding spaces are trimmed before sending, as the RemoteInput result shows.
        chat.findViewById<EditText>(R.id.edtReplyChats).setText(" On my way ")
        chat.findViewById<View>(R.id.ivSendReply).performClick()
        // The reply goes to the action titled Reply, with the text in its RemoteInput.
        val sent = shadowOf(app).broadcastIntents.single { it.action == "Reply" }
        assertEquals("On my way", RemoteInput.getResultsFromIntent(sent)?.getCharSequence("reply_text")?.toString())
        // The sent reply becomes a third row and is stored as a reply row, and the input field is
        // cleared.
        until { rv.childCount == 3 }
        assertEquals("On my way", dao.getAllNewNotificationsList().single { it.isReply }.text)
        assertEquals("", chat.window.decorView.text(R.id.edtReplyChats))
        // The reply shows as sent (type 0) and the messages as received.
        assertEquals(listOf(0, 1, 1), (0 until 3).map { rv.getChildViewHolder(rv.getChildAt(it)).itemViewType })
    }

    @Test
    fun aReplyThatCannotBeSentIsNotStoredAndDoesNotCrash() {
        val app = TestHost.start()
        val dao = freshDao(app)
        val pkg = "com.example.talk3"
        val reply = action(app, "Reply", true)
        val key = post(app, pkg, 1, "Bob", "Still there?") { addAction(reply) }
        val chat = open(key, pkg)
        val send = { chat.findViewById<EditText>(R.id.edtReplyChats).setText("Yes"); chat.findViewById<View>(R.id.ivSendReply).performClick() }
        // The other app cancelled its reply intent: the user is told.
        reply.actionIntent.cancel()
        send()
        // Sending through the cancelled intent fails, and a toast reports that the reply was not
        // sent.
        assertEquals(app.getString(R.string.reply_not_sent), ShadowToast.getTextOfLatestToast())
        // The notification went away while the screen was open: the reply bar goes.
        NotificationService.mapNotification.remove(key)
        send()
        assertEquals(View.GONE, chat.findViewById<View>(R.id.llBottomChats).visibility)
        // Neither attempt stored anything: history and inbox together hold only the original text.
        assertEquals(listOf("Still there?"), (dao.getNotifications().map { it.text } + dao.getAllNewNotificationsList().map { it.text }).distinct())
    }

    @Test
    fun replyBarNeedsAHeldReplyAction() {
        val app = TestHost.start()
        freshDao(app)
        val pkg = "com.example.talk2"
        val bar = { chat: ReplyChatsActivity -> chat.findViewById<View>(R.id.llBottomChats).visibility }
        // A Reply action with input is attached under this package, yet its bar is still expected
        // hidden.
        val gmail = post(app, "com.google.android.gm", 1, "Ann", "Mail") { addAction(action(app, "Reply", true)) }
        val noReply = post(app, pkg, 1, "Bob", "Hi") { addAction(action(app, "Mark read", false)) }
        val chat = open(post(app, pkg, 2, "Eve", "Hi") { addAction(action(app, "Reply", true)) }, pkg)
        // The bar is hidden for that package, for a chat whose only action has no input, and for a
        // key the service's map does not hold. It shows only for a held key with a Reply action
        // that takes input.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE),
            listOf(bar(open(gmail, "com.google.android.gm")), bar(open(noReply, pkg)), bar(open("gone", pkg)), bar(chat)))
    }
}
