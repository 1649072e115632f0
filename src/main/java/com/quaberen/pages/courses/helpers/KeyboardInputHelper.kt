/*
 * Generates keyboard-entry exercises that show one note on a staff and store the MIDI note number
 * the learner must press as correctIndex. Each method samples from a pitch list that PianoUtil
 * builds from practiceRange, rerolling only when the index equals the previous exercise's, so a
 * pitch may recur but never twice in a row. type4 first expands every base pitch into five
 * spellings before sampling. type5 pairs each sampled pitch with a second pitch derived from a
 * random IntervalData.
 */
package com.quaberen.pages.courses.helpers

import com.quaberen.data.IntervalData
import com.quaberen.data.Lesson
import com.quaberen.data.LessonExercise
import com.quaberen.utils.PianoUtil
import com.quaberen.view.stu.MLSAccidental
import com.quaberen.view.stu.MLSPitch
import com.quaberen.view.stu.StaffModel

import java.util.Random

object KeyboardInputHelper {

    /**
     * Each exercise has lessonType 3. clefType is written onto the MLSPitch object inside
     * pitchList itself, so any exercises that draw the same entry share that object.
     * random.nextInt throws IllegalArgumentException when pitchList is empty.
     */
    fun type3(lesson: Lesson, practiceRange: String, keyboardRange: String, count: Int, clefType: Int): List<LessonExercise> {
        val exerciseList = mutableListOf<LessonExercise>()
        val random = Random()

        val pitchList = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var tempIndex = -1
        var index: Int
        for (i in 0 until count) {
            index = random.nextInt(pitchList.size)
            // Only the previous pick is excluded, so pitchList needs at least two entries once
            // count exceeds one.
            while (tempIndex == index) {
                index = random.nextInt(pitchList.size)
            }
            tempIndex = index
            val pitch = pitchList[index]
            pitch.clefType = clefType
            // correctIndex holds a MIDI number here rather than a position in a choice list, since
            // chooseList is null.
            val answer = pitch.midiNoteNum()
            val list = mutableListOf<MLSPitch>()
            list.add(pitch)
            exerciseList.add(LessonExercise(type = 2, title = "在键盘上输入以下展示的音符", chooseList = null, correctIndex = answer,
                    lessonType = 3,
                    staffModel = StaffModel(list), practiceRange = practiceRange, keyboardRange = keyboardRange))
        }
        return exerciseList
    }

    /**
     * Each base pitch yields five new pitches with the same step and octave, ordered double flat,
     * flat, natural, sharp, double sharp. For example, entry 12 of allPitchList is base pitch 12 /
     * 5 = 2 in accidental slot 12 % 5 = 2, the natural. The objects in pitchList stay unchanged.
     */
    fun type4(lesson: Lesson, practiceRange: String, keyboardRange: String, count: Int, clefType: Int, isALL: Boolean): List<LessonExercise> {
        val exerciseList = mutableListOf<LessonExercise>()
        val random = Random()

        val baseTypeList = mutableListOf<String>()
        val allPitchList = mutableListOf<MLSPitch>()
        val pitchList = if (isALL) PianoUtil.noteALLRangeToArray2(practiceRange) else PianoUtil.noteWhiteRangeToArray2(practiceRange)
        for (i in pitchList.indices) {
            for (j in 0..4) {
                val mlsPitch = MLSPitch()
                mlsPitch.step = pitchList[i].step
                mlsPitch.octave = pitchList[i].octave
                when (j) {
                    0 -> mlsPitch.accidental = MLSAccidental.doubleFlat
                    1 -> mlsPitch.accidental = MLSAccidental.flat
                    2 -> mlsPitch.accidental = MLSAccidental.natural
                    3 -> mlsPitch.accidental = MLSAccidental.sharp
                    4 -> mlsPitch.accidental = MLSAccidental.doubleSharp
                }
                allPitchList.add(mlsPitch)
                mlsPitch.clefType = clefType
                val temp = mlsPitch.fullText
                baseTypeList.add(temp)
            }
        }

        var tempIndex = -1
        var index: Int
        for (i in 0 until count) {
            index = random.nextInt(allPitchList.size)
            while (tempIndex == index) {
                index = random.nextInt(allPitchList.size)
            }
            tempIndex = index
            val pitch = allPitchList[index]
            val answer = pitch.midiNoteNum()
            val list = mutableListOf<MLSPitch>()
            list.add(pitch)
            exerciseList.add(LessonExercise(type = 2, title = "在键盘上输入以下展示的音符", chooseList = null, correctIndex = answer,
                    lessonType = 6, staffModel = StaffModel(list),
                    practiceRange = practiceRange, keyboardRange = keyboardRange))
        }
        return exerciseList
    }

    /**
     * isAll chooses the range list, while isALL decides which note is shown and which MIDI number
     * is expected. answerStaffModel always holds the sampled pitch followed by the derived pitch,
     * with lessonType 6.
     */
    fun type5(lesson: Lesson, practiceRange: String, keyboardRange: String, count: Int, clefType: Int, isALL: Boolean, intervalList: MutableList<IntervalData>, isAll: Boolean): List<LessonExercise> {
        val exerciseList = mutableListOf<LessonExercise>()
        val random = Random()
        val pitchList = if (isAll) PianoUtil.noteALLRangeToArray2(practiceRange) else PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var tempIndex = -1
        var tempIndex2 = -1
        var index: Int
        var index2: Int
        for (i in 0 until count) {
            index = random.nextInt(pitchList.size)
            while (tempIndex == index) {
                index = random.nextInt(pitchList.size)
            }
            tempIndex = index
            val pitch = pitchList[index]
            pitch.clefType = clefType

            index2 = random.nextInt(intervalList.size)
            // Interval 0 is never drawn and the previous interval is rerolled, so intervalList
            // needs at least three entries once count exceeds one.
            while (index2 == 0 || index2 == tempIndex2) {
                index2 = random.nextInt(intervalList.size)
            }
            tempIndex2 = index2

            val intervalData = intervalList[index2]
            val pitch2 = PianoUtil.addIntervalDataToMLSPitch(pitch, intervalData)

            var answer = 0
            val list = mutableListOf<MLSPitch>()
            val title: String
            // With isALL, the sampled pitch is shown as the root and the derived pitch is the
            // answer. Otherwise the derived pitch is shown as the top note and the sampled pitch's
            // number is expected.
            if (isALL) {
                title = "用下面展示的音符作为根音，在键盘上构建" + intervalData.typeName
                answer = pitch2.midiNoteNum()
                list.add(pitch)
            } else {
                title = "用下面展示的音符作为冠音，在键盘上构建" + intervalData.typeName
                answer = pitch.midiNoteNum()
                list.add(pitch2)
            }
            val list2 = mutableListOf<MLSPitch>()
            list2.add(pitch)
            list2.add(pitch2)

            val exercise = LessonExercise(type = 2, title = title, chooseList = null,
                    correctIndex = answer, lessonType = 6,
                    staffModel = StaffModel(list), practiceRange = practiceRange,
                    keyboardRange = keyboardRange, answerStaffModel = StaffModel(list2))

            exerciseList.add(exercise)
        }
        return exerciseList
    }
}
