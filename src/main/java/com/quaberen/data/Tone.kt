package com.quaberen.data

/**
 * @description 调性
 */
class Tone(
    val type: Int,
    val tag: String,
    val toneName: String,
    val relativeToneName: String,
    var relativeList: List<String>? = null
)
