/*
 * Mutable record of a chord's type name, mark, degrees, intervals and type.
 */
package com.quaberen.data

class ChordData(
	var typeName:String,
	var mark:String = "",
	var degreesFromRoot:String,
	val intervalComposition:String,
	var type: String
)
