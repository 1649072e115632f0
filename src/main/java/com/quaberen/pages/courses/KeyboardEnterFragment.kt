/*
 * Builds an exercise screen where the learner answers by tapping keys on an on-screen piano.
 * onCreateView inflates the binding, and onViewCreated then calls initViews, which fills the
 * prompt area through setContainer before building the keyboard. The keyboard is made of three
 * rows stacked in one RelativeLayout: white keys, black keys and note labels. Each tap reaches the
 * listener set on the SGKeyboardView, which writes isAnswered and isAnswerCorrect onto the shared
 * exercise and then calls updateCheckAnswerView. The base class gets the check-answer button
 * through checkAnswerClickView.
 */
package com.quaberen.pages.courses

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import com.quaberen.R
import com.quaberen.dp
import com.quaberen.screenWidth
import com.quaberen.databinding.FragmentKeyboardEnterBinding
import com.quaberen.view.QuabeRenView
import com.quaberen.view.SGKeyboardView
import com.quaberen.view.SGQuabeRenView
import com.quaberen.view.SGPianoView
import com.quaberen.view.SGShowPianoView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KeyboardEnterFragment : ExerciseFragment() {
    private val TAG = "KeyboardEnterFragment"
    /**
     * Set in onCreateView, so it must not be read before that call.
     */
    lateinit var binding: FragmentKeyboardEnterBinding

    /**
     * Reads binding, so it runs only from onViewCreated, after inflation. Clearing chooseListView
     * first keeps only the newest keyboard in that view.
     */
    private fun initViews() {
        binding.practiceTitle.text = exercise.title
        setContainer()
        binding.chooseListView.removeAllViews()
        val sgKeyboardView = SGKeyboardView(requireContext())
        sgKeyboardView.setKeyBoardRangeNode(exercise)
        // keyboardSelectIndex must be non-null here, or the !! throws.
        sgKeyboardView.setKeyBoardSelectIndex(exercise.keyboardSelectIndex!!)

        val mSGPianoView = sgKeyboardView.pianoView
        val context = mSGPianoView.context
        mSGPianoView.setHorizontalScrollBarEnabled(false)
        mSGPianoView.setVerticalScrollBarEnabled(false)
        // Seven white keys fill the screen width. On a 1080 px screen this gives keyWidth 154 and
        // keyHeight 154*3/4 = 115, since integer division drops the fraction.
        mSGPianoView.keyWidth = (Resources.getSystem().displayMetrics.widthPixels / 7)
        mSGPianoView.keyHeight = (mSGPianoView.keyWidth * 3 / 4)
        mSGPianoView.blackKeyHeight = (context.resources.getDimensionPixelSize(R.dimen.dp_2))
        mSGPianoView.blackKeyWidth = (context.resources.getDimensionPixelSize(R.dimen.dp_2))
        mSGPianoView.blackKeyOffset = (context.resources.getDimensionPixelSize(R.dimen.dp_20))
        // This value is half of blackKeyOffset. It is used below as the height of every black-key
        // slot. White keys are blackKeyOffset tall, so black keys are half as tall as white keys.
        mSGPianoView.selectedIndex = (mSGPianoView.blackKeyOffset / 2)

        val keysRowContainer = RelativeLayout(context)
        // The -1 and -2 sizes are MATCH_PARENT and WRAP_CONTENT. This container overlaps the three
        // rows so that black keys and labels sit on top of the white keys.
        mSGPianoView.addView(keysRowContainer, FrameLayout.LayoutParams(-1, -1))

        mSGPianoView.keysRow = LinearLayout(context)
        mSGPianoView.keysRow.orientation = LinearLayout.HORIZONTAL
        keysRowContainer.addView(mSGPianoView.keysRow, RelativeLayout.LayoutParams(-1, -1))

        val blackKeysRow = LinearLayout(context)
        blackKeysRow.orientation = LinearLayout.HORIZONTAL
        val blackKeysParams = RelativeLayout.LayoutParams(-1, -2)
        // Moves the black row right so each slot lands between two white keys. With the numbers
        // above this is (154 + 57) / 2 = 105, less the two dp_2 dimensions.
        blackKeysParams.setMargins((mSGPianoView.keyWidth + mSGPianoView.keyHeight / 2) / 2 - mSGPianoView.blackKeyWidth - mSGPianoView.blackKeyHeight, 0, 0, 0)
        keysRowContainer.addView(blackKeysRow, blackKeysParams)

        for (i in 0..mSGPianoView.keyCount - 1) {
            val button = ImageView(context)
            button.setBackgroundResource(R.drawable.gadget_guitar_item_bg)
            button.setOnClickListener(mSGPianoView.keyClickListener)
            // The note table is indexed by startOctave*7 + i, so startOctave 4 begins at entry 28.
            button.tag = (SGPianoView.whiteKeyNotes[mSGPianoView.startOctave * 7 + i])
            button.setTag(R.id.key_color, "white")
            mSGPianoView.keysRow.addView(button, RelativeLayout.LayoutParams(
                mSGPianoView.keyWidth, mSGPianoView.blackKeyOffset))
        }

        // j counts only real black keys, which keeps it in step with blackKeyNotes (5 per octave).
        // i counts every gap between white keys.
        var j = 0
        var i = 0
        // There are keyCount-1 gaps, because black-key slots only lie between neighbouring white
        // keys.
        while (i < mSGPianoView.keyCount - 1) {
            val container = RelativeLayout(context)
            mSGPianoView.container = container
            // Each slot is one white key wide, so the black key centred in it sits over the
            // boundary between two white keys.
            blackKeysRow.addView(mSGPianoView.container, RelativeLayout.LayoutParams(
                mSGPianoView.keyWidth, mSGPianoView.selectedIndex))
            val buttonParams = RelativeLayout.LayoutParams(mSGPianoView.keyHeight, mSGPianoView.selectedIndex)
            buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            val mod = i % 7
            // No black key after E and B
            val button = when (mod) {
                // The Space still fills the slot, so the later black keys stay lined up with their
                // gaps.
                2, 6 -> Space(context)
                else -> {
                    val blackKey = ImageView(context)
                    blackKey.setOnClickListener(mSGPianoView.keyClickListener)
                    blackKey.tag = (SGPianoView.blackKeyNotes[mSGPianoView.startOctave * 5 + j])
                    blackKey.setTag(R.id.key_color, "black")
                    j++
                    blackKey.setBackgroundResource(R.drawable.gadget_guitar_black_item_bg)
                    blackKey
                }
            }
            // The side margins use the same two dp_2 dimensions that were subtracted from the
            // row's left margin above.
            buttonParams.setMargins(mSGPianoView.blackKeyWidth, 0, mSGPianoView.blackKeyHeight, 0)
            mSGPianoView.container.addView(button, buttonParams)
            i++
        }
        val textKeysRow = LinearLayout(context)
        textKeysRow.orientation = LinearLayout.HORIZONTAL
        val textKeysParams = RelativeLayout.LayoutParams(-1, -2)
        textKeysParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // Pins the labels to the bottom of the white keys, raised by dp_12.
        textKeysParams.setMargins(0, 0, 0, mSGPianoView.resources.getDimensionPixelSize(R.dimen.dp_12))
        keysRowContainer.addView(textKeysRow, textKeysParams)
        for (i in 0..mSGPianoView.keyCount - 1) {
            val textButton = TextView(context)
            val letter = "C"
            // Example: with startOctave 4 and i = 9, octave is 4 + 1 = 5 and mod is 2, so the
            // label is "E5".
            val octave = mSGPianoView.startOctave + i / 7
            val mod = i % 7
            val title: String
            title = when (mod) {
                0 -> "${letter}${octave}"
                1 -> "D${octave}"
                2 -> "E${octave}"
                3 -> "F${octave}"
                4 -> "G${octave}"
                5 -> "A${octave}"
                else -> "B${octave}"
            }
            textButton.text = title
            textButton.gravity = Gravity.CENTER
            textButton.setTextColor(Color.GRAY)
            textKeysRow.addView(textButton, RelativeLayout.LayoutParams(
                mSGPianoView.keyWidth, -2))
        }
        sgKeyboardView.setSGPianoViewKeyListener { userInput ->
            // 是否已有答案
            if (exercise.answerStaffModel != null) {
                // If the number of tapped notes differs from the number of answer steps, the
                // answer stays unanswered and incorrect.
                exercise.isAnswered = (exercise.answerStaffModel!!.mlsSteps.size == userInput.size)
                if (exercise.answerStaffModel!!.mlsSteps.size == userInput.size) {
                    // Turns each expected step into its MIDI note number as a string, so it can be
                    // compared with the string entries in userInput.
                    val answerList = exercise.answerStaffModel!!.mlsSteps.map {
                        it.midiNoteNum().toString()
                    }.toMutableList()
                    exercise.isAnswered = true
                    // Counts as correct when every tapped note is among the expected notes, and
                    // the sizes already match.
                    exercise.isAnswerCorrect = answerList.containsAll(userInput)
                } else {
                    exercise.isAnswered = false
                    exercise.isAnswerCorrect = false
                }
            } else if (exercise.staffModel!!.mlsSteps != null && exercise.staffModel!!.mlsSteps.size == 1) {
                exercise.isAnswered = true
                // For a single-step prompt, the one tapped value must equal correctIndex as a
                // string.
                exercise.isAnswerCorrect = (userInput.size == 1 && userInput.contains(exercise.correctIndex.toString()))
            }
            // Runs after every tap, even when neither branch changed the answer state.
            updateCheckAnswerView()
        }
        // The keyboard takes the full screen width and a fixed 240 dp height.
        val layoutParams = FrameLayout.LayoutParams(screenWidth,
            dp(240))
        binding.chooseListView.addView(sgKeyboardView, layoutParams)
    }

    /**
     * Adds at most one prompt view, chosen in order: an image if drawableRes is positive,
     * otherwise a view for lessonType 3, 4 or 6. Types 3, 4 and 6 also need a staffModel. If
     * nothing matches, the container stays empty.
     */
    private fun setContainer() {
        if (exercise.drawableRes > 0) {
            val imageView = ImageView(requireContext())
            imageView.setImageResource(exercise.drawableRes)
            binding.container.addView(
                imageView,
                FrameLayout.LayoutParams(
                    screenWidth - dp(100),
                    dp(300)
                )
            )
        } else if (exercise.lessonType != null
            && (exercise.lessonType == 3)
            && exercise.staffModel != null
        ) {
            val musicNotationView = QuabeRenView(requireContext())
            // Lesson type 3 shows only the first step: its clef and its MIDI note.
            musicNotationView.setClefType(exercise.staffModel!!.mlsSteps[0].clefType)
            musicNotationView.setCurrVowel(exercise.staffModel!!.mlsSteps[0].midiNoteNum())
            val layoutParams = FrameLayout.LayoutParams(
                dp(300),
                dp(280)
            )
            layoutParams.bottomMargin = dp(20)
            binding.container.addView(musicNotationView, layoutParams)
        } else if (exercise.lessonType != null
            && (exercise.lessonType == 4)
            && exercise.staffModel != null
        ) {
            val showPianoView = SGShowPianoView(requireContext())
            // Lesson type 4 also shows only the first step, drawn on a small piano strip.
            showPianoView.setMlsPitch(exercise.staffModel!!.mlsSteps[0])
            val layoutParams = FrameLayout.LayoutParams(
                screenWidth - dp(200),
                dp(100)
            )
            layoutParams.bottomMargin = dp(20)
            binding.container.addView(showPianoView, layoutParams)
        } else if (exercise.lessonType != null
            && (exercise.lessonType == 6) && exercise.staffModel != null
        ) {
            val staffView = SGQuabeRenView(requireContext())
            // Lesson type 6 passes the whole step list to the staff view.
            staffView.setMLSPitch(exercise.staffModel?.mlsSteps)
            val layoutParams = FrameLayout.LayoutParams(dp(300),
                dp(280))
            layoutParams.bottomMargin = dp(20)
            binding.container.addView(staffView, layoutParams)
        }
    }

    /**
     * Gives the base ExerciseFragment the button it wires up for checking the answer.
     */
    override val checkAnswerClickView: View
        get() = binding.checkAnswer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container, because the fragment system attaches the
        // returned root itself.
        binding = FragmentKeyboardEnterBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the binding is ready before the views are built.
        initViews()
    }
}
