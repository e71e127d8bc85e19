/*
 * Argument-free callback that signals completion to its implementer.
 */
package listeners

interface CompleteListener {
    fun onComplete()
}
