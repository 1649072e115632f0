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
import com.quaberen.pages.tools.helpers.ToolHelper
import com.quaberen.pages.tools.pages.TermsActivity
import com.quaberen.pages.train.ClefActivity
import com.quaberen.view.BottomBar
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubApiServer

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    companion object {
        private val server = StubApiServer.start(0).also {
            System.setProperty("quaberen.api.url", it.baseUrl())
            System.setProperty("quaberen.media.url", it.baseUrl() + "media/")
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        idle()
        return activity
    }

    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }

    @Test
    fun toolsListOpensPictureTermsAndKeySignatures() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<BottomBar>(R.id.bottom_bar).getMenus()!![2].performClick()
        idle()
        val tools = main.supportFragmentManager.fragments.filterIsInstance<ToolsFragment>().single()
        val sections = rows(tools.binding.list).map { (tools.binding.list.getChildViewHolder(it) as ToolsAdapter.ViewHolder).binding.list }
        val started = sections.map { section ->
            rows(section).first().performClick()
            shadowOf(main).nextStartedActivity
        }
        assertEquals(listOf(ImageActivity::class.java.name, TermsActivity::class.java.name, ClefActivity::class.java.name),
            started.map { it.component!!.className })
        assertFalse(open<ImageActivity>(started[0]).isFinishing)
        assertEquals("力度记号", open<TermsActivity>(started[1]).binding.titleLayout.title.text)
        assertTrue(open<ClefActivity>(started[2]).binding.list.childCount > 0)
    }

    @Test
    fun termsScreenShowsItsFourTables() {
        val app = RuntimeEnvironment.getApplication()
        val terms = ToolHelper.getList(app).single { it.id == 2 }.list!!
        val adapters = terms.map { tool ->
            TermsActivity.start(app, tool)
            val activity = open<TermsActivity>(shadowOf(app).nextStartedActivity)
            val list = activity.binding.container.getChildAt(0) as RecyclerView
            assertEquals(tool.infoName, activity.binding.titleLayout.title.text)
            assertTrue(list.childCount > 0)
            list.adapter!!::class.java
        }
        assertEquals(listOf(FpItemAdapter::class.java, ExpressionItemAdapter::class.java, LargoItemAdapter::class.java,
            NoteAndRestItemAdapter::class.java), adapters)
    }

    @Test
    fun theoryListOpensReaderOnItsPage() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get() as FragmentActivity
        val fragment = MusicTheoryFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        rows(fragment.binding.list)[1].performClick()
        val reader = open<TheoryActivity>(shadowOf(host).nextStartedActivity)
        assertEquals("五线谱与谱号", reader.binding.titleLayout.title.text)
        val url = shadowOf(reader.getWebView()).lastLoadedUrl
        assertEquals("file:///android_asset/theory/staff.html", url)
        reader.assets.open(url.removePrefix("file:///android_asset/")).close()
    }

    @Test
    fun communityPageCopiesTheAccount() {
        val page = Robolectric.buildActivity(XiaoHongShuActivity::class.java).setup().get()
        val text = page.binding.copyWechat.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(page.binding.copyWechat)
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(page.XIAO_HONG_SHU_MUMBER, clipboard.primaryClip!!.getItemAt(0).text)
    }
}
