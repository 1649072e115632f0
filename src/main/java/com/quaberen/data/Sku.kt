package com.quaberen.data

/**
 * @description Sku
 */
data class Sku(
    val Category: Int = 0,
    val CreatedAt: Int = 0,
    val ID: Int = 0,
    val Price: Int = 0,
    val Sort: Int = 0,
    val Status: Int = 0,
    val Title: String = "",
    val Type: Int = 0,
    val UpdatedAt: Int = 0,
    val detail: Detail = Detail(),
)
