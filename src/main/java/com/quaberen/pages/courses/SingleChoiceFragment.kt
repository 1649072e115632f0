/*
 * Shows a single-choice exercise: a title, an optional prompt view picked by setContainer, and one
 * option button per chooseList entry. onCreateView inflates the binding, then onViewCreated calls
 * initViews, which fills the title, adds the prompt and rebuilds the buttons. A tap records
 * isAnswered and isAnswerCorrect on the exercise, restyles every button, then calls
 * updateCheckAnswerView.
 */
package com.quaberen.pages.courses

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.quaberen.R
import com.quaberen.dp
import com.quaberen.getScreenWidth
import com.quaberen.databinding.FragmentSingleChoiceBinding
import com.quaberen.view.QuabeRenView
import com.quaberen.view.SGQuabeRenModeView
import com.quaberen.view.SGQuabeRenView
import com.quaberen.view.SGShowPianoView
import com.quaberen.view.base.views.RoundButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SingleChoiceFragment : ExerciseFragment() {

    /**
     * Set in onCreateView; reading it earlier, including through checkAnswerClickView, throws
     * because it is lateinit.
     */
    lateinit var binding: FragmentSingleChoiceBinding

    override val checkAnswerClickView: View
        get() = binding.checkAnswer

    private fun initViews() {
        binding.practiceTitle.text = exercise.title
        setContainer()
        binding.chooseListView.removeAllViews()
        exercise.chooseList?.forEach { title ->
            val button = RoundButton(context ?: return)
            binding.chooseListView.addView(button, LinearLayout.LayoutParams(250.dp,48.dp).apply {
                bottomMargin = 10.dp
            })
            button.gravity = Gravity.CENTER
            button.setYYNormalStrokeColor(context?.getColor(R.color.gray_c6c6c6) ?: 0 )
            button.setYYNormalStrokeWidth(2.dp)
            button.setYYRadius(8.dp.toFloat())
            button.setTextColor(requireContext().getColor(R.color.black_333333))
            button.text = title
            button.textSize = 18f
            // The tag holds the option text that the click handler compares with the correct
            // entry, so two options with the correct text would both count as correct.
            button.tag = title
            button.setOnClickListener { view ->
                // Highlight the chosen option, record the answer and reset the other options
                button.setYYNormalStrokeColor(context?.getColor(R.color.green_05C350) ?: 0)
                button.setYYBackgroundNormalColor(context?.getColor(R.color.green_baf7dc) ?: 0)
                exercise.isAnswered = true
                // correctIndex must lie within chooseList or get throws. Example: chooseList ["C",
                // "D", "E"] with correctIndex 1 makes a tap on "D" true and any other tap false.
                exercise.isAnswerCorrect = (view.tag == exercise.chooseList?.get(exercise.correctIndex))
                // Every other button, including one picked earlier, returns to the gray stroke
                // with the red background, so only the last tapped option stays green and its
                // result is the one recorded.
                binding.chooseListView.children.forEach {
                    if (it != view) {
                        (it as RoundButton).setYYNormalStrokeColor(context?.getColor(R.color.gray_c6c6c6) ?: 0)
                        it.setYYBackgroundNormalColor(context?.getColor(R.color.red_ffe9ee) ?: 0)
                    }
                }
                updateCheckAnswerView()
            }
        }
    }

    private fun setContainer() {
        // Branches are tried in order, so an image resource wins over any lessonType; other lesson
        // types, or a null staffModel, add no prompt view.
        when {
            exercise.drawableRes > 0 -> {
                // Width in pixels is three quarters of the screen less 100dp: with a 1080px screen
                // and 100.dp = 300px, (1080 - 300) * 3 / 4 = 585px.
                binding.container.addView(ImageView(requireContext()).apply {
                    setImageResource(exercise.drawableRes)
                }, FrameLayout.LayoutParams(
                    (getScreenWidth() - 100.dp) * 3 / 4,
                    300.dp))
            }
            exercise.lessonType == 3 && exercise.staffModel != null -> {
                binding.container.addView(QuabeRenView(requireContext()).apply {
                    // Types 3 and 4 read only the first step. It must exist, or the index throws.
                    setClefType(exercise.staffModel!!.mlsSteps[0].clefType)
                    setCurrVowel(exercise.staffModel!!.mlsSteps[0].midiNoteNum())
                }, FrameLayout.LayoutParams(300.dp, 280.dp).apply {
                     bottomMargin = 20.dp
                })
            }
            exercise.lessonType == 4 && exercise.staffModel != null -> {
                binding.container.addView(SGShowPianoView(requireContext()).apply {
                    setMlsPitch(exercise.staffModel!!.mlsSteps[0])
                }, FrameLayout.LayoutParams(getScreenWidth() - 200.dp, 100.dp).apply {
                    bottomMargin = 20.dp
                })
            }
            exercise.lessonType == 6 && exercise.staffModel != null -> {
                binding.container.addView(SGQuabeRenView(requireContext()).apply {
                    // Types 6 and 7 pass the whole step list rather than its first step, and set a
                    // tone mark only when one exists.
                    setMLSPitch(exercise.staffModel?.mlsSteps)
                    if (exercise.toneMark != null) setToneMark(exercise.toneMark)
                }, FrameLayout.LayoutParams(300.dp, 280.dp).apply {
                    bottomMargin = 20.dp
                })
            }
            exercise.lessonType == 7 && exercise.staffModel != null -> {
                binding.container.addView(SGQuabeRenModeView(requireContext()).apply {
                    setMLSPitch( exercise.staffModel?.mlsSteps)
                    if (exercise.toneMark != null) setToneMark(exercise.toneMark)
                }, FrameLayout.LayoutParams(getScreenWidth(), 220.dp).apply {
                    bottomMargin = 20.dp
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is not attached here; the fragment manager adds the returned view to the
        // container.
        binding = FragmentSingleChoiceBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

}
