/*
 * Data class wrapping one Timely value, which defaults to a no-argument instance.
 */
package com.quaberen.data

data class Detail(
	val Timely: Timely = Timely()
)
