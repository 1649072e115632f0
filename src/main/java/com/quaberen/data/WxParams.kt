package com.quaberen.data

/**
 * Every field, Timestamp included, is a String defaulting to empty.
 */
data class WxParams(
    val AppId: String = "",
    val NonceStr: String = "",
    val Package: String = "",
    val PartnerId: String = "",
    val PrePayId: String = "",
    val Sign: String = "",
    val Timestamp: String = ""
)
