package com.quaberen.view.stu

/** Note letter C..B; rawValue 0..6. */
enum class MLSStep {
    C, D, E, F, G, A, B;

    fun rawValue(): Int = ordinal

    fun description(): String = name
}

/** Letter of a key name such as "D4" or "F#3". */
fun keyToStep(key: String?): MLSStep = MLSStep.valueOf(key!!.substring(0, 1))
