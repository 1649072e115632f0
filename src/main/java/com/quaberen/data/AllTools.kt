package com.quaberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param name 调式名称
 * @param list 所属音阶
 */
@Parcelize
class AllTools(
	var id: Int = 0,
	val name: String,
	val list: List<ToolData>? = null
):Parcelable
