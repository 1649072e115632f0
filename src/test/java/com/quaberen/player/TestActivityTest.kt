package com.quaberen.player

import android.os.Looper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.quaberen.R
import com.quaberen.TestActivity
import com.quaberen.TestServer
import com.quaberen.mountStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {
    @Test
    fun opensAndPlaysItsClip() {
        val server = TestServer.server
        mountStorage()
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val player = activity.findViewById<StyledPlayerView>(R.id.exo_player).player!!
        assertTrue(player.playWhenReady)
        assertEquals(server.baseUrl() + "media/android-screens-25s.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        for (i in 0 until 100) {
            if (player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED)
    }
}
