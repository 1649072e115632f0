package com.quaberen.utils

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

/**
 * 分享工具
 *
 */
object ShareUtils {

    /**
     * 分享文本
     *
     * @param activity     分享边框上下文
     * @param subText      分享文本标题
     * @param bodyText     分享文本内容
     */
    fun share(activity: Activity, subText: String, bodyText: String) {
        activity.startActivity(getShareIntent(subText, bodyText))
    }

    /**
     * 分享文本
     *
     * @param fragment     分享边框上下文
     * @param subText      分享文本标题
     * @param bodyText     分享文本内容
     */
    fun share(fragment: Fragment, subText: String, bodyText: String) {
        // Fragment.startActivity needs the fragment to be attached to its host.
        fragment.startActivity(getShareIntent(subText, bodyText))
    }

    /**
     * 获取分享Intent
     *
     * @param subText      分享文本标题
     * @param bodyText     分享文本内容
     * @return   [Intent]  指意
     */
    private fun getShareIntent(subText: String?, bodyText: String?): Intent {
        // 分享文本
        return Intent(Intent.ACTION_SEND).also {
            // Wrapped in a chooser with a null title, so the system default title shows; subText
            // goes as EXTRA_SUBJECT and bodyText as EXTRA_TEXT.
            it.type = "text/plain"
            it.putExtra(Intent.EXTRA_SUBJECT, subText)
            it.putExtra(Intent.EXTRA_TEXT, bodyText)
        }.let {
            // 创建分享意图
            Intent.createChooser(it, null)
        }
    }
}
