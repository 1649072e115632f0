/*
 * Holds one interval's labels, degree count and factor, with a key taken from degreesFromRoot.
 */
package com.quaberen.data

class IntervalData(
    var typeName: String? = null,
    var mark: String = "",
    var degreesFromRoot: String? = null,
    val degrees: Int = 0,
    val factor: Float = 0.0f,
    var type: String? = null) {

    /**
     * Returns the second comma-separated field, so "3,M3" gives "M3"; null gives "", and text
     * without a comma throws on index 1.
     */
    fun getKey(): String {
        return if (degreesFromRoot != null) {
            val split = degreesFromRoot?.split(",")
            split!![1]
        } else {
            ""
        }
    }

    override fun toString(): String {
        return "IntervalData(typeName=$typeName, mark='$mark', degreesFromRoot=$degreesFromRoot, degrees=$degrees, factor=$factor, type=$type)"
    }

}
