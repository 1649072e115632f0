/*
 * Builds the course tree from the course.json asset and tracks each lesson's completion in a
 * key-value store, under "lesson_" plus the lesson id. getCourses numbers lessons in order as it
 * walks courses and sections, puts a video lesson at the start of each section, restores finished
 * flags from stored JSON, derives section flags, adds a mixed test section to later courses and
 * caches the result. setFinishLesson and setLesson write lesson JSON, and updateLessonFinish
 * patches the cached tree in memory. Because ids come from position, reordering the asset changes
 * which stored record matches which lesson.
 */
package com.quaberen.pages.courses.helpers

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quaberen.convertStreamToString
import com.quaberen.data.Course
import com.quaberen.data.Lesson
import com.quaberen.data.Section
import com.quaberen.data.SectionLesson
import com.quaberen.utils.KV
import java.io.InputStream

object CourseManager {

    /**
     * Holds the last successful getCourses result; while it is null, updateLessonFinish does
     * nothing.
     */
    var list: List<Course>? = null

    //完结一个练习
    fun setFinishLesson(lesson: Lesson) {
        var correctCount = 0
        lesson.exerciseList.forEach {
            if (it.isAnswerCorrect) {
                correctCount++
            }
        }
        lesson.isFinished = true
        // isFinished is set either way, but the lesson is saved and posted only without exercises
        // (a video lesson) or with at least 80% correct. For example, 4 of 5 (0.8) passes and 3 of
        // 5 (0.6) does not.
        if (lesson.exerciseList.isEmpty() || correctCount.toFloat() / lesson.exerciseList.size >= 0.8f) {
            // Uses the same key format that getFinishLesson and getLesson read.
            KV.get().putString("lesson_" + lesson.lessonId, Gson().toJson(lesson))
            // Observers of "lesson_finish" receive the lesson only when it passed.
            LiveEventBus.get<Lesson>("lesson_finish").post(lesson)
        }
    }

    //保存一个练习
    fun setLesson(lesson: Lesson) {
        // Writes without the pass check, replacing any stored record for this id.
        KV.get().putString("lesson_" + lesson.lessonId, Gson().toJson(lesson))
    }

    //获取所有课程数据
    fun getCourses(context: Context): List<Course> {
        var ins: InputStream? = null
        try {
            ins = context.assets.open("course.json")
            val content = ins.convertStreamToString()
            val type = object : TypeToken<List<Course>>() {}.type
            val list = Gson().fromJson<List<Course>>(content, type) as MutableList<Course>
            // Ids are handed out in order. For example, a first section with two exercises gives
            // the video id 1 and the exercises 2 and 3, and the next section's video gets 4.
            var lessonId = 1
            list.forEach { course ->
                course.needVip = course.sections[0].needVip
                course.sections.forEach { section ->
                    section.courseSectionCount = course.sections.size
                    section.courseId = course.id
                    section.courseName = course.name
                    //视频课
                    val videoLesson = getVideoLesson(section, lessonId)
                    if (section.lessonPracticeList == null) {
                        section.lessonPracticeList = mutableListOf()
                    }
                    (section.lessonPracticeList as? MutableList)?.add(0, videoLesson)
                    val lesson = getFinishLesson(lessonId)
                    // The lesson counts as finished only if a stored record exists and carries the
                    // same id.
                    videoLesson.isFinished = lesson != null && lesson.lessonId == lessonId
                    lessonId++
                    //练习
                    var allFinished = true
                    section.lessonPracticeList?.forEach {
                        // Lessons of the video type, including the one just inserted, keep their
                        // id and take no new number.
                        if (it.type != "视频") {
                            it.lessonId = lessonId
                            val lesson = getFinishLesson(lessonId)
                            it.isFinished = lesson != null && lesson.lessonId == lessonId
                            it.sectionId = section.sectionId
                            lessonId++
                        }
                        if (!it.isFinished) {
                            allFinished = false
                        }
                        // This is set on every pass, so after the loop it reports whether all
                        // lessons, the video included, are finished.
                        section.isFinished = allFinished
                    }
                }
            }
            // Titles are indexed by course position and index 0 is unused; more than five courses
            // would index past the end, throw, and give an empty result.
            val chapter = mutableListOf("", "音符综合测试",
                "音程综合测试", "和弦综合测试", "调与调式综合测试")
            // The first test section gets sid 10001.
            var sid = 10000
            for (i in 1..list.size - 1) {
                sid++
                lessonId++
                val course = list[i]
                val title = chapter[i]
                // Courses with this name get no test section but still use up an sid and a
                // lessonId.
                if (course.name != "乐理基础") {
                    (course.sections as? MutableList)?.add(SectionLesson(1).apply {
                        name = title
                        sectionId = sid
                        needVip = true
                        lessonPracticeList = mutableListOf(
                            Lesson(lessonId, 40, title, "混合")
                        )
                        val lesson = getFinishLesson(lessonId)
                        // Unlike the lessons above, this reads the stored record's own isFinished
                        // flag.
                        isFinished = lesson != null && lesson.isFinished
                    })
                }
            }
            this.list = list
            return list
        } catch (e: Exception) {
        } finally {
            ins?.close()
        }
        return mutableListOf()
    }

    //获取某个练习的完结信息
    fun getFinishLesson(lessonId: Int): Lesson? {
        // With no stored record, json is null and Gson returns null.
        val json = KV.get().getString("lesson_$lessonId", null)
        try {
            return Gson().fromJson(json, Lesson::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    //更新课程完结信息
    fun updateLessonFinish(lesson: Lesson?) {
        //遍历更新课程
        list?.forEach { course ->
            course.sections.forEach { section ->
                val find = section.lessonPracticeList?.find { lesson?.lessonId == it.lessonId }
                if (find != null) {
                    // A null lesson matches nothing, since its id comparison is always false.
                    find.isFinished = lesson?.isFinished ?: false
                    var allFinished = true
                    section.lessonPracticeList?.forEach {
                        if (!it.isFinished) {
                            allFinished = false
                        }
                        section.isFinished = allFinished
                    }
                    // The search stops at the first lesson with a matching id across all courses.
                    return
                }
            }
        }
    }

    //获取某个练习的完结信息
    fun getFinishLesson(lesson: Lesson): Lesson? {
        return getFinishLesson(lesson.lessonId)
    }

    //获取某个练习的信息
    fun getLesson(lessonId: Int): Lesson? {
        val json = KV.get().getString("lesson_$lessonId", null)
        try {
            return Gson().fromJson(json, Lesson::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    //视频课
    fun getVideoLesson(section: Section, lessonId: Int): Lesson {
        // Video lessons have type 0, an empty title and the section's id.
        return Lesson(
            lessonId, 0, "", "视频"
        ).apply {
            sectionId = section.sectionId
        }
    }
}
