package com.symedor.notificationinbox.application

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import appstate.AppStateManager
import com.common.module.storage.AppPref
import com.common.module.utils.setBaseWindowDimensions
import sdk.SdkInitializer
import app.ads.fromNotification
import java.util.Date
import java.util.Random

class BaseApplication : Application(), LifecycleEventObserver {
    companion object {
        private var foreground = true

        @SuppressLint("StaticFieldLeak")
        lateinit var instance: BaseApplication

        fun isForeground(): Boolean = foreground
    }

    /**
     * A stop of the whole process counts as going to the background, except when the app was
     * opened from a notification.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                if(!fromNotification) {
                    AppStateManager.setAppInBackground(true)
                }
            }
            else -> Unit
        }
    }

    // Milliseconds since the epoch as id, a random one if that fails
    fun createNotificationId(): Int {
        // Milliseconds since the epoch, wrapped into Int range, so two ids asked for within the
        // same second still differ.
        return try {
            val now = Date()
            (now.time % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback range is 10 to 9008 inclusive, which can collide with an earlier id.
            Random().nextInt(8999) + 10
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set before any initializer runs, so code they call can already reach the instance.
        instance = this

        //sdk initialize
        SdkInitializer.initialize(app = this)
        //initialize preference
        AppPref.initialize(application = this)
        // Save the screen dimensions
        setBaseWindowDimensions(context = this)
        AppPref.getInstance().setValue("NATIVE_ADS_CODE", "YOUR_NATIVE_AD_UNIT_ID")
        //set the lifecycle observing
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer = this)
    }
}
