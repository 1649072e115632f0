/*
 * Tests VideoPlayActivity and its player view, given either a file path or a URL in the "path"
 * extra. Before each case the media cache holder is cleared through reflection, and a guide video
 * is fetched from the local host into the cache directory. The cases play to the end, toggle
 * pause, check that listeners are added and removed, test the back icon and double-tap seek, and
 * rebind track rows. The shared playUntil advances the main looper clock in 100 ms steps, sleeping
 * briefly between steps.
 */
package com.quaberen.player

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.quaberen.startHost
import exo.exo.ExoPlayerView
import exo.exo.TrackInformation
import exo.exo.adapters.TrackFullScreenItemAdapter
import exo.exo.adapters.TrackItemAdapter
import exo.exo.utils.FileUtils
import exo.exo.utils.MediaCacheFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPlayActivityTest {
    private lateinit var guide: File

    @Before
    fun setUp() {
        val server = startHost()
        // As in a new process: the cache is made afresh in this test's folders.
        MediaCacheFactory::class.java.getDeclaredField("cacheFactory").apply { isAccessible = true }.set(null, null)
        // The guide video as the course page downloads it into the cache root.
        guide = File(FileUtils.getCacheDirectory(RuntimeEnvironment.getApplication()), "guide.mp4")
        // The guide file's bytes are fetched from the local server and written into the cache
        // directory before each case.
        guide.writeBytes(URL(server.baseUrl() + "media/guide.mp4").readBytes())
    }

    /**
     * The path extra takes either a local file path or a URL.
     */
    private fun open(path: String) = Robolectric.buildActivity(VideoPlayActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity::class.java).putExtra("path", path)).setup().get()

    private fun VideoPlayActivity.playUntil(done: (Player) -> Boolean) = binding.playerView.getPlayer().playUntil(done)

    private fun VideoPlayActivity.assertPlayedToTheEnd(player: Player) {
        assertEquals(Player.STATE_ENDED, player.playbackState)
        // The guide lasts 2000 ms, so the end shows "00:02 / 00:02".
        assertEquals(2000, player.duration)
        assertEquals("00:02 / 00:02", binding.playerView.binding.progressText.text.toString())
        // The seek bar runs from 0 to 100, so the end reads 100.
        assertEquals(100, binding.playerView.binding.seekBar.progress)
    }

    @Test
    fun playsTheDownloadedGuideFileToTheEnd() {
        val activity = open(guide.absolutePath)
        activity.assertPlayedToTheEnd(activity.playUntil { it.playbackState == Player.STATE_ENDED })
    }

    @Test
    fun streamsTheUrlToTheEndThroughTheCacheInItsOwnFolder() {
        val activity = open("https://media.example/down/guide.mp4")
        activity.assertPlayedToTheEnd(activity.playUntil { it.playbackState == Player.STATE_ENDED })
        // Streaming through the cache leaves the downloaded guide file in place.
        assertTrue(guide.exists())
        // Cached .exo pieces with content must be written in a media folder beside the guide,
        // inside the test's own cache root.
        assertTrue(File(guide.parentFile, "media").walk().any { it.name.endsWith(".exo") && it.length() > 0 })
    }

    @Test
    fun playButtonPausesAndResumes() {
        val activity = open(guide.absolutePath)
        // Waits until at least half a second has played, so the pause acts on a running clip.
        val player = activity.playUntil { it.isPlaying && it.currentPosition > 500 }
        activity.binding.playerView.binding.play.performClick()
        // Idling lets the posted pause take effect before the view state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.playWhenReady)
        assertTrue(activity.binding.playerView.isPause())
        activity.binding.playerView.binding.play.performClick()
        // A second tap sets playWhenReady again, resuming playback.
        assertTrue(player.playWhenReady)
    }

    private fun pausesHeard() = object : ExoPlayerView.Listener {
        var count = 0
        // Counts each change of playWhenReady the listener hears.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { count++ }
    }

    @Test
    fun aListenerOfThePlayerViewHearsAPauseOnceAndNoneAfterRemoval() {
        val videoView = open(guide.absolutePath).binding.playerView.binding.videoView
        val listener = pausesHeard().also { videoView.addListener(it) }
        // A single pause is heard exactly once.
        videoView.pause()
        assertEquals(1, listener.count)
        videoView.removeListener(listener)
        // After removal, the resume is not heard, so the count stays at 1.
        videoView.play()
        assertEquals(1, listener.count)
    }

    @Test
    fun backKeepsTheScreenWhenSetNotToFinish() {
        val activity = open(guide.absolutePath)
        // With these arguments the back button must not finish the activity.
        activity.binding.playerView.setBackIcon(true, false)
        activity.binding.playerView.binding.back.performClick()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aHiddenBackIconStaysHiddenWhenTheControlsShow() {
        val activity = open(guide.absolutePath)
        val view = activity.binding.playerView
        view.setBackIcon(false, true)
        activity.playUntil { it.isPlaying }
        // Pausing by tap shows the controls, and the hidden back icon must stay hidden among them.
        view.binding.play.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.isControlsShowing())
        assertEquals(View.GONE, view.binding.back.visibility)
    }

    @Test
    fun doubleTapQuickModeEndsASecondLater() {
        val view = open(guide.absolutePath).binding.playerView
        // One tap is a down at the given time and an up 50 ms later, at the same point near the
        // top.
        fun tap(x: Float, at: Long = SystemClock.uptimeMillis()) {
            view.onTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, 10f, 0))
            view.onTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, 10f, 0))
        }
        val now = SystemClock.uptimeMillis()
        tap(view.width - 1f, now)
        // Two taps 150 ms apart at the right edge make a double tap, which enters quick mode.
        tap(view.width - 1f, now + 150)
        // Moves the clock 1.5 s on, past the second after which quick mode is expected to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        tap(view.width - 1f)
        // The later single tap does not bring the quick-forward display back.
        assertEquals(View.GONE, view.binding.quickForward.visibility)
    }

    /** Binds one row to an unchecked track, then reuses it for a checked one, as a scrolled list does. */
    private fun <H : RecyclerView.ViewHolder> reusedRowReports(
        adapter: (List<TrackInformation>, (Boolean, TrackInformation) -> Unit) -> RecyclerView.Adapter<H>
    ): List<String> {
        // The second row starts checked, so binding it sets a checked state on the reused row.
        val rows = listOf(TrackInformation(null, -1, -1, "A"), TrackInformation(null, -1, -1, "B").apply { checked = true })
        val reported = mutableListOf<String>()
        val rowAdapter = adapter(rows) { _, track -> reported += track.name }
        // The holder is created once, with view type 0, and is then bound to both rows in turn.
        val holder = rowAdapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        rowAdapter.onBindViewHolder(holder, 0)
        rowAdapter.onBindViewHolder(holder, 1)
        return reported
    }

    @Test
    fun aReusedTrackRowReportsNoChoice() {
        // Binding must not call the choice callback; otherwise rebinding to the checked row would
        // report "B".
        assertEquals(emptyList<String>(), reusedRowReports { rows, report ->
            TrackItemAdapter(RuntimeEnvironment.getApplication(), rows, C.TRACK_TYPE_TEXT, report) { _, _ -> } })
        assertEquals(emptyList<String>(), reusedRowReports { rows, report ->
            TrackFullScreenItemAdapter(RuntimeEnvironment.getApplication(), rows, C.TRACK_TYPE_TEXT, report) { _, _ -> } })
    }
}

/** Lets the clock run, 100 ms a step for at most 10 s, until [done] holds for the player. */
internal fun Player.playUntil(done: (Player) -> Boolean): Player {
    // At most 100 steps of 100 ms each, which is ten seconds of looper time.
    for (i in 0 until 100) {
        // The check comes before the first step, so a condition that already holds costs no time.
        if (done(this)) break
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The real sleep gives the player's own threads time to run between steps of the looper
        // clock.
        Thread.sleep(10)
    }
    // Returns the player, so callers can read its state or chain further checks.
    return this
}
