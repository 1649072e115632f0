/*
 * A parcelable pitch entry, where id and note can change after construction and cedilla may be
 * null.
 */
package com.quaberen.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
open class PitchData(
    var id: Int = 0,
    val symbol: String,
    val pitch: String,
    var note: String?,
    val cedilla: String? = null
) : Parcelable
