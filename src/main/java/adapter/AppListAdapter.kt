/*
 * Shows one row per app with its icon, name and a switch that mirrors the app's isBlocked flag. A
 * tap on the switch does not change the model here. Instead it reports the row position and the
 * opposite of the stored flag to the listener, which must update the data and call updateList.
 * updateList replaces the whole list and redraws every row.
 */
package adapter

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemAppsNotificationBinding
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.model.AppListModel
import interfaces.SwitchCheckedChangedListener

open class AppListAdapter(
    private var lstApp: ArrayList<AppListModel>,
    private val context: Context,
    private val listener: SwitchCheckedChangedListener
) :
    RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {
    class AppViewHolder(val binding: ItemAppsNotificationBinding): RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = lstApp[position]
        try {
            // getApplicationIcon throws NameNotFoundException for a package that is not installed,
            // so such rows show the launcher icon instead.
            holder.binding.appIcon.setImageDrawable(context.packageManager.getApplicationIcon(app.appPackageName))
        } catch (e1: PackageManager.NameNotFoundException) {
            holder.binding.appIcon.setImageResource(R.mipmap.ic_launcher)
        }
        holder.binding.appName.text = app.appName
        holder.binding.appSwitch.isChecked = app.isBlocked

        /**
         * The requested value comes from the model, not from the switch's own checked state. For
         * example, an app with isBlocked true sends (position, false).
         */
        holder.binding.appSwitch.setOnClickListener {
            if (app.isBlocked) {
                listener.onCheckedChanged(position, false)

            } else {
                listener.onCheckedChanged(position, true)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = ItemAppsNotificationBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return AppViewHolder(view)
    }

    open fun updateList(lstApp: ArrayList<AppListModel>) {
        this.lstApp = lstApp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return lstApp.size
    }

}
