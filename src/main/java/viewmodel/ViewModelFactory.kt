/*
 * Builds ViewModels by finding, among the initializers given at construction, one whose class
 * equals the requested class. It calls that initializer with the creation extras wrapped as an
 * ExtrasMap. If none matches, create throws IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(
    private vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The wrapper reads each key straight from extras, so its values map stays empty.
        val extrasMap = object : ExtrasMap() { override fun <K> get(key: ExtrasKey<K>): K? = extras[key] }
        // the last initializer registered for the class decides the result
        val viewModel: T? =
            initializers.fold<Initializer<*>, T?>(initial = null) { acc, initializerEntry ->
                if (initializerEntry.isViewModelWithClass(modelClass)) {
                    when (val initialized = initializerEntry.initializer(extrasMap)) {
                        is ViewModel -> return@fold initialized as T
                        else -> null
                    }
                } else acc
            }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

    private fun <T : ViewModel> Initializer<*>.isViewModelWithClass(viewModelClass: Class<T>): Boolean {
        // Only exact class equality matches, so a subclass or superclass of a registered class
        // finds no initializer.
        return viewModelClass == this.viewModelClass
    }
}
