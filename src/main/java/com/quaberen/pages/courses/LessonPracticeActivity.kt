/*
 * Runs a lesson's practice by showing one exercise at a time in a fragment until the finish screen
 * opens. The view model holds the lesson and the current index. The exercise-list observer starts
 * the session by calling nextQuestion, and after that each fragment's onNext callback calls it.
 * nextQuestion advances the index, then either ends the lesson or swaps in the next fragment and
 * colours the progress bar by the previous answer. Back presses, including the on-screen back
 * button, pass through one callback that asks for confirmation once the first exercise is behind.
 */
package com.quaberen.pages.courses

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import com.quaberen.R
import com.quaberen.getParcelableExtra2
import com.quaberen.base.CommonAlertDialog
import com.quaberen.data.Lesson
import com.quaberen.data.LessonExercise
import com.quaberen.databinding.ActivityLessonPracticeBinding
import com.quaberen.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LessonPracticeActivity : Hilt_LessonPracticeActivity() {

    companion object {
        const val TAG = "LessonPracticeActivity"

        /**
         * Passes the lesson under the "lesson" key, which onCreate reads back.
         */
        fun start(context: Activity, lesson: Lesson) {
            context.startActivity(
                Intent(context, LessonPracticeActivity::class.java)
                    .putExtra("lesson", lesson)
            )
        }
    }
    private val vm: LessonPracticeViewModel by viewModels()
    private lateinit var binding: ActivityLessonPracticeBinding

    private val onFragmentListener = object : ExerciseFragment.OnFragmentListener {
        override fun onNext(currentExercise: LessonExercise) {
            // Copies the fragment's verdict into the lesson's own list entry at the current index
            // before nextQuestion advances it, because the finish screen counts correct answers
            // from that list.
            vm.getLesson().exerciseList[vm.index].apply {
                isAnswerCorrect = currentExercise.isAnswerCorrect
            }
            nextQuestion()
        }

    }

    private fun nextQuestion() {
        // On entry the index names the exercise just answered, or the one before the exercise to
        // show, so after this increment it names the exercise to show.
        vm.index++

        if (vm.index >= vm.getLesson().exerciseList.size) {
            vm.getLesson().apply {
                // The end time is set before the lesson goes to the finish screen, which uses it
                // for the time per exercise.
                exerciseEndTime = System.currentTimeMillis()
                LessonPracticeFinishActivity.start(this@LessonPracticeActivity,this)
                finish()
            }
            return
        }

        val exercise = vm.getLesson().exerciseList[vm.index]
        // Types 0 and 1 are answered by choice, all others by keyboard entry
        val fragment: ExerciseFragment = when (exercise.type) {
            0, 1 -> SingleChoiceFragment()
            else -> KeyboardEnterFragment()
        }
        fragment.arguments = Bundle().apply {
            putParcelable("data", exercise)
        }
        fragment.setOnFragmentListener(onFragmentListener)

        // This commits at once and is allowed after state saving, so the swap still happens if an
        // answer arrives while the activity is stopping.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitNowAllowingStateLoss()


        // Progress counts answered exercises: with 10 exercises and index 3 it is 30, and the
        // colour follows whether exercise 2 was correct. While the first exercise is shown, the
        // bar is left unchanged.
        if (vm.index >= 1) {
            binding.seekbar.progress = (vm.index.toFloat() / vm.getLesson().exerciseList.size * 100f).toInt()
            vm.getLesson().exerciseList[vm.index-1].apply {

                binding.seekbar.progressDrawable = AppCompatResources.getDrawable(
                    this@LessonPracticeActivity, if (isAnswerCorrect) {
                        R.drawable.layer_progress_success
                    } else {
                        R.drawable.layer_progress_error
                    }
                )

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLessonPracticeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val lesson  = intent.getParcelableExtra2("lesson", Lesson::class.java)
        // A missing lesson closes the screen and then throws.
        if (lesson == null) {
            finish()
            throw Exception("课程练习为空")
        }else if (vm.index < 0) {
            vm.setLesson(lesson)
        }else{
            // Recreated mid-practice (e.g. rotation): the view model keeps the exercises, and the
            // sticky result below shows the current question again.
            vm.index--
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // Index 0 means the first exercise is still open, so leaving needs no
                // confirmation.
                if (vm.index > 0) {
                    CommonAlertDialog(this@LessonPracticeActivity).run {
                        setText("确定退出练习？")
                        setMsg("中途退出训练，不会记录任何成绩，确定是否退出？")
                        setNegativeText("取消", true)
                        setPositiveText("退出", false)
                        setOnNegativeListener(object : CommonAlertDialog.OnNegativeListener {
                            override fun onClick(dialog: CommonAlertDialog) {
                                dialog.cancel()
                            }
                        })
                        setOnPositiveListener(object : CommonAlertDialog.OnPositiveListener {
                            override fun onClick(dialog: CommonAlertDialog) {
                                dialog.cancel()
                                this@LessonPracticeActivity.finish()
                            }
                        })
                        show()
                    }
                }else {
                    finish()
                }
            }

        })

        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The bar only shows progress, and the user cannot drag it.
        binding.seekbar.isEnabled = false

        // The first question, or after recreation the current one, is shown from this observer. An
        // empty or null list shows a toast and leaves the screen without a question.
        vm.exerciseListResult.observe(this) {
            if (vm.getLesson().exerciseList.isNullOrEmpty()) {
                showToast("未生成习题")
            }else {
                nextQuestion()
            }

        }

    }
}
