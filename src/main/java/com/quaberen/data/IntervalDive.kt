/*
 * Plain holder of one interval question's text fields, all defaulting to empty strings.
 */
package com.quaberen.data

class IntervalDive(
    var typeName:String = "",
    var chineseName:String = "",
    var addSemitone:String = "",
    val subSemitone:String = "",
    val trans:String = "",
    val degrees:String = "",
    val title:String = "",
    val correctAnswer:String = ""
)
