package com.quaberen.data

/**
 * Every field has a default, so UserVip() builds with IsNotExpired false.
 */
data class UserVip(
    val AppId: String = "",
    val CreatedAt: Int = 0,
    val ExpiredAt: Int = 0,
    val ID: Int = 0,
    val UpdatedAt: Int = 0,
    val UserId: Int = 0,
    val version: Int = 0,
    val IsNotExpired: Boolean = false,
    val RelationOrderId: Int = 0,
)
