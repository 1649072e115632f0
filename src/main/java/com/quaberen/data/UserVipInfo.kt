/*
 * Wraps one UserVip record read from the JSON key UserVipInfo.
 */
package com.quaberen.data

import com.google.gson.annotations.SerializedName

data class UserVipInfo(
    @SerializedName("UserVipInfo") val userVipInfo: UserVip = UserVip(), // 用户VIP信息
)
