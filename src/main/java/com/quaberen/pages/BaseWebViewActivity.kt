package com.quaberen.pages

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.quaberen.R
import com.quaberen.dp
import com.quaberen.utils.UrlCodecUtils
import java.lang.ref.WeakReference

@SuppressLint("SetJavaScriptEnabled")
abstract class BaseWebViewActivity : BaseActivity() {

    companion object {
        /**
         * Prefix that marks links to be parsed as Android intents by handleIntent; it is matched
         * against the decoded URL string.
         */
        const val REDIRECT_INTENT = "intent://"
        const val APP_SCHEME = "garlavio"
    }

    private var webLayout: FrameLayout? = null
    private var webView: WebView? = null
    /**
     * Shared layout params that make the fullscreen container, and the video view inside it, fill
     * the decor view.
     */
    private val COVER_SCREEN_PARAMS = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    /**
     * Set to true when a back press steps back through WebView history; nothing here resets it, so
     * subclasses that read it must clear it themselves.
     */
    var isWebViewGoBack = false
    /**
     * Time of the previous back press in milliseconds; because it starts at zero, the first press
     * is never treated as a double press.
     */
    private var lastKeyBackTime: Long = 0
    private var progressBar: ProgressBar? = null

    /**
     * Creates the container on the first call and returns the same instance afterwards; subclasses
     * add this view to their own layout.
     */
    fun getWebLayout(): FrameLayout {
        if (webLayout == null) {
            webLayout = FrameLayout(this)
        }
        return webLayout!!
    }

    /**
     * Creates the WebView on the first call, so every caller shares one instance until onDestroy
     * clears the field.
     */
    fun getWebView(): WebView {
        if (webView == null) {
            webView = WebView(this)
        }
        return webView!!
    }


    /**
     * Adds the WebView and then the progress bar, so the bar draws above the page along the top
     * edge. This must run only once, because a second call would add a WebView that already has a
     * parent, which Android rejects.
     */
    private fun addViews() {
        getWebLayout().addView(
            getWebView(), ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // app-defined progress bar style resource
        progressBar = ProgressBar(
            this,
            null,
            0,
            R.style.WebViewProgressBar
        )
        progressBar!!.progressDrawable = resources.getDrawable(R.drawable.webview_progress, theme)
        // A max of 100 matches the 0 to 100 range that WebChromeClient reports in
        // onProgressChanged, so that value can be assigned directly.
        progressBar!!.max = 100
        // The bar is full width and three density-independent pixels high.
        progressBar!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            3.dp
        )
        getWebLayout().addView(progressBar)
    }



    @SuppressLint("AddJavascriptInterface", "JavascriptInterface")
    private fun initWebView() {
        val webView = getWebView()
        webView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView.settings.setSupportZoom(true) //支持缩放
        webView.settings.setBuiltInZoomControls(true) //设置内置的缩放控件
        webView.settings.setDisplayZoomControls(false) //隐藏原生的缩放控件

        webView.settings.blockNetworkImage = false //解决图片不显示
        webView.settings.javaScriptEnabled = true //开启JavaScript支持
        webView.settings.textZoom = 100
        webView.settings.userAgentString = webView.settings.userAgentString + " NotationApp/1.1.0" // 添加客户端信息
        webView.settings.javaScriptCanOpenWindowsAutomatically = true //设置由javascript是否可以打开窗口
        // Lets pages start audio or video without a user tap.
        webView.settings.mediaPlaybackRequiresUserGesture = false

        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // Serves cached resources even when they have expired and uses the network only when
        // nothing is cached, so pages can show stale content.
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webView.settings.domStorageEnabled = true //开启DOM本地会话缓存
        webView.settings.databaseEnabled = true

        webView.webChromeClient = object : WebChromeClient() {
            // Returns an empty full-size frame that is shown while a video buffers.
            override fun getVideoLoadingProgressView(): View {
                val frameLayout = FrameLayout(this@BaseWebViewActivity)
                frameLayout.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                return frameLayout
            }

            // 拦截window.open()，在当前WebView中打开新窗口
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = webView
                resultMsg.sendToTarget()
                return true
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback
            ) {
                // Denies every location request and does not retain the decision, so the page is
                // asked again the next time it requests location.
                callback.invoke(origin, false, false)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onHideCustomView() {
                hideCustomView()
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Shows the bar again on each progress update, because onPageFinished hides it; a
                // new navigation therefore makes it reappear.
                if (!(progressBar != null && progressBar!!.visibility == View.VISIBLE)) {
                    progressBar?.visibility = View.VISIBLE
                }
                progressBar?.progress = newProgress
                // Forwards the activity's own WebView, not the callback's view parameter.
                this@BaseWebViewActivity.onProgressChanged(this@BaseWebViewActivity.webView, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
                this@BaseWebViewActivity.onReceivedTitle(this@BaseWebViewActivity.webView, title)
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                showCustomView(view, callback)
            }
        }

        webView.webViewClient = object : WebViewClient() {
            // 常用于拦截链接跳转
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                webResourceRequest: WebResourceRequest?
            ): Boolean {
                // Both overloads feed the same routing helper, one from the request's Uri and one
                // from the raw URL string.
                if (webResourceRequest != null) {
                    val uri = webResourceRequest.url
                    val url = UrlCodecUtils.decode(uri.toString(), "UTF-8")
                    if (shouldOverrideUrlLoading(url, uri)) {
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Empty URLs skip the routing and fall through to the default behaviour.
                if (!TextUtils.isEmpty(url)) {
                    val decodeUrl = UrlCodecUtils.decode(url, "UTF-8")
                    val uri: Uri = Uri.parse(decodeUrl)
                    if (shouldOverrideUrlLoading(decodeUrl, uri)) {
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            private fun shouldOverrideUrlLoading(url: String?, uri: Uri): Boolean {
                if (this@BaseWebViewActivity.shouldOverrideUrlLoading(url, uri)) {
                    return true
                }
                val scheme = uri.scheme
                if ("mailto" != scheme && "tel" != scheme && "sms" != scheme && "market" != scheme) {
                    if (url!!.startsWith(REDIRECT_INTENT)) {
                        handleIntent(uri)
                        return true
                    }
                    // The prefix match covers both http and https and is case-sensitive.
                    if (url.startsWith("http")) {
                        return false
                    }
                }
                // 非网页链接交给外部应用处理
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                try {
                    // The intent is started only when some activity can handle it, but the link is
                    // reported as handled in every case, so the page stays where it is even if
                    // nothing opens.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                // Hides the bar once loading ends; onProgressChanged shows it again on the next
                // load.
                progressBar?.visibility = View.GONE
                this@BaseWebViewActivity.onPageFinished(this@BaseWebViewActivity.webView, url)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Only this legacy error callback is forwarded to subclasses.
                this@BaseWebViewActivity.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
        // Exposes JSCallback to page scripts under the name Donner, so a page can call its
        // backClick method to close this screen.
        webView.addJavascriptInterface(JSCallback(this), "Donner")
    }

    //初始化WebView配置，添加进布局
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the layout and WebView are created first, then the views are added, then
        // the settings and clients are applied. Subclasses call super first, then attach
        // getWebLayout() and load their content.
        super.onCreate(savedInstanceState)
        getWebLayout()
        getWebView()
        addViews()
        initWebView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses and resumes the WebView's extra processing together with the activity.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    open fun handleIntent(uri: Uri) {
        try {
            var intent: Intent = Intent.parseUri(
                uri.toString(),
                Intent.URI_INTENT_SCHEME or Intent.URI_ANDROID_APP_SCHEME
            )
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            if (intent.resolveActivity(packageManager) == null) {
                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                if (!TextUtils.isEmpty(fallbackUrl)) {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl))
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Disables scripts and loads a blank page before destroying, so the page stops running
        // before its views are removed. The field is then cleared, so later code that reads it
        // sees null.
        val webView = webView
        if (webView != null) {
            webView.settings.javaScriptEnabled = false
            webView.loadUrl("about:blank")
            webView.removeAllViews()
            webView.destroy()
            this.webView = null
        }
        super.onDestroy()
    }


    /**
     * Return true to claim a navigation before the built-in scheme routing runs; returning false
     * lets the routing continue.
     */
    abstract fun shouldOverrideUrlLoading(url: String?, uri: Uri): Boolean

    open fun onReceivedError(
        webView: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
    }

    abstract fun onPageFinished(
        webView: WebView?,
        url: String?
    )

    abstract fun onProgressChanged(webView: WebView?, newProgress: Int)

    open fun onReceivedTitle(webView: WebView?, s: String?) {}

    /**
     * 覆盖处理返回键
     *
     * @return 是否消费事件
     */
    open fun onKeyBack(): Boolean {
        // Back-press order: fullscreen video closes first, then a single press goes back in
        // history, and a second press within 400 ms, or any press with no history, finishes the
        // activity. Example: presses at 1000 and 1300 ms are 300 ms apart, so the second press
        // finishes even if history remains.
        val cur = System.currentTimeMillis()
        val isDoubleClick = cur - lastKeyBackTime < 400
        // The timestamp is updated before the fullscreen check, so a press that only closes the
        // video still counts toward a following double press.
        lastKeyBackTime = cur
        // 如果是全屏状态先隐藏全屏再执行其他逻辑
        if (customView != null) {
            hideCustomView()
            return true
        }
        if (!isDoubleClick) {
            val webView = webView
            if (webView != null && webView.canGoBack()) {
                // 跳转到history的上一级
                isWebViewGoBack = true
                webView.goBack()
                return true
            }
        }
        finish()
        return true
    }

    inner class JSCallback(activity: BaseWebViewActivity) {
        /**
         * Held weakly so the bridge object does not keep the activity reachable; backClick does
         * nothing once the activity is gone or already finishing.
         */
        private var mActivity: WeakReference<BaseWebViewActivity> = WeakReference<BaseWebViewActivity>(activity)

        @JavascriptInterface
        fun backClick() {
            val activity = mActivity.get()
            activity?.let {
                if (!it.isFinishing) {
                    this@BaseWebViewActivity.finish()
                }
            }
        }
    }

    /**
     * Non-null while a fullscreen view is shown; both onKeyBack and showCustomView check it.
     */
    var customView: View? = null
    private var fullscreenContainer: FrameLayout? = null
    private var customViewCallback: CustomViewCallback? = null

    open fun showCustomView(view: View?, callback: CustomViewCallback?) {
        // Only one fullscreen view is shown at a time: a second request is refused by telling its
        // callback that the view is already hidden.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        fullscreenContainer = FullscreenHolder(this)
        fullscreenContainer!!.addView(view, COVER_SCREEN_PARAMS)
        val decor = window.decorView
        // The container is attached only when the decor view is a FrameLayout.
        if (decor is FrameLayout) {
            decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS)
        }
        customView = view
        customViewCallback = callback
        setStatusBarVisibility(false)
        // Follows the sensor between the two landscape directions while the video is fullscreen;
        // hideCustomView restores UNSPECIFIED.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    open fun setStatusBarVisibility(visible: Boolean) {
        val flag = if (visible) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
        // The mask limits the change to FLAG_FULLSCREEN: visible clears it, hidden sets it, and
        // other window flags are left untouched.
        window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    open fun hideCustomView() {
        if (customView == null) {
            return
        }
        val decor = window.decorView
        if (decor is FrameLayout) {
            decor.removeView(fullscreenContainer)
        }
        fullscreenContainer = null
        customView = null
        // Notifies the WebView that its fullscreen view has been removed.
        customViewCallback?.onCustomViewHidden()
        setStatusBarVisibility(true)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Opaque backdrop that consumes every touch, so taps on the fullscreen area never reach the
     * page beneath.
     */
    internal class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }

        init {
            setBackgroundColor(ctx.resources.getColor(R.color.color_f2))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every back key goes to onKeyBack, which in this class always consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onKeyBack()
        }
        return super.onKeyDown(keyCode, event)
    }

}
