package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Runtime information, looked up by key, that can be provided when creating ViewModels.
 */
abstract class ExtrasMap {

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    val values = mutableMapOf<ExtrasKey<*>, Any?>()

    /**
     * get always yields null, whatever values holds.
     */
    object EmptyExtras : ExtrasMap() {
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }

    interface ExtrasKey<T> : CreationExtras.Key<T>
}
