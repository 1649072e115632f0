/*
 * Runs one note-reading session. Each question places a pitch on the staff, and the first piano
 * key pressed is scored; the result button then moves on until the last question opens a
 * completion dialog. onCreate checks access, configures the staff from the TrainData extra, loads
 * the questions from TrainHelper and starts a once-a-second elapsed-time ticker. The result button
 * reaches next through the companion's static onNextClick. showComplete stops the ticker and adds
 * the correct count to the points total.
 */
package com.quaberen.pages.train

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

import callback.TrainKeyListener

import com.quaberen.R
import com.quaberen.data.PitchData
import com.quaberen.data.TrainData
import com.quaberen.databinding.ActivityTrainBinding
import com.quaberen.databinding.LayoutCompleteBinding
import com.quaberen.pages.login.LoginActivity
import com.quaberen.pages.train.helper.CustomSettingsManager
import com.quaberen.pages.train.helper.PointsManager
import com.quaberen.pages.train.helper.ToneMarkUtil
import com.quaberen.pages.train.helper.TrainHelper
import com.quaberen.pages.vip.VipActivity
import com.quaberen.utils.MidiPlayHelper
import com.quaberen.utils.TimeUtils
import com.quaberen.utils.UserDataManager
import com.quaberen.utils.showToast

import dagger.hilt.android.AndroidEntryPoint

/**
 * 音符训练：谱上出题，在键盘上作答，每答对一题得一积分
 */
@AndroidEntryPoint
class TrainActivity : Hilt_TrainActivity() {

    private lateinit var binding: ActivityTrainBinding
    private lateinit var trainData: TrainData
    private lateinit var midiPlayHelper: MidiPlayHelper
    private var pitchList: List<PitchData> = emptyList()
    private var currIndex = 0
    /**
     * Only the first press of each question increments answerCount, so it never exceeds the
     * questions shown, and correctCount is at most answerCount.
     */
    private var answerCount = 0
    private var correctCount = 0
    private var answered = false
    private var startTime = 0L

    /**
     * Rewrites the time elapsed since startTime and reposts itself on timeTv every 1000 ms. It
     * runs until showComplete or onDestroy removes it.
     */
    private val timeTicker = object : Runnable {
        override fun run() {
            binding.timeTv.text = getString(R.string.use_time_count, TimeUtils.parserMmss(SystemClock.elapsedRealtime() - startTime))
            binding.timeTv.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the activity was started without a "data" extra, so it must be opened through
        // start.
        trainData = intent.getParcelableExtra("data")!!

        // 非开放项目：需要登录且为会员
        if (!trainData.isOpen && !UserDataManager.isLoggedIn()) {
            // Login is checked before membership, so a logged-out user is sent to login even if
            // membership would also fail. Returning here leaves binding and midiPlayHelper unset.
            startActivity(Intent(this, LoginActivity::class.java))
            showToast(getString(R.string.login_first))
            finish()
            return
        } else if (!trainData.isOpen && !UserDataManager.isVip()) {
            startActivity(Intent(this, VipActivity::class.java))
            showToast(getString(R.string.vip_need_tips))
            finish()
            return
        }

        binding = ActivityTrainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleLayout.title.text = trainData.projectName
        binding.titleLayout.back.visibility = View.VISIBLE
        binding.titleLayout.back.setOnClickListener { finish() }

        // The custom item (id 10000) takes clef, key and accidentals from the custom settings, which
        // code the clef 0/1/2 (treble, bass, alto); the list items name the clef by its symbol and the
        // key by letters ("bB", "#F", the names of ToneMarkUtil's codes). QuabeRenView takes the clef
        // as 3/1/2 and the key as the code.
        val custom = trainData.id == 10000
        val settings = CustomSettingsManager.get()
        // For example, a custom clef setting of "1" picks index 1, giving 1 (bass), and "0" gives
        // 3. A null setting throws at !!, and any value outside 0..2 throws on the array index.
        // For list items, only the F and C clef symbols map to 1 and 2; any other symbol gives 3.
        binding.quabeRenView.setClefType(if (custom) intArrayOf(3, 1, 2)[settings.getSettingClef()!!.toInt()] else when (trainData.symbol) {
            getString(R.string.music_symbol_clef_f) -> 1
            getString(R.string.music_symbol_clef_c) -> 2
            else -> 3
        })
        // The key name, with '#' turned into '_', must name a static String field of ToneMarkUtil;
        // for example, "#F" looks up _F. A name with no such field throws NoSuchFieldException.
        binding.quabeRenView.setToneMark(if (custom) settings.getSettingToneMark()!!
            else ToneMarkUtil::class.java.getField(trainData.pitch.replace('#', '_')).get(null) as String)
        // A list item with no cedilla sends "0". Otherwise its entries are joined with commas.
        binding.quabeRenView.setAccidental(if (custom) settings.getSettingAccidental()!! else trainData.cedilla?.joinToString(",") ?: "0")
        binding.notationView.setData(trainData)

        midiPlayHelper = MidiPlayHelper(this)
        binding.pianoView.setPianoKeyListener(TrainKeyListener(this))
        binding.miniPianoView.setMinPianoTouchCallBack { scrollToOctave(it) }
        // Posted so the first scroll runs later on the main thread rather than inside onCreate.
        // Octave 4 scrolls 23 white keys in.
        binding.pianoView.post { scrollToOctave(4) }
        binding.resultBtn.setOnClickListener { onNextClick(this, it) }

        pitchList = TrainHelper.getPitchList(this, trainData)
        showQuestion()
        // The clock starts after the first question is shown. Calling run directly shows the first
        // reading at once instead of after a one-second delay.
        startTime = SystemClock.elapsedRealtime()
        timeTicker.run()
    }

    /**
     * MiniPianoView reports 0 for A0-B0 and n for the octave starting at Cn, whose white key index is
     * 2 + 7(n-1).
     */
    private fun scrollToOctave(index: Int) {
        // For example, index 4 gives 2 + 7*3 = 23 white keys, so the scroll x is 23 key widths,
        // and index 1 gives 2.
        val whiteIndex = if (index == 0) 0 else 2 + 7 * (index - 1)
        binding.pianoView.smoothScrollTo(whiteIndex * binding.pianoView.whiteKeyWidth, 0)
    }

    /**
     * Resets per-question state and hides the result button until a key is pressed. An empty
     * pitchList or a null note throws here.
     */
    private fun showQuestion() {
        answered = false
        binding.resultBtn.visibility = View.GONE
        binding.tipsTv.text = ""
        binding.currIndexTv.text = "${currIndex + 1}/${pitchList.size}"
        binding.quabeRenView.selectedIndex = 0
        binding.quabeRenView.setCurrVowel(pitchList[currIndex].note!!.toInt())
    }

    /**
     * Every key sounds; only the first key of a question is scored.
     */
    private fun onKeyClick(view: View) {
        // The key's tag must hold a number as a String; that number is both played and compared
        // with the question's note. The note is released after 500 ms.
        val note = (view.tag as String).toInt()
        midiPlayHelper.noteOn(note)
        view.postDelayed({ midiPlayHelper.noteOff(note) }, 500)
        if (answered) return
        answered = true
        answerCount++
        binding.quabeRenView.setSelectVowel(note)
        if (note == pitchList[currIndex].note!!.toInt()) {
            correctCount++
            binding.tipsTv.text = getString(R.string.ui_answer_correct)
        } else {
            // Names the expected key from currentKey and currentSide. Side -1 adds nothing, 0 adds
            // "#" and 1 adds "b", inserted after the first character; for example, key "C4" with
            // side 0 reads "C#4".
            val key = binding.quabeRenView.currentKey
            binding.tipsTv.text = getString(R.string.ui_answer_wrong) +
                    key.substring(0, 1) + listOf("", "#", "b")[binding.quabeRenView.currentSide + 1] + key.substring(1)
        }
        // answerCount is at least 1 here, and integer division truncates; for example, 2 correct
        // of 3 shows 66.
        binding.accuracyTv.text = getString(R.string.precision_rate_n, getString(R.string.template_percent, correctCount * 100 / answerCount))
        binding.resultBtn.text = getString(if (currIndex == pitchList.size - 1) R.string.finish_train else R.string.next_question)
        binding.resultBtn.visibility = View.VISIBLE
    }

    private fun next() {
        if (!answered) return
        if (currIndex < pitchList.size - 1) {
            currIndex++
            showQuestion()
        } else {
            showComplete()
        }
    }

    private fun showComplete() {
        // The ticker stops first, so the time shown freezes at the finish. plusPoint's return
        // value is shown as the new total.
        binding.timeTv.removeCallbacks(timeTicker)
        val total = PointsManager.get().plusPoint(correctCount)
        val completeBinding = LayoutCompleteBinding.inflate(layoutInflater)
        val dialog = Dialog(this, R.style.Theme_AppCompat_Light_Dialog)
        dialog.setContentView(completeBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        completeBinding.praCountTv.text = "${getString(R.string.train_count)}：${pitchList.size}"
        completeBinding.correctCountTv.text = "${getString(R.string.correct_answer)}：$correctCount"
        completeBinding.correctRateTv.text = binding.accuracyTv.text
        completeBinding.integralTv.text = "积分：+$correctCount（共 $total）"
        completeBinding.backBtn.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        // Not cancelable, so only backBtn closes the dialog, and that also finishes the activity.
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // midiPlayHelper is set only after the access checks pass, so this test also tells whether
        // binding exists.
        if (::midiPlayHelper.isInitialized) {
            binding.timeTv.removeCallbacks(timeTicker)
            midiPlayHelper.destroy()
        }
    }

    companion object {
        fun start(context: Context, trainData: TrainData) {
            context.startActivity(Intent(context, TrainActivity::class.java).putExtra("data", trainData))
        }

        @JvmStatic
        fun onPianoKeyClick(activity: TrainActivity, view: View) = activity.onKeyClick(view)

        @JvmStatic
        fun onNextClick(activity: TrainActivity, view: View) = activity.next()
    }
}
