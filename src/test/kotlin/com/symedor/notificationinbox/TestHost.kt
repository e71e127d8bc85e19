/*
 * Readies the application the way a device would before any screen is built, and advances the main
 * looper's clock by whole seconds.
 */
package com.symedor.notificationinbox

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The host's part that Android does and Robolectric does not: startup provider, sticky connectivity broadcast. */
object TestHost {
    fun start(): Application {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // A sticky broadcast is also handed to receivers registered later, when they register.
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        return app
    }

    /**
     * With 0 only tasks already due run; with n, tasks due within n seconds run too.
     */
    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
