package com.quaberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @description 训练数据
 */
@Parcelize
open class TrainData(

    var id: Int = 0,

    val level: Int,

    val levelName: String,

    val projectName: String,

    val noteRange: String,

    val count: Int,

    val symbol: String,

    val isSymbolTable: Boolean,

    val pitch: String,

    val cedilla: List<String>? = null,

    val isOpen: Boolean = true,

    val pitchList: List<String>? = null

) : Parcelable
