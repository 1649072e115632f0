/*
 * Holds one user's VIP record as Gson reads it from JSON, with every field defaulting to zero,
 * false or an empty string.
 */
package com.quaberen.data

import com.google.gson.annotations.SerializedName

data class UserVip(
    val AppId: String = "",
    val CreatedAt: Int = 0,
    @SerializedName("ExpiredAt") val expiredAt: Int = 0,
    val ID: Int = 0,
    val UpdatedAt: Int = 0,
    val UserId: Int = 0,
    val version: Int = 0,
    @SerializedName("IsNotExpired") val isNotExpired: Boolean = false,
    @SerializedName("RelationOrderId") val relationOrderId: Int = 0,
)
