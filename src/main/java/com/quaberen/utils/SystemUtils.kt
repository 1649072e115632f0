/*
 * Helpers built on Android system services. One finds this process's name by matching its pid
 * against the running app processes. The other starts an installed app through its launch intent.
 */
package com.quaberen.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process

import com.quaberen.NotationApplication

/**
 * 系统工具
 *
 */
object SystemUtils {

    /**
     * 获取当前进程名称
     *
     * @return 当前进程名称
     */
    fun getCurrentProcessName(): String? {
        val pid = Process.myPid()

        val activityManager = NotationApplication.get()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val runningAppProcesses = activityManager.runningAppProcesses

        for (processInfo in runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }

        // Reached when no running process has this pid.
        return null
    }

    /**
     * 打开指定包名应用
     *
     * @param    [context]  上下文
     * @param    [packName] 包名
     * @return   Boolean 是否打开成功
     */
    fun openApp(context: Context, packName: String): Boolean {
        // Null when the package is not installed or has no launchable activity.
        val launchIntent: Intent? = context.packageManager.getLaunchIntentForPackage(packName)
        launchIntent?.let {
            context.startActivity(it)
            // True only means startActivity was called.
            return true
        }

        return false
    }
}
