package com.quaberen.data

/**
 * @description 开始练习时间
 */
data class Timely(
    val years: Int = 0//练习的年数
)
