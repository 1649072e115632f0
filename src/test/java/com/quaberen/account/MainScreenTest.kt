/*
 * Drives MainActivity's bottom bar under Robolectric. Each tab must show its page, and back on the
 * main screen must not finish the activity. The twentieth tap must reset the interstitial tap
 * counter. A minimum version above the build's version code must force an update dialog. Each
 * main() call mounts storage and makes sure the stub server is running before building the
 * activity.
 */
package com.quaberen.account

import android.app.AlertDialog
import android.os.Process
import androidx.viewpager2.widget.ViewPager2
import com.quaberen.BuildConfig
import com.quaberen.R
import com.quaberen.ad.InterstitialAdManager
import com.quaberen.idleUntil
import com.quaberen.startHost
import com.quaberen.pages.main.CourseFragment
import com.quaberen.pages.main.MainActivity
import com.quaberen.pages.main.SettingsFragment
import com.quaberen.pages.main.ToolsFragment
import com.quaberen.pages.main.TrainFragment
import com.quaberen.um.UMManager
import com.quaberen.view.BottomBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun main(): MainActivity {
        startHost()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.tap(index: Int) {
        requireViewById<BottomBar>(R.id.bottom_bar).getMenus()!![index].performClick()
        // idleUntil with a condition that is already true runs the main looper once, letting the
        // tab switch settle.
        idleUntil { true }
    }

    @Test
    fun tabsShowTheirPages() {
        val main = main()
        val pages = main.requireViewById<ViewPager2>(R.id.pages)
        // Pages are listed in visiting order. Taps go to 1, 2, 3 and then 0, so each tap leaves
        // the current page, which starts at 0.
        listOf(TrainFragment::class, ToolsFragment::class, SettingsFragment::class, CourseFragment::class)
            .forEachIndexed { i, page ->
                val index = (i + 1) % 4
                main.tap(index)
                assertEquals(index, pages.currentItem)
                assertTrue(main.supportFragmentManager.fragments.any { page.isInstance(it) && it.isResumed })
            }
        // Back on the main screen must not finish the activity.
        main.onBackPressed()
        assertFalse(main.isFinishing)
    }

    @Test
    fun everyTwentiethTabTapReachesTheInterstitial() {
        val main = main()
        // The counter is zeroed first because it is shared state.
        InterstitialAdManager.tabCount = 0
        // Taps cycle through indices 0, 1 and 2 and count even when the tab is already current, so
        // 19 taps leave 19. The twentieth tap resets the count to 0.
        repeat(19) { main.tap(it % 3) }
        assertEquals(19, InterstitialAdManager.tabCount)
        main.tap(0)
        assertEquals(0, InterstitialAdManager.tabCount)
    }

    @Test
    fun updateIsForcedWhenTheSettingsAskForANewerVersion() {
        // With the current config no dialog appears.
        main()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // The update settings arrive asking for a newer version; the next main screen meets them.
        UMManager::class.java.getDeclaredField("config").apply { isAccessible = true }
            .set(UMManager, mapOf("min_version_code" to "${BuildConfig.VERSION_CODE + 1}"))
        // With min_version_code one above VERSION_CODE, isForceUpdate returns true, so this main
        // screen shows the update dialog.
        val main = main()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // Accepting the dialog opens the store details page for the app's package and kills the
        // process.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { true }
        assertEquals("market://details?id=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
