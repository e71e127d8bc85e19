/*
 * Drives a real launch of the app and captures the last screen it reaches. The test picks a start
 * intent and builds each activity Robolectric is asked to start, one after another, until no
 * further one follows. It then prints the visible text of that last activity and writes a 720 by
 * 1280 PNG of it. The follow loop and the rendering share only `activity`, so the last activity
 * built is the one that is printed and drawn.
 */
package com.symedor.notificationinbox

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric as its host (see README): does the host's part (startup provider,
 * sticky connectivity broadcast), starts the launcher activity, or -Dscreen=<activity class> with
 * -Dextras=key=value,..., follows each activity that is started, then prints the screen that shows
 * and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val app = TestHost.start()
        val screen = System.getProperty("screen")
        // With no screen property, the package's launcher intent is used, and the !! fails if
        // there is none. Extras are all strings and split at the first '=' only, so
        // `-Dextras=a=1,b=x=y` gives a="1" and b="x=y". Entries without '=' are dropped.
        var intent = if (screen.isNullOrEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app, screen).apply {
            System.getProperty("extras").orEmpty().split(',').filter { '=' in it }
                .forEach { putExtra(it.substringBefore('='), it.substringAfter('=')) }
        }
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            TestHost.idle(20)
            // Only explicit starts (with a component) are followed, and an implicit start or no
            // start ends the loop. A chain such as splash then main therefore stops on main.
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: break
        }
        println("SCREEN " + activity.javaClass.name)
        texts(activity.window.decorView).forEach { println("  " + it) }
        val root = activity.window.decorView
        // Measured and laid out at exactly the bitmap's size, so the drawing fills the PNG
        // whatever size the window had been given.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val png = File("target/screen.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG " + png.absolutePath)
    }

    /**
     * Collects the non-blank text of shown TextViews in depth-first child order. Because isShown
     * also checks ancestors, a hidden parent drops its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
