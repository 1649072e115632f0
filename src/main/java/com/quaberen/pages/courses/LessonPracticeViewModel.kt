/*
 * Holds the lesson being practised and refills its exercise list with a random draw run on the IO
 * dispatcher, then signals completion through exerciseListResult. Call setLesson before getLesson,
 * because lesson is lateinit.
 */
package com.quaberen.pages.courses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberen.data.Lesson
import com.quaberen.data.LessonExercise
import com.quaberen.pages.courses.helpers.ExerciseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonPracticeViewModel : ViewModel() {

    private lateinit var lesson: Lesson
    var index = -1

    val exerciseListResult = MutableLiveData<Boolean>()

    // 随机抽取练习，返回 练习列表
    private suspend fun randomExercise(): List<LessonExercise> = withContext(Dispatchers.IO) {
        ExerciseHelper.randomExercises(lesson)
    }

    fun getLesson(): Lesson = lesson

    // 根据课程抽取练习
    fun setLesson(lesson: Lesson) {
        this.lesson = lesson
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            lesson.exerciseStartTime = startTime
            // Clearing first means a repeated setLesson replaces the previous exercises instead of
            // appending to them.
            lesson.exerciseList.clear()
            val exerciseList = randomExercise()
            lesson.exerciseList.addAll(exerciseList)
            // viewModelScope resumes on the main thread, so setting the value directly works here.
            // Only true is ever emitted.
            exerciseListResult.value = true
        }
    }

}
