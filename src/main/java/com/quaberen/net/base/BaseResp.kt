package com.quaberen.net.base

import com.google.gson.annotations.SerializedName

/**
 * 接口返回数据
 */
class BaseResp<T>(


        @SerializedName("Code") var code: Int = -1,
        @SerializedName("Message") var message: String = "",
        @SerializedName("Data") var data: T? = null
) {

    override fun toString(): String {
        return "BaseResp(Code=$code, Message='$message', Data=$data)"
    }

    /**
     * token失效
     */
    fun isSidExpired(): Boolean = code == 1002

    /**
     * 成功
     */
    // Only 0 is success; the default Code of -1 never matches it.
    val isSuccess: Boolean
        get() = code == 0
}
