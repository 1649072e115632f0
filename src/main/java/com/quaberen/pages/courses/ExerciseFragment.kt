/*
 * Base for exercise pages. onViewCreated reads a LessonExercise under "data" and throws if it is
 * missing, then wires the subclass's checkAnswerClickView. That view is enabled only once
 * exercise.isAnswered is true. Tapping it opens AnswerDialog, whose callback cancels the dialog
 * and passes the exercise to the OnFragmentListener.
 */
package com.quaberen.pages.courses

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quaberen.data.LessonExercise
import com.quaberen.getParcelableExtra
import com.quaberen.pages.BaseFragment
import com.quaberen.pages.courses.dialogs.AnswerDialog

abstract class ExerciseFragment : BaseFragment() {
    interface OnFragmentListener {
        fun onNext(exercise: LessonExercise)
    }

    lateinit var exercise: LessonExercise
    /**
     * Scoped to the host activity, so fragments of one activity share a LessonPracticeViewModel.
     */
    val activityVm: LessonPracticeViewModel by activityViewModels()
    private var listener: OnFragmentListener? = null

    /**
     * Read in onViewCreated, so it must resolve by then.
     */
    abstract val checkAnswerClickView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        exercise = arguments?.getParcelableExtra("data", LessonExercise::class.java)
            ?: throw Exception("数据为空")
        setCheckAnswerClick()
        updateCheckAnswerView()
    }

    private fun setCheckAnswerClick() {
        checkAnswerClickView.setOnClickListener { onCheckAnswerClick() }
    }

    private fun onCheckAnswerClick() {
        if (!exercise.isAnswered) return
        showAnswerDialog()
    }

    fun setOnFragmentListener(listener: OnFragmentListener) {
        this.listener = listener
    }

    fun showAnswerDialog() {
        // Returns silently when detached. With no listener set, the dialog still closes but onNext
        // is not called.
        val ctx = context ?: return
        AnswerDialog(ctx, exercise, { dialog ->
            dialog.cancel()
            listener?.onNext(exercise)
        }).show()
    }

    /**
     * Runs once from onViewCreated. Call it again whenever isAnswered changes, or the view keeps
     * its old state.
     */
    fun updateCheckAnswerView() {
        checkAnswerClickView.isEnabled = exercise.isAnswered
        checkAnswerClickView.alpha = if (exercise.isAnswered) 1f else 0.5f
    }
}
