package appstate

/** Whether the app's process went to the background. */
object AppStateManager {
    private var inBackground = false

    /**
     * Overwrites the flag; the last call wins.
     */
    fun setAppInBackground(inBackground: Boolean) {
        this.inBackground = inBackground
    }
}
