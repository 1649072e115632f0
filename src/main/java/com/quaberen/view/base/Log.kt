/*
 * Leveled logging contract; the error level also takes an optional throwable.
 */
package com.quaberen.view.base

interface Log {
    fun v(s: String?)
    fun d(s: String?)
    fun i(s: String?)
    fun w(s: String?)
    fun e(s: String?, e: Throwable? = null)
}
