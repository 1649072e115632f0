/*
 * Checks the course tab and section screens against the bundled course data and the stub server.
 * It covers section rows with progress ticks, separate progress for each comprehensive test, the
 * VIP gate for logged-out users, where each guide tile leads, and marking a video lesson finished
 * when playback ends. Course data and files load in the background, so the tests poll by sleeping
 * and idling the main looper.
 */
package com.quaberen.courses

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.quaberen.R
import com.quaberen.toastText
import com.quaberen.startHost
import com.quaberen.data.Section
import com.quaberen.data.SectionLesson
import com.quaberen.pages.answer.XiaoHongShuActivity
import com.quaberen.pages.courses.SectionActivity
import com.quaberen.pages.courses.helpers.CourseManager
import com.quaberen.pages.feedback.FeedbackActivity
import com.quaberen.pages.login.LoginActivity
import com.quaberen.pages.main.CourseFragment
import com.quaberen.pages.main.MainActivity
import com.quaberen.pages.main.adapters.CourseAdapter
import com.quaberen.pages.main.adapters.CourseGuideViewHolder
import com.quaberen.player.VideoPlayActivity
import exo.exo.ExoPlayerStandardView
import exo.exo.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CourseTest {
    @Before
    fun host() {
        startHost()
    }

    /**
     * Runs queued main-looper work, such as re-binding rows after progress changes.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openCourseTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls up to 50 times, 100 ms apart, which is about 5 seconds, until the course list has
        // an adapter. Once it does, the remaining iterations do nothing.
        for (i in 1..50) if (activity.list().adapter == null) Thread.sleep(100).also { idle() }
        return activity
    }

    /**
     * The list comes from the CourseFragment among the activity's fragments, and first throws if
     * none is attached.
     */
    private fun MainActivity.list(): RecyclerView =
        (supportFragmentManager.fragments.first { it is CourseFragment } as CourseFragment).binding.list

    @Test
    fun listShowsSectionsWithProgress() {
        val list = openCourseTab().list()
        val rows = (list.adapter as CourseAdapter).list
        assertEquals(26 + 4, rows.count { it is Section })
        // Position 0 holds the guide row, so position 1 is the first section.
        val row = list.findViewHolderForAdapterPosition(1) as CourseAdapter.ViewHolder
        assertEquals("音的性质", row.binding.sectionTitle.text.toString())
        assertEquals("2个单元", row.binding.sectionCount.text.toString())
        assertEquals(View.GONE, row.binding.finishIcon.visibility)

        (rows[1] as Section).lessonPracticeList!!.forEach { CourseManager.setFinishLesson(it) }
        // Finishing every lesson of that section and idling re-binds the row with its tick shown.
        idle()
        val ticked = list.findViewHolderForAdapterPosition(1) as CourseAdapter.ViewHolder
        assertEquals(View.VISIBLE, ticked.binding.finishIcon.visibility)
    }

    @Test
    fun eachComprehensiveTestKeepsItsOwnProgress() {
        val context = RuntimeEnvironment.getApplication()
        val tests = CourseManager.getCourses(context).flatMap { it.sections }.filterIsInstance<SectionLesson>()
        // The data holds four SectionLesson entries. Finishing a lesson of the second one marks
        // only that entry finished.
        CourseManager.setFinishLesson(tests[1].lessonPracticeList!![0])
        val after = CourseManager.getCourses(context).flatMap { it.sections }.filterIsInstance<SectionLesson>()
        assertEquals(listOf(false, true, false, false), after.map { it.isFinished })
    }

    @Test
    fun vipSectionSendsLoggedOutUserToLogin() {
        val activity = openCourseTab()
        val list = activity.list()
        // Scrolling to the first VIP section makes the RecyclerView bind a holder for it, since
        // findViewHolderForAdapterPosition returns null for unbound rows.
        val position = (list.adapter as CourseAdapter).list.indexOfFirst { it is Section && it.needVip }
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // A logged-out user is sent to login with a toast.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("请先登录", toastText())
    }

    @Test
    fun guideTilesStartTheirScreens() {
        val activity = openCourseTab()
        // The guide video appears in the cache directory in the background, and the loop waits
        // about 5 seconds for it.
        val guide = File(FileUtils.getCacheDirectory(activity), "guide.mp4")
        for (i in 1..50) if (!guide.exists()) Thread.sleep(100).also { idle() }
        val tiles = (activity.list().findViewHolderForAdapterPosition(0) as CourseGuideViewHolder).binding.itemList
        // Each of the first four tiles is clicked in turn. nextStartedActivity removes the intent
        // it returns, so each read sees only that tile's start.
        val started = (0 until 4).map {
            tiles.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            shadowOf(activity).nextStartedActivity
        }
        // Tile 0 plays the cached guide file by path. Tiles 2 and 3 both open FeedbackActivity and
        // differ only in the type extra, which is absent for tile 2 and 1 for tile 3.
        assertEquals(VideoPlayActivity::class.java.name, started[0].component!!.className)
        assertEquals(guide.absolutePath, started[0].getStringExtra("path"))
        assertEquals(XiaoHongShuActivity::class.java.name, started[1].component!!.className)
        assertEquals(FeedbackActivity::class.java.name, started[2].component!!.className)
        assertEquals(false, started[2].hasExtra("type"))
        assertEquals(FeedbackActivity::class.java.name, started[3].component!!.className)
        assertEquals(1, started[3].getIntExtra("type", 0))
    }

    @Test
    fun sectionMarksVideoLessonFinishedAtTheEnd() {
        // The first section of the first course is passed in the intent extras, and its first
        // lesson is the video.
        val section = CourseManager.getCourses(RuntimeEnvironment.getApplication())[0].sections[0]
        val video = section.lessonPracticeList!![0]
        val intent = Intent(RuntimeEnvironment.getApplication(), SectionActivity::class.java).putExtra("section", section)
        val activity = Robolectric.buildActivity(SectionActivity::class.java, intent).setup().get()
        // The player is the container's first child. Calling its state callback with STATE_ENDED
        // reaches the end without real playback.
        val player = activity.findViewById<ViewGroup>(R.id.player_container).getChildAt(0) as ExoPlayerStandardView
        assertNull(CourseManager.getFinishLesson(video.lessonId))
        // The lesson has no finish record before the end and has one after it.
        player.onPlaybackStateChanged(Player.STATE_ENDED)
        idle()
        assertNotNull(CourseManager.getFinishLesson(video.lessonId))
        // a section without lessons, whose rows setLesson leaves out, reaches the video end too
        val bare = Robolectric.buildActivity(SectionActivity::class.java, Intent(intent).putExtra("section", Section(1, "x"))).setup().get()
        (bare.findViewById<ViewGroup>(R.id.player_container).getChildAt(0) as ExoPlayerStandardView).onPlaybackStateChanged(Player.STATE_ENDED)
        // The end of playback brings the video cover back into view.
        idle()
        assertEquals(View.VISIBLE, bare.findViewById<View>(R.id.video_cover).visibility)
    }
}
