/*
 * Shows the notifications stored through MyDao in a RecyclerView, with title search,
 * swipe-to-delete with undo, clear-all, category switching, and opening a detail or reply screen.
 * Data flows from a DAO LiveData into the observer, which refills lstNewNotification in reverse
 * order. filterNotifications then builds a filtered copy of that list for the adapter.
 * notificationsData holds the single active query so it can be detached before another is
 * observed. currentCategory decides which query is reloaded when a child screen returns.
 */
package com.symedor.notificationinbox.activities

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import adapters.NotificationAdapter
import app.billing.BaseBillingActivity
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.database.AppDatabase
import com.symedor.notificationinbox.datalayers.database.daos.MyDao
import com.symedor.notificationinbox.datalayers.model.NewNotificationModel
import com.symedor.notificationinbox.notification.NotificationService
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.NotificationInboxBinding
import interfaces.CategoryListener
import listeners.CompleteListener
import interfaces.NotificationClickListener
import java.util.Locale
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator
import app.ads.*

/**
 * The Notification Inbox Activity displays all notifications with search, swipe-to-delete,
 * and reply functionality.
 */
class NotificationInboxActivity : BaseBillingActivity(), CompleteListener, View.OnClickListener,
    CategoryListener, NotificationClickListener {

    // ========== PROPERTIES ==========
    private lateinit var binding: NotificationInboxBinding
    // Every DAO call below uses a safe call, so when AppDatabase.getInstance yields null, loads,
    // deletes, inserts and read-marking are all silently skipped.
    private var myDao: MyDao? = null
    private var adapter: NotificationAdapter? = null
    // Full list for the current query, in reverse DAO order. Search and swipe work from this list,
    // while the adapter may be showing a filtered copy.
    private var lstNewNotification: ArrayList<NewNotificationModel> = ArrayList()
    // Holds the toolbar label, compared against the localized All and Others strings to pick a
    // query.
    private var currentCategory: String = ""
    // Kept so its observers can be removed before switching queries; otherwise two sources would
    // both overwrite lstNewNotification.
    private var notificationsData: LiveData<List<NewNotificationModel>>? = null

    // ========== RESULT LAUNCHER ==========
    // Reloads the current category when the opened detail or reply screen returns
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Clears the base class's child-open flag as soon as the detail or reply screen returns.
        BaseBillingActivity.setChildActivityOpen(false)
        when (currentCategory) {
            getString(R.string.all) -> loadAllNotifications()
            // The Others label maps to the stored category value CATEGORY_UNDEFINED; any other
            // label is passed to the DAO as it is.
            getString(R.string.others) -> observeFilteredNotifications("CATEGORY_UNDEFINED")
            else -> observeFilteredNotifications(currentCategory)
        }
    }

    // ========== LIFECYCLE METHODS ==========
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationInboxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    // ========== BASE ACTIVITY CALLBACKS ==========
    override fun onComplete() {
    }

    override fun getCompletionListener(): CompleteListener = this
    // No layout id is given because the content view is set from the view binding in onCreate.
    override fun getLayoutId(): Int? = null

    // ========== INITIALIZATION ==========
    private fun init() {
        loadInterstitial(this)
        showBanner(this, binding.rlAds.adContainer)
        
        // Must run before loadAllNotifications, which passes myDao to the adapter and queries it.
        myDao = AppDatabase.getInstance(this)?.myDao()
        
        setupClickListeners()
        setUpToolbar()
        setupEdgeToEdge(this, binding.tbMain)
        updateEmptyView()
        // Set before the first load so that returning from a child screen reloads All until
        // another category is picked.
        currentCategory = getString(R.string.all)
        loadAllNotifications()
        setupSearchWatcher()
        setupSwipeHandler()
        
        binding.edtSearch.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Clearing the text fires the search watcher with an empty query, which restores
                // the unfiltered list.
                binding.edtSearch.setText("")
                hideKeyboard(this)
            }
        }
    }

    // ========== CLICK LISTENER SETUP ==========
    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.tvClearAll.setOnClickListener(this)
        binding.rlToolbarTitle.setOnClickListener(this)
    }

    // ========== SEARCH FUNCTIONALITY ==========
    private fun setupSearchWatcher() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterNotifications(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    // Both sides are lowercased with the default locale, so matching ignores case. For example,
    // the query "Mo" keeps "Mom" but drops "Tom". An empty query matches every title because
    // contains("") is true. lstNewNotification itself is never changed here.
    private fun filterNotifications(query: String) {
        val lstFilteredNotification = ArrayList<NewNotificationModel>()
        for (newNotificationModel in lstNewNotification) {
            val title = newNotificationModel.title.lowercase(Locale.getDefault())
            val search = query.lowercase(Locale.getDefault())
            if (title.contains(search, ignoreCase = false)) {
                lstFilteredNotification.add(newNotificationModel)
            }
        }
        // Rebinds the empty view before the adapter receives the new filtered list.
        updateEmptyView()
        adapter?.filterList(lstFilteredNotification)
    }

    // ========== TOOLBAR SETUP ==========
    private fun setUpToolbar() {
        binding.tvClearAll.visibility = View.VISIBLE
    }

    // ========== EMPTY VIEW SETUP ==========
    private fun updateEmptyView() {
        binding.rvNotificationInbox.setEmptyView(binding.emptyViewHistory.llEmptyViewMain)
        binding.rvNotificationInbox.setEmptyData(getString(R.string.no_data_available), false)
    }

    // ========== SWIPE-TO-DELETE SETUP ==========
    private fun setupSwipeHandler() {
        // Drag directions are 0 and only a left swipe is enabled, so rows can be deleted but not
        // reordered.
        val swipeHandler = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false
            
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Position within the adapter's current, possibly filtered, list, used both to
                // read the row and to animate its removal.
                val position = viewHolder.absoluteAdapterPosition
                // The row is taken from the adapter, which shows a filtered copy while a search is
                // active; its slot in the full list is kept so undo can reinsert it there.
                val deletedItem = adapter!!.lstNotification[position]
                val deletedPosition = lstNewNotification.indexOf(deletedItem)
                
                // The item is removed from the list and the adapter before its row is deleted by
                // sbnKey, so the swipe shows at once. Only read rows are deleted, so it is marked read first.
                lstNewNotification.remove(deletedItem)
                adapter?.lstNotification?.remove(deletedItem)
                adapter?.notifyItemRemoved(position)
                myDao?.updateNewNotification(true, deletedItem.sbnKey)
                myDao?.clearNewNotificationUsingKey(deletedItem.sbnKey)
                
                val undoString = getString(R.string.undo)
                // The snackbar shows the deleted title for 2000 ms. Once it disappears, undo is no
                // longer possible.
                val snackbar = Snackbar.make(binding.rvNotificationInbox, deletedItem.title, 2 * 1000)
                    .setAction(undoString) {
                        // Reinserts at the old full-list index, then reruns the filter so the
                        // adapter gets a fresh copy that still respects the current search text.
                        lstNewNotification.add(deletedPosition, deletedItem)
                        filterNotifications(binding.edtSearch.text.toString())
                        myDao?.insertNewNotification(deletedItem)
                    }
                snackbar.setActionTextColor(resources.getColor(R.color.white, null))
                // Anchored to viewBottom so the snackbar sits above it rather than over it.
                snackbar.setAnchorView(binding.viewBottom)
                snackbar.show()
            }
            
            override fun onChildDraw(
                canvas: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                RecyclerViewSwipeDecorator.Builder(
                    canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
                    .addBackgroundColor(ContextCompat.getColor(this@NotificationInboxActivity, R.color.delete))
                    .addActionIcon(R.drawable.ic_delete)
                    .setSwipeLeftLabelColor(Color.WHITE)
                    .addSwipeLeftLabel(getString(R.string.delete))
                    .setActionIconTint(Color.WHITE)
                    .create()
                    .decorate()
                // The base call after decorating is what actually translates the row by dX,
                // drawing it over the painted background.
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }
        
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding.rvNotificationInbox)
    }

    // ========== DATA LOADING ==========
    private fun loadAllNotifications() {
        // A new adapter wrapping lstNewNotification is created each time All is loaded.
        // observeFilteredNotifications keeps whichever adapter already exists.
        adapter = NotificationAdapter(lstNewNotification, this, this, myDao)
        binding.rvNotificationInbox.adapter = adapter
        
        // Detaches the previous query before the new one is observed.
        notificationsData?.removeObservers(this)
        notificationsData = myDao?.getAllNewNotifications()
        notificationsData?.observe(this, Observer { notifications ->
            lstNewNotification.clear()
            lstNewNotification.addAll(notifications)
            // Reverses DAO order, so a DAO list [a, b, c] is displayed as [c, b, a].
            lstNewNotification.reverse()
            // Reapplies the current search text so an active query survives database changes.
            filterNotifications(binding.edtSearch.text.toString())
            
            // Hiding clear-all and search on an empty list happens only in the All path; the
            // category path leaves their visibility unchanged.
            if (lstNewNotification.isEmpty()) {
                binding.tvClearAll.visibility = View.GONE
                binding.edtSearch.visibility = View.GONE
            } else {
                binding.tvClearAll.visibility = View.VISIBLE
                binding.edtSearch.visibility = View.VISIBLE
            }
        })
    }

    private fun observeFilteredNotifications(category: String) {
        notificationsData?.removeObservers(this)
        notificationsData = myDao?.getFilteredNotification(category)
        notificationsData?.observe(this, Observer { filteredList ->
            lstNewNotification.clear()
            lstNewNotification.addAll(filteredList)
            lstNewNotification.reverse()
            updateEmptyView()
            filterNotifications(binding.edtSearch.text.toString())
        })
    }

    // ========== DELETE ALL FUNCTIONALITY ==========
    private fun clearAllNotifications(view: View) {
        // Clears both tables and the service's in-memory maps. The list updates through the active
        // LiveData observer, not directly here.
        myDao?.clearAllNewNotification()
        myDao?.clearNotificationHistory()
        NotificationService.mapPendingIntentData.clear()
        NotificationService.mapNotification.clear()
    }

    private fun showClearAllDialog() {
        showDeleteHistoryDialog(this) { view: View ->
            clearAllNotifications(view)
        }
    }

    // ========== NAVIGATION CALLBACKS ==========
    override fun onCategorySelected(category: String) {
        // Stored so resultLauncher reloads this same category after a child screen returns.
        currentCategory = category
        when (category) {
            getString(R.string.all) -> loadAllNotifications()
            getString(R.string.others) -> observeFilteredNotifications("CATEGORY_UNDEFINED")
            else -> observeFilteredNotifications(category)
        }
        binding.tvToolbarTitle.text = category
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the back navigation has been handed to super.
        showInterstitial(this)
    }

    // ========== CLICK HANDLING ==========
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                hideKeyboard(this)
                onBackPressed()
            }
            R.id.tvClearAll -> {
                showClearAllDialog()
            }
            R.id.rlToolbarTitle -> {
                showCategoryDialog(this, layoutInflater, this)
            }
        }
    }

    // ========== NOTIFICATION CLICK ==========
    override fun onNotificationClick(newNotificationModel: NewNotificationModel) {
        // Reply-capable notifications open the reply chat screen, and all others open the detail
        // screen, which additionally receives the text.
        if (newNotificationModel.isReply) {
            val intent = Intent(
                this@NotificationInboxActivity,
                ReplyChatsActivity::class.java
            )
            intent.apply {
                putExtra("sbnKey", newNotificationModel.sbnKey)
                putExtra("packageName", newNotificationModel.packageName)
                putExtra("title", newNotificationModel.title)
            }
            // Launched through resultLauncher so the list reloads for currentCategory when this
            // screen returns.
            resultLauncher.launch(intent)
        } else {
            val intent = Intent(
                this@NotificationInboxActivity,
                NotificationDetailActivity::class.java
            )
            intent.apply {
                putExtra("sbnKey", newNotificationModel.sbnKey)
                putExtra("packageName", newNotificationModel.packageName)
                putExtra("text", newNotificationModel.text)
                putExtra("title", newNotificationModel.title)
            }
            resultLauncher.launch(intent)
        }
        // Both DAO updates write true for this sbnKey after the launch, marking the notification
        // as opened.
        myDao?.updateNewNotification(true, newNotificationModel.sbnKey)
        myDao?.update(true, newNotificationModel.sbnKey)
    }
}
