package collection

import java.util.Collections

object CollectionUtils {
    fun <T> toList(set: Set<T>): List<T> = ArrayList(set)

    /** Sorts [list] in place, nulls first; it must be a mutable list. */
    fun <T : Comparable<T>> sort(list: List<T?>) = Collections.sort(list, nullsFirst(naturalOrder<T>()))
}
