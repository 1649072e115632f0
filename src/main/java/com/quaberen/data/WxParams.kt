/*
 * Holds seven string parameters read by Gson from capitalized JSON keys, each defaulting to an
 * empty string.
 */
package com.quaberen.data

import com.google.gson.annotations.SerializedName

/**
 * `package` needs backticks because package is a Kotlin keyword.
 */
data class WxParams(
    @SerializedName("AppId") val appId: String = "",
    @SerializedName("NonceStr") val nonceStr: String = "",
    @SerializedName("Package") val `package`: String = "",
    @SerializedName("PartnerId") val partnerId: String = "",
    @SerializedName("PrePayId") val prePayId: String = "",
    @SerializedName("Sign") val sign: String = "",
    @SerializedName("Timestamp") val timestamp: String = ""
)
