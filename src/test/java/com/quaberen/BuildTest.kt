/*
 * Smoke test that the manifest's application class is instantiated, that a string resolves by its
 * raw numeric id, and that a bundled asset opens and yields at least one byte.
 */
package com.quaberen

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test
    fun manifestApplicationStartsAndResourcesAndAssetsResolve() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is NotationApplication)
        assertEquals("♯", app.getString(0x7f110107))
        assertTrue(app.assets.open("course.json").use { it.read() } >= 0)
    }
}
