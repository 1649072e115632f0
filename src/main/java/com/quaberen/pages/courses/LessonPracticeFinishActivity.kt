/*
 * Shows the results of the completed lesson passed in the intent: the share of correct answers,
 * the average time per exercise, and a result view that is visible only at 80% or more. It also
 * hands the lesson to CourseManager.setFinishLesson and offers a restart that reopens
 * LessonPracticeActivity with the same lesson.
 */
package com.quaberen.pages.courses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import com.quaberen.getParcelableExtra2
import com.quaberen.data.Lesson
import com.quaberen.databinding.ActivityLessonPracticeFinishBinding
import com.quaberen.pages.courses.helpers.CourseManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LessonPracticeFinishActivity : Hilt_LessonPracticeFinishActivity() {

    companion object {
        fun start(context: Context, lesson: Lesson) {
            context.startActivity(Intent(context, LessonPracticeFinishActivity::class.java)
                .putExtra("lesson", lesson)
            )
        }
    }


    private lateinit var binding: ActivityLessonPracticeFinishBinding
    private lateinit var lesson: Lesson


    private fun initViews() {

        binding.rePracticeLayout.setOnClickListener {
            LessonPracticeActivity.start(this, lesson)
            finish()
        }
        binding.finish.setOnClickListener {
            finish()
        }

        lesson.apply {
            exerciseList?.let {
                val successNum = it.count { it.isAnswerCorrect }
                // The rate is truncated: 7 correct out of 9 gives 77.7, shown as 77%, which keeps
                // the result view hidden.
                val rate = (successNum / lesson.exerciseList.size.toFloat() * 100).toInt()
                binding.result.isVisible = rate >= 80
                binding.precisionRate.text = "$rate%"
                // Gives the average seconds per exercise from the two timestamps: 45000 ms over 9
                // exercises gives 5.0s.
                binding.useTime.text = "%.1fs/题".format((lesson.exerciseEndTime - lesson.exerciseStartTime) / it.size/1000f)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLessonPracticeFinishBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val lesson  = intent.getParcelableExtra2("lesson", Lesson::class.java)
        // Without a lesson, this screen closes quietly instead of throwing.
        if (lesson == null) {
            finish()
            return
        }
        this.lesson = lesson
        initViews()

        lesson.apply {
            CourseManager.setFinishLesson(this)
        }
        // Because back does nothing here, the screen can be left only through the finish or
        // re-practice buttons.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // Back is swallowed on the result screen
            }
        })


    }
}
