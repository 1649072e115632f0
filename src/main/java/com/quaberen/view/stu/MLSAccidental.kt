/*
 * Accidentals with their semitone offset from the natural letter and the sign printed after it.
 */
package com.quaberen.view.stu

enum class MLSAccidental(private val value: Int, private val symbol: String) {
    natural(0, ""), sharp(1, "♯"), flat(-1, "♭"), doubleSharp(2, "𝄪"), doubleFlat(-2, "𝄫");

    fun rawValue(): Int = value

    fun accidentalSymbol(): String = symbol
}
