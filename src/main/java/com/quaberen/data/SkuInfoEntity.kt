package com.quaberen.data

import com.google.gson.annotations.SerializedName

/**
 * @description 商品信息
 */
data class SkuInfoEntity(
    @SerializedName("List") val list: List<Sku> = emptyList(),
    val Total: Int = 0
)
