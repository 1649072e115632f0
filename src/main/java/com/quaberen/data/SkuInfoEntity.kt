package com.quaberen.data

/**
 * @description 商品信息
 */
data class SkuInfoEntity(
    val List: List<Sku> = emptyList(),
    val Total: Int = 0
)
