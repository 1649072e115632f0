/*
 * Generates randomized chord exercises: building inversions on a keyboard, naming inversions,
 * judging stacking type and chord type, and choosing a chord's notes or construction. Most
 * generators follow the same path. They take white-key roots from practiceRange through PianoUtil
 * and pick a random root. They draw a chord index that differs from the previous question's, then
 * stack the chord's degreesFromRoot intervals on the root. Some rotate the lowest note up an
 * octave once per inversion, and the notes are wrapped in StaffModel inside a LessonExercise.
 * Keyboard-input exercises (type 2) carry the expected notes in answerStaffModel and pass a null
 * chooseList; the others carry option text and correctIndex. No state is kept between calls,
 * because each generator creates its own Random, so the functions can be called in any order.
 */
package com.quaberen.pages.courses.helpers

import com.quaberen.config.chord_Datas
import com.quaberen.config.interval_list0
import com.quaberen.config.interval_list1
import com.quaberen.data.ChordData
import com.quaberen.data.IntervalData
import com.quaberen.data.Lesson
import com.quaberen.data.LessonExercise
import com.quaberen.utils.PianoUtil
import com.quaberen.view.stu.MLSPitch
import com.quaberen.view.stu.StaffModel
import java.util.Random

object ChordHelper {


    /**
     *和弦转位(输入版)
     *在键盘上是否和弦原位或转位
     */
    fun chordInversionsInput(
        lesson: Lesson,
        practiceRange: String,
        questionCount: Int,
        clefType: Int,
        chordDataList: List<ChordData>,
        level: Int,
        keyboardRange:String
    ): MutableList<LessonExercise> {

        val exercises = mutableListOf<LessonExercise>()

        val random = Random()
        // The chosen root is an element of this list, and its clefType is set in place, so the
        // same object is both the shown root and the base for every interval added below.
        val list = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        // last holds the chord index used by the previous question; -1 lets the first question
        // take any chord.
        var last = -1
        var random1 = 0

        for (i in 0 until questionCount) {
            random1 = random.nextInt(list.size)
            val centerNote = list[random1]
            centerNote.clefType = clefType
            // Redraws until the chord differs from the previous question's, so consecutive
            // questions never repeat a chord; this needs at least two chords once questionCount
            // exceeds one.
            while (true) {
                random1 = random.nextInt(chordDataList.size)
                if (last != random1) {
                    break
                }
            }
            val chord = chordDataList[random1]
            // level is both the inversion named in the question and the number of rotations
            // applied to the answer notes below.
            val chordName:String = when (level) {
                0-> "原位"
                1-> "第一转位"
                2-> "第二转位"
                3-> "第三转位"
                4-> "第四转位"
                else -> "原位"
            }
            var question = "用以下音符作为根音，在键盘上构建" + chord.mark + "的$chordName"
            val standardNote = ArrayList<MLSPitch>() //标准答案圆点
            val selectedNote = ArrayList<MLSPitch>() //已点击的圆点
            // The learner is shown only the root; the complete chord goes into the answer staff.
            selectedNote.add(centerNote)
            // Each comma-separated degree name is turned into IntervalData and added above the
            // root in the listed order, so standardNote begins with its lowest note.
            for (j in chord.degreesFromRoot.split(",")) {
                standardNote.add(PianoUtil.addIntervalDataToMLSPitch(centerNote, PianoUtil.nameToIntervalData(j)))
            }
            // Each pass removes the lowest note, raises it an octave and appends it. Example: C,
            // E, G with level 1 becomes E, G, C an octave up; level 2 becomes G, C, E.
            for (j in 0 until level) {
                val lowestNote = standardNote.get(0)
                standardNote.removeAt(0)
                lowestNote.octave += 1
                standardNote.add(lowestNote)
            }
            val materialNote = StaffModel(selectedNote)
            val standardNote1 = StaffModel(standardNote)
            val lessonExercise =  LessonExercise(
                type =  2,
                title =  question,
                chooseList = null,
                lessonType = 6,
                keyboardRange = keyboardRange,
                practiceRange = practiceRange,
                answerStaffModel = standardNote1,
                staffModel = materialNote
            )
            exercises.add(lessonExercise)
            // Stored so the next question's draw avoids this chord.
            last = random1

        }
        return exercises
    }

    /**
     * 和弦转位（选择版）
     * 和弦转位（原位或转位）
     */
    fun chordInversionsSingleChoice(
        lesson: Lesson,
        practiceRange: String,
        questionCount: Int,
        clefType: Int,
        chordDataList: List<ChordData>,
        level: Int
    ): MutableList<LessonExercise> {

        val exercises = mutableListOf<LessonExercise>()
        val random = Random()
        val list = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        val randomList: MutableList<String?> = ArrayList()
        // randomList receives one name per inversion only when level is 3 or more, and the option
        // loop below needs three distinct names, so this generator expects level 3 to 5.
        addChooseList(randomList,level)
        var last = -1
        var random1 = 0
        for (i in 0 until questionCount) {
            val list1: MutableList<String?> = ArrayList()
            random1 = random.nextInt(list.size)
            val centerNote = list[random1]
            centerNote.clefType = clefType
            // The chord is drawn once and redrawn only on a repeat of the previous index, which
            // has the same effect as the loops in the other generators.
            random1 = random.nextInt(chordDataList.size)
            if (last == random1) {
                while (true) {
                    random1 = random.nextInt(chordDataList.size)
                    if (last != random1) {
                        break
                    }
                }
            }
            // nextInt(level) yields 0 to level-1, so level must be positive. With level 3, the
            // shown chord is in root position, first inversion or second inversion.
            val inversion = random.nextInt(level) //随机选择一个转位的类型
            val question = "以下展示的是" + centerNote.simpleText + chordDataList[random1].mark + "的什么转位类型"
            val ms = mutableListOf<MLSPitch>()
            for (j in chordDataList[random1].degreesFromRoot.split(",")) {
                val chordNote =  PianoUtil.addIntervalDataToMLSPitch(centerNote, PianoUtil.nameToIntervalData(j))
                ms.add(chordNote)
            }
            // Same rotation as the input version, applied inversion times, so the shown chord is
            // that inversion.
            for (j in 0 until inversion) {
                val lowestNote = ms.get(0)
                ms.removeAt(0)
                lowestNote.octave += 1
                ms.add(lowestNote)
            }
            val materialNote =  StaffModel(ms)
            // The correct option is the name of the rotation actually applied to ms above.
            val chooseItem = when (inversion) {
                0-> "原位"
                1-> "第一转位"
                2-> "第二转位"
                3-> "第三转位"
                4-> "第四转位"
                else -> "原位"
            }
            list1.add(chooseItem)
            // The correct name is already in list1, so two more names are taken from randomList.
            // With level 3, the options are exactly the three inversion names.
            while (list1.size < 3) {
                var candidateIndex = random.nextInt(randomList.size)
                var candidate = randomList.get(candidateIndex)
                var duplicate:String? = null
                // Adds candidate only if it is not already an option, so the three options stay
                // distinct.
                for (iterm in list1) {
                    if (iterm == candidate){
                        duplicate =iterm
                        break
                    }
                }
                if (duplicate == null) {
                    list1.add(candidate)
                }
            }
            list1.shuffle()
            // indexOf after the shuffle finds where the correct name landed; the options are
            // distinct, so the match is unique.
            var answer = list1.indexOf(chooseItem)
            exercises.add(
                LessonExercise(
                    type = 1,
                    title = question,
                    correctIndex = answer,
                    chooseList = list1.filterNotNull(),
                    lessonType = 6,
                    staffModel = materialNote,
                    practiceRange = practiceRange
                )
            )
            last = random1
        }

        return exercises

    }

    /**
     * 和弦转位（判断版）
     * 判断是否在键盘上展示的是和弦原位或转位
     */
    fun chordInversionsTrueOrFalse(
        lesson: Lesson,
        practiceRange: String,
        questionCount: Int,
        clefType: Int,
        chordDataList: List<ChordData>,
        level: Int
    ): MutableList<LessonExercise> {

        val exercises = mutableListOf<LessonExercise>()
        // A single list instance is created here and handed to every exercise this call produces.
        val chooseList = mutableListOf("正确", "错误")

        val randomList: MutableList<String?> = mutableListOf()
        addChooseList(randomList,level)
        val random = Random()
        val list = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var last = -1
        var random1 = 0

        for (i in 0 until questionCount) {
            val rootIndex = random.nextInt(list.size)
            val centerNote = list.get(rootIndex)
            centerNote.clefType = clefType
            while (true) {
                random1 = random.nextInt(chordDataList.size)
                if (last != random1) {
                    break
                }
            }
            val chord = chordDataList.get(random1)
            // isTrue means the statement shown is true. answer 0 points at "正确" and 1 at "错误" in
            // chooseList.
            val isTrue = random.nextInt(2) == 0
            var answer: Int = if (isTrue) 0 else 1
            // The range is the same as in the choice version: level 3 gives a shown inversion of
            // 0, 1 or 2.
            val inversion = random.nextInt(level)
            val chooseItem = when (inversion) {
                0-> "原位"
                1-> "第一转位"
                2-> "第二转位"
                3-> "第三转位"
                4-> "第四转位"
                else -> "原位"
            }
            var question = if (isTrue)
                "以下展示的是${centerNote.simpleText}${chord.mark}的" + "$chooseItem"
            else {
                // For a false statement, name a different inversion: the next one up, or two below
                // when the next would reach level. With level 3, inversion = 0, 1, 2 gives
                // namedInversion = 1, 2, 0, so the named inversion never matches the shown one.
                var namedInversion = inversion + 1
                if (namedInversion == level) {
                    namedInversion = inversion.minus(2)
                }
                // For level 3 to 5, addChooseList stores one name per inversion in order
                // 0..level-1, so randomList[namedInversion] is that inversion's name.
                var chooseItem1 = randomList.get(namedInversion)
                "以下展示的是${centerNote.simpleText}${chord.mark}的" + "$chooseItem1"

            }
            var ms = mutableListOf<MLSPitch>()
            for (j in chord.degreesFromRoot.split(",")) {
                var chordNote = PianoUtil.addIntervalDataToMLSPitch(centerNote, PianoUtil.nameToIntervalData(j))
                ms.add(chordNote)
            }
            // The notes are always rotated by the real inversion, whether the question text names
            // it or not.
            for (j in 0 until inversion) {
                val lowestNote = ms.get(0)
                ms.removeAt(0)
                lowestNote.octave += 1
                ms.add(lowestNote)
            }
            val materialNote =  StaffModel(ms)
            exercises.add(
                LessonExercise(
                    type = 0,
                    title =  question,
                    correctIndex =  answer,
                    chooseList = chooseList,
                    lessonType = 6,
                    staffModel = materialNote,
                    practiceRange = practiceRange
                )
            )

            last = random1

        }
        return exercises

    }

    /**
     * 判断是否按照叠置方式分类，下面展示的是几度音程
     * 和弦叠置体系（对错）
     */
    fun chordOverlayTrueOrFalse(
        lesson: Lesson,
        practiceRange: String,
        questionCount: Int,
        clefType: Int
    ): MutableList<LessonExercise> {
        val exercises = mutableListOf<LessonExercise>()
        val chooseList =  arrayListOf("正确", "错误")
        // The chords come from the config list chord_Datas rather than a parameter, so every
        // configured chord can appear.
        val chordList = chord_Datas

        // randomList keeps each distinct chord.type once, in first-seen order, as the pool of
        // names for false statements.
        val randomList = arrayListOf<String?>()
        val randomList2 = mutableListOf<String>()
        for (chord in chordList) {
            if (!randomList.contains(chord.type)) {
                randomList.add(chord.type)
            }
            randomList2.add("")
        }
        val random = Random()
        val list = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var last = -1
        var random1 = 0

        //正式生成题目
        for (i in 0 until questionCount) {
            val centerNote =
                list[random.nextInt(list.size)]
            centerNote.clefType = clefType
            while (true) {
                random1 = random.nextInt(chordList.size)
                if (last != random1) {
                    break
                }
            }
            val chord = chordList[random1]
            val isTrue: Boolean = random.nextInt(2) == 0
            var answer: Int = if (isTrue) 0 else 1
            var question: String
            if (!isTrue) {
                var typeIndex = 0
                // Redraws a type until it differs from the chord's own type, so a false statement
                // always names another type; this needs at least two distinct types in
                // chord_Datas.
                do {
                    typeIndex = random.nextInt(randomList.size)
                } while (randomList.get(typeIndex).equals(chord.type))
                question = "按照叠置方式分类，以下显示的是" + randomList.get(typeIndex)
            } else {
                question = "按照叠置方式分类，以下显示的是" + chord.type
            }

            // No inversion is applied, so the chord is always shown in root position.
            var ms= mutableListOf<MLSPitch>()
            for (j in chord.degreesFromRoot.split(",")) {
                var chordNote = PianoUtil.addIntervalDataToMLSPitch(centerNote, PianoUtil.nameToIntervalData(j))
                ms.add(chordNote)
            }

            exercises.add(
                LessonExercise(
                    type =  0,
                    title =  question,
                    correctIndex =  answer,
                    chooseList =  chooseList,
                    lessonType = 6,
                    staffModel =  StaffModel(ms),
                    practiceRange = practiceRange
                )
            )

            last = random1
        }

        return exercises
    }

    /**
     * 根据和弦名称或和弦标记判断谱例是否正确
     * 和弦类型（对错）
     */
    fun chordTypetrueOrFalse(
        lesson: Lesson,
        practiceRange: String,
        questionCount: Int,
        clefType: Int,
        chordDatas: List<ChordData>
    ): MutableList<LessonExercise> {

        val exercises = mutableListOf<LessonExercise>()
        val chooseList = mutableListOf("正确", "错误")
        val random = Random()
        val list = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var last = -1
        var random1 = 0

        for (i in 0 until questionCount) {
            val rootIndex = random.nextInt(list.size)
            val centerNote = list.get(rootIndex)
            centerNote.clefType = clefType
            while (true) {
                random1 = random.nextInt(chordDatas.size)
                if (last != random1) {
                    break
                }
            }
            val chord = chordDatas.get(random1)
            val isTrue: Boolean = random.nextInt(2) == 0
            var answer: Int
            var question = ""
            // For a false statement, the notes still come from chord, but the text names the mark
            // of a different index, drawn until it differs from random1.
            if (!isTrue) {
                answer = 1
                var otherIndex = 0
                do {
                    otherIndex = random.nextInt(chordDatas.size)
                } while (random1 == otherIndex)
                val chord1 = chordDatas.get(otherIndex)
                question = "以下展示的和弦是" + chord1.mark
            } else {
                answer = 0
                question = "以下展示的和弦是" + chord.mark
            }

            var ms = mutableListOf<MLSPitch>()
            for (j in chord.degreesFromRoot.split(",")) {
                var chordNote = PianoUtil.addIntervalDataToMLSPitch(centerNote, PianoUtil.nameToIntervalData(j))
                ms.add(chordNote)
            }
            exercises.add(
                LessonExercise(
                    type =  0,
                    title =  question,
                    correctIndex =  answer,
                    chooseList =  chooseList,
                    lessonType = 6,
                    staffModel = StaffModel(ms),
                    practiceRange = practiceRange
                )
            )
            last = random1
        }

        return exercises
    }
    /**
     * 在键盘上构建和弦——节点体系（输入版）
     * 构建和弦
     */
    fun chordTypesNodeInput(
        lesson: Lesson,
        practiceRange: String,
        questionCount: Int,
        clefType: Int,
        chordDatas: List<ChordData>,
        keyboardRange: String
    ): MutableList<LessonExercise> {
        val exercises = mutableListOf<LessonExercise>()

        val random = Random()
        val list = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var last = -1
        var random1 = 0

        for (i in 0 until questionCount) {
            random1 = random.nextInt(list.size)
            val centerNote = list[random1]
            centerNote.clefType = clefType
            while (true) {
                random1 = random.nextInt(chordDatas.size)
                if (last != random1) {
                    break
                }
            }
            val chord = chordDatas[random1]
            // Always asks for root position, so the answer notes are the chord degrees stacked on
            // the root with no rotation.
            val question = "用以下音符作为根音，在键盘上构建" + chord.mark + "的" + "原位"
            val selectedNote = ArrayList<MLSPitch>() //已点击的圆点
            val standardNote = ArrayList<MLSPitch>() //标准答案圆点
            selectedNote.add(centerNote)
            for (j in chord.degreesFromRoot.split(",")) {
                val chordNote = PianoUtil.addIntervalDataToMLSPitch(centerNote, PianoUtil.nameToIntervalData(j))
                standardNote.add(chordNote)
            }
            val materialNote = StaffModel(selectedNote)
            val standardNote1 = StaffModel(standardNote)

            val lessonExercise = LessonExercise(
                type =  2,
                title =  question,
                chooseList = null,
                lessonType = 6,
                staffModel =  materialNote,
                keyboardRange = keyboardRange,
                practiceRange = practiceRange,
                answerStaffModel = standardNote1
            )

            exercises.add(lessonExercise)
            last = random1
        }
        return exercises
    }


    /**
     *在键盘上构建和弦——节点体系（选择版）
     */
    fun chordTypesNodeSingleChoose(
        lesson: Lesson,
        practiceRange: String,
        questionCount: Int,
        clefType: Int,
        chordDatas: List<ChordData>
    ) : MutableList<LessonExercise>  {
        val exercises = mutableListOf<LessonExercise>()

        val random = Random()
        val list= PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var last = -1
        var random1 = 0

        for (i in 0 until questionCount) {
            val chooseList = mutableListOf<String>()
            val centerNote =
                list.get(random.nextInt(list.size))
            centerNote.clefType = clefType
            while (true) {
                random1 = random.nextInt(chordDatas.size)
                if (last != random1) {
                    break
                }
            }
            val chord = chordDatas.get(random1)
            val question = centerNote.simpleText + chord.mark + "是有哪些音组成的"
            val standardNote = mutableListOf<MLSPitch>() //标准答案圆点
            for (j in chord.degreesFromRoot.split(",")) {
                val chordNote =
                    PianoUtil.addIntervalDataToMLSPitch(centerNote, PianoUtil.nameToIntervalData(j))
                standardNote.add(chordNote)
            }

            // The correct option is the chord's note names joined in order, for example "C，E，G".
            val chordItem = structureNodeChoseItem(standardNote)
            chooseList.add(chordItem)

            // Distractors are built by scanning chordDatas from index 0, all on the same root;
            // this local i shadows the outer loop counter. A candidate is added only if its text
            // differs from every option, so the drawn chord and any chord with identical notes are
            // skipped. chordDatas must therefore yield two more distinct note sets.
            var i = 0
            while (chooseList.size <3) {
                val randomTemp = mutableListOf<MLSPitch>()
                val chordTemp = chordDatas.get(i)
                val chordTempList = chordTemp.degreesFromRoot.split(",")
                // The root is added directly, and the loop below starts at degree 1, taking degree
                // 0 as the root itself.
                randomTemp.add(centerNote) //选这个根音(原位)

                for (j in 1 until chordTempList.size) {

                    val chordNote = PianoUtil.addIntervalDataToMLSPitch(
                        centerNote,
                        PianoUtil.nameToIntervalData(chordTempList.get(j))
                    )
                    randomTemp.add(chordNote)
                }
                val tempItem = structureNodeChoseItem(randomTemp)
                var s:String? = null
                for (entires in chooseList) {
                    if (entires == tempItem){
                        s = tempItem
                        break
                    }
                }
                if (s == null) {
                    chooseList.add(tempItem)
                }
                i++
            }

            chooseList.shuffle()
            val correctAnswerIndex = chooseList.indexOf(chordItem)

            exercises.add(
                LessonExercise(
                    type =  1,
                    title =  question,
                    correctIndex =  correctAnswerIndex,
                    chooseList =  chooseList,
                    practiceRange = practiceRange
                )
            )
            last = random1

        }
        return exercises

    }


    /**
     *和弦类型（单选）
     */

    fun chordTypesSingleChoose(
        lesson: Lesson,
        practiceRange : String,
        questionCount: Int,
        clefType: Int,
        chordDatas: List<ChordData>,
        level: Int
    ) : MutableList<LessonExercise>  {
        val exercises = mutableListOf<LessonExercise>()
        val random = Random()
        val list= PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var last = -1
        var random1 = 0

        for (i in 0 until questionCount) {
            val chooseList = mutableListOf<String>()
            val centerNote =
                list.get(random.nextInt(list.size))
            centerNote.clefType = clefType
            while (true) {
                random1 = random.nextInt(chordDatas.size)
                if (last != random1) {
                    break
                }
            }
            val chord = chordDatas.get(random1)
            // The wording of the question depends on level; see structureChordTypesTitle.
            var question = structureChordTypesTitle(level)

            val chordTypesTitle = structureChordTypesChoseItem(chord, centerNote,level)
            chooseList.add(chordTypesTitle)

            val standardNote = mutableListOf<MLSPitch>() //标准答案圆点
            for (i in chord.degreesFromRoot.split(",")) {
                val chordNote =
                    PianoUtil.addIntervalDataToMLSPitch( centerNote, PianoUtil.nameToIntervalData(i))
                standardNote.add(chordNote)
            }
            // Fills the options with the same ordered scan from index 0 as the node version, and
            // skips any candidate whose text is already an option.
            var i = 0
            while (chooseList.size < 3) {
                val chordTemp = chordDatas.get(i)

                val tempTitle = structureChordTypesChoseItem(chordTemp,centerNote,level)

                var chooseListString:String? = null

                for (entires in chooseList) {
                    if (entires == tempTitle) {
                        chooseListString = tempTitle
                        break
                    }
                }
                if (chooseListString == null) {
                    chooseList.add(tempTitle)
                }
                i++
            }

            chooseList.shuffle()

            val correctAnswerIndex = chooseList.indexOf(chordTypesTitle)

            exercises.add(
                LessonExercise(
                    type = 1,
                    title =  question,
                    correctIndex =  correctAnswerIndex,
                    chooseList =  chooseList,
                    lessonType = 6,
                    staffModel =  StaffModel(standardNote),
                    practiceRange =  practiceRange
                )
            )
            last = random1
        }
        return exercises
    }

    /**
     * Level 0 asks for the chord's type, and levels 1 and 2 ask which chord is shown; any other
     * level gives an empty string.
     */
    private fun structureChordTypesTitle(
        level: Int
    ): String {
        var question = ""
        when (level) {
            0 -> question = "以下展示和弦是什么类型"
            1,2 -> question = "以下展示的是什么和弦"
        }
        return question
    }

    /**
     * Builds option text by level. Level 0 uses the mark alone. Level 1 uses the root name plus
     * typeName, leaving out typeName "M", so a major chord on C reads just "C". Level 2 uses the
     * root name plus the mark. Other levels use the mark.
     */
    private fun structureChordTypesChoseItem(
        chord: ChordData,
        centerNote:MLSPitch,
        level: Int
    ): String {

        var chordTypesTitle = ""
        when (level) {
            0 -> {
                chordTypesTitle = chord.mark
            }

            1 -> {
                chordTypesTitle = if ("M" == chord.typeName) {
                    centerNote.simpleText
                } else {
                    centerNote.simpleText + chord.typeName
                }
            }

            2 -> {
                chordTypesTitle = centerNote.simpleText + chord.mark
            }

            else -> {
                chordTypesTitle = chord.mark
            }
        }
        return chordTypesTitle

    }


    /**
     * Joins note names with a full-width comma and then deletes the last character, which is that
     * trailing comma. C, E, G gives "C，E，G"; an empty list gives "".
     */
    private fun structureNodeChoseItem(
        standardNote : MutableList <MLSPitch>,
    ):String{
        val sb = StringBuffer()
        for (i in standardNote) {
            sb.append(i.simpleText).append("，")
        }
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - 1, sb.length)
        }
        return sb.toString()
    }


    /**
     * Splits the composition on "-", looks up each part in intervalDataMap, and joins the
     * typeNames with " + ", silently skipping parts the map lacks. "a-b" with typeNames X and Y
     * builds "X + Y + " and returns "X + Y"; no matches return "".
     */
    fun structureChoseItem(
        intervalComposition : String,
        intervalDataMap : Map<String, IntervalData>
    ):String{
        var chordItem = ""
        val arr = intervalComposition.split("-")
        for (mark in arr) {
            val intervalData = intervalDataMap.get(mark)
            if (intervalData != null) {
                chordItem = chordItem + intervalData.typeName + " + "
            }
        }
        // Any non-empty result ends with the three-character " + ", so cutting three characters
        // removes exactly the last separator.
        if (chordItem.length > 1){
            chordItem =chordItem.substring(0, chordItem.length - 3) //去掉最后一个+号
        }
        return chordItem
    }

    /**
     * Appends inversion names in inversion order, so each name's index equals its inversion
     * number. Level 3 adds three names, 4 adds four and 5 adds five; below 3 nothing is added. The
     * list is appended to, not cleared.
     */
    fun addChooseList(
        chooseList : MutableList <String?>,
        level: Int
    ){
        if (level >= 3){
            chooseList.add("原位")
            chooseList.add("第一转位")
            chooseList.add("第二转位")
        }
        if (level >= 4){
            chooseList.add("第三转位")
        }
        if (level >= 5){
            chooseList.add("第四转位")
        }
    }
    /**
     * 和弦构建知识点的单选题：和弦的构成
     */
    fun chordConstructionRulesSingleChoice(
        lesson: Lesson,
        questionCount: Int,
        chordDataList: List<ChordData>
    ):MutableList<LessonExercise>{

        // Maps each interval mark to its IntervalData from both config lists; for a mark present
        // in both, put leaves the entry from interval_list1.
        val name = mutableMapOf<String, IntervalData>()
        for (i in interval_list0) {
            name.put(i.mark, i)
        }
        for (i in interval_list1) {
            name.put(i.mark, i)
        }
        val exercises = mutableListOf<LessonExercise>()

        val random = Random()
        var last = -1
        var random1 = 0
        for (i in 0 until questionCount) {
            val chooseList = mutableListOf<String>()

            while (true) {
                random1 = random.nextInt(chordDataList.size)
                if (last != random1) {
                    break
                }
            }
            val chord = chordDataList.get(random1)
            val question: String = chord.mark + "是如何构成的"
            val chordItem = structureChoseItem(chord.intervalComposition,name)
            chooseList.add(chordItem)
            // Distractors come from the chords at indices 0, 1, 2 and so on, stepping over the
            // drawn index once; drawn index 1 uses chords 0 and 2. chordDataList therefore needs
            // at least three chords.
            var i = 0
            while (chooseList.size < 3) {
                if (i == random1) {
                    i++
                }
                val randomTemp = chordDataList.get(i)
                chooseList.add(structureChoseItem(randomTemp.intervalComposition, name))
                i++
            }

            // correctIndex is computed with indexOf after the shuffle, so it follows the correct
            // text to its new position.
            chooseList.shuffle()
            val lessonExercise = LessonExercise(
                type =  0,
                title =  question,
                correctIndex =  chooseList.indexOf(chordItem),
                chooseList =  chooseList,
                lessonType = 6
            )
            exercises.add(lessonExercise)
            last = random1
        }
        return exercises
    }
}
