/*
 * Fills Ui with the context handed over by androidx.startup and no logger, and declares no
 * dependencies on other initializers.
 */
package com.quaberen.view.base

import android.content.Context

import androidx.startup.Initializer

internal class UiStartupInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Ui.init(context,  null)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
