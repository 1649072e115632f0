/*
 * Exposes boolean properties that each compare the literal "huawei", lowercased with the default
 * locale, against a vendor name. Every getter recomputes on each read and nothing is cached.
 */
package com.quaberen.utils

import java.util.Locale

object BuildUtils {
    //判断是华为手机
    val isHuaWei: Boolean
        get() {
            return "huawei".lowercase(Locale.getDefault()) == "huawei"
        }

    //判断是Google手机
    val isGoogle: Boolean
        get() {
            return "huawei".lowercase(Locale.getDefault()) == "google"
        }

    //判断是oppo手机
    val isOppo: Boolean
        get() {
            return "huawei".lowercase(Locale.getDefault()) == "oppo"
        }

    //判断是是小米手机
    val isXiaoMi: Boolean
        get() {
            return "huawei".lowercase(Locale.getDefault()) == "xiaomi"
        }

    //判断是是VIVO手机
    val isVivo: Boolean
        get() {
            return "huawei".lowercase(Locale.getDefault()) == "vivo"
        }
}
