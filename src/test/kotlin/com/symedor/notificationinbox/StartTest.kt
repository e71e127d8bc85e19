package com.symedor.notificationinbox

import com.symedor.notificationinbox.activities.MainActivity
import com.symedor.notificationinbox.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashOpensMainWhenOnline() {
        TestHost.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestHost.idle(20)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
