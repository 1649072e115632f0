package com.quaberen.player

import android.os.Environment
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.quaberen.R
import com.quaberen.TestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {
    @Test
    fun opensAndPlaysItsClip() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val player = activity.findViewById<StyledPlayerView>(R.id.exo_player).player!!
        assertTrue(player.playWhenReady)
        assertEquals("https://storage.googleapis.com/exoplayer-test-media-1/mp4/android-screens-25s.mp4",
            player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
