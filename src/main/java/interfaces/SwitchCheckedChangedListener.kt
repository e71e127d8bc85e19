/*
 * Callback for a switch change, with row position and checked state.
 */
package interfaces

interface SwitchCheckedChangedListener {
    fun onCheckedChanged(position: Int, isChecked: Boolean)
}
