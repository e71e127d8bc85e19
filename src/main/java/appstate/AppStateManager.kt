package appstate

/** Whether the app's process went to the background. */
object AppStateManager {
    var inBackground = false
        private set

    fun setAppInBackground(inBackground: Boolean) {
        this.inBackground = inBackground
    }
}
