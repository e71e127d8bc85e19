/*
 * Reuses AppListAdapter's rows but drives each switch from AppListModel.isWhiteList. The base gets
 * a listener that ignores switch changes, and taps go to WhiteListToggleListener instead.
 */
package adapters

import adapter.AppListAdapter
import android.content.Context
import com.symedor.notificationinbox.datalayers.model.AppListModel
import interfaces.SwitchCheckedChangedListener
import interfaces.WhiteListToggleListener

class WhiteListAppsAdapter(
    private var lstApp: ArrayList<AppListModel>,
    context: Context,
    private val listener: WhiteListToggleListener
) : AppListAdapter(lstApp, context, object : SwitchCheckedChangedListener {
    override fun onCheckedChanged(position: Int, isChecked: Boolean) {}
}) {

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val app = lstApp[position]
        holder.binding.appSwitch.isChecked = app.isWhiteList
        // Reports the opposite of the model's flag as it was at bind time; the switch shows the
        // stored value again on the next bind.
        holder.binding.appSwitch.setOnClickListener { listener.onToggle(position, !app.isWhiteList) }
    }

    override fun updateList(lstApp: ArrayList<AppListModel>) {
        this.lstApp = lstApp
        super.updateList(lstApp)
    }
}
