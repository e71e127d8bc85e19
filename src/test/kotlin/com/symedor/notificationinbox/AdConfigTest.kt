/*
 * Robolectric tests for the ad configuration path against a MockWebServer. They cover MainActivity
 * fetching the config into the data file and opening DemoActivity once, an offline start driven by
 * a stored isStatusChanged flag, reading, replacing and deleting the data file, and the banner's
 * branches. The server is shared by the class and its URL reaches the app through the ads.base.url
 * property, so serve must set it before any activity starts.
 */
package com.symedor.notificationinbox

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.ads.deleteDataFile
import app.ads.getAdsEnabled
import app.ads.readDataFile
import app.ads.setAdsEnabled
import app.ads.showBanner
import app.ads.showRectangleBanner
import app.ads.writeDataFile
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdView
import com.symedor.notificationinbox.activities.DemoActivity
import com.symedor.notificationinbox.activities.MainActivity
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdConfigTest {
    companion object {
        private val server = MockWebServer()
        /**
         * The buttonText is split on "##" into a name and a button label, as bannerBranches
         * checks.
         */
        private const val DEMO = """{"changeStatus":{"description":"Moved","buttonText":"New App##Install","playStoreUrl":"https://store.example/app"}}"""

        @BeforeClass @JvmStatic
        fun serve() { // RetrofitProvider reads the URL once per JVM: serve a preset one, else set it
            // A preset property is reused by binding the server to that host and port; otherwise
            // start picks a free port.
            System.getProperty("ads.base.url")?.toHttpUrl().let { if (it == null) server.start() else server.start(InetAddress.getByName(it.host), it.port) }
            System.setProperty("ads.base.url", server.url("/").toString())
        }

        @AfterClass @JvmStatic
        fun stop() = server.shutdown()
    }

    @Test
    fun mainFetchesAdConfigIntoDataFileAndOpensDemoOnce() {
        val app = TestHost.start()
        // DEMO.drop(1) removes DEMO's opening brace, so the changeStatus field is appended to the
        // same JSON object, after data.
        server.enqueue(MockResponse().setBody("""{"isError":false,"data":[{"name":"privacy","adsOfThisCategory":[{"adName":"banner","isEnable":true}]}],""" + DEMO.drop(1)))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("/app/getAds?appKey=YOUR_APP_KEY", server.takeRequest(10, TimeUnit.SECONDS)?.path)
        val end = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds for MainActivity to finish after handling the response.
        while (!main.isFinishing && System.currentTimeMillis() < end) Thread.sleep(50)
        Thread.sleep(500) // the callback runs on OkHttp's thread here; let it end
        assertTrue(readDataFile(app).contains("Moved") && AppPref.getInstance().getValue("isStatusChanged", false))
        // Drains every started intent; exactly one DemoActivity start shows it opens only once.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(1, started.count { it == DemoActivity::class.java.name })
    }

    @Test
    fun offlineMainStillHearsTheAdResultAndOpensDemoWhenStatusChanged() {
        val app = TestHost.start()
        // With no active network no request is made, so only the flag stored just below can lead
        // to DemoActivity.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        AppPref.getInstance().setValue("isStatusChanged", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.isFinishing)
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == DemoActivity::class.java.name })
    }

    @Test
    fun dataFileWriteReplaceDeleteMissing() {
        val app = TestHost.start()
        assertEquals("", readDataFile(app))
        writeDataFile(app, """{"privacyUrl":"https://policy.example/long"}""")
        // The second write replaces the first rather than appending to it.
        writeDataFile(app, "{}")
        assertEquals("{}", readDataFile(app))
        // A second delete of the already missing file must not fail, and reading afterwards again
        // gives the empty result.
        repeat(2) { deleteDataFile(app) }
        assertEquals("", readDataFile(app))
        // With no stored config, DemoActivity starts MainActivity.
        val demo = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(demo).nextStartedActivity.component?.className)
    }

    @Test
    fun bannerBranches() {
        val app = TestHost.start()
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        val pref = AppPref.getInstance()
        // The global ads flag is saved here and restored at the end, so later tests see it
        // unchanged.
        val adsWere = getAdsEnabled()
        val box = FrameLayout(host)
        pref.setValue("IS_FROM_PLAY_STORE", true)
        setAdsEnabled(false)
        showBanner(host, box)
        assertFalse(box.isVisible)
        setAdsEnabled(true)
        pref.setValue("REMOVE_ADS_KEY", true)
        // Made visible again so the next hide is really caused by REMOVE_ADS_KEY.
        box.isVisible = true
        showBanner(host, box)
        assertFalse(box.isVisible)
        pref.setValue("REMOVE_ADS_KEY", false)
        showBanner(host, box)
        assertTrue(box.getChildAt(0) is AdView && box.isVisible)
        TestHost.idle()
        assertEquals(0, box.childCount) // no fill: the empty AdView goes
        pref.setValue("isStatusChanged", true)
        showBanner(host, box)
        TestHost.idle()
        // With the flag set but no data file, no rlMain view is added.
        assertNull(box.findViewById(R.id.rlMain))
        writeDataFile(app, DEMO)
        // Calling twice still leaves one child, so a new banner replaces the old one.
        repeat(2) { showBanner(host, box) }
        assertEquals(1, box.childCount)
        assertEquals(listOf("New App", "Install"), listOf(R.id.tvName, R.id.tvNavigate).map { box.findViewById<TextView>(it).text.toString() })
        box.findViewById<View>(R.id.rlMain).performClick()
        // A click on the banner opens the playStoreUrl from DEMO.
        assertEquals("https://store.example/app", shadowOf(host).nextStartedActivity.dataString)
        val rect = RelativeLayout(host)
        showRectangleBanner(host, rect)
        // The rectangle variant shows the description from the same file.
        assertEquals("Moved", rect.findViewById<TextView>(R.id.tvDescription).text.toString())
        setAdsEnabled(adsWere)
    }
}
