/*
 * Callbacks for a picked color and an opacity change, each with its view.
 */
package interfaces

import android.view.View

interface ColorPickerListener {
    fun onColorPicked(color: Int, view: View)
    fun onOpacityChanged(opacity: Int, view: View)
}
