/*
 * Holds a payment type code and WeChat parameters, both defaulting to empty.
 */
package com.quaberen.data

import com.google.gson.annotations.SerializedName

data class PayInfo(
    val Type: Int = 0,
    @SerializedName("WxParams") val wxParams: WxParams = WxParams()
)
