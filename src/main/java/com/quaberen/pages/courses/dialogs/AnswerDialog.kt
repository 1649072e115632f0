/*
 * Shows a bottom sheet that reports whether the learner's answer to one exercise was right, tinted
 * green or red to match. The init block inflates the layout and sets up the window: full width,
 * anchored at the bottom, transparent and not cancelable. It then picks the color, switches
 * between the correct banner and the tips area, installs the content, wires the next button and
 * finally calls setCorrectTips. setCorrectTips fills the tips only for wrong answers, with a piano
 * view for type 2 or the right choice's text for types 1 and 0.
 */
package com.quaberen.pages.courses.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaberen.R
import com.quaberen.data.LessonExercise
import com.quaberen.databinding.DialogAnswerBinding
import com.quaberen.dp
import com.quaberen.screenWidth
import com.quaberen.utils.gone
import com.quaberen.utils.visible
import com.quaberen.view.SGShowPianoView

class AnswerDialog(
    context: Context,
    val data: LessonExercise,
    onNextCLicked: (dialog: DialogInterface) -> Unit,
    theme: Int = R.style.BottomSheetDialog
) : BottomSheetDialog(context, theme) {
    lateinit var binding: DialogAnswerBinding

    init {
        binding = DialogAnswerBinding.inflate(LayoutInflater.from(context), null, false)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.windowAnimations = R.style.AnswerDialogAnimation
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Back presses and outside touches do not close the sheet, so the caller decides when it
        // goes away through the onNextCLicked callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The color is chosen once from isAnswerCorrect and applied to the navigation bar, the
        // root background and the next button's text.
        val color = context.getColor(
            if (data.isAnswerCorrect) R.color.green_78 else R.color.red_FF
        )
        window?.setNavigationBarColor(color)
        binding.root.setBackgroundColor(color)
        binding.next.setTextColor(color)
        if (data.isAnswerCorrect) {
            binding.answerCorrect.visible()
            binding.correctTipsLayout.gone()
        } else {
            binding.answerCorrect.gone()
            binding.correctTipsLayout.visible()
        }
        setContentView(binding.root)
        binding.next.setOnClickListener {
            // The callback receives this dialog, so the caller can dismiss it.
            onNextCLicked.invoke(this)
        }
        setCorrectTips()
    }

    private fun setCorrectTips() {
        // A correct answer needs no tips, and its tips layout is already hidden.
        if (data.isAnswerCorrect) return
        when (data.type) {
            2 -> {
                binding.correctAnswer.gone()
                val view = SGShowPianoView(context)
                view.setNeedDrawNode(true)
                // answerStaffModel is preferred; otherwise the first mlsSteps entry of staffModel
                // is used, and if both are null the piano view is added with no pitch set.
                if (data.answerStaffModel != null) {
                    view.setMlsPitch(data.answerStaffModel!!.mlsSteps)
                } else if (data.staffModel != null) {
                    view.setMlsPitch(data.staffModel!!.mlsSteps[0])
                }
                binding.correctContainer.addView(
                    view, FrameLayout.LayoutParams(
                        screenWidth - 180.dp(), 100.dp()
                    ).apply {
                        bottomMargin = 20.dp()
                    })
            }

            1, 0 -> {
                // correctIndex must lie within chooseList; when chooseList is null, null is passed
                // instead.
                binding.correctAnswer.setText(data.chooseList?.get(data.correctIndex))
            }

            else -> {}
        }
    }
}
