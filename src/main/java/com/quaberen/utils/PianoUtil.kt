/*
 * Converts between piano key names, MIDI-style note numbers and spelled pitches, with C4 at 60 in
 * keyToIndex and indexToKey. Range strings such as "E4-F5" are turned into numbers at both ends
 * and expanded into lists, some filtered by blackKeysNotes into white or black keys only.
 * noteCustomToArray picks ranges by clef and area and passes each through addKeyByAccidetail to
 * those filters. Interval names are parsed by nameToIntervalData into a degree count and a size in
 * whole tones, and these can be added or subtracted. addIntervalDataToMLSPitch applies one to a
 * pitch, taking the letter from the degree and the accidental from the semitone distance.
 */
package com.quaberen.utils

import com.quaberen.view.stu.keyToStep
import com.quaberen.data.IntervalData
import com.quaberen.view.stu.MLSAccidental
import com.quaberen.view.stu.MLSPitch
import com.quaberen.view.stu.MLSStep

object PianoUtil {

    private const val TAG = "PianoUtil"


    /**
     * 判断key 字母是是不是 cdgaeb
     *
     * @param key"A1",
     * @return
     */
    fun isCGDAEB(key: String, str: String): Boolean {
        // Splits on each comma with no trimming, so an entry " G" with a space never equals "G".
        // An empty str yields one empty entry, which matches only an empty key; the first exact
        // match returns true.
        val split = str.split(",".toRegex()).toTypedArray()

        for (intervalData in split) {
            if (key == intervalData) {
                return true
            }
        }
        return false
    }

    /**
     * 判断key 字母是是不是 A B C D E F G
     *
     * @param key "A1",
     * @return
     */
    fun isStart(key: String, str: String): Boolean {
        val split = str.split(",".toRegex()).toTypedArray()

        for (intervalData in split) {
            // This is a prefix test, so key "A1" matches entry "A". An empty entry, such as one
            // left by a trailing comma, matches every key, because every string starts with "".
            if (key.startsWith(intervalData)) {
                return true
            }
        }
        return false
    }


    /**
     * 找出字符串中第一个数字出现的位置
     *
     * @param str : "A1",//or "b3"
     * @return 第一个数字的位置，没有数字时返回0
     */
    fun isNumericIndex(str: String): Int {
        // Returns 0 both when the first character is a digit and when there is no digit at all,
        // and callers cannot tell these apart. nameToIntervalData then parses the whole string,
        // which throws NumberFormatException for a name with no digit.
        val length = str.length
        for (index in 0 until length) {
            if (Character.isDigit(str[index])) {
                return index
            }
        }
        return 0
    }


    /**
     * 两个音程相加
     * @param intervalData0
     * @param intervalData1
     * @return
     */
    fun addIntervalData(
        intervalData0: IntervalData,
        intervalData1: IntervalData
    ): IntervalData {
        // Both degree numbers count the starting note, so one is subtracted: a third plus a third
        // gives 3 + 3 - 1 = 5, a fifth. Factors are in whole tones and add directly.
        val offset = intervalData0.degrees + intervalData1.degrees - 1
        val factor = intervalData0.factor + intervalData1.factor
        return IntervalData(degrees = offset, factor = factor)
    }

    /**
     * 减法
     *
     * @param intervalData0
     * @param intervalData1
     * @return
     */
    fun subIntervalData(
        intervalData0: IntervalData,
        intervalData1: IntervalData
    ): IntervalData {
        // Inverse of addIntervalData: a fifth minus a third gives 5 - 3 + 1 = 3. Factors subtract
        // and may go negative.
        val degrees = intervalData0.degrees - intervalData1.degrees + 1
        val factor = intervalData0.factor - intervalData1.factor
        return IntervalData(degrees = degrees, factor = factor)
    }

    /**
     * 根据音程名（如 "b3"、"#4"、"5"）得到IntervalData
     *
     * @param str
     * @return
     */
    fun nameToIntervalData(str: String): IntervalData {
        // For "b3", numericIndex is 1, so the prefix is "b" and degrees is 3; for "5" the prefix
        // is empty.
        val numericIndex = isNumericIndex(str)
        var accidental = 0
        val prefix = str.substring(0, numericIndex)
        val degrees = str.substring(numericIndex, str.length).toInt()
        val octave = degrees / 7
        val remainder = degrees % 7
        //每个度数相对于自然音程多出的半音
        var semitone = if (remainder == 2) 1 else 0
        if (remainder == 3 || remainder == 4) {
            semitone = 2
        }
        if (remainder == 5) {
            semitone = 3
        }
        if (remainder == 6) {
            semitone = 4
        }
        if (remainder == 7) {
            semitone = 5
        }
        // Prefixes are matched exactly: "#" raises by one semitone, "b" lowers by one, "bb" lowers
        // by two and "x" raises by two. Any other prefix leaves accidental at 0.
        if ("#" == prefix) {
            accidental = 1
        } else if ("b" == prefix) {
            accidental = -1
        } else if ("bb" == prefix) {
            accidental = -2
        } else if ("x" == prefix) {
            accidental = 2
        }
        // factor is the interval size in whole tones, half the semitone count. "3" gives (0 + 2 +
        // 3 + 0 - 1) / 2 = 2.0 and "b3" gives 1.5. "5" gives (3 + 5 - 1) / 2 = 3.5. "7" has octave
        // 1 and remainder 0, giving (5 + 0 + 7 - 1) / 2 = 5.5, which is 11 semitones.
        val factor = (octave * 5 + (semitone + degrees) + accidental - 1).toFloat() / 2
        return IntervalData(degrees = degrees, factor = factor)
    }

    /**
     * index to key
     * @param index
     * @return  key，没有对应白键时返回""
     */
    fun indexToKey(index: Int): String? {
        // Inverse of keyToIndex, for white keys C1 to C8 only, with C4 at 60. Black-key numbers
        // and anything outside 24..108 give an empty string; this code never returns null.
        when (index) {
            24 -> return "C1"
            26 -> return "D1"
            28 -> return "E1"
            29 -> return "F1"
            31 -> return "G1"
            33 -> return "A1"
            35 -> return "B1"
            36 -> return "C2"
            38 -> return "D2"
            40 -> return "E2"
            41 -> return "F2"
            43 -> return "G2"
            45 -> return "A2"
            47 -> return "B2"
            48 -> return "C3"
            50 -> return "D3"
            52 -> return "E3"
            53 -> return "F3"
            55 -> return "G3"
            57 -> return "A3"
            59 -> return "B3"
            60 -> return "C4"
            62 -> return "D4"
            64 -> return "E4"
            65 -> return "F4"
            67 -> return "G4"
            69 -> return "A4"
            71 -> return "B4"
            72 -> return "C5"
            74 -> return "D5"
            76 -> return "E5"
            77 -> return "F5"
            79 -> return "G5"
            81 -> return "A5"
            83 -> return "B5"
            84 -> return "C6"
            86 -> return "D6"
            88 -> return "E6"
            89 -> return "F6"
            91 -> return "G6"
            93 -> return "A6"
            95 -> return "B6"
            96 -> return "C7"
            98 -> return "D7"
            100 -> return "E7"
            101 -> return "F7"
            103 -> return "G7"
            105 -> return "A7"
            107 -> return "B7"
            108 -> return "C8"
            else -> return ""
        }
    }


    /**
     *
     * @param accidental
     * @param ar
     * @return
     */
    fun addKeyByAccidetail(accidental: String, ar: String): ArrayList<Int> {
        // A "0" in accidental adds the white keys of range ar, and a "1" or "2" adds its black
        // keys. When both are present the whites come first and the blacks follow, so the list is
        // not in pitch order. If neither digit appears the list is empty.
        var noteBg2F6 = ArrayList<Int>()
        if (accidental.contains("0")) {
            val noteBg2E4 = noteWhiteRangeToArray(ar)
            noteBg2F6.addAll(noteBg2E4.toList())

        }
        if (accidental.contains("1") || accidental.contains("2")) {
            val noteBg2E4 = noteBlackRangeToArray(ar)
            noteBg2F6.addAll(noteBg2E4.toList())
        }
        return noteBg2F6
    }

    /**
     * 将音程加到音高上，得到第二个音
     */
    fun addIntervalDataToMLSPitch(
        sound: MLSPitch,
        intervalData: IntervalData
    ): MLSPitch {

        // step % 7 is read with C = 0 through B = 6, as in the when below. step is the target
        // letter before octave wrapping; for example, E (2) plus a third gives 2 + 3 - 1 = 4,
        // which is G.
        val step0 = sound.step.rawValue()
        val step1 = intervalData.degrees


        val step = (step0 + step1 - 1)

        val factor0 = sound.midiNoteNum()
        val factor1 = intervalData.factor
        // factor is in whole tones, so it is doubled into semitones and added to the input's MIDI
        // note number. toInt drops any fraction.
        val factor = factor0 + 2 * factor1

        val note = factor.toInt()
        val secondSound: MLSPitch
        var accidental = MLSAccidental.natural
        // Example: C4 (60) plus "b3" gives step 2 and note 63, a black key. note - 1 = 62 is D,
        // which is not E, so note + 1 = 64 is used with a flat, giving E flat in octave 64 / 12 -
        // 1 = 4. If neither neighbour matches the letter, the flat spelling is kept anyway.
        if (blackKeysNotes(note)) {
            //黑键：先取下方白键记为升号，度数不符时改取上方白键记为降号
            accidental = MLSAccidental.sharp
            var note_number = note - 1
            var dropDegree = keyToStep(indexToKey(note_number))
            if (step % 7 != dropDegree.rawValue()) {
                accidental = MLSAccidental.flat
                note_number = note + 1
                dropDegree = keyToStep(indexToKey(note_number))
            }
            dropDegree.rawValue()
            // The octave comes from the neighbouring white key, so note 71 gives 71 / 12 - 1 = 4.
            val octave = note_number / 12 - 1
            secondSound = MLSPitch(dropDegree, octave, accidental)
        } else {

            //根据step值和默认值比较调整note 和accidental值
            val degree = when (step % 7) {
                0 -> MLSStep.C
                1 -> MLSStep.D
                2 -> MLSStep.E
                3 -> MLSStep.F
                4 -> MLSStep.G
                5 -> MLSStep.A
                6 -> MLSStep.B
                else -> MLSStep.C
            }


            secondSound = MLSPitch(note)
            if (secondSound.step != degree) {
                // For D to A the wanted letter is one or two semitones from the sounding note.
                // Wanted F over a sounding E gives F flat, and wanted E over D gives E double
                // flat. Wanted E over F gives E sharp, and wanted G over A gives G double sharp. B
                // and C have separate branches because the octave number changes between them.
                when (degree.rawValue()) {
                    in 1..5 -> {
                        if (secondSound.step.rawValue() < degree.rawValue()) {
                            secondSound.step = degree
                            secondSound.accidental =
                                if (degree == MLSStep.F || degree == MLSStep.C) MLSAccidental.flat
                                else MLSAccidental.doubleFlat
                        } else if (secondSound.step.rawValue() > degree.rawValue()) {
                            secondSound.step = degree
                            secondSound.accidental =
                                if (degree == MLSStep.E || degree == MLSStep.B) MLSAccidental.sharp
                                else MLSAccidental.doubleSharp
                        }
                    }
                    // B
                    6 -> {
                        // A sounding C with B wanted becomes B sharp in the octave below, so C5
                        // turns into B sharp 4. A sounding A becomes B double flat.
                        if (secondSound.step.rawValue() == 0) {
                            secondSound.step = degree
                            secondSound.octave -= 1
                            secondSound.accidental = MLSAccidental.sharp
                        } else if (secondSound.step.rawValue() < degree.rawValue()) {
                            secondSound.step = degree
                            secondSound.accidental = MLSAccidental.doubleFlat
                        }
                    }
                    // C
                    0 -> {
                        // A sounding B with C wanted becomes C flat in the octave above, so B3
                        // turns into C flat 4. A sounding D becomes C double sharp.
                        if (secondSound.step.rawValue() == 6) {
                            secondSound.step = degree
                            secondSound.octave += 1
                            secondSound.accidental = MLSAccidental.flat
                        } else if (secondSound.step.rawValue() > degree.rawValue()) {
                            secondSound.step = degree
                            secondSound.accidental = MLSAccidental.doubleSharp
                        }
                    }
                }


            }
        }

        // The result keeps the clef of the input pitch. Step, octave and accidental are set on the
        // new pitch only.
        secondSound.clefType = sound.clefType
        return secondSound
    }

    /**
     * 将键值range key 转化为整型数组
     *
     * @param noteRange
     * @return
     */
    fun noteAllRangeToArray(noteRange: String): IntArray {
        // Fixed offsets need "XN-YN" with one letter and one digit at each end, such as "C4-C5". A
        // name that keyToIndex does not know maps to 0.
        val start = noteRange.substring(0, 2)
        var note1 = keyToIndex(start)
        val end = noteRange.substring(3, 5)
        val note8 = keyToIndex(end)
        // The end key is left out: "C4-C5" gives 60..71, twelve numbers with black keys included.
        // If the end lies below the start, the array size is negative and IntArray throws.
        val keyNumber = note8 - note1
        val noteOutput = IntArray(keyNumber)
        for (j in 0 until keyNumber) {
            noteOutput[j] = j + note1
        }
        val sb = StringBuffer()
        for (i in noteOutput.indices) {
            sb.append(noteOutput[i]).append(",")
        }
        if (sb.length > 0) {
            //把最后一个,号删除掉
            sb.delete(sb.length - 1, sb.length)
        }

        return noteOutput
    }

    /**
     * 将键值range key 转化为整型数组
     *
     * @param clef
     * @param accidental
     * @param area
     * @param select
     * @return
     */
    fun noteCustomToArray(
        clef: String,
        accidental: String,
        area: String,
        select: Int
    ): IntArray {
        // The clef picks one group of three ranges, and each digit present in area adds one range.
        // Ranges are always added in the order 0, 1, 2, whatever the order of digits in the
        // string. A clef other than "0", "1" or "2" yields an empty array.
        val noteBeforeCustomArray = ArrayList<Int>()
        when (clef) {
            //高音
            "0" -> {
                if (area.contains("0")) {
                    noteBeforeCustomArray.addAll(addKeyByAccidetail(accidental, "E4-F5").toList())
                }
                if (area.contains("1")) {
                    noteBeforeCustomArray.addAll(addKeyByAccidetail(accidental, "C3-D4").toList())
                }
                if (area.contains("2")) {
                    noteBeforeCustomArray.addAll(addKeyByAccidetail(accidental, "G5-A6").toList())
                }

            }
            //低音
            "1" -> {
                if (area.contains("0")) {
                    noteBeforeCustomArray.addAll(addKeyByAccidetail(accidental, "G2-A3").toList())
                }
                if (area.contains("1")) {
                    noteBeforeCustomArray.addAll(addKeyByAccidetail(accidental, "E1-F2").toList())
                }
                if (area.contains("2")) {
                    noteBeforeCustomArray.addAll(addKeyByAccidetail(accidental, "B3-C5").toList())
                }
            }
            //中音
            "2" -> {
                if (area.contains("0")) {
                    noteBeforeCustomArray.addAll(addKeyByAccidetail(accidental, "F3-G4").toList())
                }
                if (area.contains("1")) {
                    noteBeforeCustomArray.addAll(addKeyByAccidetail(accidental, "D2-E3").toList())
                }
                if (area.contains("2")) {
                    noteBeforeCustomArray.addAll(addKeyByAccidetail(accidental, "A4-B5").toList())
                }
            }
        }
        val sb = StringBuffer()
        for (i in noteBeforeCustomArray.indices) {
            sb.append(noteBeforeCustomArray.get(i)).append(",")
        }
        val ishas = sb.length > 0
        if (ishas) {
            //把最后一个,号删除掉
            sb.delete(sb.length - 1, sb.length)
        }
        return noteBeforeCustomArray.toIntArray()
    }

    /**
     * 将键值range key 白键 转化为整型数组
     *
     * @param noteRange
     * @return
     */
    fun noteWhiteRangeToArray(noteRange: String): IntArray {
        val start = noteRange.substring(0, 2)
        val note1 = keyToIndex(start)
        val end = noteRange.substring(3, 5)
        val note8 = keyToIndex(end)
        var note_number = note1
        val noteValid = ArrayList<Int>()
        val sb = StringBuffer()
        // Unlike noteAllRangeToArray, the end key is included: "E4-F5" gives 64, 65, 67, 69, 71,
        // 72, 74, 76, 77.
        while (note_number <= note8) {
            //跳过黑键
            if (!blackKeysNotes(note_number - 60)) {
                noteValid.add(note_number)
                sb.append(note_number).append(",")
            }
            note_number++
        }

        if (sb.length > 0) {
            //把最后一个,号删除掉
            sb.delete(sb.length - 1, sb.length)
        }
        return noteValid.toIntArray()
    }

    /**
     * 将键值range key 黑键转化为整型数组
     *
     * @param noteRange
     * @return
     */
    fun noteBlackRangeToArray(noteRange: String): IntArray {
        val start = noteRange.substring(0, 2)
        val note1 = keyToIndex(start)
        val end = noteRange.substring(3, 5)
        val note8 = keyToIndex(end)
        var note_number = note1
        val noteFiltrated = ArrayList<Int>()
        // Both ends are included, and keyToIndex returns only white keys, so "C4-D4" yields only
        // 61.
        while (note_number <= note8) {
            //只保留黑键
            if (blackKeysNotes(note_number - 60)) {
                noteFiltrated.add(note_number)
            }
            note_number++
        }
        return noteFiltrated.toIntArray()
    }

    /**
     * 将键值range key 全部键转化为MLSPitch列表
     *
     * @param noteRange
     * @return
     */
    fun noteALLRangeToArray2(noteRange: String): List<MLSPitch> {
        val start = noteRange.substring(0, 2)
        val note1 = keyToIndex(start)
        val end = noteRange.substring(3, 5)
        val note8 = keyToIndex(end)
        var note_number = note1
        val noteFiltrated = ArrayList<MLSPitch>()
        // Every number from start to end inclusive becomes an MLSPitch, so "C4-C5" gives thirteen
        // pitches.
        while (note_number <= note8) {
            val mlsPitch: MLSPitch = MLSPitch(note_number)
            noteFiltrated.add(mlsPitch)
            note_number++
        }
        return noteFiltrated
    }

    /**
     * 将键值range key 白键转化为MLSPitch列表
     *
     * @param noteRange
     * @return
     */
    fun noteWhiteRangeToArray2(noteRange: String): List<MLSPitch> {
        val start = noteRange.substring(0, 2)
        val note1 = keyToIndex(start)
        val end = noteRange.substring(3, 5)
        val note8 = keyToIndex(end)
        var note_number = note1
        val noteFiltrated = ArrayList<MLSPitch>()
        while (note_number <= note8) {
            //跳过黑键
            if (!blackKeysNotes(note_number)) {
                noteFiltrated.add(MLSPitch(note_number))
            }
            note_number++
        }
        return noteFiltrated
    }

    /**
     * 通过鍵盤值 推算出下標索引位置
     *
     * @param noteRange
     * @return
     */
    fun keyToIndex(noteRange: String): Int {
        // Unknown names, including black keys such as "C#4" and lower-case letters, return 0. The
        // range methods then use 0 as a note number.
        when (noteRange) {
            "C1" -> return 24
            "D1" -> return 26
            "E1" -> return 28
            "F1" -> return 29
            "G1" -> return 31
            "A1" -> return 33
            "B1" -> return 35
            "C2" -> return 36
            "D2" -> return 38
            "E2" -> return 40
            "F2" -> return 41
            "G2" -> return 43
            "A2" -> return 45
            "B2" -> return 47
            "C3" -> return 48
            "D3" -> return 50
            "E3" -> return 52
            "F3" -> return 53
            "G3" -> return 55
            "A3" -> return 57
            "B3" -> return 59
            "C4" -> return 60
            "D4" -> return 62
            "E4" -> return 64
            "F4" -> return 65
            "G4" -> return 67
            "A4" -> return 69
            "B4" -> return 71
            "C5" -> return 72
            "D5" -> return 74
            "E5" -> return 76
            "F5" -> return 77
            "G5" -> return 79
            "A5" -> return 81
            "B5" -> return 83
            "C6" -> return 84
            "D6" -> return 86
            "E6" -> return 88
            "F6" -> return 89
            "G6" -> return 91
            "A6" -> return 93
            "B6" -> return 95
            "C7" -> return 96
            "D7" -> return 98
            "E7" -> return 100
            "F7" -> return 101
            "G7" -> return 103
            "A7" -> return 105
            "B7" -> return 107
            "C8" -> return 108
            else -> return 0
        }
    }


    /**
     * Converts a semitone count into a count of white-key steps, seven per octave: 4 gives 2, 12
     * gives 7, and 64 gives 5 * 7 + 2 = 37. For non-negative input a black key counts as the white
     * key below it, so 1 gives 0.
     */
    fun getOffset(rawPitch: Int): Int {
        var offset = 0
        val quotient = rawPitch / 12
        if (rawPitch >= 0) {
            val remainder = rawPitch % 12

            // remainder is 0..11 here. From 5 upward the extra +1 accounts for E to F having no
            // black key between them; for example, 7 gives (7 + 1) / 2 = 4.
            if (remainder > 4 && remainder <= 11) {
                offset = quotient * 7 + (remainder + 1) / 2
            } else if (remainder >= 0 && remainder <= 4) {
                offset = quotient * 7 + remainder / 2
            } else {
                offset = (remainder + 2) / 2
            }

        } else {
            // Kotlin % and / keep the sign, so remainder is -11..0 and quotient rounds toward
            // zero. White keys map downward: -1 to -1, -3 to -2, -8 through the last branch to (-8
            // - 2) / 2 = -5, and -12 to -7. A black key such as -2 gives -1, the same as the key
            // above it.
            val remainder = rawPitch % 12
            if (remainder == 0) {
                offset = quotient * 7
            } else if (remainder >= -1) {
                offset = quotient * 7 - 1
            } else if (remainder >= -7) {
                offset = quotient * 7 + (remainder - 1) / 2
            } else {
                offset = quotient * 7 + (remainder - 2) / 2
            }
        }

        return offset
    }


    /**
     * 判断是否为黑键
     * 1 3 6 8 10    -2 -4 -6 -9 -11
     *
     * @param note
     * @return
     */
    fun blackKeysNotes(note: Int): Boolean {
        var note = note
        // Kotlin % keeps the sign of the dividend, so negative notes land in -11..0 and need their
        // own list. There -2 is 10 semitones above the C below and -11 is 1. Zero and every
        // white-key remainder return false.
        note %= 12//超出1个八度后还是和低位同值

        return when (note) {
            1, 3, 6, 8, 10 -> true
            -2, -4, -6, -9, -11 -> true
            else -> false
        }

    }

}
