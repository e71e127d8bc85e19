/*
 * Shows the stored message history for one notification key and lets the user answer through the
 * sending app's own reply action. The title, package name and key come from the launching intent's
 * extras, and the live notification comes from NotificationService.mapNotification by key. A
 * database observer refills the shared list, refreshes the adapter and rechecks whether the reply
 * bar can be shown. A reply fills the chosen action's remote inputs, fires its PendingIntent, and
 * only then writes the reply to both tables.
 */
package com.symedor.notificationinbox.activities

import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.ads.*
import app.billing.BaseBillingActivity
import app.ui.binding.ReplyChatsBinding
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.datalayers.database.daos.MyDao
import com.symedor.notificationinbox.datalayers.model.NewNotificationModel
import com.symedor.notificationinbox.datalayers.model.NotificationHistoryModel
import com.symedor.notificationinbox.notification.NotificationService
import adapter.HistoryAdapter
import listeners.CompleteListener

class ReplyChatsActivity : BaseBillingActivity(), CompleteListener, View.OnClickListener {

    private lateinit var binding: ReplyChatsBinding

    /**
     * Shared with HistoryAdapter and refilled in place by updateMessages, so the adapter and
     * onPause see the same rows.
     */
    private val notifications = ArrayList<NotificationHistoryModel>()
    private var adapter: HistoryAdapter? = null

    /**
     * Stays null if AppDatabase.getInstance returns null; every DAO call goes through a safe call,
     * so reads and writes are then skipped rather than crashing.
     */
    private var myDao: MyDao? = null

    override fun getCompletionListener(): CompleteListener? = this
    override fun getLayoutId(): Int? = null
    override fun onComplete() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReplyChatsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
    override fun onPause() {
        super.onPause()
        // One update(true, key) call per loaded row, using each row's own key; with no rows loaded
        // nothing is written.
        notifications.forEach {
            myDao?.update(true, it.sbnKey)
        }
    }

    private fun getChatTitle(): String {
        val extras: Bundle? = intent.extras
        // getString gives null for a missing key, and toString on a null String? returns the text
        // "null", so these helpers never return null.
        return extras?.getString("title").toString()
    }

    private fun getNotificationPackageName(): String {
        val extras: Bundle? = intent.extras
        return extras?.getString("packageName").toString()
    }

    private fun getSbnKey(): String {
        val extras: Bundle? = intent.extras
        return extras?.getString("sbnKey").toString()
    }

    private fun setupClickListeners() {
        binding.tbOther.ivBack.setOnClickListener(this)
        binding.ivSendReply.setOnClickListener(this)
    }

    private fun init() {
        // setupRecyclerView runs last because its observer calls updateMessages, which needs the
        // adapter and the DAO to be set already.
        myDao = AppDatabase.getInstance(this@ReplyChatsActivity)?.myDao()
        updateReplyVisibility()
        setupClickListeners()
        setUpToolbar()
        setTransparentStatusBar(this@ReplyChatsActivity)
        setupEmptyView()
        setupRecyclerView()


    }

    private fun setupRecyclerView() {
        adapter = HistoryAdapter(notifications, this)
        binding.rvChatsHistory.adapter = adapter

        // LiveData bound to this activity's lifecycle; each emission is the full list for the key,
        // not just the changed rows.
        myDao?.getNotificationsUsingSbnKey(getSbnKey())?.observe(this, Observer<List<NotificationHistoryModel>> {
            updateMessages(it)
        })
    }

    private fun updateMessages(list: List<NotificationHistoryModel>) {
        notifications.clear()
        notifications.addAll(list)
        // The live notification can be removed or replaced between emissions, so the bar's
        // visibility is rechecked each time.
        updateReplyVisibility()
        adapter?.updateList(notifications)
        myDao?.updateNewNotification(true, getSbnKey())
        // Jumps to the newest row, which is last in the list.
        binding.rvChatsHistory.layoutManager?.scrollToPosition(notifications.size - 1)
    }

    private fun sendReply(message: String) {
        pendingData = getNotificationPackageName()
        val sendIntent = Intent()
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        // The send button is only shown when updateReplyVisibility found a notification with a
        // reply action; if the entry is gone by the time it is tapped, the bar is hidden instead.
        val extras: Bundle = NotificationService.mapNotification[getSbnKey()]?.extras ?: return updateReplyVisibility()
        // Uses the action picked by findReplyActionIndex, which falls back to index 0 when no
        // title mentions "reply".
        val action: Notification.Action =
            NotificationService.mapNotification[getSbnKey()]!!.actions[findReplyActionIndex(
                NotificationService.mapNotification[getSbnKey()]
            )]
        val remoteInputs = action.remoteInputs
        // Every remote input gets the same message under its own result key, in the notification's
        // extras bundle.
        for (remoteInput in remoteInputs) {
            extras.putCharSequence(remoteInput.resultKey, message)
        }
        // Attaches those results to sendIntent, which the target app reads when its action intent
        // fires.
        RemoteInput.addResultsToIntent(remoteInputs, sendIntent, extras)
        try { //send message to the app
            // sendIntent serves as the fill-in intent, so the remote input results reach the
            // target app.
            action.actionIntent.send(applicationContext, 0, sendIntent)
        } catch (e: PendingIntent.CanceledException) {
            // The other app cancelled its reply intent: the user is told and nothing is stored.
            Toast.makeText(this, R.string.reply_not_sent, Toast.LENGTH_SHORT).show()
            return
        }
        // The reply is stored in both tables only after the send call returns; a failed send
        // returns first, so nothing is recorded.
        myDao?.insertIsReply(
            NotificationHistoryModel(
                packageName = getNotificationPackageName(),
                title = getChatTitle(),
                text = message,
                sbnKey = getSbnKey(),
                category = getAppCategory(this, getNotificationPackageName()),
                postTime = System.currentTimeMillis(),
                isReply = true
            )
        )
        myDao?.insertNewNotification(
            NewNotificationModel(
                packageName = getNotificationPackageName(),
                title = getChatTitle(),
                text = message,
                sbnKey = getSbnKey(),
                category = getAppCategory(applicationContext, getNotificationPackageName()),
                postTime = System.currentTimeMillis(),
                isReply = true
            )
        )
        // The input is cleared only after a successful send; a cancelled intent keeps the typed
        // text.
        binding.edtReplyChats.setText("")
    }

    // Index of the first action whose title contains "reply", or 0 if none does
    private fun findReplyActionIndex(notification: Notification?): Int {
        // Example: actions titled "Mark as read" and "Reply" give 1; "Like" and "Mute" give -1,
        // which takeIf turns into null and then 0.
        return notification?.actions?.indexOfFirst { it.title.toString().lowercase().contains("reply") }
            ?.takeIf { it >= 0 } ?: 0
    }

    private fun setupEmptyView() {
        binding.rvChatsHistory.setEmptyView(binding.emptyViewHistory.llEmptyViewMain)
        binding.rvChatsHistory.setEmptyData(
            getString(R.string.no_data_available),
            false
        )
    }

    private fun updateReplyVisibility() {
        // For this package the reply bar is always hidden and a banner is shown, whatever actions
        // the notification has.
        val isGmail = getNotificationPackageName() == "com.google.android.gm"
        if (isGmail) {
            binding.llBottomChats.visibility = View.GONE
            showBanner(this@ReplyChatsActivity, binding.rlAds.adContainer)
        } else {
            // The bar is shown only when a live notification exists for the key and one of its
            // action titles contains "Reply"; otherwise the banner takes its place.
            if (NotificationService.mapNotification[getSbnKey()]?.actions != null && hasReplyAction(
                    NotificationService.mapNotification[getSbnKey()]!!
                )
            ) {
                binding.llBottomChats.visibility = View.VISIBLE
            } else {
                binding.llBottomChats.visibility = View.GONE
                showBanner(this@ReplyChatsActivity, binding.rlAds.adContainer)
            }
        }
    }

    private fun hasReplyAction(notification: Notification): Boolean {
        val actions= notification.actions
        // A null or empty actions array returns false without checking any titles.
        if (!actions.isNullOrEmpty()) {
            actions.forEach {
                // Case-insensitive, like findReplyActionIndex, so an action titled "reply" counts.
                if (it.title.contains("Reply", ignoreCase = true)) return true
            }
        }
        return false
    }

    private fun setUpToolbar(){
        binding.tbOther.tvToolbarTitle.text = getChatTitle()
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // finish runs after the base back handling, so the activity is closed even if that
        // handling does not close it.
        finish()
    }

    override fun onClick(v: View?) {
        // Clicks are routed by view id; ids not listed here are ignored.
        when (v?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }

            R.id.ivSendReply -> {
                // Empty or whitespace-only input is skipped; the rest is sent trimmed.
                if (!binding.edtReplyChats.text.isNullOrBlank()) {
                    sendReply(binding.edtReplyChats.text.toString().trim())
                }
            }

        }
    }
}
