/*
 * Immutable chord type description; its toString lists every field because it is not a data class.
 */
package com.quaberen.data

class ChordType(
	val degreeStr: String,
	val name: String,
	val mark: String,
	val chineseName: String,
	val category: String,
) {
	override fun toString(): String {
		return "ChordType(degreeStr='$degreeStr', name='$name', mark='$mark', chineseName='$chineseName', category='$category')"
	}
}
