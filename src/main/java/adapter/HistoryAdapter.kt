/*
 * Shows a notification history in which replies and incoming notifications use two row layouts,
 * chosen by isReply. Tapping any row first tries to fire the PendingIntent that
 * NotificationService.mapPendingIntentData holds under the entry's sbnKey. If none is stored or
 * sending fails, the app is opened through its launch intent instead. A PendingIntent that reports
 * cancellation is removed from the shared map, so later taps on that entry go straight to the
 * launch path.
 */
package adapter

import android.app.PendingIntent
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.TimeUtils
import app.ui.binding.ItemChatsBinding
import app.ui.binding.ItemSendReplyBinding
import com.symedor.notificationinbox.datalayers.model.NotificationHistoryModel
import com.symedor.notificationinbox.notification.NotificationService

open class HistoryAdapter(
    private var listHistory: ArrayList<NotificationHistoryModel>,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ReplyViewHolder(val binding: ItemSendReplyBinding) :
        RecyclerView.ViewHolder(binding.root)

    class NotificationViewHolder(val binding: ItemChatsBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * A null packageName becomes the text "null" through toString. Any exception from the lookup
     * or the start is caught and printed, so a failed launch leaves the screen unchanged.
     */
    private fun launchApp(packageName: String?) {
        try {
            val launchIntent = context.packageManager
                .getLaunchIntentForPackage(packageName.toString())
            context.startActivity(launchIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A missing map entry is thrown as CanceledException, so callers treat "nothing stored" the
     * same as a cancelled intent.
     */
    private fun sendPendingIntent(position: Int) {

        val pendingIntent =
            NotificationService.mapPendingIntentData[listHistory[position].sbnKey]
                ?: throw PendingIntent.CanceledException()
        try {
            pendingIntent.send()

        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
            NotificationService.mapPendingIntentData.remove(listHistory[position].sbnKey)
            // The exception is rethrown after the entry is removed, so the tap handler still falls
            // back to launchApp.
            throw e
        }


    }


    open fun updateList(listHistory: ArrayList<NotificationHistoryModel>) {
        this.listHistory = listHistory
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {

        return listHistory.size
    }

    // replies use view type 0, other notifications 1
    override fun getItemViewType(position: Int): Int {
        return if (!listHistory[position].isReply) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The type here is the one getItemViewType returned. The casts hold only while
        // onCreateViewHolder keeps mapping 0 to ReplyViewHolder and any other value to
        // NotificationViewHolder.
        if (holder.itemViewType == 0) {
            val replyHolder = holder as ReplyViewHolder
            val pushMessage = listHistory[position]
            // Reply text is trimmed, while notification text is shown as stored.
            replyHolder.binding.chats.text = pushMessage.text.trim()
            replyHolder.binding.postTime.text = TimeUtils.formatPostTime(pushMessage.postTime)

            replyHolder.itemView.setOnClickListener {
                // Catching Exception covers CanceledException and any other failure in sending, so
                // every failure ends in launchApp.
                try {
                    sendPendingIntent(position)
                } catch (e: Exception) {
                    launchApp(listHistory[position].packageName)
                }
            }

        } else if (holder.itemViewType == 1) {
            val notificationHolder = holder as NotificationViewHolder
            val pushMessage = listHistory[position]
            notificationHolder.binding.chats.text = listHistory[position].text
            notificationHolder.binding.postTime.text = TimeUtils.formatPostTime(pushMessage.postTime)
            holder.itemView.setOnClickListener {
                try {
                    sendPendingIntent(position)
                } catch (e: Exception) {
                    launchApp(listHistory[position].packageName)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 gets the notification layout.
        return if (viewType == 0) {
            val binding = ItemSendReplyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ReplyViewHolder(binding)
        } else {
            val binding = ItemChatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NotificationViewHolder(binding)
        }
    }

}
