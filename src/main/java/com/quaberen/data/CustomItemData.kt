/*
 * Open parcelable item with an id defaulting to 0, a nullable name and a nullable check flag.
 */
package com.quaberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class CustomItemData(
	var id: Int = 0,
	var name:String?,
	var check:Boolean?
):Parcelable
