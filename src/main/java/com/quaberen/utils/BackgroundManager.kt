/*
 * Tracks the app's activities through Application lifecycle callbacks and derives a foreground or
 * background flag from a count of resumed activities. Resume and stop events post the latest flag
 * to a main-thread handler, which updates isBackground and notifies registered callbacks only when
 * the value changes. No tracking happens until init() registers the lifecycle callbacks; get()
 * returns the shared instance.
 */
package com.quaberen.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.quaberen.NotationApplication

class BackgroundManager private constructor() {
    /**
     * Holds activities that were created and not yet destroyed; activitys returns this same live
     * list, typed as read-only.
     */
    private val activityList= mutableListOf<Activity>()
    val activitys: List<Activity>
        get() = activityList

    private val callbacks = ArrayList<Callback>()
    /**
     * Goes up on resume and down on pause, and is never below zero; any value above zero means at
     * least one activity is showing.
     */
    private var shownActivityCount = 0
    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityList.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityList.remove(activity)
                if(currentActivity == activity){
                    currentActivity = null
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // Pause only adjusts the count, and the background check waits for
                // onActivityStopped. Switching from A to B (A paused, count 0; B resumed, count 1;
                // A stopped) therefore never reports background.
                shownActivityCount--
                if (shownActivityCount <= 0) {
                    shownActivityCount = 0
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}

            // The pause has already lowered the count by this point, so when the last visible
            // activity stops, isBackground true is posted.
            override fun onActivityStopped(activity: Activity) {
                notifyBackgroundChange()
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
                shownActivityCount++
                notifyBackgroundChange()
            }
        }
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_NOTIFY_BACKGROUND_CHANGE -> {
                    val isBackground = msg.obj as Boolean
                    if (this@BackgroundManager.isBackground != isBackground) {
                        this@BackgroundManager.isBackground = isBackground
                        for (callback in callbacks) {
                            callback.onBackground(this@BackgroundManager.isBackground)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts as true, so the first resumed activity changes it to false and the callbacks fire.
     */
    var isBackground = true
    var currentActivity: Activity? = null

    @Synchronized
    private fun notifyBackgroundChange() {
        val isBackground = shownActivityCount <= 0
        // Dropping any queued message means only the latest state reaches the handler, so a quick
        // stop followed by a resume delivers just false.
        handler.removeMessages(MSG_NOTIFY_BACKGROUND_CHANGE)
        val message = handler.obtainMessage(MSG_NOTIFY_BACKGROUND_CHANGE, isBackground)
        handler.sendMessage(message)
    }

    fun addBackgroundCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun hasActivityShowing(): Boolean {
        return shownActivityCount > 0
    }

    fun init() {
        val application = NotationApplication.get()
        // Unregistering first keeps a repeated init() from registering twice and counting every
        // event double.
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    fun removeBackgroundCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun reset() {
        // Sets the flag directly without posting a message, so callbacks are not told about this
        // change.
        isBackground = false
        shownActivityCount = 0
    }

    interface Callback {
        /**
         * Call back when background status change
         *
         * @param isBackground is background status
         */
        fun onBackground(isBackground: Boolean)
    }

    object Holder {
        @SuppressLint("StaticFieldLeak")
        val instance = BackgroundManager()
    }

    companion object {
        /**
         * Get the shared instance
         *
         * @return the shared BackgroundManager
         */
        fun get(): BackgroundManager {
            return Holder.instance
        }

        private const val MSG_NOTIFY_BACKGROUND_CHANGE = 10010
    }
}
