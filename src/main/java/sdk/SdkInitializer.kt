package sdk

import android.app.Application

/** Holds the application the ad services run for, once set up. */
object SdkInitializer {
    /**
     * Stays null until initialize runs; only initialize can set it.
     */
    var application: Application? = null
        private set

    /**
     * A later call replaces the stored application.
     */
    fun initialize(app: Application) {
        application = app
    }
}
