/*
 * Shows a three-step help page for following an account in another app. Step one shows a coloured
 * word that copies XIAO_HONG_SHU_MUMBER to the clipboard and shows a toast. Step two shows a
 * phrase that launches the other app through openWechat. Step three is plain text. Each clickable
 * line is a SpannableString with a colour span and a ClickableSpan over the same range.
 */
package com.quaberen.pages.answer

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
import com.quaberen.databinding.ActivityXiaoHongShuBinding
import com.quaberen.pages.BaseActivity
import com.quaberen.utils.showToast

class XiaoHongShuActivity : BaseActivity() {
    lateinit var binding: ActivityXiaoHongShuBinding
    /**
     * Appears in the step-one text and is also the clipboard content, so the shown and copied
     * values match.
     */
    val XIAO_HONG_SHU_MUMBER = "1234567890"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityXiaoHongShuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The colour spans and updateDrawState both use this one value, so the clickable words
        // keep this colour.
        val colorBlue = Color.parseColor("#1e87ff")
        binding.titleLayout.title.setText(R.string.service_title)
        binding.titleLayout.back.apply {
            visibility = View.VISIBLE
            setOnClickListener { finish() }
        }

        //复制小红书官方号
        val copyWechatText = binding.copyWechat
        val copyText = "1.点击 复制 小红书官方号：$XIAO_HONG_SHU_MUMBER"
        val spannableString = SpannableString(copyText).apply {

            // indexOf finds the first "复制". In "1.点击 复制 …" that gives startIndex 5 and endIndex 7,
            // so only those two characters are coloured and tappable.
            val startIndex = copyText.indexOf("复制")
            val endIndex = startIndex + "复制".length
            setSpan(
                ForegroundColorSpan(colorBlue),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showToast("已复制")
                    val clipboard: ClipboardManager =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip: ClipData = ClipData.newPlainText("Label", XIAO_HONG_SHU_MUMBER)
                    clipboard.setPrimaryClip(clip)
                }

                // Replaces the default link drawing, which would underline and recolour the span,
                // with no underline and the same blue.
                override  fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = colorBlue
                }

            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        copyWechatText.text = spannableString
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // copy would never fire.
        copyWechatText.movementMethod = LinkMovementMethod.getInstance()

        val openWechat = binding.openWechat
        val openWechatText = "2.点击 打开小红书"
        val sOpenWechat = SpannableString(openWechatText).apply {

            val startIndex = openWechatText.indexOf("打开小红书")
            val endIndex = startIndex + "打开小红书".length
            // "打开小红书" is five characters, so startIndex + 5 equals endIndex (5 + 5 = 10), and both
            // spans cover the same range.
            setSpan(
                ForegroundColorSpan(colorBlue),
                startIndex, startIndex + 5,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWechat()
                }

                override  fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = colorBlue
                }

            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        openWechat.text = sOpenWechat
        openWechat.movementMethod = LinkMovementMethod.getInstance()

        binding.addWechat.text = "3.按照以下图文教程即可关注五线谱教师小红书官方号"
    }

    // 通过启动器入口打开小红书
    private fun openWechat() {
        // An explicit component with MAIN/LAUNCHER opens the other app's entry screen, and
        // NEW_TASK starts it in its own task.
        try {
            var intent = Intent()
            val cmp =
                ComponentName("com.xingin.xhs", "com.xingin.xhs.index.v2.IndexActivityV2")
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: Exception) {
            showToast("请安装小红书")
        }
    }
}
