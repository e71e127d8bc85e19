/*
 * Turns a list of NewNotificationModel into RecyclerView rows. onCreateViewHolder inflates
 * ItemNotificationBinding, and onBindViewHolder fills it with the posting app's icon, title, text,
 * formatted post time and a count badge read from MyDao. A tap on a row hands that row's model to
 * the listener. setNotifications and filterList swap in a whole new list and redraw every row.
 */
package adapters

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.TimeUtils
import app.ui.binding.ItemNotificationBinding
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.database.daos.MyDao
import com.symedor.notificationinbox.datalayers.model.NewNotificationModel
import interfaces.NotificationClickListener

class NotificationAdapter(
    var lstNotification: ArrayList<NewNotificationModel>,
    private val context: Context,
    private val listener: NotificationClickListener,
    private val myDao: MyDao?
) :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {
    class NotificationViewHolder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = lstNotification[position]
        try {
            // getApplicationIcon throws NameNotFoundException when the package is not installed,
            // and the app's own launcher icon is shown instead.
            holder.binding.appIcon.setImageDrawable(context.packageManager.getApplicationIcon(notification.packageName))
        } catch (e: PackageManager.NameNotFoundException) {
            holder.binding.appIcon.setImageResource(R.mipmap.ic_launcher)
        }
        holder.binding.title.text = notification.title
        holder.binding.text.text = notification.text
        holder.binding.postTime.text = TimeUtils.formatPostTime(notification.postTime)
        /**
         * Counts NotificationHistoryModel rows with this sbnKey and isRead false. With no DAO the
         * count is 0 and the badge is hidden. Example: three such rows show "3".
         */
        val count = myDao?.getNotificationsCountUsingSbnKey(false, notification.sbnKey)?.size ?: 0
        holder.binding.count.text = count.toString()
        holder.binding.count.visibility = if (count > 0) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener { listener.onNotificationClick(notification) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(view)
    }

    fun setNotifications(lstNotification: ArrayList<NewNotificationModel>) {
        this.lstNotification = lstNotification
        notifyDataSetChanged()
    }

    fun filterList(lstNotification: ArrayList<NewNotificationModel>) = setNotifications(lstNotification)

    override fun getItemCount(): Int {
        return lstNotification.size
    }

}
