/*
 * Builds randomized lists of LessonExercise quiz items about key signatures and scales. Key data
 * comes from the tone.txt asset through getToneList and is usually split by the sign of each
 * Tone's type into sharp and flat keys. Scale items instead take a tonic from a white-key practice
 * range and stack the intervals named in a ScaleType's degreeStr onto it through PianoUtil. Most
 * generators remember the last index they drew and redraw until it differs, so the same key, note
 * or scale does not come up twice in a row. The two private helpers each append one three-option
 * question to a list the caller owns, and toneAccidentalMix combines four batches of generated
 * items.
 */
package com.quaberen.pages.courses.helpers

import com.quaberen.NotationApplication
import com.quaberen.convertStreamToString
import com.quaberen.data.Lesson
import com.quaberen.data.LessonExercise
import com.quaberen.data.ScaleType
import com.quaberen.data.Tone
import com.quaberen.utils.PianoUtil
import com.quaberen.view.stu.MLSAccidental
import com.quaberen.view.stu.MLSPitch
import com.quaberen.view.stu.MLSStep
import com.quaberen.view.stu.StaffModel
import java.io.InputStream
import java.util.Random

// 调式辅助类
object ToneExerciseHelper {
    /** 调号输入 */
    fun toneMarkInput(
        lesson: Lesson,
        practiceRange: String,
        count: Int,
        chordDatas: List<ScaleType>,
        keyboardRange: String
    ): MutableList<LessonExercise> {
        // Builds count keyboard-input items: the left staff holds only the tonic, and the answer
        // staff holds the scale built from that tonic.
        val retList = mutableListOf<LessonExercise>()
        val rand = Random()
        // Tonic candidates come from the white-key notes that PianoUtil derives from the
        // practiceRange string.
        val noteLis = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var lastNoteIndex = -1
        var lastIndex = -1
        for (j in 0 until count) {
            // The tonic is redrawn until it differs from the previous item's tonic; lastNoteIndex
            // starts at -1, so the first draw is always accepted.
            var noteIndex = rand.nextInt(noteLis.size)
            while (lastNoteIndex == noteIndex) {
                noteIndex = rand.nextInt(noteLis.size)
            }
            lastNoteIndex = noteIndex
            val curNote = noteLis[noteIndex]

            var curChord: ScaleType
            // The scale type is redrawn against the previous one only when there is a choice; with
            // a single type every item uses chordDatas[0].
            if (chordDatas.size > 1) {
                var index = rand.nextInt(chordDatas.size)
                while (lastIndex == index) {
                    index = rand.nextInt(chordDatas.size)
                }
                lastIndex = index
                curChord = chordDatas[index]
            } else {
                curChord = chordDatas[0]
            }
            val title =
                "用以下音符作为主音，在键盘上构建" + curChord.chineseName + "音阶"

            val leftArrayData = ArrayList<MLSPitch>()
            val rightArrayData = ArrayList<MLSPitch>()
            leftArrayData.add(curNote)
            curNote.toString()
            // degreeStr is a comma-separated list of interval names; each one is turned into
            // interval data and added to the tonic, giving one answer pitch per entry.
            val degreeStrLis: List<String> = curChord.degreeStr.split(",")
            for (i in degreeStrLis.indices) {
                val curIntervalStr = degreeStrLis[i]
                val intervalData = PianoUtil.nameToIntervalData(curIntervalStr)
                // Every interval is measured from curNote, not from the previous pitch, so the
                // answer lists each degree's offset from the tonic.
                val tempPitch = PianoUtil.addIntervalDataToMLSPitch(curNote, intervalData)
                tempPitch.toString()
                rightArrayData.add(tempPitch)
            }
            val leftModel = StaffModel(leftArrayData)
            val rightModel = StaffModel(rightArrayData)
            // The leading 2 and lessonType 6 are passed through unchanged; practiceRange and
            // keyboardRange travel with the item so the keyboard view gets the same range the
            // tonic was drawn from.
            val exercise = LessonExercise(
                2,
                title,
                chooseList = null,
                lessonType = 6,
                staffModel = leftModel,
                answerStaffModel = rightModel,
                practiceRange = practiceRange,
                keyboardRange = keyboardRange
            )

            retList.add(exercise)
        }

        return retList
    }

    /** 调号对错选择 */
    fun toneMarkTrueOrFalse(lesson: Lesson, isPlus: Boolean, count: Int = 10): List<LessonExercise> {
        // Builds count true/false items: the staff shows one key signature (toneMark) and the
        // title names either that key or a neighbouring one.
        val retList = mutableListOf<LessonExercise>()

        // A single fixed B4 natural pitch is the only note on the staff; the question depends on
        // the key signature drawn with it.
        val singleLeftData =
            MLSPitch(MLSStep.B, 4, MLSAccidental.natural)
        // Option 0 is the "correct" choice and option 1 the "wrong" choice, which is what
        // correctIndex points into.
        val chooseArr = mutableListOf("正确", "错误")

        val dataList = getToneList()
        val plusDataList = mutableListOf<Tone>()
        val minusDataList = mutableListOf<Tone>()
        for (i in dataList.indices) {
            val data = dataList[i]
            val type = data.type
            // Keys with type 0 fall into neither list, so they never appear in these items.
            if (type > 0) {
                plusDataList.add(data)
            } else if (type < 0) {
                minusDataList.add(data)
            }
        }
        // 记录数组
        val toneDataList = if (isPlus) plusDataList else minusDataList

        val rand = Random()

        var lastIndex = -1
        for (j in 0 until count) {
            // A key index is redrawn until it differs from the previous item's index.
            var index = rand.nextInt(toneDataList.size)
            while (lastIndex == index) {
                index = rand.nextInt(toneDataList.size)
            }
            lastIndex = index
            val toneData = toneDataList[index]

            // A coin flip decides whether the statement is true (0) or false (1), and correctIndex
            // then copies rightIndex directly.
            val rightIndex = if (rand.nextInt(2) == 0) {
                0
            } else {
                1
            }
            var title: String
            if (rightIndex == 0) {
                title = "以下展示的调号是" + toneData.toneName
            } else {
                // For a false statement the title names an adjacent key in the same list. With
                // seven keys, index 2 gives 2 < 4, so key 3 is named; index 5 gives 5 >= 4, so key
                // 4 is named.
                val newIndex = if (index < toneDataList.size - 3) {
                    index + 1
                } else {
                    index - 1
                }
                title = "以下展示的调号是" + toneDataList[newIndex].toneName
            }

            // 左谱上右谱
            val leftArrayData = ArrayList<MLSPitch>()
            leftArrayData.add(singleLeftData)
            val exercise =
                LessonExercise(
                    0,
                    title = title,
                    chooseList = chooseArr,
                    correctIndex = if (rightIndex == 0) 0 else 1,
                    lessonType = 6,
                    staffModel = StaffModel(leftArrayData),
                    toneMark = toneData.tag
                )
            retList.add(exercise)
        }
        return retList
    }

    /** 调式类型对错选择 */
    fun toneMarkTypeTrueOrFalse(
        lesson: Lesson,
        practiceRange: String,
        count: Int = 10,
        scaleTypes: MutableList<ScaleType>
    ): MutableList<LessonExercise> {
        // Builds count true/false items: the staff shows a scale built on a random white-key
        // tonic, and the title names a scale type that may or may not match it.
        val retList = mutableListOf<LessonExercise>()

        val chooseArr = mutableListOf("正确", "错误")

        val rand = Random()
        val noteLis = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var lastNoteIndex = -1
        var lastIndex = -1
        for (j in 0 until count) {
            var noteIndex = rand.nextInt(noteLis.size)
            while (lastNoteIndex == noteIndex) {
                noteIndex = rand.nextInt(noteLis.size)
            }
            lastNoteIndex = noteIndex
            val curNote = noteLis[noteIndex]

            var curChord: ScaleType
            // As in toneMarkInput, the scale type is redrawn against the previous one only when
            // more than one type is given.
            if (scaleTypes.size > 1) {
                var index = rand.nextInt(scaleTypes.size)
                while (lastIndex == index) {
                    index = rand.nextInt(scaleTypes.size)
                }
                lastIndex = index
                curChord = scaleTypes[index]
            } else {
                curChord = scaleTypes[0]
            }

            val rightIndex = if (rand.nextInt(2) == 0) {
                0
            } else {
                1
            }
            var title: String
            if (rightIndex == 0) {
                title = "以下展示的是" + curChord.chineseName + "的音阶"
            } else {
                // For a false title, a different type is drawn until its index differs from
                // lastIndex, which holds the index of the scale actually shown.
                var newIndex = lastIndex
                while (newIndex == lastIndex) {
                    newIndex = rand.nextInt(scaleTypes.size)
                }
                title = "以下展示的是" + scaleTypes[newIndex].chineseName + "的音阶"
            }


            val leftArrayData = mutableListOf<MLSPitch>()
            curNote.toString()
            // The shown scale is the tonic plus each interval listed in degreeStr, in listed
            // order.
            val degreeStrLis: List<String> = curChord.degreeStr.split(",")
            for (i in degreeStrLis.indices) {
                val curIntervalStr = degreeStrLis[i]
                val intervalData = PianoUtil.nameToIntervalData(curIntervalStr)
                val tempPitch = PianoUtil.addIntervalDataToMLSPitch(curNote, intervalData)
                tempPitch.toString()
                leftArrayData.add(tempPitch)
            }
            val exercise = LessonExercise(
                0,
                title = title,
                chooseList = chooseArr,
                correctIndex = if (rightIndex == 0) 0 else 1,
                lessonType = 7,
                staffModel = StaffModel(leftArrayData),
            )
            retList.add(exercise)
        }
        return retList
    }

    /** 调式音符识别  ===>   识别当前调式的升降音 */
    private fun addRecognizeToneAccidentalExercise(
        tlist: MutableList<Tone>,
        retList: MutableList<LessonExercise>,
        lesson: Lesson,
        currentTone: Tone,
        title: String,
        rand: Random
    ) {
        // 三个选择
        val chooseRangeStr = mutableListOf<String>()
        // Joins the key's altered notes with " , " and then cuts the trailing three characters.
        // For example, entries F and C give "F , C , ", which becomes "F , C".
        val buffer = StringBuffer()
        currentTone.relativeList?.forEach {
            buffer.append(it)
            buffer.append(" , ")
        }
        // A key with no relativeList, or an empty one, gets the answer text "无", the same value
        // the data file uses for "none".
        val correctWrite = if (buffer.isEmpty()) {
            "无"
        } else {
            buffer.substring(0, buffer.length - 3)
        }
        chooseRangeStr.add(correctWrite)

        // Fills up to three distinct option strings with the altered-note lists of other keys from
        // the same sharp or flat list.
        while (chooseRangeStr.size < 3) {
            val randIdx = rand.nextInt(tlist.size)
            if (tlist[randIdx] != currentTone) {
                // A candidate is skipped when both it and the current key have seven entries, so
                // two seven-entry lists never appear together among the options.
                if ((currentTone.relativeList?.size ?: 0) == 7 && (tlist[randIdx].relativeList?.size ?: 0) == 7) {
                    continue
                }
                val buffer = StringBuffer()
                tlist[randIdx].relativeList?.forEach {
                    buffer.append(it)
                    buffer.append(" , ")
                }
                val newString = if (buffer.isEmpty()) {
                    "无"
                } else {
                    buffer.substring(0, buffer.length - 3)
                }
                // Two different keys can produce the same text, so only strings not already
                // present are added, which keeps the options distinct.
                if (!chooseRangeStr.contains(newString)) {
                    chooseRangeStr.add(newString)
                }
            }
        }
        chooseRangeStr.shuffle()
        // The answer index is found after the shuffle, so it points at the correct text wherever
        // it landed.
        val trueIndex = chooseRangeStr.indexOf(correctWrite)
        val exercise = LessonExercise(
            lesson.practiceType, title, chooseList = chooseRangeStr, correctIndex = trueIndex
        )
        retList.add(exercise)
    }

    /** 调式音符识别 ===>   识别当前调式的升降音数量 */
    private fun addRecognizeToneAccidentalCountExercise(
        retList: MutableList<LessonExercise>,
        lesson: Lesson,
        currentTone: Tone,
        title: String,
        rand: Random
    ) {
        // Builds a three-option question whose answer is how many entries the key's relativeList
        // has, counting null as 0.
        val chooseRangeStr = mutableListOf<String>()
        val correctWrite = currentTone.relativeList?.size ?: 0
        var rightStr = correctWrite.toString()
        // Each pass adds rightStr and then picks a new value from 0 to 7 that is not yet present,
        // which the next pass adds. For an answer of 3, draws 5, 3, 0 add "5", skip the repeated
        // 3, and then add "0", giving ["3", "5", "0"] before the shuffle.
        do {
            chooseRangeStr.add(rightStr)
            while (chooseRangeStr.size < 3) {
                val randValue = rand.nextInt(8)
                if (!chooseRangeStr.contains(randValue.toString())) {
                    rightStr = randValue.toString()
                    break
                }
            }
        } while (chooseRangeStr.size < 3)
        chooseRangeStr.shuffle()
        // Options are stored as strings, so the correct count is turned into a string before its
        // shuffled position is looked up.
        val trueIndex = chooseRangeStr.indexOf(correctWrite.toString())
        val exercise = LessonExercise(
            lesson.practiceType, title, chooseList = chooseRangeStr, correctIndex = trueIndex
        )
        retList.add(exercise)
    }

    /** 词条数据 */
    fun getToneList(): MutableList<Tone> {
        // Reads and parses the tone.txt asset on each call, so every generator that calls it gets
        // a new list.
        var ins: InputStream? = null
        try {
            val context = NotationApplication.get()
            ins = context.assets.open("tone.txt")
            val data = ins.convertStreamToString()
            // Records are separated by CRLF and fields by tabs; lines with three or fewer fields,
            // such as a trailing empty line, are skipped.
            val lis = data.split("\r\n")
            val retList = mutableListOf<Tone>()
            for (i in lis.indices) {
                val line = lis[i].split("\t")
                if (line.size > 3) {
                    var type = 0
                    // Column 3 sets the sign: "升号调" gives 1, "降号调" gives -1, and any other text
                    // gives 0.
                    if (line[3] == "升号调") {
                        type = 1
                    } else if (line[3] == "降号调") {
                        type = -1
                    }
                    // Column 1 is passed as the second constructor argument, column 0 as the third
                    // and column 4 as the fourth.
                    val tone = line[1]
                    val relative = line[0]
                    val relativeIntroduce = line[4]
                    var relatives: MutableList<String>? = null
                    // Column 2 lists the altered notes separated by "-"; the value "无" leaves the
                    // list null.
                    if (line[2] != "无") {
                        val relativeStrs = line[2]
                        relatives = mutableListOf<String>()
                        relatives.addAll(relativeStrs.split("-"))
                    }
                    val data = Tone(type, tone, relative, relativeIntroduce, relatives)
                    retList.add(data)
                }
            }
            return retList

        } catch (e: Exception) {
            e.toString()
        } finally {
            // The stream is closed in finally on both the success path and the failure path.
            ins?.close()
        }
        return mutableListOf()
    }

    /** 识别调性需要升降的音 */
    fun recognizeToneAccidental(lesson: Lesson, isPlus: Boolean, count: Int = 10): MutableList<LessonExercise> {
        // Builds count questions asking which notes of a sharp key (isPlus) or a flat key must be
        // raised or lowered.
        val retList = mutableListOf<LessonExercise>()
        val dataList = getToneList()
        val plusDataList = mutableListOf<Tone>()
        val minusDataList = mutableListOf<Tone>()
        for (i in dataList.indices) {
            val data = dataList[i]
            val type = data.type
            if (type > 0) {
                plusDataList.add(data)
            } else if (type < 0) {
                minusDataList.add(data)
            }
        }
        // 记录数组
        val toneDataList = if (isPlus) plusDataList else minusDataList

        val rand = Random()

        var lastIndex = -1
        // The loop runs until the list holds exactly count items rather than for a fixed number of
        // passes, because a draw can be rejected.
        while (retList.size < count) {
            // The key index is redrawn until it differs from the previous one, even when that draw
            // is later rejected.
            var index = rand.nextInt(toneDataList.size)
            while (index == lastIndex) {
                index = rand.nextInt(toneDataList.size)
            }
            lastIndex = index
            val toneData = toneDataList[index]
            // 题目
            var upTitle = String.format(
                "请问%s有哪些音需要%s半音", toneData.toneName, if (isPlus) "升高" else "降低"
            )
            // 避免重题 ******
            if (retList.isEmpty() || (retList[retList.size - 1].title != upTitle)) {
                // Distractors come from toneDataList, so all three options belong to keys of the
                // same sign.
                addRecognizeToneAccidentalExercise(toneDataList, retList, lesson, toneData, upTitle, rand)
            } else {
                continue
            }
        }

        return retList
    }

    /** 识别调性升降记号数量 */
    fun recognizeToneAccidentalCount(lesson: Lesson, isPlus: Boolean, count: Int = 10): MutableList<LessonExercise> {
        // Works the same way as recognizeToneAccidental, but each question asks for the number of
        // accidentals in the key.
        val retList = mutableListOf<LessonExercise>()
        val dataList = getToneList()
        val plusDataList = mutableListOf<Tone>()
        val minusDataList = mutableListOf<Tone>()
        for (i in dataList.indices) {
            val data = dataList[i]
            val type = data.type
            if (type > 0) {
                plusDataList.add(data)
            } else if (type < 0) {
                minusDataList.add(data)
            }
        }
        // 记录数组
        val toneDataList = if (isPlus) plusDataList else minusDataList

        val rand = Random()

        var lastIndex = -1
        while (retList.size < count) {
            var index = rand.nextInt(toneDataList.size)
            while (index == lastIndex) {
                index = rand.nextInt(toneDataList.size)
            }
            lastIndex = index
            val toneData = toneDataList[index]
            // 题目
            var upTitle = String.format(
                "请问%s包含几个变音记号", toneData.toneName
            )
            // 避免重题 ******
            if (retList.isEmpty() || (retList[retList.size - 1].title != upTitle)) {
                addRecognizeToneAccidentalCountExercise(retList, lesson, toneData, upTitle, rand)
            } else {
                continue
            }
        }

        return retList
    }

    /** 调式音符识别 关系选择 */
    fun recognizeToneRelative(lesson: Lesson): MutableList<LessonExercise> {
        // Builds lesson.count items asking for the relative minor of a key or the relative major
        // of a minor key, drawing from all keys whatever their type.
        val dataList = getToneList()
        val retList = mutableListOf<LessonExercise>()
        val rand = Random()
        var lastRandToneIndex = -1
        while (retList.size < lesson.count) {
            val randValue = rand.nextInt(2)
            // Type 1 asks for the relative minor, so the answer is relativeToneName; type 0 shows
            // the minor name and asks for toneName.
            var currentAnswerType = if (randValue == 0) 1 else 0 // 0-大调，1-小调
            var randToneIndex = rand.nextInt(dataList.size)
            while (lastRandToneIndex == randToneIndex) {
                randToneIndex = rand.nextInt(dataList.size)
            }
            lastRandToneIndex = randToneIndex
            val currentTone = dataList[randToneIndex]
            val chooseRangeStr = mutableListOf<String>()
            val name = if (currentAnswerType == 1) {
                currentTone.relativeToneName
            } else {
                currentTone.toneName
            }
            chooseRangeStr.add(name)
            // Distractors take the same name field as the answer from other keys, and duplicate
            // strings are rejected, so the three options are distinct.
            while (chooseRangeStr.size < 3) {
                val randIndex = rand.nextInt(dataList.size)
                val tempTone = dataList[randIndex]
                var str = if (currentAnswerType == 1) {
                    tempTone.relativeToneName
                } else {
                    tempTone.toneName
                }
                if (dataList[randIndex] != currentTone && !chooseRangeStr.contains(str)) {
                    chooseRangeStr.add(str)
                }
            }
            // The shuffle happens before indexOf, so correctIndex follows the answer to its new
            // position.
            chooseRangeStr.shuffle()
            var currentRightChooseTitle = String.format(
                "%s的关系%s是哪个",
                if (currentAnswerType == 1) currentTone.toneName else currentTone.relativeToneName,
                if (currentAnswerType == 1) "小调" else "大调"
            )
            val correctWrite = if (currentAnswerType == 1) currentTone.relativeToneName else currentTone.toneName
            retList.add(
                LessonExercise(
                    lesson.practiceType, currentRightChooseTitle,
                    chooseList = chooseRangeStr,
                    correctIndex = chooseRangeStr.indexOf(correctWrite)
                )
            )
        }

        return retList
    }

    /** 调式音符识别 综合(升降记号) */
    fun toneAccidentalMix(lesson: Lesson): MutableList<LessonExercise> {
        // Combines four batches of five: sharp notes, flat notes, sharp counts and flat counts,
        // giving 20 items shuffled together.
        val retList = mutableListOf<LessonExercise>()
        // up
        val sharpKeyAccidentals = recognizeToneAccidental(lesson, true, 5)
        retList.addAll(sharpKeyAccidentals.subList(0, 5))
        // down
        val flatKeyAccidentals = recognizeToneAccidental(lesson, false, 5)
        retList.addAll(flatKeyAccidentals.subList(0, 5))
        // up
        val sharpKeyCounts = recognizeToneAccidentalCount(lesson, true, 5)
        retList.addAll(sharpKeyCounts.subList(0, 5))
        // down
        val flatKeyCounts = recognizeToneAccidentalCount(lesson, false, 5)
        retList.addAll(flatKeyCounts.subList(0, 5))
        retList.shuffle()
        return retList
    }

    /** 调号选择 */
    fun toneMarkSingleChoice(
        lesson: Lesson,
        count: Int = 10,
        toneList: MutableList<Tone>,
        titleStr: String
    ): List<LessonExercise> {
        // Builds count items that show a key signature on the staff and ask the student to pick
        // its name from three options.
        val retList = mutableListOf<LessonExercise>()

        val singleLeftData =
            MLSPitch(MLSStep.B, 4, MLSAccidental.natural)

        val rand = Random()

        var lastIndex = -1
        for (j in 0 until count) {
            val chooseRangeStr = mutableListOf<String>()
            var index = rand.nextInt(toneList.size)
            while (lastIndex == index) {
                index = rand.nextInt(toneList.size)
            }
            lastIndex = index
            var toneData = toneList[index]
            // The correct option is always the drawn key's toneName.
            chooseRangeStr.add(toneData.toneName)
            // 补充正确外的选项
            var lastOccurIndex = -1
            while (chooseRangeStr.size < 3) {
                // 保证index不相同 lastOccurIndex != index
                var randOccurIndex = rand.nextInt(toneList.size)
                // Each distractor key must differ from the correct key and from the distractor
                // drawn just before it.
                while ((index == randOccurIndex) || (randOccurIndex == lastOccurIndex)) {
                    randOccurIndex = rand.nextInt(toneList.size)
                }
                val toneName = toneList[randOccurIndex].toneName // 材料调性名称
                val relativeToneName = toneList[randOccurIndex].relativeToneName // 关系调名称
                val isOccur = rand.nextInt(2)
                // A coin flip chooses whether a distractor shows the key's own name or its
                // relative key's name, so major and minor names can both appear among the options.
                val newStr = if (isOccur == 0) toneName else relativeToneName
                chooseRangeStr.add(newStr)
                lastOccurIndex = randOccurIndex
            }
            chooseRangeStr.shuffle()
            // indexOf returns the first match after the shuffle.
            var indexOfCorrect = chooseRangeStr.indexOf(toneData.toneName)

            val leftArrayData = ArrayList<MLSPitch>()
            leftArrayData.add(singleLeftData)
            val exercise = LessonExercise(
                1,
                title = titleStr,
                chooseList = chooseRangeStr, correctIndex = indexOfCorrect,
                lessonType = 6,
                staffModel = StaffModel(leftArrayData),
                toneMark = toneData.tag
            )
            retList.add(exercise)
        }
        return retList
    }

    /** 调式类型选择 */
    fun toneMarkTypeSingleChoice(
        lesson: Lesson,
        practiceRange: String,
        count: Int = 10,
        scaleTypes: MutableList<ScaleType>
    ): MutableList<LessonExercise> {
        // Builds count items that show a scale and ask which tonic-and-type name it is.
        val retList = mutableListOf<LessonExercise>()

        val rand = Random()
        val noteLis = PianoUtil.noteWhiteRangeToArray2(practiceRange)
        var lastNoteIndex = -1
        var lastIndex = -1
        for (j in 0 until count) {

            val chooseRangeStr = mutableListOf<String>()
            var noteIndex = rand.nextInt(noteLis.size)
            while (lastNoteIndex == noteIndex) {
                noteIndex = rand.nextInt(noteLis.size)
            }
            lastNoteIndex = noteIndex
            val curNote = noteLis[noteIndex]

            var curChord: ScaleType
            if (scaleTypes.size > 1) {
                var index = rand.nextInt(scaleTypes.size)
                // 确保scaleType不相同，保证lastIndex != index
                while (lastIndex == index) {
                    index = rand.nextInt(scaleTypes.size)
                }
                lastIndex = index
                curChord = scaleTypes[index]
            } else {
                curChord = scaleTypes[0]
            }

            // The displayed scale is built the same way as in toneMarkTypeTrueOrFalse: the tonic
            // plus each interval in degreeStr.
            val leftArrayData = mutableListOf<MLSPitch>()
            curNote.toString()
            val degreeStrLis: List<String> = curChord.degreeStr.split(",")
            for (i in degreeStrLis.indices) {
                val curIntervalStr = degreeStrLis[i]
                val intervalData = PianoUtil.nameToIntervalData(curIntervalStr)
                val tempPitch = PianoUtil.addIntervalDataToMLSPitch(curNote, intervalData)
                tempPitch.toString()
                leftArrayData.add(tempPitch)
            }

            // Every option joins the same tonic text with a scale type name, so the options differ
            // only in the type and the tonic is not tested.
            val title = curNote.simpleText + curChord.chineseName
            chooseRangeStr.add(title)
            while (chooseRangeStr.size < 3) {
                // 避免重复
                val chord = scaleTypes[rand.nextInt(scaleTypes.size)]
                val tempTitle = curNote.simpleText + chord.chineseName
                if (chooseRangeStr.contains(tempTitle)) {
                    continue
                }
                chooseRangeStr.add(tempTitle)
            }
            chooseRangeStr.shuffle()
            val indexOfCorrect = chooseRangeStr.indexOf(title)
            // The item's title is a fixed question; the computed name is kept only as an option
            // and as the key for the answer index.
            val tempTitle = "以下展示的是什么调式的音阶"

            val exercise = LessonExercise(
                1, title = tempTitle, chooseList = chooseRangeStr,
                correctIndex = indexOfCorrect,
                lessonType = 7,
                staffModel = StaffModel(leftArrayData),
            )
            retList.add(exercise)
        }
        return retList
    }

    /** 调式关系对错选择 */
    fun toneRelativeTruOrFalse(lesson: Lesson): MutableList<LessonExercise> {
        // Builds lesson.count true/false items about relative-key statements drawn from the whole
        // key list.
        val dataList = getToneList()
        val retList = mutableListOf<LessonExercise>()
        val rand = Random()
        while (retList.size < lesson.count) {
            val randValue = rand.nextInt(2)
            // Type 1 states a relative minor and type 0 a relative major, using the same field
            // choices as recognizeToneRelative.
            var currentAnswerType = if (randValue == 0) 1 else 0
            var randToneIndex = rand.nextInt(dataList.size)
            while (-1 == randToneIndex) {
                randToneIndex = rand.nextInt(dataList.size)
            }
            val currentTone = dataList[randToneIndex]
            val chooseRangeStr = mutableListOf("正确", "错误")

            // 对错选1
            val index1 = rand.nextInt(dataList.size)
            var selectTone = dataList[index1]
            // 是否正确的(设置靠近)
            val isTrue = rand.nextInt(3)
            if (isTrue == 0) {
                selectTone = currentTone
            }

            var currentRightChooseTitle = String.format(
                "%s的关系%s是%s",
                if (currentAnswerType == 1) currentTone.toneName else currentTone.relativeToneName,
                if (currentAnswerType == 1) "小调" else "大调",
                if (currentAnswerType == 1) selectTone.relativeToneName else selectTone.toneName
            )

            // The answer comes from comparing the two keys rather than from the one-in-three flip,
            // so a random draw that lands on the current key is still marked correct (0); any
            // other key is marked wrong (1).
            val correctWrite = if (currentTone == selectTone) 0 else 1

            retList.add(
                LessonExercise(
                    lesson.practiceType, currentRightChooseTitle,
                    chooseList = chooseRangeStr,
                    correctIndex = correctWrite
                )
            )
        }

        return retList
    }

}
