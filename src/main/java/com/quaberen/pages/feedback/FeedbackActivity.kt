/*
 * Shows the feedback or contact screen, choosing a variant from the type extra and then filling
 * four numbered instruction lines. Two of these lines carry tappable colored words. Tapping the
 * first copies the account name to the clipboard, and tapping the second launches WeChat through
 * openWechat, which shows a toast if the launch throws.
 */
package com.quaberen.pages.feedback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.quaberen.R
import com.quaberen.databinding.ActivityFeedbackBinding
import com.quaberen.pages.BaseActivity
import com.quaberen.utils.gone
import com.quaberen.utils.showToast
import com.quaberen.utils.visible

class FeedbackActivity : BaseActivity() {
    lateinit var binding: ActivityFeedbackBinding

    /**
     * Both the first instruction line and the clipboard use this value, so the shown and copied
     * text match.
     */
    val WECHAT_MUMBER = "demo_account"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleLayout.title.text = "意见与反馈"

        binding.titleLayout.back.visibility = View.VISIBLE
        binding.titleLayout.back.setOnClickListener { finish() }

        // type 1 shows the tips, takes the title from resources and hides the fourth step; any
        // other value, including a missing extra (0), hides the tips.
        val type = intent.getIntExtra("type", 0)
        if (type == 1) {
            binding.titleLayout.title.text = getString(R.string.contact_wechat)
            binding.joinCommunityTips.visible()
            binding.openWechatAccounts.gone()
        } else {
            binding.joinCommunityTips.gone()
            binding.titleLayout.title.text = "意见与反馈"
        }

        val color = Color.parseColor("#3f81f6")
        val copyWechat = binding.copyWechat
        val string = SpannableString("1.点击 复制 微信号：$WECHAT_MUMBER")
        // The span end is startIndex + 2 to cover the two-character word searched here, so
        // changing the word means changing the offset too. A missing word gives -1, which setSpan
        // rejects.
        val startIndex = string.indexOf("复制")

        string.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            startIndex + 2,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                showToast("已复制")
                val systemService = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("Label", WECHAT_MUMBER)
                systemService.setPrimaryClip(clipData)
            }

            // Without this override the link would use the default link color and an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = color
            }
        }, startIndex, startIndex + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        copyWechat.text = string
        // ClickableSpan taps are only delivered when the TextView uses LinkMovementMethod.
        copyWechat.movementMethod = LinkMovementMethod.getInstance()

        val openWechat = binding.openWechat
        val string2 = SpannableString("2.点击 打开微信")
        val startIndex2 = string2.indexOf("打开微信")
        string2.setSpan(
            ForegroundColorSpan(color),
            startIndex2,
            startIndex2 + 4,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        string2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {

                openWechat()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = color
            }
        }, startIndex2, startIndex2 + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        openWechat.text = string2
        openWechat.movementMethod = LinkMovementMethod.getInstance()

        binding.addWechat.text = "3.选择加号菜单中的\"添加好友\"，点击\"公众号\"，粘贴微信号即可搜索关注。"
        binding.openWechatAccounts.text = "4.进入公众号，通过文字、图片、语音等描述你的问题或疑惑。我们将尽快为你解答。"

    }

    private fun openWechat() {
        try {
            // 启动微信 App
            val intent = Intent()
            // The explicit component targets WeChat's launcher activity, and NEW_TASK starts it in
            // its own task.
            val componentName =
                ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.action = Intent.ACTION_MAIN;
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.component = componentName;
            startActivity(intent);
        }catch (e: Exception) {
            showToast("请安装微信")

        }
    }

}
