/*
 * Collects initializers in the order they are added and hands them to a ViewModelFactory; if a
 * class is added twice, the later one wins.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    private val initializers = mutableListOf<Initializer<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (ExtrasMap) -> T) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    /**
     * toTypedArray copies the list, so initializers added after build do not reach that factory.
     */
    fun build(): ViewModelProvider.Factory = ViewModelFactory(*initializers.toTypedArray())
}
