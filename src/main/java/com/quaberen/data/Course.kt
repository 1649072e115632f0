/*
 * Parcelable course with its sections and a VIP flag defaulting to false.
 */
package com.quaberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Course(
	val id: Int,
	val name: String,
	var needVip: Boolean = false,
	val sections: List<Section>
):Parcelable
