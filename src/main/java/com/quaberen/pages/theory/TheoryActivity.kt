/*
 * Shows one theory topic in a web view. start() puts a TheoryData into the intent under "data",
 * and onCreate reads it back, sets the page title from its name, shows a back button that closes
 * the page, and adds the web layout from the base class to the container. It then loads an HTML
 * file from the app's assets "theory" folder, named by the topic's fileName. The overrides of the
 * base class callbacks do nothing, and shouldOverrideUrlLoading returns false for every URL.
 */
package com.quaberen.pages.theory

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import com.quaberen.data.TheoryData
import com.quaberen.databinding.ActivityTheoryBinding
import com.quaberen.pages.BaseWebViewActivity

/*
*   乐理知识
* */
class TheoryActivity : BaseWebViewActivity() {
    lateinit var binding: ActivityTheoryBinding
    companion object {
        /**
         * The "data" key must match the key that onCreate reads.
         */
        fun start(context: Context, data: TheoryData) {
            context.startActivity(Intent(context, TheoryActivity::class.java).also {
                it.putExtra("data", data)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTheoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val theoryData = intent.getParcelableExtra<TheoryData>("data")
        binding.titleLayout.title.text = theoryData?.name
        binding.titleLayout.back.visibility = View.VISIBLE
        binding.titleLayout.back.setOnClickListener { finish() }

        val webView = getWebView()
        binding.webViewContainer.addView(getWebLayout())

        // Returning true marks every long press as handled, so the web view's own long-press
        // behaviour does not start.
        webView.setOnLongClickListener {
            true
        }
        webView.loadUrl("file:///android_asset/theory/${theoryData?.fileName}")

    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }

    override fun onPageFinished(view: WebView?, url: String?) {

    }

    override fun shouldOverrideUrlLoading(url: String?, uri: Uri): Boolean {
        return false
    }
}
