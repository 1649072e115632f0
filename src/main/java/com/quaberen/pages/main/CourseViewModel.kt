/*
 * Holds the course list for the main page and starts one file download when it is created.
 * getCourses hands loading to getList, which runs CourseManager on the IO dispatcher, then
 * publishes the finished list through courseResult. Both coroutines live in viewModelScope and
 * stop when the view model is cleared.
 */
package com.quaberen.pages.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberen.data.Course
import com.quaberen.pages.courses.helpers.CourseManager
import com.quaberen.utils.DownloadFileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CourseViewModel : ViewModel() {
    val courseResult = MutableLiveData<List<Course>>()

    init {
        val helper = DownloadFileHelper(object : DownloadFileHelper.OnDownloadStatusListener {
            override fun onDownloadStatus(status: DownloadFileHelper.DownloadStatus) {
            }
        })
        viewModelScope.launch {
            // The base path comes from the quaberen.media.url system property or the default, and
            // the file name is appended directly, so the base must end with a slash.
            helper.load(System.getProperty("quaberen.media.url", "https://media.example:23520/down/") + "6J8UszJ4HrlB.mp4", "guide.mp4")
        }
    }

    private suspend fun getList(context: Context): List<Course> {
        return withContext(Dispatchers.IO) {
            CourseManager.getCourses(context)
        }
    }

    fun getCourses(context: Context) {
        viewModelScope.launch {
            val list = getList(context)
            // Setting value directly is allowed because viewModelScope runs on the main thread
            // once withContext returns.
            courseResult.value = list
        }
    }
}
