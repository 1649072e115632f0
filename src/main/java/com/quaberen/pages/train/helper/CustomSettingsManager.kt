/*
 * Persists the chosen custom-training options in the KV store under fixed keys, with one put and
 * get pair per option. Clef, accidental, area and key signature are stored as strings and read
 * back as "0" when unset. The question count is an Int that defaults to 50.
 */
package com.quaberen.pages.train.helper

import com.quaberen.utils.KV

class CustomSettingsManager private constructor() {

    companion object {
        /**
         * Created once, when the companion initializes. Because the constructor is private, this
         * is the only instance.
         */
        private val instance = CustomSettingsManager()
        fun get(): CustomSettingsManager = instance
    }

    /**
     * 乐理 - 调号
     */
    fun putSettingToneMark(point: String) {
        // The string is stored as given, with no check that it matches an id from the option
        // lists.
        KV.get().putString("key_s_mark", point)
    }

    fun getSettingToneMark() = KV.get().getString("key_s_mark", "0")

    /**
     * 乐理 - 升降号
     */
    fun putSettingAccidental(point: String) {
        KV.get().putString("key_s_accidental", point)
    }

    fun getSettingAccidental() = KV.get().getString("key_s_accidental", "0")

    /**
     * 乐理 - 区域
     */
    fun putSettingArea(point: String) {
        KV.get().putString("key_s_area", point)
    }

    fun getSettingArea() = KV.get().getString("key_s_area", "0")

    /**
     * 乐理 - 谱号
     */
    fun putSettingClef(point: String) {
        KV.get().putString("key_s_clef", point)
    }

    fun getSettingClef() = KV.get().getString("key_s_clef", "0")

    /**
     * 自选 - 数量
     */
    fun putSettingCustomCount(count: Int) {
        KV.get().putInt("key_s_custom_count", count)
    }

    fun getSettingCustomCount(): Int? = KV.get().getInt("key_s_custom_count", 50)
}
