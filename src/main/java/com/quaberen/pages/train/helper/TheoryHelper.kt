/*
 * Loads the theory chapter list from the theory.json asset with Gson, then attaches a chapter
 * image to each entry by id. Any failure while opening or parsing yields an empty list instead of
 * an exception.
 */
package com.quaberen.pages.train.helper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaberen.R
import com.quaberen.convertStreamToString
import com.quaberen.data.TheoryData
import java.io.InputStream

object TheoryHelper {

    private fun setImage(list: List<TheoryData>) {
        for (theory in list) {
            // Ids 0 to 9 map to chapter images 1 to 10. For any other id, continue skips the
            // assignment, so its drawableRes keeps its parsed value.
            theory.drawableRes = when (theory.id) {
                0 -> R.mipmap.ic_chapter_1
                1 -> R.mipmap.ic_chapter_2
                2 -> R.mipmap.ic_chapter_3
                3 -> R.mipmap.ic_chapter_4
                4 -> R.mipmap.ic_chapter_5
                5 -> R.mipmap.ic_chapter_6
                6 -> R.mipmap.ic_chapter_7
                7 -> R.mipmap.ic_chapter_8
                8 -> R.mipmap.ic_chapter_9
                9 -> R.mipmap.ic_chapter_10
                else -> continue
            }
        }
    }

    fun getList(context: Context): List<TheoryData> {
        var inp: InputStream? = null
        try {
            inp = context.assets.open("theory.json")
            val json = inp.convertStreamToString()
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds TheoryData objects rather than maps.
            val listType = object : TypeToken<List<TheoryData>>() {}.type
            val result = Gson().fromJson<Any>(json, listType) as MutableList<TheoryData>
            setImage(result)
            return result
        } catch (e: Exception) {
            inp?.close()
            // A missing asset or malformed JSON gives an empty list, so callers never see the
            // exception.
            return ArrayList()
        }
    }
}
