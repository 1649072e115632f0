/*
 * Drives the lesson practice screen and its finish screen under Robolectric. Each test opens a
 * lesson through an intent extra and waits for the first exercise fragment to appear. It then taps
 * options or piano keys, presses check, and reads the AnswerDialog, whose next button moves to the
 * following exercise. The results are read back from the ViewModel's lesson, from the finish
 * screen's views and from the KV store. The remaining cases draw the keyboard, staff and piano
 * views directly, checking their default key counts and their ranges at the octave 0 and octave 8
 * edges.
 */
package com.quaberen.exercises

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.quaberen.R
import com.quaberen.data.Lesson
import com.quaberen.data.LessonExercise
import com.quaberen.pages.courses.ExerciseFragment
import com.quaberen.pages.courses.KeyboardEnterFragment
import com.quaberen.pages.courses.LessonPracticeActivity
import com.quaberen.pages.courses.LessonPracticeFinishActivity
import com.quaberen.pages.courses.LessonPracticeViewModel
import com.quaberen.pages.courses.SingleChoiceFragment
import com.quaberen.pages.courses.dialogs.AnswerDialog
import com.quaberen.pages.courses.helpers.CourseManager
import com.quaberen.pages.courses.helpers.ExerciseHelper
import com.quaberen.utils.KV
import com.quaberen.view.SGKeyboardView
import com.quaberen.view.SGQuabeRenModeView
import com.quaberen.view.SGQuabeRenView
import com.quaberen.view.SGShowPianoView
import com.quaberen.view.stu.MLSPitch
import com.quaberen.view.stu.MLSStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LessonPracticeTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs the tasks queued on the main looper. Clicks whose effects are posted only take hold
     * after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the practice screen as SectionActivity does and waits for the generated first exercise. */
    private fun practise(lesson: Lesson): LessonPracticeActivity = shown(Robolectric.buildActivity(LessonPracticeActivity::class.java,
            Intent(app, LessonPracticeActivity::class.java).putExtra("lesson", lesson)).setup()).get()

    /**
     * Polls for up to 200 rounds, idling the looper and then sleeping 10 ms. This gives work
     * running off the main thread time to post the first exercise, and it throws once all rounds
     * pass without a fragment.
     */
    private fun shown(controller: ActivityController<LessonPracticeActivity>): ActivityController<LessonPracticeActivity> {
        repeat(200) {
            idle()
            if (fragment(controller.get()) != null) return controller
            Thread.sleep(10)
        }
        throw AssertionError("no exercise shown")
    }

    /**
     * The cast is nullable, so null means no exercise has been attached yet.
     */
    private fun fragment(a: LessonPracticeActivity) = a.supportFragmentManager.findFragmentById(R.id.container) as ExerciseFragment?

    private fun exercises(a: LessonPracticeActivity) = ViewModelProvider(a)[LessonPracticeViewModel::class.java].getLesson().exerciseList

    /** Taps the option that is (or is not) the correct one, checks the answer and returns the answer dialog. */
    private fun choose(a: LessonPracticeActivity, right: Boolean): AnswerDialog {
        // The cast fails if the current exercise is not shown as a single-choice fragment.
        val f = fragment(a) as SingleChoiceFragment
        val answer = f.exercise.chooseList!![f.exercise.correctIndex]
        // Picks the first option whose match with the answer equals right; with right false, that
        // is the first wrong option.
        f.binding.chooseListView.children.first { ((it as TextView).text == answer) == right }.performClick()
        f.binding.checkAnswer.performClick()
        // Pressing check opens the AnswerDialog, which is picked up as the most recent dialog.
        return ShadowDialog.getLatestDialog() as AnswerDialog
    }

    private fun next(dialog: AnswerDialog) {
        dialog.binding.next.performClick()
        // Idling lets the swap to the next exercise run before the caller reads the fragment
        // again.
        idle()
    }

    @Test
    fun singleChoiceLessonAnsweredRightThenWrong() {
        val a = practise(Lesson(1, 10, "识别音符C4-G4", "单选题"))
        // The check button stays disabled until an option is picked.
        assertFalse(fragment(a)!!.checkAnswerClickView.isEnabled)
        val right = choose(a, true)
        assertEquals(View.VISIBLE, right.binding.answerCorrect.visibility)
        next(right)
        // The second exercise's answer is read before it is answered wrong, so it can be compared
        // with the dialog's correction.
        val answer = fragment(a)!!.exercise.let { it.chooseList!![it.correctIndex] }
        val wrong = choose(a, false)
        assertEquals(View.GONE, wrong.binding.answerCorrect.visibility)
        // the sheet's button keeps its text readable: a fill other than the text's colour
        val fill = ((wrong.binding.next.background as RippleDrawable).getDrawable(0) as GradientDrawable).color!!.defaultColor
        // The fill comes from the first layer of the button's ripple background.
        assertNotEquals(wrong.binding.next.currentTextColor, fill)
        // A wrong answer shows the correct option's text in the dialog.
        assertEquals(answer, wrong.binding.correctAnswer.text)
        next(wrong)
        // Results are kept on the exercises in the order they were answered.
        assertEquals(listOf(true, false), exercises(a).take(2).map { it.isAnswerCorrect })
        // Two of ten answered reads as 20, which suggests the bar counts in percent.
        assertEquals(20, a.findViewById<android.widget.SeekBar>(R.id.seekbar).progress)
    }

    @Test
    fun rotationKeepsTheExercisesAndTheCurrentQuestion() {
        // The controller is kept so the activity can be recreated later.
        val controller = shown(Robolectric.buildActivity(LessonPracticeActivity::class.java,
            Intent(app, LessonPracticeActivity::class.java).putExtra("lesson", Lesson(6, 10, "识别音符C4-G4", "单选题"))).setup())
        // After one answer, the second exercise is current.
        next(choose(controller.get(), true))
        // toList copies the list, so the comparison after recreation is not against the same list
        // object.
        val list = exercises(controller.get()).toList()
        // recreate stands in for a configuration change such as a rotation, and shown waits for
        // the fragment again.
        val a = shown(controller.recreate()).get()
        assertEquals(list, exercises(a))
        // Identity, not equality: the very same exercise object must come back, not a regenerated
        // one.
        assertTrue(fragment(a)!!.exercise === list[1])
        next(choose(a, true))
        assertTrue(fragment(a)!!.exercise === list[2])
    }

    @Test
    fun trueOrFalseLessonAnsweredThenLeftAfterConfirming() {
        val a = practise(Lesson(2, 10, "判断音符C4-G4", "判断题"))
        // A true-or-false exercise has exactly two options.
        assertEquals(listOf("正确", "错误"), fragment(a)!!.exercise.chooseList)
        next(choose(a, false))
        next(choose(a, true))
        assertEquals(listOf(false, true), exercises(a).take(2).map { it.isAnswerCorrect })
        // Back goes through the dispatcher, which asks for confirmation instead of leaving at
        // once.
        a.onBackPressedDispatcher.onBackPressed()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("确定退出练习？", confirm.findViewById<TextView>(R.id.text).text)
        // Confirming closes the screen.
        confirm.findViewById<View>(R.id.position_button).performClick()
        assertTrue(a.isFinishing)
        // No activity starts, so leaving early never opens the finish screen.
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun keyboardLessonAnsweredRightClearedAndWrong() {
        val a = practise(Lesson(3, 10, "构建三和弦", "键盘输入题"))
        val f = fragment(a) as KeyboardEnterFragment
        // The piano is the first child of the option container, and its keys carry their MIDI
        // number as a string tag.
        val keyboard = f.binding.chooseListView.getChildAt(0) as SGKeyboardView
        val answer = f.exercise.answerStaffModel!!.mlsSteps.map { it.midiNoteNum().toString() }
        answer.forEach { keyboard.pianoView.findViewWithTag<View>(it).performClick() }
        // Entering the right keys marks the exercise correct even before check is pressed.
        assertTrue(f.exercise.isAnswerCorrect && f.binding.checkAnswer.isEnabled)
        // clearing drops the answer, not only the highlighted keys
        ((keyboard.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        // After clearing, the exercise is neither answered nor correct, and check is disabled
        // again.
        assertFalse(f.exercise.isAnswered || f.exercise.isAnswerCorrect || f.binding.checkAnswer.isEnabled)
        // None of the answer keys may keep the selected background.
        answer.forEach { assertTrue(shadowOf(keyboard.pianoView.findViewWithTag<View>(it).background).createdFromResId != R.drawable.selected_key_background) }
        (answer.dropLast(1) + (answer.last().toInt() - 1).toString()).forEach { keyboard.pianoView.findViewWithTag<View>(it).performClick() }
        // The last answer key is swapped for the key one semitone lower, so the entered chord is
        // wrong.
        f.binding.checkAnswer.performClick()
        val wrong = ShadowDialog.getLatestDialog() as AnswerDialog
        // A wrong keyboard answer shows the correct notes as a single child in the tips area.
        assertEquals(View.VISIBLE, wrong.binding.correctTipsLayout.visibility)
        assertEquals(1, wrong.binding.correctContainer.childCount)
        next(wrong)
        assertFalse(exercises(a)[0].isAnswerCorrect)
        // Moving on puts a new fragment in place instead of reusing the old one.
        assertTrue(fragment(a) !== f)
    }

    /**
     * Lays the view out at the given size and draws it into an ARGB bitmap, which runs onDraw
     * without a screen.
     */
    private fun View.drawn(w: Int, h: Int) = apply { layout(0, 0, w, h); draw(Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888))) }

    @Test
    fun keyboardWithoutStaffNotesKeepsItsRangeAndWithoutRangeItsDefaultKeys() {
        val exercise = LessonExercise(2, "", keyboardRange = "C4-B6")
        // With no staff notes to widen it, the given range must come back as it was.
        SGKeyboardView(app).setKeyBoardRangeNode(exercise)
        assertEquals("C4-B6", exercise.keyboardRange)
        val keyboard = SGKeyboardView(app)
        keyboard.setKeyBoardRangeNode(LessonExercise(2, ""))
        // With no range given, the keyboard falls back to 28 keys.
        assertEquals(28, keyboard.pianoView.keyCount)
    }

    @Test
    fun staffViewsDrawBeforeTheirNotesAreSet() {
        // These calls pass as long as drawing without notes does not throw.
        SGQuabeRenView(app).drawn(600, 560)
        SGQuabeRenModeView(app).drawn(600, 440)
    }

    @Test
    fun shownKeyboardKeepsAnOctaveZeroNoteAndReachesTopC() {
        val piano = SGShowPianoView(app)
        piano.setMlsPitch(MLSPitch(MLSStep.A, 0))
        piano.setMlsPitch(MLSPitch(MLSStep.C, 4))
        // The A0 note keeps the lowest octave at 0 when C4 is added, which gives 35 white keys,
        // five octaves of seven.
        assertEquals(listOf(0, 35), listOf(piano.lowestOctave, piano.whiteKeyCount))
        val top = SGShowPianoView(app)
        top.setMlsPitch(MLSPitch(MLSStep.C, 8))
        top.drawn(600, 200)
        // The top white key sits at lowestOctave * 7 + whiteKeyCount - 1, and 108 is C8 under
        // (octave + 1) * 12 numbering.
        assertEquals(108, SGShowPianoView.whitekeyMidiNotes[top.lowestOctave * 7 + top.whiteKeyCount - 1].toInt())
    }

    @Test
    fun finishScreenPassesAfterEveryAnswerRight() {
        val a = practise(Lesson(104, 5, "识别音符C4-C5", "单选题"))
        repeat(5) { next(choose(a, true)) }
        // The fifth next press starts the finish screen with the lesson in its intent.
        val started = shadowOf(a).nextStartedActivity
        assertEquals(LessonPracticeFinishActivity::class.java.name, started.component!!.className)
        val finish = Robolectric.buildActivity(LessonPracticeFinishActivity::class.java, started).setup().get()
        assertEquals("100%", finish.findViewById<TextView>(R.id.precision_rate).text)
        assertEquals(View.VISIBLE, finish.findViewById<View>(R.id.result).visibility)
        // A passed lesson is stored under "lesson_" plus its number, and the stored text includes
        // the lesson name.
        assertTrue(KV.get().getString("lesson_104", null)!!.contains("识别音符C4-C5"))
        // Practising again starts a new practice screen and closes this one.
        finish.findViewById<View>(R.id.re_practice_layout).performClick()
        assertEquals(LessonPracticeActivity::class.java.name, shadowOf(finish).nextStartedActivity.component!!.className)
        assertTrue(finish.isFinishing)
    }

    @Test
    fun finishScreenFailsBelowEightyPercent() {
        val lesson = Lesson(105, 5, "判断音符C4-C5", "判断题")
        // Fills the exercises directly, skipping the practice screen.
        lesson.exerciseList.addAll(ExerciseHelper.randomExercises(lesson))
        // Three right out of five gives 60%.
        lesson.exerciseList.take(3).forEach { it.isAnswerCorrect = true }
        // Ten seconds over five exercises shows as 2.0 s per exercise.
        lesson.exerciseEndTime = lesson.exerciseStartTime + 10_000
        val finish = Robolectric.buildActivity(LessonPracticeFinishActivity::class.java,
            Intent(app, LessonPracticeFinishActivity::class.java).putExtra("lesson", lesson)).setup().get()
        assertEquals("60%", finish.findViewById<TextView>(R.id.precision_rate).text)
        assertEquals("2.0s/题", finish.findViewById<TextView>(R.id.use_time).text)
        assertEquals(View.GONE, finish.findViewById<View>(R.id.result).visibility)
        // A score below the pass mark stores nothing under the lesson's key.
        assertNull(KV.get().getString("lesson_105", null))
        finish.findViewById<View>(R.id.finish).performClick()
        assertTrue(finish.isFinishing)
    }

    @Test
    fun lessonWithEveryAnswerWrongIsNotSaved() {
        val lesson = Lesson(106, 5, "判断音符C4-C5", "判断题")
        lesson.exerciseList.addAll(ExerciseHelper.randomExercises(lesson))
        // None of the exercises is marked correct, and saving must still leave nothing stored.
        CourseManager.setFinishLesson(lesson)
        assertNull(CourseManager.getFinishLesson(106))
    }
}
