/*
 * Lets the user choose values for one of four settings categories, picked by the "id" extra, and
 * writes each change straight to CustomSettingsManager. setData loads the category's items from
 * CustomItemHelper and marks them checked from the stored selection string. It then hands the same
 * list to CustomItemAdapter, which reports taps back through onItemClick. Categories 0 and 2 allow
 * one choice and categories 1 and 3 allow several. checkList turns the checked ids into the
 * comma-separated string that is stored.
 */
package com.quaberen.pages.train

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaberen.data.CustomItemData
import com.quaberen.databinding.ActivityCustomItemBinding
import com.quaberen.pages.tools.adapters.CustomItemAdapter
import com.quaberen.pages.tools.helpers.FpItemDecoration
import com.quaberen.pages.train.helper.CustomItemHelper
import com.quaberen.pages.train.helper.CustomSettingsManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomItemActivity : Hilt_CustomItemActivity(), CustomItemAdapter.OnItemClickListener {



    //0-谱号 1-变音记号 2-调号类型 3-音符区域
    var typeId = 0
    /**
     * Stays null until setData runs; every later use unwraps it with !!, so clicks can only arrive
     * after setData.
     */
    var list: ArrayList<CustomItemData>? = null
    /**
     * The stored selection of the current category, as last written from checkList.
     */
    var select: String? = null

    private lateinit var binding: ActivityCustomItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // If the extra is missing, the screen opens in clef mode (0). Any value outside 0–2 takes
        // the area branch in every when below.
        typeId = intent.getIntExtra("id", 0)

        binding = ActivityCustomItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleLayout.apply {

            when(typeId){
                0 -> title.text = "选择谱号类型"
                1 -> title.text = "选择变音记号"
                2 -> title.text = "选择调号类型"
                else -> title.text = "选择音符区域"
            }

            back.setOnClickListener {
                finish()
            }

            back.visibility = View.VISIBLE
        }

        setData()
    }

    private fun setData() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CustomItemActivity)
            addItemDecoration(FpItemDecoration())
        }

        when(typeId){
            0 -> {
                this.list = CustomItemHelper.getClefList(this)
                select = CustomSettingsManager.get().getSettingClef()
                list!!.forEach {
                    // A clef is matched by exact number, so the stored value must parse as a
                    // single integer.
                    it.check = !TextUtils.isEmpty(select) && select!!.toInt() == it.id
                }
            }
            1 -> {
                this.list = CustomItemHelper.getAccidentalList(this)
                select = CustomSettingsManager.get().getSettingAccidental()
                list!!.forEach {
                    // An item counts as checked when its id text occurs anywhere in the stored
                    // comma-separated string.
                    it.check = !TextUtils.isEmpty(select) && select!!.contains(it.id.toString())
                }
            }
            2 -> {
                this.list = CustomItemHelper.getToneMarkList(this)
                select = CustomSettingsManager.get().getSettingToneMark()
                list!!.forEach {
                    // A tone mark is matched by exact string equality with the stored value.
                    it.check = !TextUtils.isEmpty(select) && select!! == it.id.toString()
                }
            }
            else -> {
                this.list = CustomItemHelper.getAreaList(this)
                select = CustomSettingsManager.get().getSettingArea()
                list!!.forEach {
                    it.check = !TextUtils.isEmpty(select) && select!!.contains(it.id.toString())
                }
            }
        }

        // The adapter holds this same list instance, so check flags changed in onItemClick appear
        // after notifyDataSetChanged.
        binding.recyclerView.adapter = CustomItemAdapter(this, list!!)

    }

    override fun onItemClick(position: Int) {
        when (typeId) {
            // Single choice: clear every flag, check the tapped item and store only its id. For
            // example, tapping id 3 stores "3".
            0, 2 -> {
                reset(false)
                list!![position].check = true
                binding.recyclerView.adapter?.notifyDataSetChanged()

                if (typeId == 0){
                    CustomSettingsManager.get().putSettingClef(checkList)
                }else {
                    CustomSettingsManager.get().putSettingToneMark(checkList)
                }

            }
            1, 3 -> {

                // Multi-choice: a checked item is not unchecked while the stored string is at most
                // one character long. For example, with "2" stored, tapping id 2 returns without
                // change, but with "2,5" stored it toggles.
                if (list!![position].check == true) {
                    //选中不取消
                    if (typeId == 1){
                        if (CustomSettingsManager.get().getSettingAccidental()!!.length <= 1) return
                    }else {
                        if (CustomSettingsManager.get().getSettingArea()!!.length <= 1) return
                    }

                }
                list!![position].check = !list!![position].check!!
                binding.recyclerView.adapter?.notifyDataSetChanged()

                if (typeId == 1){
                    CustomSettingsManager.get().putSettingAccidental(checkList)
                }else {
                    CustomSettingsManager.get().putSettingArea(checkList)
                }
            }

        }
    }

    //获取已选列表
    private val checkList: String
        private get() {
            // Joins the ids of the checked items in list order, for example ids 1 and 4 give
            // "1,4".
            val sb = StringBuffer()
            for (data in list!!) {
                if (data.check == true) {
                    sb.append(data.id).append(",")
                }
            }
            // Removes the trailing comma. When nothing is checked, the result is "".
            if (sb.length > 0) {
                sb.delete(sb.length - 1, sb.length)
            }
            return sb.toString()
        }

    //重置数据选中状态
    private fun reset(isCheck: Boolean) {
        // The only caller passes false, to clear every flag before a single choice.
        for (data in list!!) {
            data.check = isCheck
        }
    }

    companion object{
        /**
         * Started for a result with the caller's requestCode. The id extra selects the category.
         */
        fun start(context: Activity, id: Int, requestCode: Int){
            context.startActivityForResult(Intent(context, CustomItemActivity::class.java)
                .putExtra("id", id),
                requestCode
            )
        }
    }
}
