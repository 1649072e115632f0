/*
 * Generates multiple-choice exercises about single notes and intervals. Each method samples a
 * pitch from a list that PianoUtil builds from practiceRange, rerolling only when the index
 * repeats the previous exercise's, and renders the result on a StaffModel. In type3 to type5, the
 * correct string goes in first and distinct distractors fill the list to three; after shuffling,
 * correctIndex is that string's position. type6 instead offers four fixed interval categories and
 * locates the caller's titleFormat among them.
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

object SingleChoiceHelper {

    /**
     * Options are key names from PianoUtil.indexToKey for each pitch's MIDI number, with a null
     * name becoming an empty string in the pool. The pool needs at least three distinct names, or
     * the fill loop cannot finish.
     */
    fun type3(lesson: Lesson, practiceRange: String, count: Int, clefType: Int): List<LessonExercise> {
        val exerciseList = mutableListOf<LessonExercise>()
        val random = Random()

        val pitchList = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        val baseTypeList = mutableListOf<String>()
        baseTypeList.addAll(pitchList.map { PianoUtil.indexToKey(it.midiNoteNum()) ?: "" })
        val allTypeList = baseTypeList.toMutableList()

        var tempIndex = -1
        var index: Int
        for (i in 0 until count) {
            val typeList = mutableListOf<String>()
            index = random.nextInt(pitchList.size)
            while (tempIndex == index) {
                index = random.nextInt(pitchList.size)
            }
            tempIndex = index
            val pitch = pitchList[index]
            pitch.clefType = clefType
            // If indexToKey returns null here, nothing is added up front and indexOf(null) makes
            // correctIndex -1.
            val key = PianoUtil.indexToKey(pitch.midiNoteNum())
            key?.let { typeList.add(it) }
            while (typeList.size < 3) {
                val position = random.nextInt(allTypeList.size)
                val type = allTypeList[position]
                // Duplicates are rejected by string equality, so two pitches with the same key
                // name count as one option.
                val first = typeList.firstOrNull { it == type }
                if (first == null) {
                    typeList.add(allTypeList[position])
                }
            }
            typeList.shuffle()
            val answer = typeList.indexOf(key)
            val list = mutableListOf<MLSPitch>()
            list.add(pitch)
            exerciseList.add(LessonExercise(type = 1, title = "以下展示的是什么音符", correctIndex = answer, chooseList = typeList,
                    lessonType = 3, staffModel = StaffModel(list),
                    practiceRange = practiceRange))
        }
        return exerciseList
    }

    /**
     * Options are MLSPitch.fullText strings. baseTypeList is filled in step with allPitchList, so
     * a position in one names the same pitch in the other, which the distance filter below depends
     * on.
     */
    fun type4(lesson: Lesson, practiceRange: String, count: Int, clefType: Int, isALL: Boolean): List<LessonExercise> {
        val exerciseList = mutableListOf<LessonExercise>()
        val random = Random()

        val baseTypeList = mutableListOf<String>()
        val allPitchList = mutableListOf<MLSPitch>()
        val pitchList = if (isALL) PianoUtil.noteALLRangeToArray2(practiceRange) else PianoUtil.noteWhiteRangeToArray2(practiceRange)
        for (i in pitchList.indices) {
            for (j in 0..4) {
                val mlsPitch = MLSPitch()
                mlsPitch.step = pitchList.get(i).step
                mlsPitch.octave = pitchList.get(i).octave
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
            val typeList = mutableListOf<String>()
            index = random.nextInt(allPitchList.size)
            while (tempIndex == index) {
                index = random.nextInt(allPitchList.size)
            }
            tempIndex = index
            val pitch = allPitchList[index]
            val answerTemp = pitch.fullText
            typeList.add(answerTemp)
            while (typeList.size < 3) {
                // skip candidates whose position lies near the answer's position
                var position: Int
                do {
                    position = random.nextInt(baseTypeList.size)
                } while (position > index - 5 && position < index + 5)
                val type = baseTypeList[position]
                val first = typeList.firstOrNull { it == type }
                if (first == null) {
                    typeList.add(baseTypeList[position])
                }
            }
            typeList.shuffle()
            val answer = typeList.indexOf(answerTemp)
            val list = mutableListOf<MLSPitch>()
            list.add(pitch)
            exerciseList.add(LessonExercise(type = 1, title = "以下展示的是什么音符", correctIndex = answer, chooseList = typeList,
                    lessonType = 6, staffModel = StaffModel(list),
                    practiceRange = practiceRange))
        }
        return exerciseList
    }

    /**
     * Shows a pitch and the pitch reached by adding a random IntervalData, then asks for the
     * interval. isALL switches the option text between a degrees-and-factor label and typeName,
     * but the pitch list does not depend on it. allTypeList runs parallel to intervalList, so its
     * positions match interval indices.
     */
    fun type5(lesson: Lesson, practiceRange: String, count: Int, clefType: Int, isALL: Boolean, intervalList: MutableList<IntervalData>): List<LessonExercise> {
        val exerciseList = mutableListOf<LessonExercise>()
        val random = Random()
        val pitchList = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        val baseTypeList = mutableListOf<String>()
        if (isALL) {
            baseTypeList.addAll(intervalList.map { "度数" + it.degrees + ",音数" + it.factor })
        } else {
            intervalList.forEach { baseTypeList.add(it.typeName.toString()) }
        }
        val allTypeList = baseTypeList.toMutableList()

        // index keeps the previous pitch position. index2 is reused, first for the pitch and then
        // for the interval.
        var index = -1
        var index2: Int
        var tempIndex2 = -1
        for (i in 0 until count) {
            val typeList = mutableListOf<String>()
            index2 = random.nextInt(pitchList.size)
            while (index == index2) {
                index2 = random.nextInt(pitchList.size)
            }
            index = index2
            val pitch = pitchList[index2]
            pitch.clefType = clefType
            index2 = random.nextInt(intervalList.size)
            // Interval 0 is never offered as the answer, and the previous exercise's interval is
            // rerolled.
            while (index2 == 0 || index2 == tempIndex2) {
                index2 = random.nextInt(intervalList.size)
            }
            tempIndex2 = index2
            val intervalData = intervalList.get(index2)
            val pitch2 = PianoUtil.addIntervalDataToMLSPitch(pitch, intervalData)
            val answerTemp = if (isALL) "度数" + intervalData.degrees + ",音数" + intervalData.factor else intervalData.typeName.toString()
            typeList.add(answerTemp)
            while (typeList.size < 3) {
                // skip candidates whose position lies near the chosen interval's position
                var position: Int
                do {
                    position = random.nextInt(allTypeList.size)
                } while (position > index2 - 5 && position < index2 + 5)
                val type = allTypeList[position]
                val first = typeList.firstOrNull { it == type }
                if (first == null) {
                    typeList.add(type)
                }
            }
            typeList.shuffle()
            val answer = typeList.indexOf(answerTemp)
            val title = if (isALL) "以下展示的音程的度数和音数是多少" else "以下展示的是什么音程"

            val list = mutableListOf<MLSPitch>()
            list.add(pitch)
            list.add(pitch2)

            val exercise = LessonExercise(type = 0, title = title, correctIndex = answer,
                    chooseList = typeList, lessonType = 6,
                    staffModel = StaffModel(list), practiceRange = practiceRange)
            exerciseList.add(exercise)
        }
        return exerciseList
    }

    /**
     * Every exercise offers the same four consonance categories in a freshly shuffled order.
     * correctIndex is the position of titleFormat among them, so the expected answer comes from
     * the caller, not from the drawn interval. titleFormat must equal one of the four strings
     * exactly, or indexOf yields -1.
     */
    fun type6(lesson: Lesson, practiceRange: String, count: Int, clefType: Int, intervalList: MutableList<IntervalData>, titleFormat: String): List<LessonExercise> {
        val exerciseList = mutableListOf<LessonExercise>()
        val random = Random()
        val pitchList = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        val typeList = mutableListOf(
                "极完全协和音程",
                "完全协和音程",
                "不完全协和音程",
                "不协和音程"
        )

        var tempIndex = -1
        var index2: Int
        var tempIndex2 = -1
        var index: Int
        for (i in 0 until count) {
            val mTypeList = mutableListOf<String>()
            index2 = random.nextInt(pitchList.size)
            while (tempIndex == index2) {
                index2 = random.nextInt(pitchList.size)
            }
            tempIndex = index2
            val pitch = pitchList[index2]
            pitch.clefType = clefType
            // Unlike type5, interval 0 may be drawn here; only a repeat of the previous interval
            // is rerolled.
            do {
                index = random.nextInt(intervalList.size)
            } while (index == tempIndex2)
            tempIndex2 = index
            val intervalData = intervalList[index]
            val pitch2 = PianoUtil.addIntervalDataToMLSPitch(pitch, intervalData)
            // Copying into a new list for each exercise keeps each exercise's shuffled order
            // separate from the others.
            mTypeList.addAll(typeList)
            mTypeList.shuffle()
            val answer = mTypeList.indexOf(titleFormat)

            val list = mutableListOf<MLSPitch>()
            list.add(pitch)
            list.add(pitch2)
            val exercise = LessonExercise(type = 0, title = "以下展示的音程是什么类型",
                    correctIndex = answer, chooseList = mTypeList,
                    lessonType = 6,
                    staffModel = StaffModel(list), practiceRange = practiceRange)

            exerciseList.add(exercise)
        }
        return exerciseList
    }
}
