/*
 * Checks that TestActivity's player view is given a player that starts on its own, points at a
 * clip on the local host, and reaches the ready or ended state. startHost provides the local
 * server, and playUntil runs the clock until the player reaches one of those states.
 */
package com.quaberen.player

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.quaberen.R
import com.quaberen.TestActivity
import com.quaberen.startHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {
    @Test
    fun opensAndPlaysItsClip() {
        // The server's base URL is used to build the address the clip is expected to have.
        val server = startHost()
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val player = activity.findViewById<StyledPlayerView>(R.id.exo_player).player!!
        // playWhenReady is already true, so playback starts without a tap.
        assertTrue(player.playWhenReady)
        assertEquals(server.baseUrl() + "media/android-screens-25s.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Advances the clock until the clip is ready or over, giving up after the step limit.
        player.playUntil { it.playbackState == Player.STATE_READY || it.playbackState == Player.STATE_ENDED }
        assertTrue(player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED)
    }
}
