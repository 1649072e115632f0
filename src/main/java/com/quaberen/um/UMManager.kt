/*
 * Loads update settings once from a bundled XML resource into an in-memory map and hands that map
 * to callers. init must run before checkUpdateVersion, which otherwise passes an empty map to its
 * callback. isForceUpdate compares the map's minimum version code with the installed build.
 */
package com.quaberen.um

import android.app.Activity
import android.app.Application
import android.content.Context
import com.quaberen.BuildConfig
import com.quaberen.R
import org.xmlpull.v1.XmlPullParser

/**
 * 版本更新配置。配置取自 R.xml.cloud_config_parms（远程配置的默认值）。
 */
object UMManager {
    private var config: Map<String, String> = emptyMap()

    fun init(application: Application) {
        config = readDefaults(application)
    }

    fun checkUpdateVersion(activity: Activity, callback: (Map<String, String>) -> Unit) {
        callback(config)
    }

    /**
     * 配置要求的最低版本高于已安装版本时，强制更新。
     */
    fun isForceUpdate(config: Map<String, String>): Boolean {
        // A missing or non-numeric value means no forced update. For example, a minimum of 12
        // against installed 11 forces the update, but 11 against 11 does not.
        val minVersion = config["min_version_code"]?.toIntOrNull() ?: return false
        return minVersion > BuildConfig.VERSION_CODE
    }

    private fun readDefaults(context: Context): Map<String, String> {
        val map = HashMap<String, String>()
        val parser = context.resources.getXml(R.xml.cloud_config_parms)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                // Text inside a key element is remembered, and the next text inside a value
                // element is stored under that key. END_TAG clears tag, so whitespace between
                // elements is never stored.
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value" && key != null) map[key] = parser.text.trim()
                XmlPullParser.END_TAG -> tag = null
            }
        }
        return map
    }
}
