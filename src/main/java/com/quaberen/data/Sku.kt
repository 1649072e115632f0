package com.quaberen.data

import com.google.gson.annotations.SerializedName

/**
 * @description Sku
 */
data class Sku(
    val Category: Int = 0,
    val CreatedAt: Int = 0,
    val ID: Int = 0,
    @SerializedName("Price") val price: Int = 0,
    val Sort: Int = 0,
    val Status: Int = 0,
    @SerializedName("Title") val title: String = "",
    val Type: Int = 0,
    val UpdatedAt: Int = 0,
    val detail: Detail = Detail(),
)
