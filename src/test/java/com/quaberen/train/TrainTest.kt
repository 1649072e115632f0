/*
 * Robolectric tests of the training screens: a list row opens TrainActivity, piano key taps are
 * scored against the note on the staff, and finishing awards points stored in PointsManager.
 * Locked items and custom training pass through two gates, login (a session string in KV) and VIP
 * (UserDataManager), and the tests open each gate in turn. The @After method resets the VIP flag,
 * so every test begins as a non-VIP user. The last tests call the note-range helpers, the notation
 * view, the synthesizer and the time formatter directly.
 */
package com.quaberen.train

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.R
import com.quaberen.startHost
import com.quaberen.data.TrainData
import com.quaberen.pages.login.LoginActivity
import com.quaberen.pages.main.MainActivity
import com.quaberen.pages.main.TrainFragment
import com.quaberen.pages.train.CustomItemActivity
import com.quaberen.pages.train.CustomTrainActivity
import com.quaberen.pages.train.TrainActivity
import com.quaberen.pages.train.helper.CustomSettingsManager
import com.quaberen.pages.train.helper.PointsManager
import com.quaberen.pages.train.helper.TrainHelper
import com.quaberen.pages.vip.VipActivity
import com.quaberen.utils.KV
import com.quaberen.utils.MidiPlayHelper
import com.quaberen.utils.PianoUtil
import com.quaberen.utils.TimeUtils
import com.quaberen.utils.UserDataManager
import com.quaberen.view.NotationViewLayout
import com.quaberen.view.PianoView
import com.quaberen.view.QuabeRenView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TrainTest {
    @Before
    fun host() {
        startHost()
    }

    @After
    fun notVip() = UserDataManager.setVip(false)

    /**
     * Runs only tasks that are already due, unlike the timed idle used after scrolling.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        idle()
        return activity
    }

    /** Taps the training tab of the main screen and then the list row at [position]. */
    private fun tapTrainItem(position: Int): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Child 1 of the bottom bar is the training tab.
        main.findViewById<ViewGroup>(R.id.bottom_bar).getChildAt(1).performClick()
        idle()
        val list = (main.supportFragmentManager.fragments.first { it is TrainFragment } as TrainFragment).binding.list
        list.scrollToPosition(position)
        // Scrolling and then idling for one second gets the target row laid out, so its view
        // holder exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Returns the started intent without running it, leaving the caller to open it.
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Keys are found by a tag holding the note number as text, for example 60 gives "60".
     */
    private fun Activity.press(note: Int) = findViewById<PianoView>(R.id.piano_view).findViewWithTag<View>(note.toString()).performClick()
    private val Activity.staff get() = findViewById<QuabeRenView>(R.id.quabe_ren_view)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun trainItemScoresAnswersAndAwardsPoints() {
        val train = open<TrainActivity>(tapTrainItem(0))
        assertEquals("高音谱表：中央C到G4", train.text(R.id.title))
        assertEquals("1/20", train.text(R.id.curr_index_tv))
        // Pressing the key whose number equals the staff's current note counts as a correct
        // answer.
        train.press(train.staff.currentIndex)
        assertEquals("回答正确", train.text(R.id.tips_tv))
        // Lets layout finish before the positions below are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // staff, next button, mini keyboard and keyboard all on screen, one below the other
        val column = listOf(R.id.quabe_ren_view, R.id.result_btn, R.id.mini_piano_view, R.id.piano_view).map { train.findViewById<View>(it) }
        // Each of the four views must be shown, have height and lie inside its parent.
        assertTrue(column.all { it.isShown && it.height > 0 && it.top >= 0 && it.bottom <= (it.parent as View).height })
        // zipWithNext pairs neighbours (staff and button, button and mini keyboard, mini keyboard
        // and keyboard), and each upper view must end above the lower one.
        assertTrue(column.zipWithNext().all { (above, below) -> above.bottom <= below.top })
        train.findViewById<View>(R.id.result_btn).performClick()
        // Picks a note sure to differ from the current one: 62 if the staff shows 60, otherwise
        // 60.
        train.press(if (train.staff.currentIndex == 60) 62 else 60)
        assertTrue(train.text(R.id.tips_tv).startsWith("回答错误"))
        // One right out of two answers gives 50%.
        assertEquals("正确率：50%", train.text(R.id.accuracy_tv))
        // 18 more right answers make 20 questions in all with 19 right, so the dialog shows 95%
        // and the expected 19 points.
        repeat(18) {
            train.findViewById<View>(R.id.result_btn).performClick()
            train.press(train.staff.currentIndex)
        }
        // After the last question the button label switches to finishing.
        assertEquals("完成训练", train.text(R.id.result_btn))
        train.findViewById<View>(R.id.result_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("训练题数：20", dialog.findViewById<TextView>(R.id.pra_count_tv).text.toString())
        assertEquals("正确率：95%", dialog.findViewById<TextView>(R.id.correct_rate_tv).text.toString())
        assertEquals("积分：+19（共 19）", dialog.findViewById<TextView>(R.id.integral_tv).text.toString())
        assertEquals(19, PointsManager.get().getTotalPoint())
    }

    @Test
    fun closedItemNeedsLoginThenVip() {
        // Row 4 is locked: with no session the activity finishes and starts LoginActivity.
        val gated = open<TrainActivity>(tapTrainItem(4))
        assertTrue(gated.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(gated).nextStartedActivity.component!!.className)
        // Any string stored under this key counts as logged in, so the next attempt goes on to
        // VipActivity.
        KV.get().putString("key_login_user_session", "session")
        val vipGated = open<TrainActivity>(tapTrainItem(4))
        assertEquals(VipActivity::class.java.name, shadowOf(vipGated).nextStartedActivity.component!!.className)
    }

    @Test
    fun customSettingsAreStoredAndStartNeedsVip() {
        val custom = Robolectric.buildActivity(CustomTrainActivity::class.java).setup().get()
        custom.findViewById<View>(R.id.symbol_layout).performClick()
        // The intent is kept so the picker's result can be delivered back to the custom screen.
        val pick = shadowOf(custom).nextStartedActivity
        val picker = open<CustomItemActivity>(pick)
        picker.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Choosing position 1 stores "1" at once, before any result is returned.
        assertEquals("1", CustomSettingsManager.get().getSettingClef())
        // The result is cancelled and carries no data, so the label that follows must come from
        // the stored setting.
        shadowOf(custom).receiveResult(pick, Activity.RESULT_CANCELED, null)
        assertEquals("低音谱号", custom.findViewById<View>(R.id.symbol_layout).findViewById<TextView>(R.id.info).text.toString())

        // The same start button is pressed three times, and each press gets one gate further:
        // login, then VIP, then training.
        val start = custom.findViewById<View>(R.id.menu)
        start.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(custom).nextStartedActivity.component!!.className)
        KV.get().putString("key_login_user_session", "session")
        start.performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(custom).nextStartedActivity.component!!.className)
        UserDataManager.setVip(true)
        start.performClick()
        val train = open<TrainActivity>(shadowOf(custom).nextStartedActivity)
        assertEquals(1, train.staff.clefType)
        // Clef setting "1" gives clefType 1 and notes from the white keys of G2-A3.
        assertTrue(train.staff.currentIndex in PianoUtil.noteWhiteRangeToArray("G2-A3"))
    }

    @Test
    fun notationViewHoldsItsContentAndDrawsWithoutBackground() {
        val notation = NotationViewLayout(RuntimeEnvironment.getApplication())
        assertEquals(1, notation.childCount)
        // willNotDraw being false means the view's own drawing still runs.
        assertFalse(notation.willNotDraw())
    }

    @Test
    fun pressedKeySoundsInTheSynthesizer() {
        val train = open<TrainActivity>(tapTrainItem(0))
        // Reads private fields by reflection, so renaming midiPlayHelper or either synth field
        // breaks this test.
        fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        val helper = field(train, "midiPlayHelper") as MidiPlayHelper
        val synth = field(field(helper, "synth")!!, "synth") as javax.sound.midi.Synthesizer
        train.press(64)
        val deadline = System.currentTimeMillis() + 3000
        // The note sounds asynchronously, so this polls every 20 ms for up to 3 s until a voice on
        // note 64 is active.
        while (synth.voiceStatus.none { it.active && it.note == 64 } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(synth.voiceStatus.any { it.active && it.note == 64 })
    }

    @Test
    fun rangeAndKeyRules() {
        // With C4 as 60, the white keys from C4 to G4 are 60, 62, 64, 65 and 67.
        assertEquals(listOf(60, 62, 64, 65, 67), PianoUtil.noteWhiteRangeToArray("C4-G4").toList())
        // E1 is 28 and F2 is 41; the black keys between them are 30, 32, 34, 37 and 39.
        assertEquals(listOf(30, 32, 34, 37, 39), PianoUtil.noteBlackRangeToArray("E1-F2").toList())
        // The result lists the white notes 38 to 52 in rising order first, then the black notes 39
        // to 51.
        assertEquals(listOf(38, 40, 41, 43, 45, 47, 48, 50, 52, 39, 42, 44, 46, 49, 51), PianoUtil.noteCustomToArray("2", "0,1", "1", 0).toList())

        // Item 2 of the training list is expected to draw its notes from G2-A3.
        val bass = TrainHelper.getTrainList(RuntimeEnvironment.getApplication())[2]
        val notes = TrainHelper.getPitchList(RuntimeEnvironment.getApplication(), bass).map { it.note!!.toInt() }
        // More than one distinct note rules out a list that repeats a single pitch.
        assertTrue(notes.all { it in PianoUtil.noteWhiteRangeToArray("G2-A3") } && notes.toSet().size > 1)

        val alto = TrainData(1, 0, "", "", "F3-G4", 5, "\uD834\uDD21", false, "#F", listOf("1"), true, null)
        // Passing the item as the "data" extra opens training without going through the list.
        val train = open<TrainActivity>(Intent(RuntimeEnvironment.getApplication(), TrainActivity::class.java).putExtra("data", alto))
        assertEquals(2, train.staff.clefType)
        assertEquals("6", train.staff.toneMark)
        train.staff.setCurrVowel(61)
        train.staff.setCurrVowel(62)
        // Setting 61 and then 62 as the current note must leave currentSide at -1.
        assertEquals(-1, train.staff.currentSide)
        train.staff.setSelectVowel(61)
        train.staff.setSelectVowel(64)
        // Selecting 61 and then 64 must likewise leave selectedSide at -1.
        assertEquals(-1, train.staff.selectedSide)

        val zone = TimeZone.getDefault()
        // Kolkata's offset is five and a half hours, so a formatter that applied the zone would
        // shift the output; 65,000 ms is 1 min 5 s, which gives "01:05".
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        assertEquals("01:05", TimeUtils.parserMmss(65_000))
        // Restores the default zone so later tests are not affected.
        TimeZone.setDefault(zone)
    }
}
