package com.quaberen.data

/**
 * When none is passed, an empty Order and PayInfo are built instead.
 */
data class OrderInfoEntity(
    val Order: Order = Order(),
    val PayInfo: PayInfo = PayInfo()
)
