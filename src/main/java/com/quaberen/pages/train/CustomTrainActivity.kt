/*
 * Shows a custom-training setup screen with four rows (clef, accidentals, key signature, area) and
 * a row that edits how many questions a session has. Every choice is read from
 * CustomSettingsManager: updateSelectedInfo takes each stored setting, marks the matching items
 * from CustomItemHelper and writes their names into the rows. It runs at the end of onCreate and
 * again whenever a launched activity returns. Tapping a row opens CustomItemActivity, and the
 * title-bar start button checks login and membership before building a TrainData and launching
 * TrainActivity.
 */
package com.quaberen.pages.train

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.ViewGroup

import androidx.core.graphics.drawable.DrawableCompat

import com.quaberen.R
import com.quaberen.data.TrainData
import com.quaberen.databinding.ActivityCustomTrainBinding
import com.quaberen.databinding.LayoutInputBinding
import com.quaberen.pages.login.LoginActivity
import com.quaberen.pages.train.helper.CustomItemHelper
import com.quaberen.pages.train.helper.CustomSettingsManager
import com.quaberen.pages.vip.VipActivity
import com.quaberen.utils.showToast
import com.quaberen.utils.UserDataManager

import dagger.hilt.android.AndroidEntryPoint

/**
 * 自定义训练
 */
@AndroidEntryPoint
class CustomTrainActivity : Hilt_CustomTrainActivity() {
    /**
     * Assigned in onCreate before any row is filled or any listener is set, so every other method
     * can read it.
     */
    private lateinit var binding: ActivityCustomTrainBinding

    /**
     * Set only when a logged-in member taps start, just before it is handed to TrainActivity;
     * being lateinit, reading it earlier throws.
     */
    lateinit var trainData: TrainData

    /**
     * Rebuilds all four rows from storage, not from what the picker returned, so the screen
     * mirrors CustomSettingsManager.
     */
    private fun updateSelectedInfo() {
        updateClef()
        updateAccidental()
        updateToneMark()
        updateArea()
    }

    //变音记号信息
    private fun updateAccidental() {
        // The loop overwrites every item's check flag, so flags set by an earlier call do not
        // survive.
        val customItems = CustomItemHelper.getAccidentalList(this)
        val settingAccidental = CustomSettingsManager.get().getSettingAccidental()

        var sb = StringBuilder()
        for (item in customItems) {
            var checked = false
            if (!TextUtils.isEmpty(settingAccidental)) {
                // Several choices share one stored string, and an item counts as chosen when the
                // text of its id occurs anywhere in it; for example, a stored "1,3" marks ids 1
                // and 3.
                checked = settingAccidental!!.contains(item.id.toString())
            }
            item.check = checked
            if (item.check == true) {
                sb.append(item.name).append(",")
            }
        }

        // Each checked name is followed by a comma, so the last character is cut: names X and Y
        // build "X,Y," and show "X,Y". With nothing checked the row is empty.
        binding.cedillaLayout.info.text = if (sb.isNotEmpty()) sb.substring(0, sb.length - 1)
        else ""
    }

    //区域信息
    private fun updateArea() {
        val customItems = CustomItemHelper.getAreaList(this)
        val settingArea = CustomSettingsManager.get().getSettingArea()

        var sb = StringBuilder()
        for (item in customItems) {
            var checked = false
            if (!TextUtils.isEmpty(settingArea)) {
                // Uses the same substring match as accidentals, so several areas can be selected
                // at once.
                checked = settingArea!!.contains(item.id.toString())
            }
            item.check = checked
            if (item.check == true) {
                sb.append(item.name).append(",")
            }
        }

        binding.rangeLayout.info.text = if (sb.isNotEmpty()) sb.substring(0, sb.length - 1)
        else ""
    }

    //谱号信息
    private fun updateClef() {
        val customItems = CustomItemHelper.getClefList(this)
        val settingClef = CustomSettingsManager.get().getSettingClef()

        for (item in customItems) {
            var checked = false
            if (!TextUtils.isEmpty(settingClef)) {
                // Clef is single-choice: the stored string is parsed as one id and compared for
                // equality.
                checked = settingClef!!.toInt() == item.id
            }
            item.check = checked
            if (item.check == true) {
                // If no item matches, or nothing is stored, the row keeps the text it already had.
                binding.symbolLayout.info.text = item.name
            }
        }
    }

    //调号信息
    private fun updateToneMark() {
        val customItems = CustomItemHelper.getToneMarkList(this)
        val settingToneMark = CustomSettingsManager.get().getSettingToneMark()

        for (item in customItems) {
            var checked = false
            if (!TextUtils.isEmpty(settingToneMark)) {
                // Single-choice like the clef, matched by parsing the stored value as one id.
                checked = settingToneMark!!.toInt() == item.id
            }
            item.check = checked
            if (item.check == true) {
                binding.pitchLayout.info.text = item.name
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCustomTrainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleLayout.title.text = "自定义训练"
        binding.titleLayout.menu.text = "开始"
        // The icon is tinted and given explicit 24dp bounds, because setCompoundDrawables draws
        // nothing for a drawable without bounds.
        var ic = resources.getDrawable(R.drawable.play_circle_fill)
        if (null != ic) {
            DrawableCompat.setTint(ic, resources.getColor(R.color.main_txt_color2))
            ic.setBounds(0, 0, resources.getDimension(R.dimen.dp_24).toInt(), resources.getDimension(R.dimen.dp_24).toInt())
            binding.titleLayout.menu.setCompoundDrawables(ic, null, null, null)
        }
        // 开始训练：需要登录且为会员
        binding.titleLayout.menu.setOnClickListener {
            var toast = ""
            if (UserDataManager.isLoggedIn()) {
                if (UserDataManager.isVip()) {
                    // The stored question count is the only setting passed in; every other
                    // argument is fixed.
                    trainData = TrainData(
                        10000,
                        1,
                        getString(R.string.advance),
                        binding.titleLayout.title.text as String,
                        "",
                        CustomSettingsManager.get().getSettingCustomCount()!!,
                        getString(R.string.music_symbol_clef_g),
                        false,
                        "C",
                        null,
                        false,
                        null
                    )
                    TrainActivity.start(this, trainData)
                    // Returning skips the toast below, which is shown only on the login or
                    // membership path.
                    return@setOnClickListener
                } else {
                    // Non-members go to the membership page with a tip, and logged-out users go to
                    // login instead.
                    startActivity(Intent(this, VipActivity::class.java))
                    toast = resources.getString(R.string.vip_need_tips)
                }
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
                toast = resources.getString(R.string.login_first)
            }
            showToast(toast)
        }

        binding.symbolLayout.name.text = "谱号"
        binding.cedillaLayout.name.text = "变音记号"
        binding.pitchLayout.name.text = "调号"
        binding.rangeLayout.name.text = "区域"

        binding.symbolLayout.root.setOnClickListener {
            // Each row opens the same picker with its own pair of values, and the result is picked
            // up in onActivityResult.
            CustomItemActivity.start(this, 0, 10)
        }
        binding.cedillaLayout.root.setOnClickListener {
            CustomItemActivity.start(this, 1, 11)
        }
        binding.pitchLayout.root.setOnClickListener {
            CustomItemActivity.start(this, 2, 12)
        }

        binding.rangeLayout.root.setOnClickListener {
            CustomItemActivity.start(this, 3, 13)
        }

        // 设置题目数量
        binding.countLayout.setOnClickListener {
            val inputBinding: LayoutInputBinding =
                LayoutInputBinding.inflate(
                    layoutInflater
                )
            val dialog: Dialog =
                Dialog(this, R.style.Theme_AppCompat_Light_Dialog)
            dialog.setContentView(
                inputBinding.getRoot(),
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // Limits typing to the ten digit characters.
            inputBinding.inputTv.keyListener = DigitsKeyListener.getInstance("0123456789")

            inputBinding.inputTv.text =
                CustomSettingsManager.get().getSettingCustomCount()!!.toString()
            inputBinding.okTv.setOnClickListener {
                // The dialog closes before validation, so rejected input is dropped without notice
                // and the stored count stays unchanged.
                dialog.dismiss()

                val content = inputBinding.inputTv.text.toString();
                // The digits-only key listener rules out signs and decimals, but the field can
                // still be empty or "0", and both are ignored, as are more digits than an Int
                // holds.
                if (!content.isEmpty() && (content.toIntOrNull() ?: 0) > 0) {
                    // This saved count is what the start button later reads into TrainData.
                    CustomSettingsManager.get().putSettingCustomCount(content.toInt())
                    binding.customCount.text = content;
                }
            }
            inputBinding.cancelTv.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setCancelable(true)
            dialog.show()
        }

        // Shows the stored count when the screen opens; later edits update this label from the
        // dialog handler.
        binding.customCount.text = CustomSettingsManager.get().getSettingCustomCount().toString()

        updateSelectedInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes every row for any request or result code, including a cancelled picker, which
        // just rereads unchanged settings.
        updateSelectedInfo()
    }
}
