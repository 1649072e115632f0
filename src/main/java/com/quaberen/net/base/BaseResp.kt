package com.quaberen.net.base

/**
 * 接口返回数据
 */
class BaseResp<T>(


        var Code: Int = -1,
        var Message: String = "",
        var Data: T? = null
) {

    override fun toString(): String {
        return "BaseResp(Code=$Code, Message='$Message', Data=$Data)"
    }

    /**
     * token失效
     */
    fun isSidExpired(): Boolean = Code == 1002

    /**
     * 成功
     */
    fun isSuccess(): Boolean {
        // Only 0 is success; the default Code of -1 never matches it.
        return Code == 0
    }
}
