package com.quaberen.data

/**
 * Non-null with a default, so an omitted value yields an empty UserVip.
 */
data class UserVipInfo(
    val UserVipInfo: UserVip = UserVip(), // 用户VIP信息
)
