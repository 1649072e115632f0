package com.quaberen.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * @description 乐理数据
 */
@Parcelize
open class TheoryData(

    var id: Int = 0,

    var name: String?,

    var fileName: String?,

    @DrawableRes
    var drawableRes: Int = 0

) : Parcelable
