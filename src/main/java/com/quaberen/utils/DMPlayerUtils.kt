/*
 * Helpers for full-screen display of a view: converting dp to pixels, reading screen and system
 * bar sizes, finding the Activity behind a Context, and toggling the status bar, system bars and
 * orientation. enterFullScreen hides the bars, sets the orientation and moves the view into the
 * Activity's decor view. exitFullScreen shows the bars, returns landscape to portrait and puts the
 * view back into a given container. Both detach the view from its current parent before re-adding
 * it, because a View can have only one parent.
 */
package com.quaberen.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object DMPlayerUtils {
    /**
     * Holds the decor view's system UI visibility flags, which hideSystemUI reads just before
     * overwriting them on API levels below 30.
     */
    var SYSTEM_UI = 0
    const val TAG = "DMPlayerUtils"

    /**
     * @param context context
     * dp转为px
     * @return int
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun getNavigationBarHeight(context: Context): Int {
        val provider =
            ViewConfiguration.get(context).hasPermanentMenuKey()
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        var AFresult = 0
        // Returns 0 when the device reports a permanent menu key or when the system has no
        // navigation_bar_height dimen, since getIdentifier gives 0 for an unknown name.
        if (id > 0 && !provider) {
            AFresult = context.resources.getDimensionPixelSize(id)
        }
        return AFresult
    }

    /**
     * 屏幕高度
     */
    fun getScreenHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.heightPixels
    }

    /**
     * 屏幕宽
     */
    fun getScreenWidth(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.widthPixels
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    fun getWindow(context: Context?): Window? {
        val unwrappedActivity: Activity? = scanForActivity(context)
        // Returns null when neither the context nor any context it wraps is an Activity.
        return unwrappedActivity?.window
    }

    @SuppressLint("RestrictedApi")
    fun hideStatusBar(context: Context?) {
        //隐藏状态栏
        val mWindow: Window? = getWindow(context)
        mWindow?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @SuppressLint("NewApi")
    fun hideSystemUI(context: Context?) {
        // Returns early when no window is found, which is what makes the later mWindow!! hold.
        val mWindow: Window? = getWindow(context) ?: return
        // API 30 and above use the insets controller; lower levels fall back to the older
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(mWindow!!, false)
            val controller = WindowInsetsControllerCompat(mWindow, mWindow.decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            //黏性模式（更改行为，以便用户可以通过在屏幕边缘轻扫来显示系统栏。因为用户正在与屏幕交互，系统不取消隐藏系统栏）
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            //保存全屏的状态
            SYSTEM_UI = getWindow(context)?.getDecorView()?.getSystemUiVisibility() ?: 0
            // Immersive sticky lets the user swipe the bars back briefly while the flags stay set.
            getWindow(context)?.getDecorView()?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN or  //全屏
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  //隐藏导航栏
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * Walks the ContextWrapper chain through baseContext. A ContextThemeWrapper around an Activity
     * yields that Activity, while a chain with no Activity underneath ends in null.
     */
    fun scanForActivity(context: Context?): Activity? {
        if (context == null) return null
        if (context is Activity) {
            return context
        }
        if (context is ContextWrapper) {
            return scanForActivity(context.baseContext)
        }
        return null
    }

    @SuppressLint("RestrictedApi")
    fun showStatusBar(context: Context?) {
        val mWindow: Window? = getWindow(context)
        mWindow?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * 显示系统UI
     *
     * @param context 上下文
     */
    @SuppressLint("NewApi")
    fun showSystemUI(context: Context?) {
        val mWindow: Window? = getWindow(context) ?: return
        if (Build.VERSION.SDK_INT >= 30) {
            // Keeps decorFitsSystemWindows false even while showing the bars, so the layout still
            // extends behind them.
            WindowCompat.setDecorFitsSystemWindows(mWindow!!, false)
            val controller = WindowInsetsControllerCompat(mWindow, mWindow.decorView)
            controller.show(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        } else {
            getWindow(context)?.getDecorView()?.setSystemUiVisibility(0)
        }
    }

    private fun isRequestedOrientationLandScape(context: Activity?): Boolean {
        if (context == null) {
            return false
        }
        // Only the four landscape constants count as landscape; sensor, unspecified or portrait
        // requests return false, so exitFullScreen leaves them alone.
        return (context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE ||
                context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
                context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
    }

    /**
     * 设置屏幕方向
     */
    fun setRequestedOrientation(context: Context?, orientation: Int) {
        scanForActivity(context)?.requestedOrientation = orientation
    }

    fun enterFullScreen(isSensor: Boolean, videoView: View, orientation: Int, activity: Context? = null): Boolean {
        // When no activity is passed, the context comes from the view's parent view; with neither,
        // nothing changes and false is returned.
        val activityContext = activity ?: (videoView.parent as? View)?.context ?: return false
        hideStatusBar(activityContext)
        hideSystemUI(activityContext)
        // Without the sensor flag, portrait is forced regardless of the orientation argument.
        setRequestedOrientation(activityContext, if (isSensor) {
            orientation
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        })
        // Detaching first is required because adding a view that already has a parent to the decor
        // view fails.
        removeView(videoView)
        (scanForActivity(activityContext)?.window?.decorView as? ViewGroup)?.let {
            it.addView(videoView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        return true
    }

    private fun removeView(it: View) {
        val parent: ViewParent? = it.parent
        if (parent is ViewGroup) {
            parent.removeView(it)
        }
    }

    fun exitFullScreen(videoView: View, containerView: ViewGroup?): Boolean {
        // The context comes from the container; a null container returns false before anything
        // changes.
        val context = containerView?.context ?: return false
        showStatusBar(context)
        showSystemUI(context)
        scanForActivity(context).apply {
            // scanForActivity may yield null here, and the landscape check treats null as not
            // landscape.
            if (isRequestedOrientationLandScape(this)) {
                setRequestedOrientation(context, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
        removeView(videoView)
        // New match-parent params replace the FrameLayout params set on entry, so the container
        // lays out the view at full size.
        videoView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        containerView?.addView(videoView)
        return true
    }
}
