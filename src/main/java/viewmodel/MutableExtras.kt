/*
 * An ExtrasMap that starts with a copy of another map's entries and lets callers add or overwrite
 * values by key.
 */
package viewmodel

class MutableExtras(initialExtras: ExtrasMap = ExtrasMap.EmptyExtras) : ExtrasMap() {
    init {
        values.putAll(initialExtras.values)
    }

    override fun <T> get(key: ExtrasKey<T>): T? {
        return values[key] as? T
    }

    operator fun <T> set(key: ExtrasKey<T>, t: T) {
        values[key] = t
    }
}
