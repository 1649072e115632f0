/*
 * Section subtype adding an integer type, built on Section's default values.
 */
package com.quaberen.data

import kotlinx.parcelize.Parcelize

@Parcelize
class SectionLesson(val type:Int = 0) : Section(){

}
