package com.quaberen.data

import com.google.gson.annotations.SerializedName

/**
 * @description 用户信息
 */
data class User(
    val ID: Int=0,
    @SerializedName("Name") val name: String=""
)
