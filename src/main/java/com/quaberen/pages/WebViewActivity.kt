/*
 * Concrete web screen that loads either a URL or an HTML string from the launch intent into the
 * base WebView, inside its own layout with a title bar. All navigation routing is left to the base
 * class, and the title bar follows the page title unless an intent title takes precedence.
 */
package com.quaberen.pages

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import com.quaberen.databinding.ActivityWebviewBinding

/**
 * [BaseWebViewActivity] 实例
 */
open class WebViewActivity : BaseWebViewActivity() {

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context; a
         * null dataSource means the url is loaded directly.
         */
        fun start(context: Context, url: String?, dataSource: String? = null, title: String? = null) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("data_source", dataSource)
            intent.putExtra("title", title)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var url: String? = null
    private var dataSource: String? = null
    private var title: String? = null
    private var forceEmptyTitle = false
    private lateinit var binding: ActivityWebviewBinding

    /**
     * Returning false leaves every link to the base class's scheme routing.
     */
    override fun shouldOverrideUrlLoading(url: String?, uri: Uri): Boolean {
        return false
    }

    override fun onPageFinished(webView: WebView?, url: String?) {

    }

    override fun onProgressChanged(webView: WebView?, newProgress: Int) {

    }

    override fun onReceivedTitle(webView: WebView?, s: String?) {
        super.onReceivedTitle(webView, s)
        // Title precedence is a forced empty title, then the intent title when no url was given,
        // then the page's own title. Example: launched with only HTML and the title "Help", the
        // bar shows "Help".
        val title = if (forceEmptyTitle) {
            ""
        } else if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(this.title)) {
            this.title
        } else {
            s
        }
        binding.title.titleText.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = intent.getStringExtra("url")
        dataSource = intent.getStringExtra("data_source")
        title = intent.getStringExtra("title")
        // With neither a URL nor HTML there is nothing to show, so the screen closes before any
        // layout is set.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(dataSource)) {
            finish()
            return
        }
        setStatusBarLight()
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webViewContainer.addView(getWebLayout())
        if (TextUtils.isEmpty(dataSource)) {
            // url is non-empty here, because the check above finishes the activity when both
            // extras are empty.
            getWebView().loadUrl(url!!)
        } else {
            // The HTML is loaded with url as its base for resolving relative links, and that base
            // may be null.
            getWebView().loadDataWithBaseURL(url, dataSource ?: "", "text/html", "UTF-8", null)
        }
    }

}
