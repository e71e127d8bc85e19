/*
 * Robolectric tests that a push message and a local reminder each post a notification that opens
 * the splash screen. A second test checks a set of small helpers kept in the app: a ViewModel
 * factory that reads creation extras, the data-binding mapper, and a MediaParser session id call.
 * Each result is read back through a public API or a shadow.
 */
package com.symedor.notificationinbox

import android.app.Notification
import android.app.NotificationManager
import android.media.MediaParser
import android.media.metrics.LogSessionId
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.ads.createSplashIntent
import app.ads.launchedFromNotifKey
import app.ads.showNotification
import com.google.android.exoplayer2.source.mediaparser.a_2
import com.google.firebase.messaging.RemoteMessage
import com.symedor.notificationinbox.activities.SplashActivity
import com.symedor.notificationinbox.notification.push.service.FCMIntentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.ExtrasMap
import viewmodel.ViewModelFactoryBuilder

@RunWith(RobolectricTestRunner::class)
class PushKeptTest {

    /**
     * Minimal ViewModel whose name comes from the creation extras, so the factory's use of the key
     * can be seen.
     */
    class NameModel(val name: String?) : ViewModel()

    @Test
    fun pushMessagePostsNotification() {
        val app = TestHost.start()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        /**
         * The message carries title and body as data fields, and exactly one notification must
         * result.
         */
        Robolectric.setupService(FCMIntentService::class.java)
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Sale"); putString("body", "Half price today") }))
        val posted = notifications.allNotifications.single()
        assertEquals(listOf("Sale", "Half price today"), listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).map { posted.extras.getString(it) })
        /**
         * The content intent is a PendingIntent whose saved intent targets the splash activity.
         */
        assertEquals(SplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
        // A reminder that follows opens the splash with its own extras, not the push's.
        app.showNotification("reminders", 7, "Reminder", "Come back", app.createSplashIntent())
        val reminder = notifications.getNotification(7)
        assertTrue(shadowOf(reminder.contentIntent).savedIntent.getBooleanExtra(launchedFromNotifKey, false))
    }

    @Test
    fun viewModelFactoryBinderMapperAndSessionIdHelperWork() {
        // An anonymous key object; only values set under this very instance are found.
        val key = object : ExtrasMap.ExtrasKey<String> {}
        val factory = ViewModelFactoryBuilder().apply { addInitializer(NameModel::class) { NameModel(it[key]) } }.build()
        val extras = MutableCreationExtras().apply { set(key, "kept") }
        assertEquals("kept", ViewModelProvider(ViewModelStore(), factory, extras)[NameModel::class.java].name)

        val mapper = DataBinderMapperImpl()
        // The mapper reports two dependent mappers, names id 0 "_all", and returns no binding for
        // the demo layout.
        assertEquals(2, mapper.collectDependencies().size)
        assertEquals("_all", mapper.convertBrIdToString(0))
        assertNull(mapper.getDataBinder(null, View(TestHost.start()), R.layout.activity_demo))

        // The consumer ignores every callback, since no media is fed and only the session id is
        // read back.
        val parser = MediaParser.create(object : MediaParser.OutputConsumer {
            override fun onSeekMapFound(seekMap: MediaParser.SeekMap) {}
            override fun onTrackCountFound(numberOfTracks: Int) {}
            override fun onTrackDataFound(trackIndex: Int, trackData: MediaParser.TrackData) {}
            override fun onSampleDataFound(trackIndex: Int, inputReader: MediaParser.InputReader) {}
            override fun onSampleCompleted(trackIndex: Int, timeMicros: Long, flags: Int, size: Int, offset: Int, cryptoInfo: android.media.MediaCodec.CryptoInfo?) {}
        })
        val session = LogSessionId("session")
        a_2.a(parser, session)
        // Compared by identity, so the parser must hold the very session object that was passed
        // in.
        assertSame(session, parser.logSessionId)
    }
}
