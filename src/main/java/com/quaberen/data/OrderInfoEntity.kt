/*
 * Pairs one order with its payment details, each defaulting to empty.
 */
package com.quaberen.data

import com.google.gson.annotations.SerializedName

data class OrderInfoEntity(
    @SerializedName("Order") val order: Order = Order(),
    @SerializedName("PayInfo") val payInfo: PayInfo = PayInfo()
)
