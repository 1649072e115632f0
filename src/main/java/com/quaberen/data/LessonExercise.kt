/*
 * Describes one exercise as a Parcelable: question, choices and correct index, answer flags, and
 * for note questions the staff models, ranges and keyboard selection.
 */
package com.quaberen.data

import android.os.Parcelable
import com.quaberen.view.stu.StaffModel
import kotlinx.parcelize.Parcelize

/**
 * Both answer flags start false, so an unanswered exercise also reads as not correct.
 */
@Parcelize
class LessonExercise(
    // 题型
    val type: Int,
    //标题
    val title: String,
    //img图片
    val drawableRes: Int = 0,
    //选择列表
    var chooseList: List<String>? = null,
    //正确答案
    var correctIndex: Int = 0,
    //回答是否正确
    var isAnswerCorrect: Boolean = false,
    //是否回答过
    var isAnswered:Boolean = false,

    // 音符题的题型
    var lessonType: Int? = 1,
    //五线谱模型
    var staffModel: StaffModel? = null,
    //课程的音域
    var practiceRange: String? = null,
    //钢琴键盘实际的音域
    var keyboardRange: String? = null,
    //键盘选中的位置
    var keyboardSelectIndex: Int? =0,

    // 答案的五线谱模型
    var answerStaffModel: StaffModel? = null,
    // 调式标记
    var toneMark: String? = null
) : Parcelable
