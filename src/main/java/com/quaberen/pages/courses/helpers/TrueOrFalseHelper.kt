/*
 * Builds lists of true-or-false staff exercises. Each generator draws random pitches from the
 * white-key range that PianoUtil derives from practiceRange, sets the requested clef on them, and
 * flips a coin for whether the statement is true. It then wraps one or two pitches in a StaffModel
 * inside a LessonExercise. All three share a two-entry answer list where index 0 is the true
 * option, and none draws the same pitch index twice in a row.
 */
package com.quaberen.pages.courses.helpers

import com.quaberen.data.IntervalData
import com.quaberen.data.Lesson
import com.quaberen.data.LessonExercise
import com.quaberen.utils.PianoUtil
import com.quaberen.view.stu.StaffModel
import java.util.Random

object TrueOrFalseHelper {
    /**
     * 判断是否正确
     * 谱上展示一个音，判断标题给出的音名与谱上的音是否一致
     */
    fun type3(
        lesson: Lesson, practiceRange: String, num: Int, clef: Int
    ): MutableList<LessonExercise> {
        val datas = mutableListOf<LessonExercise>()
        val options = mutableListOf("正确", "错误")
        val random = Random()

        // Candidates are white keys inside practiceRange only; with num above 1 this list needs at
        // least two entries, or the no-repeat loop below never ends.
        val randomPitches = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        // Note names for every candidate, used as the pool of wrong names; a pitch with no name
        // adds an empty string.
        val keyList = ArrayList<String>()
        randomPitches.forEach {
            keyList.add(PianoUtil.indexToKey(it.midiNoteNum()) ?: "")
        }

        val arrCopy = keyList.toMutableList()
        var lastIndex = -1
        repeat(num) {
            var randomIndex: Int = random.nextInt(randomPitches.size)
            // 防止第二次随机到跟第一次随机一样的
            while (lastIndex == randomIndex) {
                randomIndex = random.nextInt(randomPitches.size)
            }
            val randomPitch = randomPitches[randomIndex]
            // The clef is set on the list element itself, so a later exercise that draws the same
            // index again holds the same object.
            randomPitch.clefType = clef
            // 是否是正确答案
            val isCorrectAnswer = if (random.nextInt(2) == 0) 1 else 0
            var correctOption: String? = null
            var key = PianoUtil.indexToKey(randomPitch.midiNoteNum())
            if (isCorrectAnswer == 0) { // 不是正确答案,生成一个错误答案
                // Redraws until the name differs from the shown pitch's name, so the pool must
                // hold at least one other name.
                while (correctOption == null || correctOption == key) {
                    correctOption = arrCopy[random.nextInt(arrCopy.size)]
                }
                key = correctOption
            }
            // correctIndex points into options: a false title (isCorrectAnswer 0) gives 1, and a
            // true one gives 0.
            val exercise = LessonExercise(
                0,
                title = "以下展示的音符${key}",
                chooseList = options,
                correctIndex = if (isCorrectAnswer == 0) 1 else 0,
                lessonType = 3,
                staffModel = StaffModel(
                    mutableListOf(
                        randomPitch,
                    )
                ),
                practiceRange = practiceRange
            )
            datas.add(exercise)
            // Only the last index is kept, so non-consecutive exercises may still repeat a pitch.
            lastIndex = randomIndex
        }
        return datas
    }

    /**
     * 判断谱上的音程与标题给出的音程是否一致
     */
    fun type5(
        lesson: Lesson, practiceRange: String, num: Int, clef: Int, matchDegree: Boolean,
        intervalList: MutableList<IntervalData>
    ): MutableList<LessonExercise> {
        val datas = mutableListOf<LessonExercise>()
        val options = mutableListOf("正确", "错误")
        val random = Random()

        val randomPitches = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var lastIndex = -1
        var lastIntervalIndex = -1
        repeat(num) {
            var randomIndex: Int = random.nextInt(randomPitches.size)
            // 防止第二次随机到跟第一次随机一样的
            while (lastIndex == randomIndex) {
                randomIndex = random.nextInt(randomPitches.size)
            }
            val randomPitch = randomPitches[randomIndex]
            randomPitch.clefType = clef
            // 随机音程
            var randomIntervalIndex = random.nextInt(intervalList.size)
            // Index 0 of intervalList is never used, and the index must differ from the previous
            // exercise's; with the wrong-answer draw below, the list needs at least three entries.
            while (randomIntervalIndex == lastIntervalIndex || randomIntervalIndex == 0) {
                randomIntervalIndex = random.nextInt(intervalList.size)
            }
            val interval1 = intervalList[randomIntervalIndex]

            // 是否是正确答案
            val isCorrectAnswer = if (random.nextInt(2) == 0) 1 else 0
            // 参考音是randomPitch
            val randomPitch2 = PianoUtil.addIntervalDataToMLSPitch(randomPitch, interval1)
            // The second note is always randomPitch plus interval1. Only the interval named in the
            // title changes, taken from another nonzero index when the statement should be false.
            val interval: IntervalData = if (isCorrectAnswer == 1) {
                interval1
            } else { // 不是正确答案
                var nextInt: Int
                do {
                    nextInt = random.nextInt(intervalList.size)
                } while (nextInt == 0 || nextInt == randomIntervalIndex)
                intervalList[nextInt]
            }
            // matchDegree picks the title: degrees and factor, or the interval's typeName.
            val exercise = LessonExercise(
                0,
                title = if (matchDegree) {
                    "以下展示的音程度数是${interval.degrees},音数是${interval.factor}"
                } else {
                    "以下展示的音程是${interval.typeName}"
                },
                chooseList = options,
                correctIndex = if (isCorrectAnswer == 0) 1 else 0,
                lessonType = 6,
                staffModel = StaffModel(
                    mutableListOf(
                        randomPitch,
                        randomPitch2,
                    )
                ),
                practiceRange = practiceRange
            )
            datas.add(exercise)
            lastIndex = randomIndex
            lastIntervalIndex = randomIntervalIndex
        }
        return datas
    }

    /**
     * 判断以下的谱,和 选中的音程是否正确
     *
     * @param num 需要多少题
     * @param intervalList 用来获取正确答案的音程
     * @param otherIntervalList 用来获取错误答案的音程
     */
    fun type6(
        lesson: Lesson, practiceRange: String, num: Int, clef: Int,
        intervalList: MutableList<IntervalData>,
        otherIntervalList: MutableList<IntervalData>,
        titleFormat: String
    ): MutableList<LessonExercise> {
        val datas = mutableListOf<LessonExercise>()
        val options = mutableListOf("正确", "错误")
        val random = Random()

        val randomPitches = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var lastIndex = -1
        repeat(num) {
            var randomIndex: Int = random.nextInt(randomPitches.size)
            // 防止第二次随机到跟第一次随机一样的
            while (lastIndex == randomIndex) {
                randomIndex = random.nextInt(randomPitches.size)
            }
            val randomPitch = randomPitches[randomIndex]
            randomPitch.clefType = clef
            // 是否是正确答案
            val isCorrectAnswer = if (random.nextInt(2) == 0) 1 else 0
            // Truth depends on which list supplies the interval: intervalList makes a true
            // exercise and otherIntervalList a false one.
            val interval: IntervalData = if (isCorrectAnswer == 1) {
                val nextInt = random.nextInt(intervalList.size)
                intervalList[nextInt]
            } else {
                val nextInt = random.nextInt(otherIntervalList.size)
                otherIntervalList[nextInt]
            }
            val randomPitch2 = PianoUtil.addIntervalDataToMLSPitch(randomPitch, interval)
            // The title is the fixed titleFormat text, and correctIndex is 0 only when the
            // interval came from intervalList.
            val exercise = LessonExercise(
                0,
                title = titleFormat,
                chooseList = options,
                correctIndex = if (isCorrectAnswer == 1) 0 else 1,
                lessonType = 6,
                staffModel = StaffModel(
                    mutableListOf(
                        randomPitch,
                        randomPitch2,
                    )
                ),
                practiceRange = practiceRange
            )
            datas.add(exercise)
            lastIndex = randomIndex
        }
        return datas
    }
}
