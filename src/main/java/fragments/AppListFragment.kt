/*
 * Lists apps from a live database query and flips an app's instant flag when its row is clicked.
 * The Boolean passed to the query is true only when the "pos" argument is "0". A change reaches
 * the screen through the observer, not by editing the list directly.
 */
package fragments

import adapter.InstantAppListAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentInstantBatchAppBinding
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.datalayers.database.daos.MyDao
import com.symedor.notificationinbox.datalayers.model.AppListModel
import interfaces.OnItemClickListener

class AppListFragment : Fragment(R.layout.fragment_instant_batch_app), OnItemClickListener {
    private var myDao: MyDao? = null
    private val lstApp = ArrayList<AppListModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentInstantBatchAppBinding.bind(view)
        // With no database instance, nothing is observed and clicks do nothing.
        myDao = AppDatabase.getInstance(requireContext())?.myDao()
        val adapter = InstantAppListAdapter(lstApp, requireContext(), this)
        binding.appList.setEmptyView(binding.emptyView.llEmptyViewMain)
        binding.appList.setEmptyData(getString(R.string.no_data_available), false)
        binding.appList.adapter = adapter
        // Bound to viewLifecycleOwner, so updates stop with the view; each one refills lstApp, the
        // list the adapter was built with.
        myDao?.getInstantAppsWithLiveData(arguments?.getString("pos") == "0")?.observe(viewLifecycleOwner) {
            lstApp.clear()
            lstApp.addAll(it)
            adapter.updateList(lstApp)
        }
    }

    override fun onItemClick(position: Int) {
        myDao?.updateInstantApp(!lstApp[position].isInstant, lstApp[position].appPackageName)
    }
}
