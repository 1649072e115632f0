/*
 * Parcelable course section holding its video, vip flag, lessons and course details; every
 * parameter has a default, so SectionLesson can extend it with no arguments.
 */
package com.quaberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class Section (
    var sectionId:Int = 0,//id
    var name:String? = null,//小节名
    val desc:String? = null,//简介
    var needVip:Boolean = false,//是否需要vip
    var videoUrl:String? = null,
    var videoName:String? = null,
    var videoDuration:Long = 0L,//视频时长
    var lessonPracticeList:List<Lesson>? = null,
    var courseId:Int = 0,//课程id
    var courseName:String? = null,
    var courseSectionCount:Int = 0,//当前课程下有多少小节

    //是否看完这节课程
    var isFinished:Boolean = false,
):Parcelable{
}
