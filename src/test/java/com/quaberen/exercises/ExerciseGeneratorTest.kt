/*
 * Checks that ExerciseHelper.randomExercises builds exercises whose stated answers agree with the
 * notes they show. Each test builds a Lesson, or loads every lesson of every course, and reads the
 * options, answer index and staff notes of the exercises it gets back. It checks list sizes,
 * distinct options, keyboard key ranges, interval names, chord shapes and key-signature
 * accidentals. The answer helper reads the option at correctIndex, and the line helper turns a
 * pitch into a letter-step count, so that interval degrees can be counted by staff position rather
 * than by semitone.
 */
package com.quaberen.exercises

import com.quaberen.config.interval_list0
import com.quaberen.data.Lesson
import com.quaberen.data.LessonExercise
import com.quaberen.data.SectionLesson
import com.quaberen.pages.courses.helpers.CourseManager
import com.quaberen.pages.courses.helpers.ExerciseHelper
import com.quaberen.view.stu.MLSPitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class ExerciseGeneratorTest {

    /**
     * Only the name, count and type vary between calls; the first Lesson argument is always 1, and
     * the defaults ask for ten exercises of the single-choice type.
     */
    private fun generate(name: String, count: Int = 10, type: String = "单选题") = ExerciseHelper.randomExercises(Lesson(1, count, name, type))

    /**
     * The !! throws for an exercise without options, so this only suits choice-style exercises.
     */
    private fun answer(e: LessonExercise) = e.chooseList!![e.correctIndex]

    /** Position of a note on the staff, in letter steps. */
    private fun line(p: MLSPitch) = p.octave * 7 + p.step.rawValue()

    /**
     * The timeout is wide because this case generates every non-video lesson of every course in
     * one run.
     */
    @Test(timeout = 120_000)
    fun everyLessonAndComprehensiveTestYieldsItsCountWithTheAnswerOnOffer() {
        // The courses are read through a Context, which is why the Robolectric application is
        // used.
        val courses = CourseManager.getCourses(RuntimeEnvironment.getApplication())
        // Video lessons are left out. The !! means any section with a null practice list fails the
        // case with an exception rather than being skipped.
        val lessons = courses.flatMap { it.sections }.flatMap { it.lessonPracticeList!! }.filter { it.type != "视频" }
        // Pins that exactly four lesson sections open with a practice that asks for 40 exercises.
        assertEquals(4, courses.flatMap { it.sections }.count { it is SectionLesson && it.lessonPracticeList!![0].count == 40 })
        for (lesson in lessons) {
            val list = ExerciseHelper.randomExercises(lesson)
            // The lesson name is the failure message, so a short list names the lesson that
            // produced it.
            assertEquals(lesson.name, lesson.count, list.size)
            for (e in list) {
                // For types 0 and 1 the answer is an index into chooseList. Any other type is
                // checked as keyboard input instead.
                if (e.type == 0 || e.type == 1) {
                    // The index must fall inside the options and no option may appear twice.
                    // Otherwise two buttons would carry the same text and only one of them would
                    // count as correct.
                    assertTrue(lesson.name, e.correctIndex in e.chooseList!!.indices && e.chooseList!!.distinct().size == e.chooseList!!.size)
                } else {
                    // every answer key lies on the keyboard the screen builds: whole octaves of the range, widened to the notes shown
                    val notes = e.staffModel!!.mlsSteps + (e.answerStaffModel?.mlsSteps ?: emptyList())
                    // The range string is read by character position. For example, "C4-B6" gives
                    // octave 4 at index 1 and octave 6 at index 4, and the low end drops further
                    // if a shown note lies below octave 4.
                    val low = minOf(e.keyboardRange!![1].digitToInt(), notes.minOf { it.octave })
                    val high = maxOf(e.keyboardRange!![4].digitToInt(), notes.maxOf { it.octave })
                    // With no answer staff, correctIndex itself is treated as the key number to
                    // check.
                    val keys = e.answerStaffModel?.mlsSteps?.map { it.midiNoteNum() } ?: listOf(e.correctIndex)
                    // Octave o is taken to start at (o + 1) * 12. For low 4 and high 6 the allowed
                    // keys are 60 up to 95, so whole octaves 4 through 6 are covered.
                    assertTrue(lesson.name + " " + notes, keys.all { it in (low + 1) * 12 until (high + 2) * 12 })
                }
            }
        }
    }

    @Test
    fun extendedIntervalLessonKeepsACountNotDivisibleBySix() {
        // With 8 requested, the generator must return exactly 8 even though 8 does not split
        // evenly into groups of six.
        assertEquals(8, generate("(扩展)构建基本音程4:高中低音谱表", 8, "键盘输入题").size)
    }

    /**
     * Twenty are asked of a lesson the case name ties to sixteen statements. get raises a
     * TimeoutException after 60 seconds, which fails only this case.
     */
    @Test
    fun soundPropertiesLessonBeyondItsSixteenStatements() {
        // off the test's thread, so a generator that never ends fails the case instead of the run
        assertEquals(20, CompletableFuture.supplyAsync { generate("判断音的性质", 20, "判断题") }.get(60, TimeUnit.SECONDS).size)
    }

    @Test
    fun intervalChoicesLieAwayFromTheAnswer() {
        // The order of interval_list0 is the scale on which option distances are measured.
        val names = interval_list0.map { it.typeName }
        // Forty exercises give the random choice of wrong options many draws to break the rule.
        for (e in generate("识别基本音程类型", 40)) {
            val at = names.indexOf(answer(e))
            // Every wrong option must sit at least five places from the answer in that list. With
            // the answer at index 7, options at 2 or 12 pass and anything from 3 to 11 fails.
            assertTrue(e.chooseList.toString(), e.chooseList!!.minus(answer(e)).all { abs(names.indexOf(it) - at) >= 5 })
        }
    }

    @Test
    fun intervalNamesMatchTheNotesShown() {
        // Quality codes: 0 perfect, 1 major, -1 minor, 2 augmented, -2 diminished.
        val qualities = mapOf(0 to "纯", 1 to "大", -1 to "小", 2 to "增", -2 to "减")
        // Covers simple intervals and compound intervals beyond the octave.
        for (e in generate("识别所有音程类型") + generate("识别复音程类型")) {
            // Takes the first two staff notes as the lower and upper note of the interval.
            val (a, b) = e.staffModel!!.mlsSteps
            // Degrees count both end notes. For example, C4 to E4 is two letter steps apart and so
            // gives degree 3.
            val degree = line(b) - line(a) + 1
            val semitones = b.midiNoteNum() - a.midiNoteNum()
            // natural sizes of unison..seventh above C: perfect 1, 4, 5 (and their octaves), major 2, 3, 6, 7
            val simple = (degree - 1) % 7
            // Adds 12 semitones for each whole octave. A tenth has degree 10, so simple = 2 and
            // natural = 4 + 12 = 16 semitones.
            val natural = intArrayOf(0, 2, 4, 5, 7, 9, 11)[simple] + 12 * ((degree - 1) / 7)
            // Unisons, fourths and fifths (simple 0, 3, 4) take perfect qualities, so they have no
            // major or minor.
            val perfect = simple in listOf(0, 3, 4)
            val diff = semitones - natural
            // Example: C4 to E-flat-4 is degree 3 with 3 semitones against a natural 4, so diff is
            // -1, which gives minor. A diff outside these maps gives null, and the expected string
            // then cannot match.
            val quality = if (perfect) mapOf(0 to 0, 1 to 2, -1 to -2)[diff] else mapOf(0 to 1, -1 to -1, 1 to 2, -2 to -2)[diff]
            // Numeral words reach the fifteenth; a larger degree would throw an index error.
            val number = "一 二 三 四 五 六 七 八 九 十 十一 十二 十三 十四 十五".split(" ")[degree - 1]
            // The message names the two notes, so a failure shows which pair was misnamed.
            assertEquals("$a-$b", qualities[quality] + number + "度", answer(e))
        }
    }

    @Test
    fun builtChordsStackTheirThirds() {
        // Each chord name maps to the semitones of its upper notes above the root.
        val shapes = mapOf("大三和弦" to listOf(4, 7), "小三和弦" to listOf(3, 7), "增三和弦" to listOf(4, 8), "减三和弦" to listOf(3, 6),
            "大七和弦" to listOf(4, 7, 11), "属七和弦" to listOf(4, 7, 10), "小七和弦" to listOf(3, 7, 10),
            "半减七和弦" to listOf(3, 6, 10), "减七和弦" to listOf(3, 6, 9))
        // Triads and sevenths both use the keyboard-input type, where the answer is a staff of
        // notes.
        for (e in generate("构建三和弦", type = "键盘输入题") + generate("构建七和弦", type = "键盘输入题")) {
            // The chord name is matched with its surrounding title text, so the diminished seventh
            // does not also match inside the half-diminished title. single fails if no name, or
            // more than one, fits.
            val name = shapes.keys.single { e.title.contains("构建${it}的") }
            val notes = e.answerStaffModel!!.mlsSteps
            // The note shown on the staff must be the root of the built chord.
            assertEquals(e.staffModel!!.mlsSteps[0].midiNoteNum(), notes[0].midiNoteNum())
            assertEquals(e.title, shapes[name], notes.drop(1).map { it.midiNoteNum() - notes[0].midiNoteNum() })
            // Staff positions 0, 2, 4 (and 6) require stacked thirds by letter, so a spelling such
            // as C, F-flat, G fails even though its semitones match.
            assertEquals(e.title, notes.indices.map { it * 2 }, notes.map { line(it) - line(notes[0]) })
        }
    }

    @Test
    fun keySignatureAccidentalsFollowTheCircleOfFifths() {
        // The index of each key in this list equals its number of sharps.
        val sharps = listOf("C", "G", "D", "A", "E", "B", "升F", "升C")
        // Likewise, the index equals the number of flats.
        val flats = listOf("C", "F", "降B", "降E", "降A", "降D", "降G", "降C")
        for (e in generate("识别升号调的变音记号") + generate("识别降号调的变音记号")) {
            // The key name is cut from the title, between its question marker and the major-key
            // word.
            val key = e.title.substringAfter("请问").substringBefore("大调")
            // Sharps come in the order F C G D A E B and flats in the reverse order. For example,
            // D has index 2, which gives "#F , #C".
            val signs = if (e.title.contains("升高")) "FCGDAEB".take(sharps.indexOf(key)).map { "#$it" }
                else "BEADGCF".take(flats.indexOf(key)).map { "b$it" }
            // The expected answer joins the signs with " , ", the separator the generated option
            // must use.
            assertEquals(e.title, signs.joinToString(" , "), answer(e))
        }
    }
}
