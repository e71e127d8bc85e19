/*
 * Lists apps with their icon and name, plus a flag icon that shows either the instant or the batch
 * drawable depending on isInstant. Tapping the flag only reports the row position to the listener.
 * The caller must change isInstant itself and call updateList to see the new flag. updateList
 * replaces the list and redraws all rows.
 */
package adapter

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemAppListBinding
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.model.AppListModel
import interfaces.OnItemClickListener

open class InstantAppListAdapter(
    private var lstApp: ArrayList<AppListModel>,
    private val context: Context,
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<InstantAppListAdapter.InstantAppViewHolder>() {
    class InstantAppViewHolder(val binding: ItemAppListBinding):RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: InstantAppViewHolder, position: Int) {
        val app = lstApp[position]
        try {
            // A package that is no longer installed throws NameNotFoundException, and its row
            // falls back to the launcher icon.
            holder.binding.appIcon.setImageDrawable(context.packageManager.getApplicationIcon(app.appPackageName))
        } catch (e: PackageManager.NameNotFoundException) {
            holder.binding.appIcon.setImageResource(R.mipmap.ic_launcher)
        }
        holder.binding.appName.text = app.appName

        /**
         * Both branches set a drawable on every bind, because rows are recycled. Otherwise a
         * reused row could keep the previous app's flag.
         */
        if (app.isInstant) {
            holder.binding.instantAppIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_instant_flag,
                    null
                )
            )
        } else {
            holder.binding.instantAppIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_batch_flag,
                    null
                )
            )
        }


        holder.binding.instantAppIcon.setOnClickListener {
            listener.onItemClick(position)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstantAppViewHolder {
        val view = ItemAppListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return InstantAppViewHolder(view)
    }

    open fun updateList(lstApp: ArrayList<AppListModel>) {
        this.lstApp = lstApp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return lstApp.size
    }

}
