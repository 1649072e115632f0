package com.quaberen.view.stu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A spelled pitch: letter, octave (MIDI convention, C4 = 60) and accidental; clefType 1 bass, 2 alto, 3 treble. */
@Parcelize
class MLSPitch(
    @JvmField var step: MLSStep = MLSStep.C,
    @JvmField var octave: Int = 4,
    @JvmField var accidental: MLSAccidental = MLSAccidental.natural,
    @JvmField var clefType: Int = 3
) : Parcelable {

    /** Spells a MIDI note with a natural or a sharp. */
    constructor(midi: Int) : this(
        MLSStep.values()[SPELLING[midi % 12] / 2],
        midi / 12 - 1,
        if (SPELLING[midi % 12] % 2 == 1) MLSAccidental.sharp else MLSAccidental.natural
    )

    fun midiNoteNum(): Int = (octave + 1) * 12 + SEMITONES[step.rawValue()] + accidental.rawValue()

    val simpleText: String get() = step.description() + accidental.accidentalSymbol()

    val fullText: String get() = simpleText + octave

    override fun toString(): String = fullText

    private companion object {
        val SEMITONES = intArrayOf(0, 2, 4, 5, 7, 9, 11)
        // pitch class -> step * 2 + (1 if sharp)
        val SPELLING = intArrayOf(0, 1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12)
    }
}
