package com.quaberen.data

/**
 * Type defaults to zero; WxParams defaults to its own empty instance.
 */
data class PayInfo(
    val Type: Int = 0,
    val WxParams: WxParams = WxParams()
)
