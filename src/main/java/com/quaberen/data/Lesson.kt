/*
 * Describes one lesson as a Parcelable: video details, exercises, answer times and completion;
 * practiceType turns the type label into a code.
 */
package com.quaberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Lesson(
    // 小节id
    var lessonId: Int = 0,
    // 不同题型的数量
    val count: Int = 0,
    // 课程名称
    val name: String = "",
    // 课程类型
    val type: String = "",
    // 视频url
    var videoUrl: String = "",
    //视频名称
    var videoName: String = "",
    //视频时长
    var videoDuration: Long = 0,
    // 音域
    val practiceRange: String = "",
    // 不同的练习题
    var exerciseList: MutableList<LessonExercise> = mutableListOf(),
    // 练习开始答题的时间
    var exerciseStartTime: Long = 0,
    var exerciseEndTime: Long = 0,
    // 节id
    var sectionId: Int = 0,
    // 是否完成
    var isFinished: Boolean = false
) : Parcelable {

    /**
     * Maps the type label to a code: single choice 1, video 4, true/false 0, keyboard input 2;
     * mixed and any unknown label fall to 3.
     */
    val practiceType: Int
        get() = when (type) {
            "单选题" -> 1
            "视频" -> 4
            "判断题" -> 0
            "键盘输入题" -> 2
            "混合" -> 3
            else -> 3
        }
}
