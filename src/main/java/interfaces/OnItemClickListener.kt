/*
 * Callback passing a clicked row's position to its implementer.
 */
package interfaces

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
