package com.quaberen.utils

import java.math.BigDecimal

// 中国大陆手机号
fun regexPhone(phone: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(phone)

// 分转元, 1990 -> "19.90"
fun convertCentToCurrency(cent: Int): String = BigDecimal(cent).movePointLeft(2).toPlainString()
