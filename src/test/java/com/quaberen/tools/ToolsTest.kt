/*
 * Robolectric tests that tap through the main screen's tools tab, the music theory list and the
 * community page, then check which activity each tap starts and what that screen shows. The
 * helpers build on each other: idle lets posted work run, open builds and runs the activity named
 * by a started intent, rows maps adapter positions to their laid-out item views, and toolSections
 * uses all three to reach each tool section's grid. Every test starts from startHost in the
 * @Before method.
 */
package com.quaberen.tools

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.ImageActivity
import com.quaberen.R
import com.quaberen.startHost
import com.quaberen.pages.answer.XiaoHongShuActivity
import com.quaberen.pages.main.MainActivity
import com.quaberen.pages.main.MusicTheoryFragment
import com.quaberen.pages.main.ToolsFragment
import com.quaberen.pages.theory.TheoryActivity
import com.quaberen.pages.tools.adapters.ExpressionItemAdapter
import com.quaberen.pages.tools.adapters.FpItemAdapter
import com.quaberen.pages.tools.adapters.LargoItemAdapter
import com.quaberen.pages.tools.adapters.NoteAndRestItemAdapter
import com.quaberen.pages.tools.adapters.ToolsAdapter
import com.quaberen.pages.tools.pages.TermsActivity
import com.quaberen.pages.train.ClefActivity
import com.quaberen.view.BottomBar
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ToolsTest {
    @Before
    fun host() {
        startHost()
    }

    /**
     * Runs main-looper tasks due within the next 100 ms, so work posted with a short delay has
     * finished before the test reads views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        idle()
        return activity
    }

    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }

    /** The main screen on its tools tab, and the grid of each tool section. */
    private fun toolSections(): Pair<MainActivity, List<RecyclerView>> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The third menu of the bottom bar opens the tools tab.
        main.findViewById<BottomBar>(R.id.bottom_bar).getMenus()!![2].performClick()
        idle()
        // single() fails the test if the tab holds no ToolsFragment or more than one.
        val list = main.supportFragmentManager.fragments.filterIsInstance<ToolsFragment>().single().binding.list
        // Each outer row's holder wraps a nested RecyclerView, which is the grid of one tool
        // section.
        return main to rows(list).map { (list.getChildViewHolder(it) as ToolsAdapter.ViewHolder).binding.list }
    }

    @Test
    fun toolsListOpensPictureTermsAndKeySignatures() {
        val (main, sections) = toolSections()
        // nextStartedActivity takes intents off a queue, so each click's intent is read exactly
        // once and in click order.
        val started = sections.map { section ->
            rows(section).first().performClick()
            shadowOf(main).nextStartedActivity
        }
        // Exactly three sections are expected, in this order.
        assertEquals(listOf(ImageActivity::class.java.name, TermsActivity::class.java.name, ClefActivity::class.java.name),
            started.map { it.component!!.className })
        assertFalse(open<ImageActivity>(started[0]).isFinishing)
        assertTrue(open<ClefActivity>(started[2]).binding.list.childCount > 0)
    }

    @Test
    fun termsScreenShowsItsFourTables() {
        // Every row of the second section opens TermsActivity, whose table is the first child of
        // its container.
        val (main, sections) = toolSections()
        val adapters = rows(sections[1]).map { row ->
            row.performClick()
            val activity = open<TermsActivity>(shadowOf(main).nextStartedActivity)
            val list = activity.binding.container.getChildAt(0) as RecyclerView
            assertTrue(list.childCount > 0)
            activity.binding.titleLayout.title.text.toString() to list.adapter!!::class.java
        }
        // The pairs follow row order: each expected title goes with the adapter class that fills
        // that table.
        assertEquals(listOf("力度记号" to FpItemAdapter::class.java, "表情术语" to ExpressionItemAdapter::class.java,
            "速度术语" to LargoItemAdapter::class.java, "音符与休止符" to NoteAndRestItemAdapter::class.java), adapters)
    }

    @Test
    fun theoryListOpensReaderOnItsPage() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get() as FragmentActivity
        val fragment = MusicTheoryFragment()
        // commitNow adds the fragment at once, so its binding and list exist before the looper is
        // idled.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        // Clicks the second row of the theory list.
        rows(fragment.binding.list)[1].performClick()
        val reader = open<TheoryActivity>(shadowOf(host).nextStartedActivity)
        assertEquals("五线谱与谱号", reader.binding.titleLayout.title.text)
        val url = shadowOf(reader.getWebView()).lastLoadedUrl
        assertEquals("file:///android_asset/theory/staff.html", url)
        // Opening the asset throws when the page is not packaged, so the test fails if the loaded
        // URL points at nothing.
        reader.assets.open(url.removePrefix("file:///android_asset/")).close()
    }

    @Test
    fun communityPageCopiesTheAccount() {
        val page = Robolectric.buildActivity(XiaoHongShuActivity::class.java).setup().get()
        val text = page.binding.copyWechat.text as Spanned
        // single() requires exactly one clickable span; calling onClick directly runs its action
        // without a touch event.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(page.binding.copyWechat)
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first clip item must match the activity's own constant.
        assertEquals(page.XIAO_HONG_SHU_MUMBER, clipboard.primaryClip!!.getItemAt(0).text)
    }
}
