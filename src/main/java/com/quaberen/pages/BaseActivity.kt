/*
 * Provides a shared activity base that styles the system bars, sends main-thread messages to
 * subclasses through a weakly held handler, and passes results from launched activities to one
 * stored callback. onCreate applies the light status bar style, creates the handler and, only for
 * a VipActivity, registers a local receiver for the "SID_INVALID" action. onDestroy clears pending
 * messages and unregisters that receiver. Subclasses override handleMsg to get messages, and set
 * permissionResult before launching through permissionLauncher.
 */
package com.quaberen.pages

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quaberen.R
import com.quaberen.pages.login.LoginActivity
import com.quaberen.pages.vip.VipActivity
import com.quaberen.utils.StatusBarHelper
import com.quaberen.utils.showToast
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Holds the runtime subclass's simple name, so each subclass logs under its own name.
     */
    val tag = javaClass.simpleName

    fun logD(tag: String, msg: () -> String) = Log.d(tag, msg())

    fun logW(tag: String, msg: () -> String) = Log.w(tag, msg())

    /**
     * Starts true, so the activity counts as paused until the first onResume.
     */
    var isPause = true

    open fun handleMsg(msg: Message) {}

    fun setNavBarColor(@ColorRes color: Int = R.color.system_bar_default) {
        window.navigationBarColor = getColor(color)
    }

    fun setStatusBarLight(@ColorRes color: Int = R.color.system_bar_default) {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = resources.getColor(color)
        }
        StatusBarHelper.setDarkStatusBar(this@BaseActivity, true)
        // Assigning systemUiVisibility replaces the whole flag set, so only these two flags stay
        // set afterwards.
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    //设置全屏,且状态颜色
    fun setStatusBarDark(@ColorRes color: Int = R.color.system_bar_default) {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = resources.getColor(color)

        }
        StatusBarHelper.setDarkStatusBar(this@BaseActivity, false)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private var weakHandler: WeakHandler? = null

    /**
     * Registered during field initialization, before the activity is created, as the Activity
     * Result API requires.
     */
    val permissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // If the returned intent has a "result" extra, the callback gets its boolean
                // value; otherwise it gets null. For example, result=false gives callback(false),
                // and a launch that returns no data intent gives callback(null).
                if (it.data?.extras?.keySet()
                                ?.find { key -> key == "result" } != null
                ) {
                    val ret = it.data?.getBooleanExtra("result", true)
                    permissionResult?.let { callback ->
                        callback.invoke(ret)
                        // The early return skips the null call below, so the callback runs once
                        // per result.
                        return@registerForActivityResult
                    }
                }
                permissionResult?.invoke(null)
            }

    /**
     * Holds only one callback; setting a new one before a result arrives replaces the earlier one.
     */
    var permissionResult: ((Boolean?) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLight()
        weakHandler = WeakHandler(this)
        registerSidListener()
    }

    override fun onDestroy() {
        // Passing null removes every pending message and callback, so none are delivered after
        // destruction.
        weakHandler?.removeCallbacksAndMessages(null)
        weakHandler = null
        receiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        super.onDestroy()
    }

    override fun onPause() {
        isPause = true
        super.onPause()
    }

    override fun onResume() {
        isPause = false
        super.onResume()
    }

    fun weakHandler(): WeakHandler {
        // Creates a new handler if the field is null, for example when called after onDestroy has
        // cleared it.
        weakHandler = weakHandler ?: WeakHandler(this)
        return weakHandler!!
    }

    class WeakHandler(activity: BaseActivity) : Handler(Looper.getMainLooper()) {
        /**
         * The weak reference means a queued message does not keep the activity alive; messages are
         * dropped once the activity is collected, finishing or destroyed.
         */
        private var weak: WeakReference<BaseActivity>? = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            weak?.get()
                    ?.apply {
                        if (isFinishing || isDestroyed) return
                        handleMsg(msg)
                    }
        }
    }

    private var receiver: BroadcastReceiver? = null

    private fun registerSidListener() {
        // Only VipActivity instances listen; for other subclasses receiver stays null and
        // onDestroy skips unregistering.
        if (this is VipActivity) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    tag
                    var msg = intent.extras?.getString("Message")
                            .orEmpty()
                    // Falls back to the login_sid_expire string when the broadcast has no
                    // "Message" extra or an empty one.
                    if (msg.isNotEmpty()) {
                        this@BaseActivity.showToast(msg)
                    } else {
                        this@BaseActivity.showToast(
                                this@BaseActivity.resources.getString(R.string.login_sid_expire))
                    }
                    this@BaseActivity.startActivity(
                            Intent(
                                    this@BaseActivity, LoginActivity::class.java
                            )
                    )
                    // Closes this activity after starting LoginActivity, so the login screen
                    // replaces it.
                    finish()
                }
            }

            val filter = IntentFilter()
            filter.addAction("SID_INVALID")
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(receiver as BroadcastReceiver, filter)
        }
    }


    fun contentView(): View? {
        return findViewById(android.R.id.content)
    }

    internal fun isPortrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    private fun cancelToast(toast: View?) {
        (findViewById<ViewGroup>(android.R.id.content)).removeView(toast)
    }
}
