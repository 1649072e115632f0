/*
 * Checks first-run routing. The splash screen sends a new user to the agreement screen, and
 * accepting it leads to the main screen. A later launch skips straight to main because the
 * acceptance persists.
 */
package com.quaberen

import android.content.Intent
import android.widget.TextView
import com.quaberen.pages.SplashActivity
import com.quaberen.pages.agreement.AgreementActivity
import com.quaberen.pages.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): Intent {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // The splash screen's outcome is observable only as the next intent it started, which is
        // returned without starting that activity.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstStartAsksForAgreementThenGoesStraightToMain() {
        val first = launch()
        assertEquals(AgreementActivity::class.java.name, first.component!!.className)
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java, first).setup().get()
        agreement.requireViewById<TextView>(R.id.agreement).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(agreement).nextStartedActivity.component!!.className)

        // The second launch in the same test passes only if tapping the agreement stored the
        // acceptance where the splash screen reads it.
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
    }
}
