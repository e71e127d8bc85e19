/*
 * Robolectric tests for the two intro screens. One covers the info pager's Next then Finish flow.
 * The other covers the demo screen, which shows texts and a store link taken from a JSON data file
 * written before launch. Each test checks the visible TextView texts and the intents or finishing
 * that a click causes.
 */
package com.symedor.notificationinbox

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import app.ads.writeDataFile
import com.symedor.notificationinbox.activities.DemoActivity
import com.symedor.notificationinbox.activities.InfoScreenActivity
import com.symedor.notificationinbox.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoDemoTest {

    /**
     * Reads a TextView's current text as a String, so lists of texts compare by value.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun infoPagerGoesNextThenFinishes() {
        TestHost.start()
        val info = Robolectric.buildActivity(InfoScreenActivity::class.java).setup().get()
        // The first page pairs its title with Next; on the last page the same button reads Finish,
        // and pressing it finishes the activity.
        assertEquals(listOf("Notification Inbox", "Next"), listOf(info.text(R.id.tvInfoTitle), info.text(R.id.tvInfoNext)))
        info.findViewById<TextView>(R.id.tvInfoNext).performClick()
        TestHost.idle(1)
        // one drawn frame lets the pager's page scroll finish, as the screen's next frame would
        info.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
        assertEquals(listOf("Notification Batch", "Finish"), listOf(info.text(R.id.tvInfoTitle), info.text(R.id.tvInfoNext)))
        info.findViewById<TextView>(R.id.tvInfoNext).performClick()
        assertTrue(info.isFinishing)
    }

    @Test
    fun demoShowsDataFileAndNavigates() {
        val app = TestHost.start()
        // Written before the activity is built, so its texts are in place once setup ends.
        // buttonText is split on "##": "New App##Install" gives the name "New App" and the button
        // label "Install".
        writeDataFile(app, """{"changeStatus":{"description":"Moved","buttonText":"New App##Install","playStoreUrl":"https://store.example/app"}}""")
        val demo = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        assertEquals(listOf("Moved", "New App", "Install"), listOf(R.id.tvDescription, R.id.tvName, R.id.tvNavigate).map { demo.text(it) })
        demo.findViewById<TextView>(R.id.tvNavigate).performClick()
        val store = shadowOf(demo).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://store.example/app"), listOf(store.action, store.dataString))
        // Skip opens the main screen flagged comeFromDemo and closes the demo.
        demo.findViewById<TextView>(R.id.tvSkip).performClick()
        val main = shadowOf(demo).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(main.getBooleanExtra("comeFromDemo", false) && demo.isFinishing)
    }
}
