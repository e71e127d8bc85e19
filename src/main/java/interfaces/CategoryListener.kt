/*
 * Single callback handing a chosen category string to its implementer.
 */
package interfaces

interface CategoryListener {
    fun onCategorySelected(category: String)
}
