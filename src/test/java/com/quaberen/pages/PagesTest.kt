/*
 * Tests two pages under Robolectric: the feedback page's copy and open-the-chat-app links, and
 * WebViewActivity. The feedback test turns on activity checks, so a launch with no matching app
 * throws instead of passing silently. It then registers a fake launcher activity to see the open
 * link start it. The web page test works through the shadow WebView, feeding its chrome and view
 * clients directly and then checking the title, the geolocation answer, the link routing and the
 * back handling.
 */
package com.quaberen.pages

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.widget.TextView
import com.quaberen.R
import com.quaberen.toastText
import com.quaberen.pages.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun TextView.tapLink() {
        val text = text as Spanned
        // The link text must hold exactly one ClickableSpan, and its handler is called as a tap
        // would call it.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(this)
    }

    @Test
    fun feedbackPageCopiesTheAccountAndOpensWeChat() {
        // With activity checks on, startActivity throws when no installed activity resolves the
        // intent.
        shadowOf(app).checkActivities(true)
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        page.binding.copyWechat.tapLink()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy link puts the page's account string on the clipboard as the first clip item.
        assertEquals(page.WECHAT_MUMBER, clipboard.primaryClip!!.getItemAt(0).text)

        page.binding.openWechat.tapLink()
        // While the chat app is not installed, the open link shows a toast instead of launching.
        assertEquals("请安装微信", toastText())
        val weChat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        shadowOf(app.packageManager).addActivityIfNotPresent(weChat)
        // The MAIN intent with the launcher and default categories must resolve before the page
        // launches the app.
        shadowOf(app.packageManager).addIntentFilterForActivity(weChat, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            addCategory(Intent.CATEGORY_DEFAULT)
        })
        page.binding.openWechat.tapLink()
        assertEquals(weChat, shadowOf(page).nextStartedActivity.component)
    }

    @Test
    fun webPageShowsItsTitleGoesBackAndHandsOtherLinksOn() {
        val url = "https://musicapp.example/faq/index.html"
        val page = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("url", url)).setup().get()
        val web = shadowOf(page.getWebView())
        assertEquals(url, web.lastLoadedUrl)
        // A title reported by the chrome client appears in the page's title bar.
        web.webChromeClient.onReceivedTitle(page.getWebView(), "常见问题")
        assertEquals("常见问题", page.requireViewById<TextView>(R.id.titleText).text.toString())
        var located: Boolean? = null
        // The page answers a location prompt with allow set to false.
        web.webChromeClient.onGeolocationPermissionsShowPrompt("https://musicapp.example") { _, allow, _ -> located = allow }
        assertEquals(false, located)

        val client = web.webViewClient
        // A plain https link is not overridden, so it loads inside the WebView.
        assertFalse(client.shouldOverrideUrlLoading(page.getWebView(), "https://musicapp.example/terms/"))
        val dialer = ComponentName("com.example.dialer", "com.example.dialer.Dial")
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        // A tel link is handed to an outside activity once one can open it.
        assertTrue(client.shouldOverrideUrlLoading(page.getWebView(), "tel:10086"))
        assertEquals("tel:10086", shadowOf(page).nextStartedActivity.dataString)
        // an app link that no app here opens falls back to its web page
        assertTrue(client.shouldOverrideUrlLoading(page.getWebView(),
            "intent://open#Intent;scheme=musicapp;S.browser_fallback_url=https://musicapp.example/app;end"))
        // The intent link names a scheme that no registered activity opens, so its browser
        // fallback URL is opened instead.
        assertEquals("https://musicapp.example/app", shadowOf(page).nextStartedActivity.dataString)

        web.pushEntryToHistory(url)
        // Two history entries let the WebView go back.
        web.pushEntryToHistory("https://musicapp.example/terms/")
        // The back key steps back in the page's history without closing the screen.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, web.goBackInvocations)
        assertFalse(page.isFinishing)
        // The title bar's back button closes the page even when history remains.
        page.requireViewById<android.view.View>(R.id.back).performClick()
        assertTrue(page.isFinishing)
    }
}
