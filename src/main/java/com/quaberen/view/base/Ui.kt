/*
 * Holds a shared context and an optional logger set by init; reading context before init throws.
 */
package com.quaberen.view.base

import android.content.Context

object Ui {
    @JvmStatic
    lateinit var context: Context

    @JvmStatic
    var log: Log? = null

    @JvmStatic
    fun init(context: Context, log: Log?) {
        this.context = context
        this.log = log
    }
}
