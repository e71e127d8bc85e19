/*
 * Pairs a ViewModel class with the function that builds it from an ExtrasMap.
 */
package viewmodel

import androidx.lifecycle.ViewModel

class Initializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (ExtrasMap) -> T
)
