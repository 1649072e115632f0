/*
 * Shows one course section: a video player with its cover, a list of practice lesson rows, and a
 * button that opens a note screen. onCreate reads the Section from the intent, or finishes at once
 * if there is none. It then subscribes to "lesson_finish" events and calls initViews, setVideo and
 * setLesson in that order. Those calls read the lateinit section field, so they must run after it
 * is assigned. playCallback swaps the cover and player views as playback changes, while onPause
 * and onResume remember whether the video was running.
 */
package com.quaberen.pages.courses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quaberen.R
import com.quaberen.data.Lesson
import com.quaberen.data.Section
import com.quaberen.databinding.ActivitySectionBinding
import com.quaberen.databinding.LayoutLessonItemBinding
import com.quaberen.getParcelableExtra2
import com.quaberen.pages.answer.XiaoHongShuActivity
import com.quaberen.pages.courses.helpers.CourseManager
import com.quaberen.setColor
import com.quaberen.utils.TimeUtils
import com.quaberen.utils.gone
import com.quaberen.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import exo.exo.AbstractOnDMPlayerViewEventListener
import exo.exo.ExoPlayerStandardView
import exo.exo.ExoPlayerView

@AndroidEntryPoint
class SectionActivity : Hilt_SectionActivity() {

    companion object {
        /**
         * Puts the section under the key "section", the same key onCreate reads back.
         */
        fun start(context: Context, section: Section) {
            val starter = Intent(context, SectionActivity::class.java)
                .putExtra("section", section)
            context.startActivity(starter)
        }
    }

    /**
     * Set only in onPause, and true only if the video was playing then, so onResume restarts just
     * the video the user had running.
     */
    private var isPausePlaying = false

    private lateinit var binding: ActivitySectionBinding

    private lateinit var section: Section

    /**
     * Created on first access. Since onDestroy touches it, an activity that finished early in
     * onCreate still creates the player there, then releases it.
     */
    private val playerView by lazy { ExoPlayerStandardView(this) }

    /**
     * Holds each lesson row's Lesson with its binding, so the event observer can find a row by
     * lessonId. Lessons of type "视频" never enter it.
     */
    private val itemViewList = arrayListOf<Pair<Lesson, LayoutLessonItemBinding>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val section = intent.getParcelableExtra2("section", Section::class.java)
        // Returning here leaves the lateinit section unset and skips all setup below.
        if (section == null) {
            finish()
            return
        }
        binding.titleLayout.back.visible()
        binding.titleLayout.back.setOnClickListener { finish() }
        binding.titleLayout.title.text = section.name
        this.section = section

        // Tied to this activity's lifecycle. If an event has lessonId 7 and isFinished true,
        // lesson 7's flag in the section is set and its row icon shows. A lesson of type "视频" has
        // no row, so only its flag changes.
        LiveEventBus.get<Lesson>("lesson_finish")
            .observe(this) { finishedLesson ->
                section.lessonPracticeList?.forEach { lesson ->
                    if (lesson.lessonId == finishedLesson.lessonId) {
                        lesson.isFinished = finishedLesson.isFinished
                    }
                }
                // Only the first row with a matching lessonId is updated.
                itemViewList.firstOrNull { (lesson, _) ->
                    finishedLesson.lessonId == lesson.lessonId
                }?.let {
                    val (_, binding) = it
                    binding.finishIcon.visibility = if (finishedLesson.isFinished) View.VISIBLE else View.GONE
                }
            }

        initViews()
        setVideo()
        setLesson()
    }

    private fun setVideo() {
        // -1, -1 makes the player fill the container in both directions.
        binding.playerContainer.addView(playerView, FrameLayout.LayoutParams(-1, -1))
        binding.videoPlayIcon.setOnClickListener {
            // With a null videoUrl the click does nothing.
            section.videoUrl?.also { playerView.play(it) }
        }
        binding.videoCover.setImageResource(
            resources.getIdentifier(
                "coursevideocover_${section.sectionId}",
                "drawable",
                packageName
            )
        )
        playerView.addOnDMPlayerViewEventListener(playCallback)
        binding.videoTitle.text = section.videoName
        // videoDuration is multiplied by 1000 before formatting, so it is taken as seconds: 90
        // becomes 90000.
        binding.videoTimeCount.text = TimeUtils.parserMmss(section.videoDuration * 1000)
    }

    private fun initViews() {
        binding.checkNote.setOnClickListener {
            startActivity(Intent(this, XiaoHongShuActivity::class.java))
        }
    }

    private fun setLesson() {
        // Clearing first keeps repeated calls from adding duplicate rows.
        binding.lessonLayout.removeAllViews()
        if (section.lessonPracticeList.isNullOrEmpty()) {
            binding.lessonLayout.gone()
            binding.practice.gone()
            binding.practiceTip.gone()
            return
        }
        itemViewList.clear()
        section.lessonPracticeList?.forEach { lesson ->
            if (lesson.type != "视频") {
                val itemBinding =
                    LayoutLessonItemBinding.inflate(LayoutInflater.from(this), null, false)
                itemViewList.add(lesson to itemBinding)
                itemBinding.name.text = lesson.name
                // Full width, wrap-content height.
                itemBinding.root.layoutParams = LinearLayout.LayoutParams(-1, -2)
                itemBinding.image.setImageResource(R.mipmap.ic_bh)
                itemBinding.image.setColor(R.color.color_4575f6)
                itemBinding.finishIcon.visibility = if (lesson.isFinished) View.VISIBLE else View.GONE
                itemBinding.root.setOnClickListener {
                    LessonPracticeActivity.start(this, lesson)
                }
                binding.lessonLayout.addView(itemBinding.root)
            }
        }
        // The size counts every lesson, including "视频" ones. A list with one "视频" lesson and one
        // other has size 2, so the practice views stay visible although only one row is shown.
        if ((section.lessonPracticeList?.size ?: 0) < 2) {
            binding.practice.gone()
            binding.practiceTip.gone()
        }
    }

    /**
     * Registered in setVideo and removed in onDestroy.
     */
    private val playCallback = object : AbstractOnDMPlayerViewEventListener() {
        override fun onControlsChanged(isShowing: Boolean) {
            super.onControlsChanged(isShowing)
            // Inline mode hides the player's back button whenever the controls appear.
            // onFullScreenChanged shows it only in full screen.
            if (isShowing && !playerView.isShowingOnFullScreen()) {
                playerView.binding.back.gone()
            }
        }

        override fun onFullScreenChanged(isFullScreen: Boolean) {
            super.onFullScreenChanged(isFullScreen)
            if (isFullScreen) {
                playerView.binding.back.visible()
            } else {
                playerView.binding.back.gone()
            }
        }

        override fun onPlayStateChanged(playState: Int) {
            super.onPlayStateChanged(playState)
            when (playState) {
                // show the cover again and mark the first lesson as finished
                ExoPlayerView.STATE_ENDED -> {
                    playerView.binding.play.visibility = View.GONE
                    binding.videoPlayIcon.visible()
                    binding.videoCover.visible()
                    binding.videoBgCover.visible()
                    // Marks the first lesson in the list, whatever its type.
                    section.lessonPracticeList?.firstOrNull()?.let { CourseManager.setFinishLesson(it) }
                }
                // hide the cover while the video is shown
                ExoPlayerView.STATE_PLAYING, ExoPlayerView.STATE_LOADING -> {
                    binding.videoPlayIcon.gone()
                    binding.videoCover.gone()
                    binding.videoBgCover.gone()
                }
            }
        }
    }

    override fun onDestroy() {
        // The listener is removed before release, so the player's teardown does not call back into
        // this activity.
        playerView.removeOnDMPlayerViewEventListener(playCallback)
        playerView.release()
        playerView.removeAllViews()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (playerView.isPlaying()) {
            isPausePlaying = true
            playerView.pause()
        } else {
            isPausePlaying = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPausePlaying) {
            playerView.play()
        }
    }
}
