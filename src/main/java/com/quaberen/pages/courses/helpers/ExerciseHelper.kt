/*
 * Builds the randomized question list for a Lesson. randomExercises looks up the lesson's name and
 * picks a builder. Section 11 has its own small table, which is checked first. A builder is either
 * one of the note, interval, chord and key helper objects or one of the private builders here.
 * Combined tests split lesson.count across several builders, then merge and shuffle the parts.
 * Three aggregate test names instead collect the practice lessons of a course found through
 * CourseManager and call randomExercises again for each of them. Most builders share one pattern:
 * draw an item with java.util.Random, avoiding the index used for the previous question, then emit
 * either a 正确/错误 statement (answer index 0 when the statement is true) or three distinct shuffled
 * options with the answer's position recorded. The object keeps no fields, so calls share no
 * state.
 */
package com.quaberen.pages.courses.helpers

import android.text.TextUtils
import com.quaberen.R
import com.quaberen.config.*
import com.quaberen.data.IntervalData
import com.quaberen.data.IntervalDive
import com.quaberen.data.Lesson
import com.quaberen.data.LessonExercise
import com.quaberen.data.Section
import com.quaberen.utils.PianoUtil
import com.quaberen.view.stu.MLSPitch
import com.quaberen.view.stu.StaffModel
import java.util.Random

/**
 * Stateless: every method creates its own Random and its own lists, so calls can run in any order
 * and any number of times without affecting one another.
 */
object ExerciseHelper {

    /**
     * Returns the exercises for one lesson, chosen by lesson.name. An unknown name, or a count of
     * zero or less, yields an empty list. When a name appears in both tables, a lesson in section
     * 11 gets the first table's arguments. Any other lesson gets the general table's arguments.
     */
    fun randomExercises(lesson: Lesson): List<LessonExercise> {
        // This guard keeps every builder below from receiving a non-positive count. The copies
        // made for aggregate tests at the end also pass through here when randomExercises recurses
        // on them.
        if (lesson.count <= 0) return mutableListOf()
        // The section-11 table reuses names from the general table but passes 2 as the last
        // argument, where the general table passes 1 (C3-C4) or 3 (C4-C5). It has no else branch,
        // so a section-11 lesson whose name is not listed here drops through to the general when.
        if (lesson.sectionId == 11) {
            when (lesson.name) {
                "识别音符C3-C4" -> {
                    return SingleChoiceHelper.type3(lesson, "C3-C4", lesson.count, 2)
                }

                "识别音符C3-C5" -> {
                    return SingleChoiceHelper.type3(lesson, "C3-C5", lesson.count, 2)
                }

                "识别音符C4-C5" -> {
                    return SingleChoiceHelper.type3(lesson, "C4-C5", lesson.count, 2)
                }

                "输入音符C3-C4" -> {
                    return KeyboardInputHelper.type3(lesson, "C3-C4", "C3-B5", lesson.count, 2)
                }

                "输入音符C3-C5" -> {
                    return KeyboardInputHelper.type3(lesson, "C3-C5", "C3-B5", lesson.count, 2)
                }

                "输入音符C4-C5" -> {
                    return KeyboardInputHelper.type3(lesson, "C4-C5", "C4-B6", lesson.count, 2)
                }

                "音符C3-C5综合测试" -> {
                    // Splits the count between two builders, and the single-choice part takes the
                    // odd question. Example: count 7 gives count0 3 and remainder 1, so 4
                    // single-choice and 3 keyboard questions are requested, 7 in total.
                    val count0 = lesson.count / 2
                    val remainder = lesson.count % 2
                    val list0 = SingleChoiceHelper.type3(lesson, "C3-C5", remainder + count0, 2)
                    val list1 = KeyboardInputHelper.type3(lesson, "C3-C5", "C3-B5", count0, 2)
                    val list3: MutableList<LessonExercise> = mutableListOf()
                    list3.addAll(list0)
                    list3.addAll(list1)
                    // Shuffling mixes the two question kinds. Without it, every recognition
                    // question would come before every input question.
                    list3.shuffle()
                    return list3
                }
            }
        }
        // General table. Every branch returns, except the empty branch for the three aggregate
        // test names. Those names leave the when and reach the course-wide gathering code after
        // it. The else branch returns an empty list, so any other unlisted name produces no
        // questions.
        val name = lesson.name
        when (name) {
            "识别音符C2-C3" -> {
                return SingleChoiceHelper.type3(lesson, "C2-C3", lesson.count, 1)
            }

            "识别音符C2-C4" -> {
                return SingleChoiceHelper.type3(lesson, "C2-C4", lesson.count, 1)
            }

            "输入音符C2-C3" -> {
                return KeyboardInputHelper.type3(lesson, "C2-C3", "C2-B4", lesson.count, 1)
            }

            "输入音符C2-C4" -> {
                return KeyboardInputHelper.type3(lesson, "C2-C4", "C2-B4", lesson.count, 1)
            }

            "识别音符C3-C4" -> {
                return SingleChoiceHelper.type3(lesson, "C3-C4", lesson.count, 1)
            }

            "输入音符C3-C4" -> {
                return KeyboardInputHelper.type3(lesson, "C3-C4", "C3-B5", lesson.count, 1)
            }

            "音符C2-C4综合测试" -> {
                // h is the even share and s adds the remainder, so the requested counts always sum
                // to lesson.count. Example: count 5 gives h 2 and s 3.
                val h = lesson.count / 2
                val s = h + lesson.count % 2
                val list0 = SingleChoiceHelper.type3(lesson, "C2-C4", s, 1)
                val list1 = KeyboardInputHelper.type3(lesson, "C2-C4", "C2-B4", h, 1)
                val list3: MutableList<LessonExercise> = mutableListOf()
                list3.addAll(list0)
                list3.addAll(list1)
                list3.shuffle()
                return list3
            }

            "识别音符C4-C5" -> {
                return SingleChoiceHelper.type3(lesson, "C4-C5", lesson.count, 3)
            }

            "识别音符C4-G4" -> {
                return SingleChoiceHelper.type3(lesson, "C4-G4", lesson.count, 3)
            }

            "输入音符C4-C5" -> {
                return KeyboardInputHelper.type3(lesson, "C4-C5", "C4-B6", lesson.count, 3)
            }

            "识别音符C5-C6" -> {
                return SingleChoiceHelper.type3(lesson, "C5-C6", lesson.count, 3)
            }

            "输入音符C5-C6" -> {
                return KeyboardInputHelper.type3(lesson, "C5-C6", "C4-B6", lesson.count, 3)
            }

            "识别音符G4-C5" -> {
                return SingleChoiceHelper.type3(lesson, "G4-C5", lesson.count, 3)
            }

            "构建复音程2:高音谱表带" -> {
                // Two halves of a combined build task: one uses max_interval_G with keyboard range
                // C4-B6 and last argument 3, the other uses max_interval_D with C2-B4 and 1. Both
                // use interval_list1. Example: count 9 gives s 5 and h 4.
                val list3: MutableList<LessonExercise> = mutableListOf()
                val h = lesson.count / 2
                val s = h + lesson.count % 2
                val list0 = KeyboardInputHelper.type5(
                    lesson,
                    max_interval_G,
                    "C4-B6",
                    s,
                    3,
                    false,
                    interval_list1, true
                )
                val list1 = KeyboardInputHelper.type5(
                    lesson,
                    max_interval_D,
                    "C2-B4",
                    h,
                    1,
                    false,
                    interval_list1, true
                )
                list3.addAll(list0)
                list3.addAll(list1)
                list3.shuffle()
                return list3
            }
            "构建基础音程3:高低音谱表" -> {
                val list3: MutableList<LessonExercise> = mutableListOf()
                // Four-way split over two interval sources, each with the sixth argument false and
                // then true. Example: count 10 gives h 2 and s 4, so 4+2+2+2 = 10 requested.
                val h = lesson.count / 4
                val s = h + lesson.count % 4
                val list0 = KeyboardInputHelper.type5(
                    lesson,
                    max_interval_G,
                    "C4-B6",
                    s,
                    3,
                    false,
                    interval_list0, true
                )
                val list1 = KeyboardInputHelper.type5(
                    lesson,
                    max_interval_G,
                    "C4-B6",
                    h,
                    3,
                    true,
                    interval_list0, true
                )
                val list2 = KeyboardInputHelper.type5(
                    lesson,
                    max_interval_D,
                    "C2-B4",
                    h,
                    1,
                    false,
                    interval_list0, true
                )
                val list4 = KeyboardInputHelper.type5(
                    lesson,
                    max_interval_D,
                    "C2-B4",
                    h,
                    1,
                    true,
                    interval_list0, true
                )
                list3.addAll(list0)
                list3.addAll(list1)
                list3.addAll(list2)
                list3.addAll(list4)
                list3.shuffle()
                return list3
            }
            "构建复音程:高音谱表" -> {
                // A single builder call using interval_list1 with the sixth argument true. The
                // combined task above mixes the true and false variants instead.
                return KeyboardInputHelper.type5(
                    lesson,
                    max_interval_G,
                    "C4-B6",
                    lesson.count,
                    3,
                    true,
                    interval_list1, true
                )
            }

            "识别非三度结构和弦中文名" -> {

                return ChordHelper.chordTypesSingleChoose(
                    lesson,
                    max_non_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "非三度结构和弦" },
                    2 //中文名称
                )
            }

            "识别教会调式类型" -> {
                // Both church-mode branches pass scaleType3 with the range string D4-G5. The
                // major, minor and pentatonic branches further down pass scaleType0, scaleType1
                // and scaleType2 in the same slots.
                return ToneExerciseHelper.toneMarkTypeSingleChoice(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType3
                )
            }

            "判断教会调式类型" -> {
                return ToneExerciseHelper.toneMarkTypeTrueOrFalse(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType3
                )
            }

            "非三度结构和弦综合测试" -> {
                val list3: MutableList<LessonExercise> = mutableListOf()
                // Seven parts, one from the rule builder and six from the chord builders. Example:
                // count 10 gives h 1 and s 4, so 4+6 = 10 requested. With a count below 7, h is 0,
                // and only the construction-rule call is asked for questions.
                val h = lesson.count / 7
                val s = h + lesson.count % 7
                // The filtered chord list is computed once and shared by all seven calls, so every
                // part draws from the same chord type.
                val chords = chord_Datas.filter { it.type == "非三度结构和弦" }

                list3.addAll(ChordHelper.chordConstructionRulesSingleChoice(lesson, s,chords))//构建规则
                list3.addAll(ChordHelper.chordTypetrueOrFalse(lesson, max_non_three, h, 3,chords))//和弦判断

                list3.addAll(ChordHelper.chordTypesSingleChoose(lesson, max_non_three, h, 3,chords, 0))//和弦名称-类型
                list3.addAll(ChordHelper.chordTypesSingleChoose(lesson, max_non_three, h, 3,chords, 1))//和弦名称-标记
                list3.addAll(ChordHelper.chordTypesSingleChoose(lesson, max_non_three, h, 3,chords, 2))//和弦名称-中文
                list3.addAll(ChordHelper.chordTypesNodeSingleChoose(lesson, max_non_three, h, 3,chords))
                list3.addAll(ChordHelper.chordTypesNodeInput(lesson, max_non_three, h, 3,chords, "C4-B6"))
                list3.shuffle()
                return list3
            }

            "三和弦综合测试" -> {
                val list3: MutableList<LessonExercise> = mutableListOf()
                // Eight parts. The chord-overlay check takes the remainder share, and it is the
                // only call that gets no chord list. Example: count 20 gives h 2 and s 6, so 6+7×2
                // = 20.
                val h = lesson.count / 8
                val s = h + lesson.count % 8
                list3.addAll(ChordHelper.chordOverlayTrueOrFalse(lesson, max_three, s, 3)) //和弦叠置方式判断
                // The triad filter comes after the overlay call because that call takes no chord
                // list. The remaining seven calls all use this same filtered list.
                val chords = chord_Datas.filter { it.type == "三和弦" }

                list3.addAll(ChordHelper.chordConstructionRulesSingleChoice(lesson, h,chords))//构建规则
                list3.addAll(ChordHelper.chordTypetrueOrFalse(lesson, max_three, h, 3,chords))//和弦判断

                list3.addAll(ChordHelper.chordTypesSingleChoose(lesson, max_three, h, 3,chords, 0))//和弦名称-类型
                list3.addAll(ChordHelper.chordTypesSingleChoose(lesson, max_three, h, 3,chords, 1))//和弦名称-标记
                list3.addAll(ChordHelper.chordTypesSingleChoose(lesson, max_three, h, 3,chords, 2))//和弦名称-中文
                list3.addAll(ChordHelper.chordTypesNodeSingleChoose(lesson, max_three, h, 3,chords))
                list3.addAll(ChordHelper.chordTypesNodeInput(lesson, max_three, h, 3,chords, "C4-B6"))
                list3.shuffle()
                return list3
            }

            "和弦综合测试", "调与调式综合测试", "音程综合测试" -> {

            }
            "七和弦综合测试" -> {
                val list3: MutableList<LessonExercise> = mutableListOf()
                // Same seven-part layout as the non-tertian test above, applied to seventh chords
                // with max_seven. The construction-rule questions take the remainder.
                val h = lesson.count / 7
                val s = h + lesson.count % 7
                val chords = chord_Datas.filter { it.type == "七和弦" }

                list3.addAll(ChordHelper.chordConstructionRulesSingleChoice(lesson, s,chords))//构建规则
                list3.addAll(ChordHelper.chordTypetrueOrFalse(lesson, max_seven, h, 3,chords))//和弦判断

                list3.addAll(ChordHelper.chordTypesSingleChoose(lesson, max_seven, h, 3,chords, 0))//和弦名称-类型
                list3.addAll(ChordHelper.chordTypesSingleChoose(lesson, max_seven, h, 3,chords, 1))//和弦名称-标记
                list3.addAll(ChordHelper.chordTypesSingleChoose(lesson, max_seven, h, 3,chords, 2))//和弦名称-中文
                list3.addAll(ChordHelper.chordTypesNodeSingleChoose(lesson, max_seven, h, 3,chords))
                list3.addAll(ChordHelper.chordTypesNodeInput(lesson, max_seven, h, 3,chords, "C4-B6"))
                list3.shuffle()
                return list3
            }

            "音符综合测试" -> {
                val list3: MutableList<LessonExercise> = mutableListOf()
                // Eight single-type parts, each requested with h questions, and the first takes
                // the remainder. Example: count 8 gives one question from each builder.
                val h = lesson.count / 8
                val s = h + lesson.count % 8

                list3.addAll(SingleChoiceHelper.type4(lesson, "D4-G5", s, 3, true)) //高音谱表+临时变音记号-识别
                list3.addAll(KeyboardInputHelper.type4(lesson, "D4-G5", "C4-B6", h, 3, true))//高音谱表-输入
                list3.addAll(SingleChoiceHelper.type4(lesson, "F2-B3", h, 1, true))//低音谱表+临时变音记号-识别
                list3.addAll(KeyboardInputHelper.type4(lesson, "F2-B3", "C2-B4", h, 1, true))//低音谱表-输入
                list3.addAll(SingleChoiceHelper.type3(lesson, "C2-C3", h, 1))//识别音符C2-C3
                list3.addAll(KeyboardInputHelper.type3(lesson, "C2-C3", "C2-B4", h, 1))//输入音符C2-C3
                list3.addAll(SingleChoiceHelper.type3(lesson, "C4-G4", h, 3))//识别音符C4-G4
                list3.addAll(KeyboardInputHelper.type3(lesson, "C4-G4", "C4-B6", h, 3))//输入音符C4-G4

                list3.shuffle()
                return list3
            }

            "临时变音记号综合测试" -> {
                val list3: MutableList<LessonExercise> = mutableListOf()
                // The first four parts of the test above, without the plain C2-C3 and C4-G4 range
                // questions. Example: count 6 gives s 3 and h 1.
                val h = lesson.count / 4
                val s = h + lesson.count % 4

                list3.addAll(SingleChoiceHelper.type4(lesson, "D4-G5", s, 3, true)) //高音谱表+临时变音记号-识别
                list3.addAll(KeyboardInputHelper.type4(lesson, "D4-G5", "C4-B6", h, 3, true))//高音谱表-输入
                list3.addAll(SingleChoiceHelper.type4(lesson, "F2-B3", h, 1, true))//低音谱表+临时变音记号-识别
                list3.addAll(KeyboardInputHelper.type4(lesson, "F2-B3", "C2-B4", h, 1, true))//低音谱表-输入

                list3.shuffle()
                return list3
            }

            "识别音程协和度" -> {
                val list3: MutableList<LessonExercise> = mutableListOf()

                // One single-choice part for each consonance class: its interval list plus the
                // class name it is labelled with. The first class gets the remainder. Example:
                // count 6 gives 3, 1, 1 and 1.
                val h = lesson.count / 4
                val s = h + lesson.count % 4

                list3.addAll(
                    SingleChoiceHelper.type6(
                        lesson,
                        max_interval_G,
                        s, 3,
                        extremely_perfect_consonant_interval,
                        "极完全协和音程"
                    )
                )
                list3.addAll(
                    SingleChoiceHelper.type6(
                        lesson,
                        max_interval_G,
                        h, 3,
                        perfect_consonant_interval,
                        "完全协和音程"
                    )
                )
                list3.addAll(
                    SingleChoiceHelper.type6(
                        lesson,
                        max_interval_G,
                        h, 3,
                        incomplete_consonant_interval,
                        "不完全协和音程"
                    )
                )
                list3.addAll(
                    SingleChoiceHelper.type6(
                        lesson,
                        max_interval_G,
                        h, 3,
                        dissonant_interval,
                        "不协和音程"
                    )
                )
                list3.shuffle()
                return list3
            }

            "判断音程协和度" -> {

                val list3: MutableList<LessonExercise> = mutableListOf()

                // Each true/false call gets the class that its statement names, plus a second
                // class list. The two perfect classes are paired with the incomplete list, and the
                // incomplete and dissonant classes with the perfect list. The split is the same as
                // in the recognition branch above.
                val h = lesson.count / 4
                val s = h + lesson.count % 4

                list3.addAll(
                    TrueOrFalseHelper.type6(
                        lesson,
                        max_interval_G,
                        s,
                        3,
                        extremely_perfect_consonant_interval,
                        incomplete_consonant_interval,
                        "以下展示的是极完全协和音程"
                    )
                )
                list3.addAll(
                    TrueOrFalseHelper.type6(
                        lesson,
                        max_interval_G,
                        h,
                        3,
                        perfect_consonant_interval,
                        incomplete_consonant_interval,
                        "以下展示的是完全协和音程"
                    )
                )
                list3.addAll(
                    TrueOrFalseHelper.type6(
                        lesson,
                        max_interval_G,
                        h,
                        3,
                        incomplete_consonant_interval,
                        perfect_consonant_interval,
                        "以下展示的是不完全协和音程"
                    )
                )
                list3.addAll(
                    TrueOrFalseHelper.type6(
                        lesson,
                        max_interval_G,
                        h,
                        3,
                        dissonant_interval,
                        perfect_consonant_interval,
                        "以下展示的是不协和音程"
                    )
                )
                list3.shuffle()
                return list3
            }

            "和弦转位综合测试" -> {
                // Seven inversion parts: triads at inversion arguments 0 to 2, and seventh chords
                // at 0 to 3. Example: count 14 gives h 2 and s 4 for root-position triads, so
                // 4+6×2 = 14.
                val h = lesson.count / 7
                val s = h + lesson.count % 7

                val list0 = ChordHelper.chordInversionsInput(
                    lesson,
                    max_three,
                    s,
                    3,
                    chord_Datas.filter { it.type == "三和弦" },
                    0,
                    "C4-B6"
                ) //{"原位","第一转位","第二转位"}
                val list1 = ChordHelper.chordInversionsInput(
                    lesson,
                    max_three,
                    h,
                    3,
                    chord_Datas.filter { it.type == "三和弦" },
                    1,
                    "C4-B6"
                ) //{"原位","第一转位","第二转位"}
                val list2 = ChordHelper.chordInversionsInput(
                    lesson,
                    max_three,
                    h,
                    3,
                    chord_Datas.filter { it.type == "三和弦" },
                    2,
                    "C4-B6"
                ) //{"原位","第一转位","第二转位"}

                // The filter on chord_Datas is re-run for each call. Every call still gets a list
                // holding the same chords.
                val list0_ = ChordHelper.chordInversionsInput(
                    lesson,
                    max_seven,
                    h,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    0,//{"原位","第一转位","第二转位","第三转位"}
                    "C4-B6"
                )
                val list1_ = ChordHelper.chordInversionsInput(
                    lesson,
                    max_seven,
                    h,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    1,//{"原位","第一转位","第二转位","第三转位"}
                    "C4-B6"
                )
                val list2_ = ChordHelper.chordInversionsInput(
                    lesson,
                    max_seven,
                    h,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    2,//{"原位","第一转位","第二转位","第三转位"}
                    "C4-B6"
                )
                val list3_ = ChordHelper.chordInversionsInput(
                    lesson,
                    max_seven,
                    h,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    3,//{"原位","第一转位","第二转位","第三转位"}
                    "C4-B6"
                )

                val list3: MutableList<LessonExercise> = mutableListOf()
                list3.addAll(list0)
                list3.addAll(list1)
                list3.addAll(list2)
                list3.addAll(list0_)
                list3.addAll(list1_)
                list3.addAll(list2_)
                list3.addAll(list3_)
                list3.shuffle()
                return list3
            }
            "(扩展)构建基本音程4:高中低音谱表" -> {
                // Six parts. Each of max_interval_G, max_interval_Z and max_interval_D appears
                // once with the sixth argument true and once with it false, each with its own
                // range string and last argument 3, 2 or 1. Example: count 12 gives s 7 and h 1.
                val h = lesson.count / 6
                val s = h + lesson.count % 6

                val list0 = KeyboardInputHelper.type5(
                    lesson,
                    max_interval_G,
                    "C4-B7",
                    s, 3, true, interval_list0, true
                )
                val list1 = KeyboardInputHelper.type5(
                    lesson,
                    max_interval_G,
                    "C4-B7",
                    h, 3, false, interval_list0, true
                )
                val list2 = KeyboardInputHelper.type5(
                    lesson,
                    max_interval_Z,
                    "C3-B5",
                    h, 2, true, interval_list0, true
                )
                val list3 = KeyboardInputHelper.type5(
                    lesson,
                    max_interval_Z,
                    "C3-B5",
                    h, 2, false, interval_list0, true
                )
                val list4 = KeyboardInputHelper.type5(
                    lesson,
                    max_interval_D,
                    "C2-B4",
                    h, 1, true, interval_list0, true
                )
                val list5 = KeyboardInputHelper.type5(
                    lesson,
                    max_interval_D,
                    "C2-B4",
                    h, 1, false, interval_list0, true
                )
                val list: MutableList<LessonExercise> = mutableListOf()
                list.addAll(list0)
                list.addAll(list1)
                list.addAll(list2)
                list.addAll(list3)
                list.addAll(list4)
                list.addAll(list5)
                list.shuffle()
                return list
            }
            "识别基本音程类型" -> {
                return SingleChoiceHelper.type5(
                    lesson,
                    max_interval_G,
                    lesson.count,
                    3,
                    false,
                    interval_list0
                )
            }

            "判断基本音程类型" -> {
                return TrueOrFalseHelper.type5(
                    lesson,
                    max_interval_G,
                    lesson.count,
                    3,
                    false,
                    interval_list0
                )
            }

            "构建基本音程:高音谱表" -> {
                return KeyboardInputHelper.type5(
                    lesson,
                    max_interval_G,
                    "C4-B6",
                    lesson.count,
                    3,
                    true,
                    interval_list0, false
                )
            }

            "判断复音程类型" -> {
                return TrueOrFalseHelper.type5(
                    lesson,
                    max_interval_G,
                    lesson.count,
                    3,
                    false,
                    interval_list1
                )
            }

            "识别复音程类型" -> {
                return SingleChoiceHelper.type5(
                    lesson,
                    "D4-D5",
                    lesson.count,
                    3,
                    false,
                    interval_list1
                )
            }

            "输入对应的音" -> {
                // Keyboard-input task built locally by randomSound2. It is one of the few branches
                // here that needs no helper object.
                return randomSound2(lesson)
            }

            "判断音符C4-C5" -> {
                return TrueOrFalseHelper.type3(lesson, "C4-C5", lesson.count, 3)
            }

            "判断音符C4-G4" -> {
                return TrueOrFalseHelper.type3(lesson, "C4-G4", lesson.count, 3)
            }

            "判断音符C5-C6" -> {
                return TrueOrFalseHelper.type3(lesson, "C5-C6", lesson.count, 3)
            }

            "判断音符G4-C5" -> {
                return TrueOrFalseHelper.type3(lesson, "G4-C5", lesson.count, 3)
            }

            "识别音符时值" -> {
                // Note durations and rest durations (the rest_list branches further down) share
                // the same two builders. Only the pair list passed in differs.
                return randomSingleStaffNode(lesson, node_images)
            }

            "判断音符时值" -> {
                return randomStaffNode(lesson, node_images)
            }

            "判断音程转位" -> {
                // Both interval-inversion tasks are built here. intervalDive4 gives true/false
                // statements for the judging task, and intervalDive5 gives three-option questions
                // for the recognition task further down.
                return intervalDive4(lesson, lesson.count)
            }

            "判断音程变化规律" -> {
                return intervalDive0(lesson, lesson.count)
            }

            "识别音程变化规律" -> {
                return intervalDive1(lesson, lesson.count)
            }

            "识别音程度数音数" -> {
                // The two degree-and-semitone tasks call the same builders as the basic
                // interval-type tasks above. They pass true rather than false as the fifth
                // argument.
                return SingleChoiceHelper.type5(
                    lesson,
                    max_interval_G,
                    lesson.count,
                    3,
                    true,
                    interval_list0
                )
            }

            "判断音程度数音数" -> {
                return TrueOrFalseHelper.type5(
                    lesson,
                    max_interval_G,
                    lesson.count,
                    3,
                    true,
                    interval_list0
                )
            }

            "构建基本音程2:高音谱表" -> {
                return KeyboardInputHelper.type5(
                    lesson,
                    max_interval_G,
                    "C4-B6",
                    lesson.count,
                    3,
                    false,
                    interval_list0, false
                )
            }

            "输入音符:低音谱表+临时变音记号" -> {
                // The accidental note tasks call type4 with a display range, a keyboard range for
                // input questions, a last argument of 1, 2 or 3, and true. The 8-part and 4-part
                // combined tests above reuse these exact argument sets.
                return KeyboardInputHelper.type4(
                    lesson,
                    "F2-B3",
                    "C2-B4",
                    lesson.count,
                    1,
                    true
                )
            }

            "识别音符:低音谱表+临时变音记号" -> {
                return SingleChoiceHelper.type4(
                    lesson,
                    "F2-B3",
                    lesson.count,
                    1,
                    true
                )
            }

            "识别音符:高音谱表+临时变音记号" -> {
                return SingleChoiceHelper.type4(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    3,
                    true
                )
            }

            "输入音符:高音谱表+临时变音记号" -> {
                return KeyboardInputHelper.type4(
                    lesson,
                    "D4-G5",
                    "C4-B6",
                    lesson.count,
                    3,
                    true
                )
            }

            "扩展:识别中音谱表+临时变音记号" -> {
                return SingleChoiceHelper.type4(
                    lesson,
                    "E3-A4",
                    lesson.count,
                    2,
                    true
                )
            }

            "扩展:输入中音谱表+临时变音记号" -> {
                return KeyboardInputHelper.type4(
                    lesson,
                    "E3-A4",
                    "C3-B5",
                    lesson.count,
                    2,
                    true
                )
            }

            "识别音程转位" -> {
                return intervalDive5(lesson, lesson.count)
            }

            "构建和声大调" -> {
                // Filtering by chineseName narrows the scale list to one named type. If no entry
                // has that name, the helper receives an empty list. Every scale-building branch
                // passes the range strings D4-G5 and C4-B7.
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType0.filter { it.chineseName == "和声大调" },
                    "C4-B7"
                )
            }

            "构建和声小调" -> {
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType1.filter { it.chineseName == "和声小调" },
                    "C4-B7"
                )
            }

            "判断升号调" -> {
                return ToneExerciseHelper.toneMarkTrueOrFalse(
                    lesson,
                    true,
                    lesson.count
                )
            }

            "识别升号调" -> {
                // Keys are split by the sign of type: positive for the sharp branches and negative
                // for the flat ones. An entry with type 0 appears in neither list, and only the
                // full list passed by 识别大小调式调号 includes it.
                val list = ToneExerciseHelper.getToneList().filter { it.type > 0 }.toMutableList()
                return ToneExerciseHelper.toneMarkSingleChoice(
                    lesson,
                    lesson.count,
                    list, "以下展示的是什么调号"
                )
            }

            "识别升号调的变音记号" -> {
                // The boolean picks sharp (true) or flat (false) keys for the shared accidental
                // and accidental-count builders.
                return ToneExerciseHelper.recognizeToneAccidental(lesson, true, lesson.count)
            }

            "识别升号调的变音记号数量" -> {
                return ToneExerciseHelper.recognizeToneAccidentalCount(lesson, true, lesson.count)
            }

            "识别降号调" -> {
                val list = ToneExerciseHelper.getToneList().filter { it.type < 0 }.toMutableList()
                return ToneExerciseHelper.toneMarkSingleChoice(
                    lesson,
                    lesson.count,
                    list, "以下展示的是什么调号"
                )
            }

            "识别降号调的变音记号" -> {
                return ToneExerciseHelper.recognizeToneAccidental(lesson, false, lesson.count)
            }

            "识别降号调的变音记号数量" -> {
                return ToneExerciseHelper.recognizeToneAccidentalCount(lesson, false, lesson.count)
            }

            "判断降号调" -> {
                return ToneExerciseHelper.toneMarkTrueOrFalse(
                    lesson,
                    false,
                    lesson.count
                )
            }

            "判断小调式类型" -> {
                return ToneExerciseHelper.toneMarkTypeTrueOrFalse(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType1
                )
            }

            "识别小调式类型" -> {
                return ToneExerciseHelper.toneMarkTypeSingleChoice(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType1
                )
            }

            "判断大调式类型" -> {
                return ToneExerciseHelper.toneMarkTypeTrueOrFalse(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType0
                )
            }

            "识别大调式类型" -> {
                return ToneExerciseHelper.toneMarkTypeSingleChoice(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType0
                )
            }

            "判断五声调式" -> {
                return ToneExerciseHelper.toneMarkTypeTrueOrFalse(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType2
                )
            }

            "识别五声调式" -> {
                return ToneExerciseHelper.toneMarkTypeSingleChoice(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType2
                )
            }

            "识别关系大小调" -> {
                return ToneExerciseHelper.recognizeToneRelative(
                    lesson
                )
            }

            "判断关系大小调" -> {
                return ToneExerciseHelper.toneRelativeTruOrFalse(
                    lesson
                )
            }

            "构建自然大调" -> {

                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType0.filter { it.chineseName == "自然大调" },
                    "C4-B7"
                )
            }

            "构建自然小调" -> {
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType1.filter { it.chineseName == "自然小调" },
                    "C4-B7"
                )
            }

            "构建旋律大调" -> {
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType0.filter { it.chineseName == "旋律大调" },
                    "C4-B7"
                )
            }

            "构建旋律小调" -> {
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType1.filter { it.chineseName == "旋律小调" },
                    "C4-B7"
                )
            }

            "构建不同的小调式" -> {
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType1,
                    "C4-B7"
                )
            }

            "构建不同的大调式" -> {
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType0,
                    "C4-B7"
                )
            }

            "构建不同的五声调式" -> {
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType2,
                    "C4-B7"
                )
            }

            "识别调号综合练习" -> {
                // This branch and the two relative-key branches above pass only the lesson. The
                // helper chooses its own question count from it.
                return ToneExerciseHelper.toneAccidentalMix(lesson)
            }

            "识别变音记号" -> {
                // Both accidental tasks share randomAccidental. Only the pair list and the
                // question title differ.
                return randomAccidental(lesson, accidental_list0, "以下展示的变音记号是")
            }

            "识别变音记号半音变化" -> {
                return randomAccidental(lesson, accidental_list1, "以下展示的变音记号，表示在音符原音上")
            }

            "识别七和弦标记" -> {
                // The last argument chooses which chord label the question asks for. The combined
                // tests label 0 as type, 1 as marker and 2 as Chinese name.
                return ChordHelper.chordTypesSingleChoose(
                    lesson,
                    max_seven,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    1
                )
            }

            "识别七和弦类型" -> {
                return ChordHelper.chordTypesSingleChoose(
                    lesson,
                    max_seven,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    0
                )
            }

            "识别七和弦中文名" -> {
                return ChordHelper.chordTypesSingleChoose(
                    lesson,
                    max_seven,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    2
                )
            }

            "识别三和弦标记" -> {
                return ChordHelper.chordTypesSingleChoose(
                    lesson,
                    max_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "三和弦" },
                    1
                )
            }

            "识别三和弦类型" -> {
                return ChordHelper.chordTypesSingleChoose(
                    lesson,
                    max_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "三和弦" },
                    0
                )
            }

            "识别三和弦中文名" -> {
                return ChordHelper.chordTypesSingleChoose(
                    lesson,
                    max_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "三和弦" },
                    2
                )
            }

            "识别非三度结构和弦标记" -> {
                return ChordHelper.chordTypesSingleChoose(
                    lesson,
                    max_non_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "非三度结构和弦" },
                    1
                )
            }

            "识别非三度结构和弦类型" -> {
                return ChordHelper.chordTypesSingleChoose(
                    lesson,
                    max_non_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "非三度结构和弦" },
                    0
                )
            }

            "识别九和弦" -> {
                return ChordHelper.chordTypesSingleChoose(
                    lesson,
                    max_nine,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "九和弦" },
                    0
                )
            }

            "判断三和弦转位类型" -> {
                // The last argument is 3 for triads and 4 for seventh chords, matching the number
                // of positions each chord type can take in the inversion-construction calls.
                return ChordHelper.chordInversionsTrueOrFalse(
                    lesson,
                    max_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "三和弦" },
                    3
                )
            }

            "判断七和弦转位类型" -> {
                return ChordHelper.chordInversionsTrueOrFalse(
                    lesson,
                    max_seven,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    4
                )
            }

            "识别三和弦转位类型" -> {
                return ChordHelper.chordInversionsSingleChoice(
                    lesson,
                    max_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "三和弦" },
                    3
                )
            }

            "识别七和弦转位类型" -> {
                return ChordHelper.chordInversionsSingleChoice(
                    lesson,
                    max_seven,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    4
                )
            }

            "构建七和弦第一转位" -> {
                return ChordHelper.chordInversionsInput(
                    lesson,
                    max_seven,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    1,
                    "C4-C6"
                )
            }

            "构建七和弦第二转位" -> {
                return ChordHelper.chordInversionsInput(
                    lesson,
                    max_seven,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    2,
                    "C4-B6"
                )
            }

            "构建七和弦第三转位" -> {
                return ChordHelper.chordInversionsInput(
                    lesson,
                    max_seven,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    3,
                    "C4-B6"
                )
            }

            "构建三和弦第一转位" -> {
                return ChordHelper.chordInversionsInput(
                    lesson,
                    max_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "三和弦" },
                    1,
                    "C4-B6"
                )
            }

            "构建三和弦第二转位" -> {
                return ChordHelper.chordInversionsInput(
                    lesson,
                    max_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "三和弦" },
                    2,
                    "C4-B6"
                )
            }

            "构建七和弦原位与转位" -> {
                // Four parts: root position and inversions 1 to 3 of seventh chords. Example:
                // count 6 gives s 3 and h 1, so 3+1+1+1 = 6.
                val h = lesson.count / 4
                val s = h + lesson.count % 4
                val chords = chord_Datas.filter { it.type == "七和弦" }
                val list3: MutableList<LessonExercise> = mutableListOf()
                list3.addAll(ChordHelper.chordInversionsInput(lesson, max_seven, s, 3, chords, 0, "C4-B6"))
                list3.addAll(ChordHelper.chordInversionsInput(lesson, max_seven, h, 3, chords, 1, "C4-B6"))
                list3.addAll(ChordHelper.chordInversionsInput(lesson, max_seven, h, 3, chords, 2, "C4-B6"))
                list3.addAll(ChordHelper.chordInversionsInput(lesson, max_seven, h, 3, chords, 3, "C4-B6"))
                list3.shuffle()
                return list3
            }

            "构建三和弦原位与转位" -> {
                // Three parts for triads in root position and inversions 1 and 2. Example: count 7
                // gives h 2 and s 3, so 3+2+2 = 7.
                val h = lesson.count / 3
                val s = h + lesson.count % 3
                val chords = chord_Datas.filter { it.type == "三和弦" }
                val list3: MutableList<LessonExercise> = mutableListOf()
                list3.addAll(ChordHelper.chordInversionsInput(lesson, max_three, s, 3, chords, 0, "C4-B6"))
                list3.addAll(ChordHelper.chordInversionsInput(lesson, max_three, h, 3, chords, 1, "C4-B6"))
                list3.addAll(ChordHelper.chordInversionsInput(lesson, max_three, h, 3, chords, 2, "C4-B6"))
                list3.shuffle()
                return list3
            }

            "构建七和弦" -> {
                return ChordHelper.chordTypesNodeInput(
                    lesson,
                    max_seven,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "七和弦" },
                    "C4-B7"
                )
            }

            "构建三和弦" -> {
                return ChordHelper.chordTypesNodeInput(
                    lesson,
                    max_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "三和弦" },
                    "C4-B6"
                )
            }

            "构建非三度结构和弦" -> {
                return ChordHelper.chordTypesNodeInput(
                    lesson,
                    max_non_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "非三度结构和弦" },
                    "C4-B6"
                )
            }

            "识别构成七和弦的音" -> {
                return ChordHelper.chordTypesNodeSingleChoose(
                    lesson,
                    max_seven,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "七和弦" }
                )
            }

            "识别构成三和弦的音" -> {
                return ChordHelper.chordTypesNodeSingleChoose(
                    lesson,
                    max_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "三和弦" }
                )
            }

            "识别非三度结构和弦构成的音" -> {
                return ChordHelper.chordTypesNodeSingleChoose(
                    lesson,
                    max_non_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "非三度结构和弦" }
                )
            }

            "识别七和弦构建规律" -> {
                return ChordHelper.chordConstructionRulesSingleChoice(
                    lesson,
                    lesson.count,
                    chord_Datas.filter { it.type == "七和弦" }
                )
            }

            "识别三和弦构建规律" -> {
                return ChordHelper.chordConstructionRulesSingleChoice(
                    lesson,
                    lesson.count,
                    chord_Datas.filter { it.type == "三和弦" }
                )
            }

            "判断七和弦类型" -> {
                return ChordHelper.chordTypetrueOrFalse(
                    lesson,
                    max_seven,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "七和弦" }
                )
            }

            "判断三和弦类型" -> {
                return ChordHelper.chordTypetrueOrFalse(
                    lesson,
                    max_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "三和弦" }
                )
            }

            "判断非三度结构和弦类型" -> {
                return ChordHelper.chordTypetrueOrFalse(
                    lesson,
                    max_non_three,
                    lesson.count,
                    3,
                    chord_Datas.filter { it.type == "非三度结构和弦" }
                )
            }

            "判断和弦叠置方式" -> {
                return ChordHelper.chordOverlayTrueOrFalse(lesson, "D4-B4", lesson.count, 3)
            }

            "音符C4-C6综合测试" -> {
                val list3: MutableList<LessonExercise> = mutableListOf()

                // Three parts over the same C4-C6 range. The true/false part takes the remainder.
                // Example: count 4 gives s 2, then 1 and 1.
                val h = lesson.count / 3
                val s = h + lesson.count % 3

                list3.addAll(TrueOrFalseHelper.type3(lesson, "C4-C6", s, 3))//判断音符C4-C6
                list3.addAll(SingleChoiceHelper.type3(lesson, "C4-C6", h, 3))//识别音符C4-C6
                list3.addAll(KeyboardInputHelper.type3(lesson, "C4-C6", "C4-B6", h, 3))//输入音符C4-C6
                list3.shuffle()
                return list3
            }

            "识别休止符时值" -> {
                return randomSingleStaffNode(lesson, rest_list)
            }

            "判断休止符时值" -> {
                return randomStaffNode(lesson, rest_list)
            }

            "识别大小调式调号" -> {
                return ToneExerciseHelper.toneMarkSingleChoice(
                    lesson,
                    lesson.count,
                    ToneExerciseHelper.getToneList(), "以下展示的调号是"
                )
            }

            "识别五线谱部件" -> {
                return randomStaffKnowledge(lesson)
            }

            "识别所有音程类型" -> {
                val list3: MutableList<LessonExercise> = mutableListOf()
                // Half the questions use interval_list0 with max_interval_G. The other half use
                // interval_list1 with range D4-D5. Example: count 5 gives 3 and 2.
                val h = lesson.count / 2
                val s = h + lesson.count % 2
                list3.addAll(
                    SingleChoiceHelper.type5(
                        lesson,
                        max_interval_G,
                        s,
                        3,
                        false,
                        interval_list0
                    )
                )
                list3.addAll(SingleChoiceHelper.type5(lesson, "D4-D5", h, 3, false, interval_list1))
                list3.shuffle()
                return list3
            }

            "构建商调式" -> {
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType2.filter { it.chineseName == "商调式" },
                    "C4-B7"
                )
            }

            "构建宫调式" -> {
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType2.filter { it.chineseName == "宫调式" },
                    "C4-B7"
                )
            }

            "构建徵调式" -> {
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType2.filter { it.chineseName == "徵调式" },
                    "C4-B7"
                )
            }

            "构建羽调式" -> {
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType2.filter { it.chineseName == "羽调式" },
                    "C4-B7"
                )
            }

            "构建角调式" -> {
                return ToneExerciseHelper.toneMarkInput(
                    lesson,
                    "D4-G5",
                    lesson.count,
                    scaleType2.filter { it.chineseName == "角调式" },
                    "C4-B7"
                )
            }

            "识别音名(含升降)" -> {
                return randomSound1(lesson)
            }

            "识别音名(无升降)" -> {
                return randomSound0(lesson)
            }

            "构建任意音程" -> {
                // Both interval lists are merged into one, so every part below can draw basic or
                // compound intervals.
                val intervals = ArrayList<IntervalData>()
                intervals.addAll(interval_list0)
                intervals.addAll(interval_list1)
                val h = lesson.count / 6
                val s = h + lesson.count % 6

                val list0 = KeyboardInputHelper.type5(lesson, max_interval_G, "C4-B6", s, 3, true, intervals, true)
                val list1 = KeyboardInputHelper.type5(lesson, max_interval_G, "C4-B6", h, 3, false, intervals, true)
                val list2 = KeyboardInputHelper.type5(lesson, max_interval_Z, "C3-B5", h, 2, true, intervals, true)
                val list3 = KeyboardInputHelper.type5(lesson, max_interval_Z, "C3-B5", h, 2, false, intervals, true)
                val list4 = KeyboardInputHelper.type5(lesson, max_interval_D, "C2-B4", h, 1, true, intervals, true)
                val list5 = KeyboardInputHelper.type5(lesson, max_interval_D, "C2-B4", h, 1, false, intervals, true)
                val list: MutableList<LessonExercise> = mutableListOf()
                list.addAll(list0)
                list.addAll(list1)
                list.addAll(list2)
                list.addAll(list3)
                list.addAll(list4)
                list.addAll(list5)
                list.shuffle()
                return list
            }

            "构建复音程:高中低音谱表" -> {
                // Same six-part layout as the extended basic-interval test, using interval_list1.
                // Here each of the six calls passes the range string C4-B6.
                val h = lesson.count / 6
                val s = h + lesson.count % 6

                val list0 = KeyboardInputHelper.type5(lesson, max_interval_G, "C4-B6", s, 3, true, interval_list1, true)
                val list1 = KeyboardInputHelper.type5(lesson, max_interval_G, "C4-B6", h, 3, false, interval_list1, true)
                val list2 = KeyboardInputHelper.type5(lesson, max_interval_Z, "C4-B6", h, 2, true, interval_list1, true)
                val list3 = KeyboardInputHelper.type5(lesson, max_interval_Z, "C4-B6", h, 2, false, interval_list1, true)
                val list4 = KeyboardInputHelper.type5(lesson, max_interval_D, "C4-B6", h, 1, true, interval_list1, true)
                val list5 = KeyboardInputHelper.type5(lesson, max_interval_D, "C4-B6", h, 1, false, interval_list1, true)
                val list: MutableList<LessonExercise> = mutableListOf()
                list.addAll(list0)
                list.addAll(list1)
                list.addAll(list2)
                list.addAll(list3)
                list.addAll(list4)
                list.addAll(list5)
                list.shuffle()
                return list
            }

            "判断音的性质" -> {
                return randomSoundProperties(lesson)
            }

            "判断谱号" -> {
                return randomTrueOrFalsePuHao(lesson)
            }

            "识别谱号" -> {
                return randomSinglePuHao(lesson)
            }

            else -> return mutableListOf()
        }

        // 名称去掉末尾4个字符即为课程名
        val name0 = name.substring(0, name.length - 4)
        //获取所有相关课程的所有实践
        val lessons = ArrayList<Lesson>()
        // Reached only by the three aggregate names. The preceding substring drops the last four
        // characters, for example "音程综合测试" becomes "音程". If CourseManager.list is null or has no
        // course with that name, nothing is collected and the result is empty. Sections whose name
        // equals the lesson's own name are skipped. Only lessons with a null or empty videoUrl are
        // copied, since TextUtils.isEmpty treats both as empty.
        CourseManager.list?.firstOrNull() { it.name == name0 }?.sections?.forEach { section: Section ->
            if (section.name != lesson.name) section.lessonPracticeList?.forEach { subject: Lesson ->
                if (TextUtils.isEmpty(subject.videoUrl))
                    // The copy keeps lessonId, name, type, practiceRange and sectionId, and sets
                    // the second constructor argument to 3. Because the name and sectionId are
                    // kept, the recursion below dispatches each copy exactly as it would dispatch
                    // the original practice lesson.
                    lessons.add(
                        Lesson(
                            subject.lessonId,
                            3,
                            subject.name,
                            subject.type,
                            practiceRange = subject.practiceRange,
                            sectionId = subject.sectionId
                        )
                    )
            }
        }
        val list = ArrayList<LessonExercise>()
        // Each copy is dispatched by its own name. Copies whose names are not in either table add
        // nothing to the pool.
        for (temp_lesson in lessons) list.addAll(randomExercises(temp_lesson))
        list.shuffle()
        // Shuffling before take gives a random subset. If the pool holds fewer questions than
        // lesson.count, the whole pool is returned.
        return list.take(lesson.count)
    }

    /**
     * 判断音的性质
     * 题型:判断
     */
    private fun randomSoundProperties(lesson: Lesson): List<LessonExercise> {
        // Yes/no statements that pair a sound property with a meaning. properties and meanings are
        // parallel lists: the true meaning of properties[i] is meanings[i].
        val list = ArrayList<LessonExercise>()
        val options = mutableListOf("正确", "错误")
        val properties = mutableListOf("高低", "长短", "强弱", "音色")
        val meanings = mutableListOf("音频率的大小", "音持续的时间", "音量的大小", "演奏音的乐器")
        val random = Random()
        //每种性质各出一题
        for (i in 0 until properties.size) {
            // The meaning is drawn from all four, so each of these first statements is true with
            // probability 1/4. Example: i 1 (长短) with meaningIndex 1 (音持续的时间) gives answer 0. Any
            // other meaningIndex gives answer 1.
            val meaningIndex = random.nextInt(4)
            val title = "音的" + properties[i] + "是关于" + meanings[meaningIndex]
            list.add(
                LessonExercise(
                    lesson.practiceType,
                    title,
                    0,
                    options,
                    if (i == meaningIndex) 0 else 1
                )
            )
        }
        //补足题目数量,标题不重复
        while (list.size < lesson.count) {
            // Extra questions are added only while the list is shorter than lesson.count. The loop
            // above always adds one statement per property first, so a count of 1 to 4 still
            // returns four questions.
            val propertyIndex = random.nextInt(properties.size)
            val meaningIndex = random.nextInt(properties.size)
            val title = "音的" + properties[propertyIndex] + "是关于" + meanings[meaningIndex]
            // A pair already used is drawn again, so no title repeats until all 16 are used.
            if (list.none { it.title == title } || list.size >= properties.size * meanings.size) {
                list.add(
                    LessonExercise(
                        lesson.practiceType,
                        title,
                        0,
                        options,
                        if (propertyIndex == meaningIndex) 0 else 1
                    )
                )
            }
        }
        return list
    }

    /**
     * 识别谱号
     * 题型:单选
     */
    private fun randomSinglePuHao(lesson: Lesson): List<LessonExercise> {

        val random = Random()
        // Index i of allPupHao, which holds the clefType 1, 2 and 3 pitches, matches index i of
        // allContents. That match is what makes allContents[pHaoIndex] the correct name for the
        // pitch shown.
        val allPupHao = mutableListOf<MLSPitch>()

        val suplow = MLSPitch(50)
        suplow.clefType = 1
        allPupHao.add(suplow)

        val suplMid = MLSPitch(60)
        suplMid.clefType = 2
        allPupHao.add(suplMid)

        val supHigh = MLSPitch(71)
        supHigh.clefType = 3
        allPupHao.add(supHigh)

        val list: MutableList<LessonExercise> = mutableListOf()
        val allContents = mutableListOf("低音谱号", "中音谱号", "高音谱号")
        // Starting at -1 leaves the first draw unconstrained. Each later draw is repeated until it
        // differs from the previous question's clef.
        var lastPupHao = -1
        for (i in 0 until lesson.count) {
            //从所有选项中随机一个正确答案
            var pHaoIndex = random.nextInt(allPupHao.size)
            while (lastPupHao == pHaoIndex) {
                pHaoIndex = random.nextInt(allPupHao.size)
            }
            lastPupHao = pHaoIndex

            val pitch = allPupHao[pHaoIndex]
            //构建错误选项
            val options = mutableListOf<String>()
            //正确答案
            val answer: String = allContents[pHaoIndex]
            options.add(answer)
            //随机生成二个不重复的错误选项
            while (options.size < 3) {
                // With exactly three clef names available, this loop ends only when all three have
                // been added. Each question therefore offers every clef name, and only the order
                // is random.
                val randomIndex = random.nextInt(allContents.size);
                val content = allContents[randomIndex]
                if (options.none { it == content }) options.add(allContents[randomIndex])
            }
            options.shuffle()
            // Recomputed after the shuffle. The answer always sits at index 0 before the shuffle,
            // so this lookup is needed.
            val index = options.indexOf(answer)
            val mlsPitchs = ArrayList<MLSPitch>()
            mlsPitchs.add(pitch)
            list.add(
                LessonExercise(
                    lesson.practiceType,
                    "以下展示的谱号是",
                    0,
                    options,
                    index,
                    false,
                    false,
                    3,
                    staffModel = StaffModel(mlsPitchs)
                )
            )
        }
        return list
    }

    /**
     * 识别键盘上的音名(白键)
     * 题型:单选
     */
    private fun randomSound0(lesson: Lesson): List<LessonExercise> {
        val random = Random()
        val list: MutableList<LessonExercise> = mutableListOf()
        //生成所有的音
        val allPitchs = PianoUtil.noteWhiteRangeToArray2("C4-B4")
        // Option texts come from the same pitch list as the answer, so each answer text is always
        // among the candidate texts. The range must yield at least two pitches for the no-repeat
        // draw, and at least three distinct simpleText values for the option loop to finish.
        val allContents = mutableListOf<String>()
        allPitchs.forEach {
            allContents.add(it.simpleText)
        }

        var lastPitch = -1
        for (i in 0 until lesson.count) {
            //从所有选项中随机一个正确答案
            var pitchIndex = random.nextInt(allPitchs.size)
            while (lastPitch == pitchIndex) {
                pitchIndex = random.nextInt(allPitchs.size)
            }
            lastPitch = pitchIndex
            val pitch = allPitchs[pitchIndex]
            //构建错误选项
            val options = mutableListOf<String>()
            //正确答案
            val answer: String? = pitch.simpleText
            // If simpleText were null, the answer would not be added, three other texts would fill
            // the options, and indexOf would return -1.
            answer?.let {
                options.add(it)
            }
            //随机生成二个不重复的错误选项
            while (options.size < 3) {
                val randomIndex = random.nextInt(allContents.size);
                val content = allContents[randomIndex]
                if (options.none { it == content }) options.add(allContents[randomIndex])
            }
            options.shuffle()
            val index = options.indexOf(answer)

            val mlsPitchs = ArrayList<MLSPitch>()
            mlsPitchs.add(pitch)
            // The title asks which note name the keyboard shows. The staffModel carries the single
            // drawn pitch for display.
            list.add(
                LessonExercise(
                    lesson.practiceType,
                    "以下键盘显示的是什么音名？",
                    0,
                    options,
                    index,
                    false,
                    false,
                    4,
                    staffModel = StaffModel(mlsPitchs)
                )
            )
        }
        return list
    }

    /**
     * 识别键盘上的音名(含升降)
     * 题型:单选
     */
    private fun randomSound1(lesson: Lesson): List<LessonExercise> {
        val random = Random()
        val list: MutableList<LessonExercise> = mutableListOf()
        //生成所有的音
        val allPitchs = PianoUtil.noteALLRangeToArray2("C4-B4")
        // Same steps as randomSound0. The only difference is the range function
        // noteALLRangeToArray2, which builds the pitch list for C4-B4 and the option texts for
        // this task.
        val allContents = mutableListOf<String>()
        allPitchs.forEach {
            allContents.add(it.simpleText)
        }

        var lastPitch = -1
        for (i in 0 until lesson.count) {
            //从所有选项中随机一个正确答案
            var pitchIndex = random.nextInt(allPitchs.size)
            while (lastPitch == pitchIndex) {
                pitchIndex = random.nextInt(allPitchs.size)
            }
            lastPitch = pitchIndex
            val pitch = allPitchs[pitchIndex]
            //构建错误选项
            val options = mutableListOf<String>()
            //正确答案
            val answer: String? = pitch.simpleText
            answer?.let {
                options.add(it)
            }
            //随机生成二个不重复的错误选项
            while (options.size < 3) {
                val randomIndex = random.nextInt(allContents.size);
                val content = allContents[randomIndex]
                if (options.none { it == content }) options.add(allContents[randomIndex])
            }
            options.shuffle()
            val index = options.indexOf(answer)

            val mlsPitchs = ArrayList<MLSPitch>()
            mlsPitchs.add(pitch)
            list.add(
                LessonExercise(
                    lesson.practiceType,
                    "以下键盘显示的是什么音名？",
                    0,
                    options,
                    index,
                    false,
                    false,
                    4,
                    staffModel = StaffModel(mlsPitchs)
                )
            )
        }
        return list
    }

    /**
     * True/false statements about what an interval becomes after a semitone is added or removed. A
     * lookup turns each type name in intervalDive_list's addSemitone or subSemitone lists into its
     * Chinese name. Each listed result becomes one candidate statement. Then count statements are
     * drawn, half true and half false on average. lesson is not read, and the first argument
     * passed to LessonExercise is 0.
     */
    fun intervalDive0(lesson: Lesson, count: Int): List<LessonExercise> {
        val list: MutableList<LessonExercise> = mutableListOf()
        val options = mutableListOf("正确", "错误")
        val random = java.util.Random()
        // Maps typeName to chineseName. If two entries shared a typeName, the later one would
        // replace the earlier.
        val map = mutableMapOf<String, String>()
        val optionChinese = mutableListOf<String>()
        //类型 和中文名称
        intervalDive_list.forEach() {
            map[it.typeName] = it.chineseName
        }
        intervalDive_list.forEach() {
            optionChinese.add(it.chineseName)
        }
        val allDives = mutableListOf<IntervalDive>()
        for (i in 0 until intervalDive_list.size) {
            val temp = intervalDive_list[i]
            // Skips an empty list. Each comma-separated type name becomes its own candidate, so a
            // type with two semitone results produces two statements with different answers.
            if (temp.addSemitone != "") {
                temp.addSemitone.split(",").forEach {
                    val title = "${temp.chineseName}音程加半音后，是"
                    // The !! throws if addSemitone names a type that is not a typeName in
                    // intervalDive_list.
                    val answer: String = map[it]!!
                    allDives.add(
                        IntervalDive(
                            temp.typeName,
                            temp.chineseName,
                            title = title,
                            correctAnswer = answer
                        )
                    )
                }
            }
            if (temp.subSemitone != "") {
                temp.subSemitone.split(",").forEach {
                    val title = "${temp.chineseName}音程减半音后，是"
                    val answer: String = map[it]!!
                    allDives.add(
                        IntervalDive(
                            temp.typeName,
                            temp.chineseName,
                            title = title,
                            correctAnswer = answer
                        )
                    )
                }
            }
        }
        var lastIndex = -1
        for (i in 0 until count) {
            //随机一位正确答案
            var diveIndex = random.nextInt(allDives.size)
            while (lastIndex == diveIndex) {
                diveIndex = random.nextInt(allDives.size)
            }
            lastIndex = diveIndex
            val data = allDives[diveIndex]
            // answerIndex == 0 states the true result (answer 正确). Any other value states a wrong
            // one (answer 错误).
            val answerIndex = random.nextInt(2)
            var title: String
            if (answerIndex != 0) {
                var wrongNameIndex = random.nextInt(optionChinese.size)
                // A false statement may use neither the true result nor the starting interval's
                // own name. The list of Chinese names must therefore hold at least one other name,
                // or this loop never ends.
                while (optionChinese[wrongNameIndex] == data.correctAnswer || optionChinese[wrongNameIndex] == data.chineseName) {
                    wrongNameIndex = random.nextInt(optionChinese.size)
                }
                title = data.title + optionChinese[wrongNameIndex] + "音程"
            } else {
                title = data.title + data.correctAnswer + "音程"
            }
            list.add(
                LessonExercise(
                    0,
                    title,
                    0,
                    options,
                    if (answerIndex == 0) 0 else 1,
                    false,
                    false
                )
            )

        }
        return list
    }

    /**
     * Three-option version of intervalDive0. correctAnswer holds the whole comma list, not a
     * single name. So a type with several results can accept any of them, and only the first is
     * shown as the answer.
     */
    fun intervalDive1(lesson: Lesson, count: Int): List<LessonExercise> {
        val list: MutableList<LessonExercise> = mutableListOf()
        val random = java.util.Random()
        val map = mutableMapOf<String, String>()
        val optionChinese = mutableListOf<String>()
        //类型 和中文名称
        intervalDive_list.forEach() {
            map[it.typeName] = it.chineseName
        }
        intervalDive_list.forEach() {
            optionChinese.add(it.chineseName)
        }
        val allDives = mutableListOf<IntervalDive>()
        for (i in 0 until intervalDive_list.size) {
            val temp = intervalDive_list[i]
            if (temp.addSemitone != "") {
                temp.addSemitone.split(",").forEach {
                    val title = "${temp.chineseName}音程加半音后，是什么音程"
                    allDives.add(
                        IntervalDive(
                            temp.typeName,
                            temp.chineseName,
                            title = title,
                            correctAnswer = temp.addSemitone
                        )
                    )
                }
            }
            if (temp.subSemitone != "") {
                temp.subSemitone.split(",").forEach {
                    val title = "${temp.chineseName}音程减半音后，是什么音程"
                    allDives.add(
                        IntervalDive(
                            temp.typeName,
                            temp.chineseName,
                            title = title,
                            correctAnswer = temp.subSemitone
                        )
                    )
                }
            }
        }
        var lastIndex = -1
        for (i in 0 until count) {
            //随机一位正确答案
            var diveIndex = random.nextInt(allDives.size)
            while (lastIndex == diveIndex) {
                diveIndex = random.nextInt(allDives.size)
            }
            lastIndex = diveIndex
            val data = allDives[diveIndex]
            val options = mutableListOf<String>()
            val ans = mutableListOf<String>()

            // Turns every listed type name into its display form. The !! throws on a name missing
            // from the lookup map.
            data.correctAnswer.split(",").forEach() {
                ans.add(map[it]!! + "音程")
            }

            var title = ""
            // The first listed result becomes both the shown answer and the text searched for
            // below. Since the semitone field was checked to be non-empty, split yields at least
            // one element here.
            if (ans.size > 0) {
                options.add(ans[0])
                title = ans[0]
            }
            while (options.size < 3) {
                val optionIndex = random.nextInt(optionChinese.size)
                val option = optionChinese[optionIndex] + "音程"
                // Other valid results are excluded as distractors, so exactly one option is
                // correct. Example: results "a,b" show a's name as the answer and never offer b's.
                if (!ans.contains(option) && !options.contains(option)) options.add(option)
            }
            options.shuffle()
            //正确答案的位置
            var answerIndex = options.indexOf(title)
            list.add(
                LessonExercise(
                    0,
                    data.title,
                    0,
                    options,
                    answerIndex,
                    false,
                    false
                )
            )

        }
        return list
    }

    /**
     * Builds the same inversion true/false statements as intervalDive4 through the same steps.
     */
    fun intervalDive2(lesson: Lesson, count: Int, title: String): List<LessonExercise> {
        val list: MutableList<LessonExercise> = mutableListOf()
        val options = mutableListOf("正确", "错误")
        val random = java.util.Random()
        val map = mutableMapOf<String, String>()
        val optionChinese = mutableListOf<String>()
        //类型 和中文名称
        intervalDive_list.forEach() {
            map[it.typeName] = it.chineseName
        }
        intervalDive_list.forEach() {
            optionChinese.add(it.chineseName)
        }
        val allDives = mutableListOf<IntervalDive>()
        for (i in 0 until intervalDive_list.size) {
            val temp = intervalDive_list[i]
            if (temp.degrees != "") {
                temp.degrees.split(",").forEach {
                    // For each degree d listed, the title uses CHINESE_NUM[d - 1], so d must be at
                    // least 1.
                    val title0 = "${temp.chineseName}${CHINESE_NUM[it.toInt() - 1]}度音程的转位是"
                    // An inverted degree is 9 - d. Example: a third (d 3) inverts to a sixth (6),
                    // and an octave (8) inverts to a unison (1).
                    val answer: String = "${(9 - it.toInt())}"
                    allDives.add(
                        IntervalDive(
                            temp.typeName,
                            temp.chineseName,
                            title = title0,
                            trans = temp.trans,
                            correctAnswer = answer
                        )
                    )
                }
            }

        }
        var lastIndex = -1
        for (i in 0 until count) {
            //随机一位正确答案
            var diveIndex = random.nextInt(allDives.size)
            while (lastIndex == diveIndex) {
                diveIndex = random.nextInt(allDives.size)
            }
            lastIndex = diveIndex
            val data = allDives[diveIndex]

            val answerIndex = random.nextInt(2)
            var temp_title: String
            if (answerIndex != 0) {
                var wrongNameIndex = random.nextInt(optionChinese.size)
                var wrongDegree: Int
                do {
                    wrongDegree = random.nextInt(8) + 1
                } while (wrongDegree == data.correctAnswer.toInt())

                // The false statement uses a random quality name but always a wrong degree. It is
                // false even when the name happens to match the true inversion's quality.
                temp_title = data.title + optionChinese[wrongNameIndex] + CHINESE_NUM[wrongDegree - 1] + "度"
            } else {
                temp_title = data.title + map[data.trans] + CHINESE_NUM[data.correctAnswer.toInt() - 1] + "度"
            }
            list.add(
                LessonExercise(
                    0,
                    temp_title,
                    0,
                    options,
                    if (answerIndex == 0) 0 else 1,
                    false,
                    false
                )
            )
        }
        return list
    }

    /**
     * True/false statements about interval inversion. Every degree listed for each
     * intervalDive_list entry becomes one candidate. The true version names the entry's trans
     * quality with degree 9 - d, and the false version changes the degree.
     */
    fun intervalDive4(lesson: Lesson, count: Int): List<LessonExercise> {
        val list: MutableList<LessonExercise> = mutableListOf()
        val options = mutableListOf("正确", "错误")
        val random = java.util.Random()
        val map = mutableMapOf<String, String>()
        val optionChinese = mutableListOf<String>()
        //类型 和中文名称
        intervalDive_list.forEach() {
            map[it.typeName] = it.chineseName
        }
        intervalDive_list.forEach() {
            optionChinese.add(it.chineseName)
        }
        val allDives = mutableListOf<IntervalDive>()
        for (i in 0 until intervalDive_list.size) {
            val temp = intervalDive_list[i]
            if (temp.degrees != "") {
                temp.degrees.split(",").forEach {
                    val title0 = "${temp.chineseName}${CHINESE_NUM[it.toInt() - 1]}度音程的转位是"
                    // Stored as a string and parsed back with toInt when used. Example: degree 2
                    // stores "7".
                    val answer: String = "${(9 - it.toInt())}"
                    allDives.add(
                        IntervalDive(
                            temp.typeName,
                            temp.chineseName,
                            title = title0,
                            trans = temp.trans,
                            correctAnswer = answer
                        )
                    )
                }
            }

        }
        var lastIndex = -1
        for (i in 0 until count) {
            //随机一位正确答案
            var diveIndex = random.nextInt(allDives.size)
            while (lastIndex == diveIndex) {
                diveIndex = random.nextInt(allDives.size)
            }
            lastIndex = diveIndex
            val data = allDives[diveIndex]

            // answerIndex == 0 states the true inversion using the trans quality and the inverted
            // degree.
            val answerIndex = random.nextInt(2)
            var temp_title: String
            if (answerIndex != 0) {
                var wrongNameIndex = random.nextInt(optionChinese.size)
                var wrongDegree: Int
                do {
                    // wrongDegree is drawn from 1 to 8, so CHINESE_NUM needs at least eight
                    // entries. Any degree except the correct one is accepted.
                    wrongDegree = random.nextInt(8) + 1
                } while (wrongDegree == data.correctAnswer.toInt())

                temp_title = data.title + optionChinese[wrongNameIndex] + CHINESE_NUM[wrongDegree - 1] + "度"
            } else {
                // map[data.trans] gives the Chinese name of the inversion's quality, and the
                // stored degree selects its number. Example: stored "6" uses CHINESE_NUM[5].
                temp_title = data.title + map[data.trans] + CHINESE_NUM[data.correctAnswer.toInt() - 1] + "度"
            }
            list.add(
                LessonExercise(
                    0,
                    temp_title,
                    0,
                    options,
                    if (answerIndex == 0) 0 else 1,
                    false,
                    false
                )
            )
        }
        return list
    }

    /**
     * Three-option inversion questions built from the same candidates as intervalDive4. The
     * options text is quality name + number + 度, and the title asks what interval the inversion
     * is.
     */
    fun intervalDive5(lesson: Lesson, count: Int): List<LessonExercise> {
        val list: MutableList<LessonExercise> = mutableListOf()
        val random = java.util.Random()
        val map = mutableMapOf<String, String>()
        val optionChinese = mutableListOf<String>()
        //类型 和中文名称
        intervalDive_list.forEach() {
            map[it.typeName] = it.chineseName
        }
        intervalDive_list.forEach() {
            optionChinese.add(it.chineseName)
        }
        val allDives = mutableListOf<IntervalDive>()
        for (i in 0 until intervalDive_list.size) {
            val temp = intervalDive_list[i]
            if (temp.degrees != "") {
                temp.degrees.split(",").forEach {
                    val title0 = "${temp.chineseName}${CHINESE_NUM[it.toInt() - 1]}度音程的转位是什么音程"
                    val answer: String = "${(9 - it.toInt())}"
                    allDives.add(
                        IntervalDive(
                            temp.typeName,
                            temp.chineseName,
                            title = title0,
                            trans = temp.trans,
                            correctAnswer = answer
                        )
                    )
                }
            }

        }
        var lastIndex = -1
        for (i in 0 until count) {
            //随机一位正确答案
            var diveIndex = random.nextInt(allDives.size)
            while (lastIndex == diveIndex) {
                diveIndex = random.nextInt(allDives.size)
            }
            lastIndex = diveIndex
            val data = allDives[diveIndex]
            val options = mutableListOf<String>()
            // The correct option joins the trans quality name with the inverted degree. Example: a
            // third gives the quality name followed by CHINESE_NUM[5] and 度.
            val answer = map[data.trans] + CHINESE_NUM[data.correctAnswer.toInt() - 1] + "度"

            options.add(answer)
            while (options.size < 3) {
                var wrongNameIndex = random.nextInt(optionChinese.size)
                var wrongDegree: Int
                do {
                    // Because every distractor carries a different degree, no distractor can equal
                    // the answer, whatever quality name is drawn. The none check then keeps the
                    // two distractors distinct.
                    wrongDegree = random.nextInt(8) + 1
                } while (wrongDegree == data.correctAnswer.toInt())
                val temp_title = optionChinese[wrongNameIndex] + CHINESE_NUM[wrongDegree - 1] + "度"
                if (options.none { it == temp_title }) options.add(temp_title)
            }
            options.shuffle()
            val ansIndex = options.indexOf(answer)
            list.add(
                LessonExercise(
                    0,
                    data.title,
                    0,
                    options,
                    ansIndex,
                    false,
                    false
                )
            )
        }
        return list
    }

    /**
     * 识别音符/休止符时值
     * 题型:单选
     */
    private fun randomSingleStaffNode(
        lesson: Lesson, data: List<Pair<Int, String>>,
    ): List<LessonExercise> {
        // Three-option questions over a list of (Int, String) pairs, used for note and rest
        // durations. data needs at least two entries for the no-repeat draw, and at least three
        // distinct texts for the option loop to finish.
        val random = java.util.Random()
        val list: MutableList<LessonExercise> = mutableListOf()
        //生成所有的音符
        val contents = mutableListOf<String>()
        data.forEach {
            contents.add(it.second)
        }

        var lastIndex = -1
        for (i in 0 until lesson.count) {
            //从所有选项中随机一个正确答案
            var index = random.nextInt(data.size)
            while (lastIndex == index) {
                index = random.nextInt(data.size)
            }
            lastIndex = index
            val pair = data[index]
            //构建错误选项
            val options = mutableListOf<String>()
            //正确答案
            val answer: String = pair.second
            options.add(answer)
            //随机生成二个不重复的错误选项
            while (options.size < 3) {
                val randomIndex = random.nextInt(contents.size)
                val item = contents[randomIndex]
                if (options.none { it == item }) options.add(item)
            }
            options.shuffle()
            val ansIndex = options.indexOf(answer)
            // pair.first goes into the same argument slot that randomStaffKnowledge fills with a
            // drawable resource id. The same title is used for both the note and the rest lists.
            list.add(
                LessonExercise(
                    lesson.practiceType,
                    "以下展示的是什么音符",
                    pair.first,
                    options,
                    ansIndex,
                    false,
                    false,
                    2
                )
            )
        }
        return list
    }

    private fun randomNote(lesson: Lesson): List<LessonExercise> {
        val list: MutableList<LessonExercise> = mutableListOf()
        val options = mutableListOf("正确", "错误")
        return list
    }

    /**
     * 判断音符/休止符时值
     * 题型:判断
     */
    private fun randomStaffNode(
        lesson: Lesson,
        data: List<Pair<Int, String>>,
    ): List<LessonExercise> {
        // True/false counterpart of randomSingleStaffNode. It shows one pair's Int and states
        // either its own text or another one from the list.
        val options = mutableListOf("正确", "错误")
        val random = java.util.Random()
        val list: MutableList<LessonExercise> = mutableListOf()
        //生成所有的音符
        val simpleTexts = mutableListOf<String>()
        data.forEach {
            simpleTexts.add(it.second)
        }

        var lastIndex = -1
        var count = 0
        while (count < lesson.count) {
            //从所有选项中随机一个正确答案
            var index = random.nextInt(data.size)
            while (lastIndex == index) {
                index = random.nextInt(data.size)
            }
            lastIndex = index
            val pair = data[index]

            //正确的概率是1/2
            var id = random.nextInt(2)
            var selectedText: String? = null
            // A wrong text is drawn until it differs from the shown pair's text. Duplicate texts
            // in data would make that loop reject them too.
            if (id == 0) {//取正确的值
                selectedText = data[index].second
            } else {//取一个错误的值
                do {
                    selectedText = simpleTexts[random.nextInt(simpleTexts.size)]
                } while (selectedText == null || selectedText == data[index].second)

            }

            // Answer 0 selects 正确 for a statement naming the shown item's own text. Answer 1
            // selects 错误.
            val answerIndex = if (id == 0) 0 else 1
            val item = LessonExercise(
                0,
                "以下展示的是$selectedText",
                pair.first,
                options,
                answerIndex,
                false,
                false,
                2
            )
            list.add(item)
            count++
        }
        return list
    }

    /**
     * 判断谱号
     * 题型:判断
     */
    private fun randomTrueOrFalsePuHao(lesson: Lesson): List<LessonExercise> {

        val random = java.util.Random()
        val allPuHao = mutableListOf<MLSPitch>()
        //低音谱号
        val suplow = MLSPitch(50)
        // allPuHao here matches the index order of allTexts defined below. The statement stays
        // true only while both lists keep the same order.
        suplow.clefType = 1
        allPuHao.add(suplow)
        //中音谱号
        val suplMid = MLSPitch(60)
        suplMid.clefType = 2
        allPuHao.add(suplMid)
        //高音谱号
        val supHigh = MLSPitch(71)
        supHigh.clefType = 3
        allPuHao.add(supHigh)

        val options = mutableListOf("正确", "错误")
        val list: MutableList<LessonExercise> = mutableListOf()

        val allTexts = mutableListOf<String>("低音谱号", "中音谱号", "高音谱号")
        var lastIndex = -1
        var count = 0
        while (count < lesson.count) {
            //从所有选项中随机一个正确答案
            var index = random.nextInt(allPuHao.size)
            while (lastIndex == index) {
                index = random.nextInt(allPuHao.size)
            }
            lastIndex = index

            //正确的概率是1/2
            var id = random.nextInt(2)

            var selectedText: String? = null
            if (id == 0) {//取正确的值
                // A true statement names the drawn clef. A false one keeps drawing names until it
                // gets one of the other two, so each false question names one of the two other
                // clefs at random.
                selectedText = allTexts[index]
            } else {//取一个错误的值
                do {
                    selectedText = allTexts[random.nextInt(allTexts.size)]
                } while (selectedText == null || selectedText == allTexts[index])

            }
            val answerIndex = if (id == 0) 0 else 1
            val mlsPitchs = ArrayList<MLSPitch>()
            // The clef pitch drawn at index is shown, whichever name the statement gives.
            mlsPitchs.add(allPuHao[index])
            val item = LessonExercise(
                0,
                "以下展示的谱号是$selectedText",
                0,
                options,
                answerIndex,
                false,
                false,
                3,
                staffModel = StaffModel(mlsPitchs)
            )
            list.add(item)
            count++
        }
        return list
    }

    /**
     * 识别变音记号
     * 题型:单选
     */
    private fun randomAccidental(lesson: Lesson, data: List<Pair<Int, String>>, title: String): List<LessonExercise> {
        // The question title is passed in, so one builder serves both the symbol-name and
        // semitone-change lessons.
        val random = java.util.Random()
        // The steps match randomSingleStaffNode: avoid repeating the previous item, take the
        // answer plus two distinct other texts, then shuffle and record the answer's position. The
        // title is passed in, and the first argument given to LessonExercise is 0.
        val list: MutableList<LessonExercise> = mutableListOf()
        //生成所有的记号
        val contents = mutableListOf<String>()
        data.forEach {
            contents.add(it.second)
        }

        var lastIndex = -1
        for (i in 0 until lesson.count) {
            //从所有选项中随机一个正确答案
            var index = random.nextInt(data.size)
            while (lastIndex == index) {
                index = random.nextInt(data.size)
            }
            lastIndex = index
            val pair = data[index]
            //构建错误选项
            val options = mutableListOf<String>()
            //正确答案
            val answer: String = pair.second
            options.add(answer)
            //随机生成二个不重复的错误选项
            while (options.size < 3) {
                val randomIndex = random.nextInt(contents.size)
                val item = contents[randomIndex]
                if (options.none { it == item }) options.add(item)
            }
            options.shuffle()
            val ansIndex = options.indexOf(answer)
            // pair.first fills the same argument slot that randomStaffKnowledge fills with a
            // drawable id. The slot before the option list gets the value 2, as in
            // randomSingleStaffNode.
            list.add(
                LessonExercise(
                    0,
                    title,
                    pair.first,
                    options,
                    ansIndex,
                    false,
                    false,
                    2
                )
            )
        }
        return list
    }

    /**
     * 识别变音记号
     * 题型:单选
     */
    private fun randomAccidental1(
        lesson: Lesson,
        data: List<Pair<Int, String>>,
        title: String
    ): List<LessonExercise> {
        // Builds exactly what randomAccidental builds, with the same steps and arguments.
        val random = java.util.Random()
        val list: MutableList<LessonExercise> = mutableListOf()
        //生成所有的记号
        val contents = mutableListOf<String>()
        data.forEach {
            contents.add(it.second)
        }

        var lastIndex = -1
        for (i in 0 until lesson.count) {
            //从所有选项中随机一个正确答案
            var index = random.nextInt(data.size)
            while (lastIndex == index) {
                index = random.nextInt(data.size)
            }
            lastIndex = index
            val pair = data[index]
            //构建错误选项
            val options = mutableListOf<String>()
            //正确答案
            val answer: String = pair.second
            options.add(answer)
            //随机生成二个不重复的错误选项
            while (options.size < 3) {
                val randomIndex = random.nextInt(contents.size)
                val item = contents[randomIndex]
                if (options.none { it == item }) options.add(item)
            }
            options.shuffle()
            val ansIndex = options.indexOf(answer)
            list.add(
                LessonExercise(
                    0,
                    title,
                    pair.first,
                    options,
                    ansIndex,
                    false,
                    false,
                    2
                )
            )
        }
        return list
    }

    /**
     * 识别五线谱部件
     * 题型:单选
     */
    private fun randomStaffKnowledge(lesson: Lesson): List<LessonExercise> {
        val random = Random()
        val list: MutableList<LessonExercise> = mutableListOf()
        // The position of each name in allContents matches the first value of its part pair, so
        // allContents[pair.first] is the correct answer for that part's image.
        val allContents = mutableListOf("线", "间", "谱号", "调号", "拍号", "音符", "其他记号")
        //部件序号与对应的图片
        val parts = mutableListOf(
            Pair(0, R.drawable.staff_part_line),
            Pair(1, R.drawable.staff_part_space),
            Pair(2, R.drawable.staff_part_clef),
            Pair(3, R.drawable.staff_part_key_signature),
            Pair(4, R.drawable.staff_part_time_signature),
            Pair(5, R.drawable.staff_part_note),
            Pair(6, R.drawable.staff_part_other)
        )
        //随机去掉多余的部件
        while (parts.size > lesson.count) {
            // Random parts are removed until at most lesson.count remain. There are only seven
            // parts, so this builder returns at most seven questions and never repeats a part.
            parts.removeAt(random.nextInt(parts.size))
        }
        parts.shuffle()
        for (i in 0 until parts.size) {
            val options = mutableListOf<String>()
            val pair = parts[i]
            //随机生成二个不重复的错误选项
            while (options.size < 2) {
                // Two distinct wrong names are picked and the correct one is added afterwards.
                // This is the reverse order from the other builders, and it still gives three
                // options with one right answer.
                val randomIndex = random.nextInt(allContents.size)
                val content = allContents[randomIndex]
                if (allContents[pair.first] != content) {
                    if (options.none { it == content }) options.add(allContents[randomIndex])
                }
            }
            //正确答案
            val answer = allContents[pair.first]
            // The answer is appended last and then shuffled, so the index must be looked up after
            // the shuffle.
            options.add(answer)
            options.shuffle()
            val index = options.indexOf(answer)
            list.add(
                LessonExercise(
                    lesson.practiceType,
                    "以下显示的是五线谱的哪个部件？",
                    pair.second,
                    options,
                    index
                )
            )
        }
        return list
    }

    //////输入对应的音
    private fun randomSound2(lesson: Lesson): List<LessonExercise> {
        val random = java.util.Random()
        val list: MutableList<LessonExercise> = mutableListOf()
        //生成所有的音
        val mlsPitchs = PianoUtil.noteALLRangeToArray2("C4-B4")
        // Input questions: each asks the student to press the key for a named pitch. The answer
        // passed to LessonExercise is the pitch's midiNoteNum(), and the option list is null. The
        // pitch range and keyboardRange are both C4-B4, so every asked pitch can be pressed on the
        // shown keyboard.
        var lastIndex = -1

        val allContents = mutableListOf<String>()
        mlsPitchs.forEach {
            allContents.add(it.simpleText)
        }

        for (i in 0 until lesson.count) {
            //与上一题不重复的序号
            var mi = random.nextInt(mlsPitchs.size)
            // Redraws until the pitch differs from the previous question's, so the range must hold
            // at least two pitches when count is above one.
            while (lastIndex == mi) mi = random.nextInt(mlsPitchs.size)
            lastIndex = mi
            val mi_pitch = mlsPitchs[mi]

            val element0 = "在键盘上选择音名为${mi_pitch.simpleText}的琴键"

            // The StaffModel holds the asked pitch, and the question text names that pitch by its
            // simpleText.
            val p0 = LessonExercise(
                lesson.practiceType, element0,
                0, null, mi_pitch.midiNoteNum(), false, false, 1,
                StaffModel(arrayListOf(mi_pitch)), keyboardRange = "C4-B4"
            )
            list.add(p0)
        }
        return list
    }
}
