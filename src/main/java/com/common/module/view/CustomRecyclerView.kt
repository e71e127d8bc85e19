/*
 * An AdapterDataObserver, moved onto each new adapter by setAdapter, calls updateEmptyView after
 * resets, inserts and removals. setEmptyView and setEmptyData call it directly. Only the empty
 * view's visibility ever changes.
 */
package com.common.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView that shows an empty view with a message while its adapter holds no items. */
class CustomRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var emptyView: View? = null
    private var isLoading = false
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregistering first stops the old adapter from toggling the empty view.
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        updateEmptyView()
    }

    fun setEmptyView(view: View) {
        emptyView = view
        updateEmptyView()
    }

    /** [isLoading] true keeps the empty view hidden while the data is still on its way. */
    fun setEmptyData(text: String, isLoading: Boolean) {
        this.isLoading = isLoading
        emptyView?.let { findTextView(it)?.text = text }
        updateEmptyView()
    }

    /**
     * Depth-first search that returns the view itself when it is a TextView, and otherwise the
     * first TextView among its descendants.
     */
    private fun findTextView(view: View): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTextView(view.getChildAt(it)) }
        else -> null
    }

    private fun updateEmptyView() {
        // A missing adapter counts as empty. Example: 0 items with isLoading false shows the empty
        // view, with isLoading true it stays gone, and any item hides it.
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (empty && !isLoading) View.VISIBLE else View.GONE
    }
}
