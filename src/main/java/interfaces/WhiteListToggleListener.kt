/*
 * Callback for a whitelist toggle, with row position and checked state.
 */
package interfaces

interface WhiteListToggleListener {
    fun onToggle(position: Int, isChecked: Boolean)
}
