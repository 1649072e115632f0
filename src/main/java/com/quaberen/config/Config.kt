/*
 * Holds the music-theory tables as top-level values: simple and compound intervals, consonance
 * groups filtered from the simple list, interval qualities, chord spellings, scale groups, and
 * drawable-and-name pairs for notes, rests and accidentals. Top-level values start up in file
 * order when the file is first used, so the consonance groups can read interval_list0 above them.
 * On that first use, ScaleTypeHelper.getList is called once for each of the four scale groups.
 */
package com.quaberen.config

import com.quaberen.R
import com.quaberen.data.ChordData
import com.quaberen.data.IntervalData
import com.quaberen.data.IntervalDive
import com.quaberen.pages.courses.helpers.ScaleTypeHelper

// 度数的中文写法，下标 = 度数 - 1
val CHINESE_NUM = arrayOf("一", "二", "三", "四", "五", "六", "七", "八")

// 根音（冠音）所在音域，格式 "XN-YN"，两端为白键：G 高音谱表，Z 中音谱表，D 低音谱表
val max_interval_G = "C4-C5"
val max_interval_Z = "C3-C4"
val max_interval_D = "C2-C3"
/**
 * max_three and max_non_three hold the same range, and so do max_seven and max_nine.
 */
val max_three = "C4-A4"
val max_seven = "C4-G4"
val max_non_three = "C4-A4"
val max_nine = "C4-G4"

// 单音程（下标0为纯一度，出题时不抽取）；factor 为音数（全音数），mark 供和弦的音程构成使用
val interval_list0 = mutableListOf(
    IntervalData("纯一度", "P1", degrees = 1, factor = 0f),
    IntervalData("小二度", "m2", degrees = 2, factor = 0.5f),
    IntervalData("大二度", "M2", degrees = 2, factor = 1f),
    IntervalData("小三度", "m3", degrees = 3, factor = 1.5f),
    IntervalData("大三度", "M3", degrees = 3, factor = 2f),
    IntervalData("纯四度", "P4", degrees = 4, factor = 2.5f),
    IntervalData("增四度", "A4", degrees = 4, factor = 3f),
    IntervalData("减五度", "d5", degrees = 5, factor = 3f),
    IntervalData("纯五度", "P5", degrees = 5, factor = 3.5f),
    IntervalData("小六度", "m6", degrees = 6, factor = 4f),
    IntervalData("大六度", "M6", degrees = 6, factor = 4.5f),
    IntervalData("小七度", "m7", degrees = 7, factor = 5f),
    IntervalData("大七度", "M7", degrees = 7, factor = 5.5f),
    IntervalData("纯八度", "P8", degrees = 8, factor = 6f)
)

// 复音程（下标0为纯八度，出题时不抽取）
val interval_list1 = mutableListOf(
    IntervalData("纯八度", "P8", degrees = 8, factor = 6f),
    IntervalData("小九度", "m9", degrees = 9, factor = 6.5f),
    IntervalData("大九度", "M9", degrees = 9, factor = 7f),
    IntervalData("小十度", "m10", degrees = 10, factor = 7.5f),
    IntervalData("大十度", "M10", degrees = 10, factor = 8f),
    IntervalData("纯十一度", "P11", degrees = 11, factor = 8.5f),
    IntervalData("增十一度", "A11", degrees = 11, factor = 9f),
    IntervalData("减十二度", "d12", degrees = 12, factor = 9f),
    IntervalData("纯十二度", "P12", degrees = 12, factor = 9.5f),
    IntervalData("小十三度", "m13", degrees = 13, factor = 10f),
    IntervalData("大十三度", "M13", degrees = 13, factor = 10.5f),
    IntervalData("小十四度", "m14", degrees = 14, factor = 11f),
    IntervalData("大十四度", "M14", degrees = 14, factor = 11.5f),
    IntervalData("纯十五度", "P15", degrees = 15, factor = 12f)
)

// 音程协和度
val extremely_perfect_consonant_interval = interval_list0.filter { it.mark in listOf("P1", "P8") }.toMutableList()
/**
 * The four mark lists together name each of interval_list0's fourteen codes exactly once. Each
 * result is a new list in interval_list0's order, for example m3, M3, m6, M6, so adding to
 * interval_list0 later does not change these lists.
 */
val perfect_consonant_interval = interval_list0.filter { it.mark in listOf("P4", "P5") }.toMutableList()
val incomplete_consonant_interval = interval_list0.filter { it.mark in listOf("m3", "M3", "m6", "M6") }.toMutableList()
val dissonant_interval = interval_list0.filter { it.mark in listOf("m2", "M2", "A4", "d5", "m7", "M7") }.toMutableList()

// 音程性质：加/减半音后的性质、转位后的性质、可用的度数
val intervalDive_list = listOf(
    IntervalDive("P", "纯", "A", "d", "P", "1,4,5,8"),
    IntervalDive("M", "大", "A", "m", "m", "2,3,6,7"),
    IntervalDive("m", "小", "M", "d", "M", "2,3,6,7"),
    IntervalDive("A", "增", "AA", "M,P", "d", "1,2,3,4,5,6,7"),
    IntervalDive("d", "减", "m,P", "dd", "A", "2,3,4,5,6,7,8"),
    IntervalDive("AA", "倍增", "", "A", "dd", ""),
    IntervalDive("dd", "倍减", "d", "", "AA", "")
)

// typeName 为和弦标记（"M" 只写根音），mark 为中文名
val chord_Datas = listOf(
    ChordData("M", "大三和弦", "1,3,5", "M3-m3", "三和弦"),
    ChordData("m", "小三和弦", "1,b3,5", "m3-M3", "三和弦"),
    ChordData("aug", "增三和弦", "1,3,#5", "M3-M3", "三和弦"),
    ChordData("dim", "减三和弦", "1,b3,b5", "m3-m3", "三和弦"),
    ChordData("maj7", "大七和弦", "1,3,5,7", "M3-m3-M3", "七和弦"),
    ChordData("7", "属七和弦", "1,3,5,b7", "M3-m3-m3", "七和弦"),
    ChordData("m7", "小七和弦", "1,b3,5,b7", "m3-M3-m3", "七和弦"),
    ChordData("m7b5", "半减七和弦", "1,b3,b5,b7", "m3-m3-M3", "七和弦"),
    ChordData("dim7", "减七和弦", "1,b3,b5,bb7", "m3-m3-m3", "七和弦"),
    ChordData("sus2", "挂二和弦", "1,2,5", "M2-P4", "非三度结构和弦"),
    ChordData("sus4", "挂四和弦", "1,4,5", "P4-M2", "非三度结构和弦"),
    ChordData("7sus4", "七挂四和弦", "1,4,5,b7", "P4-M2-m3", "非三度结构和弦"),
    ChordData("9", "属九和弦", "1,3,5,b7,9", "M3-m3-m3-M3", "九和弦"),
    ChordData("maj9", "大九和弦", "1,3,5,7,9", "M3-m3-M3-m3", "九和弦"),
    ChordData("m9", "小九和弦", "1,b3,5,b7,9", "m3-M3-m3-M3", "九和弦")
)

// 调式（assets/ScaleType.json 按 category 分组）
val scaleType0 = ScaleTypeHelper.getList().filter { it.category == "大调式" }.toMutableList()
/**
 * The category strings must match the values in the scale list exactly, or a group comes out
 * empty.
 */
val scaleType1 = ScaleTypeHelper.getList().filter { it.category == "小调式" }.toMutableList()
val scaleType2 = ScaleTypeHelper.getList().filter { it.category == "五声调式" }.toMutableList()
val scaleType3 = ScaleTypeHelper.getList().filter { it.category == "教会调式" }.toMutableList()

/**
 * Pairs a drawable id with its display name, from the double whole note to the sixty-fourth note,
 * each step halving the value; rest_list follows the same order.
 */
val node_images = listOf(
    Pair(R.drawable.double_whole_note, "倍全音符"),
    Pair(R.drawable.whole_note, "全音符"),
    Pair(R.drawable.half_note, "二分音符"),
    Pair(R.drawable.quarter_note, "四分音符"),
    Pair(R.drawable.eighth_note, "八分音符"),
    Pair(R.drawable.sixteenth_note, "十六分音符"),
    Pair(R.drawable.thirty_second_note, "三十二分音符"),
    Pair(R.drawable.sixty_fourth_note, "六十四分音符")
)

val rest_list = listOf(
    Pair(R.drawable.double_whole_rest, "倍全休止符"),
    Pair(R.drawable.whole_rest, "全休止符"),
    Pair(R.drawable.half_rest, "二分休止符"),
    Pair(R.drawable.crotchet_rest, "四分休止符"),
    Pair(R.drawable.eighth_rest, "八分休止符"),
    Pair(R.drawable.sixteenth_rest, "十六分休止符"),
    Pair(R.drawable.thirty_second_rest, "三十二分休止符"),
    Pair(R.drawable.sixty_fourth_rest, "六十四分休止符")
)

val accidental_list0 = listOf(
    Pair(R.drawable.accidental_sharp, "升号"),
    Pair(R.drawable.accidental_flat, "降号"),
    Pair(R.drawable.accidental_natural, "还原号"),
    Pair(R.drawable.accidental_double_sharp, "重升号"),
    Pair(R.drawable.accidental_double_flat, "重降号")
)

/**
 * Unlike accidental_list0 this list has no natural sign, so from index 2 on the two lists do not
 * line up and their indices cannot be swapped.
 */
val accidental_list1 = listOf(
    Pair(R.drawable.accidental_sharp, "升高一个半音"),
    Pair(R.drawable.accidental_flat, "降低一个半音"),
    Pair(R.drawable.accidental_double_sharp, "升高两个半音"),
    Pair(R.drawable.accidental_double_flat, "降低两个半音")
)
