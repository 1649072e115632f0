package com.quaberen.data

/**
 * @description 用户信息
 */
data class User(
    val ID: Int=0,
    val Name: String=""
)
