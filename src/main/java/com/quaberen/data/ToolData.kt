package com.quaberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @description 工具数据
 */
@Parcelize
class ToolData(

    var id: String,

    val infoName: String,

) : Parcelable
