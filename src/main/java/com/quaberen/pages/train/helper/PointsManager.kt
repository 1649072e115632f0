/*
 * Keeps a running point total under one KV key, starting from 0.
 */
package com.quaberen.pages.train.helper

import com.quaberen.utils.KV

class PointsManager private constructor() {

    companion object {
        private val instance = PointsManager()
        fun get(): PointsManager = instance
    }

    fun getTotalPoint() = KV.get().getInt("key_points_total", 0)

    /**
     * Reads the total, adds to it and writes it back; for example, 30 plus 5 stores and returns
     * 35.
     */
    fun plusPoint(plus: Int): Int {
        val newTotal = getTotalPoint() + plus
        KV.get().putInt("key_points_total", newTotal)
        return newTotal
    }
}
