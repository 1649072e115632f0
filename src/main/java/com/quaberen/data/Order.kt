/*
 * Gson maps this order record by property name, so the capitalised names match the JSON keys
 * directly.
 */
package com.quaberen.data

import com.google.gson.annotations.SerializedName

data class Order(
    val AppId: String = "",
    val CreatedAt: Int = 0,
    val ID: Int = 0,
    val OrderNo: String = "",
    val PayType: Int = 0,
    val Price: Int = 0,
    val Sku: Sku = Sku(),
    val SkuId: Int = 0,
    @SerializedName("Status") val status: Int = 0,
    val UpdatedAt: Int = 0,
    val UserId: Int = 0,
    val TransOuter: String = "",
    val SkuStatus: Int = 0
)
