/*
 * Loads the scale-type catalogue by parsing the bundled ScaleType.json asset with Gson, and falls
 * back to an empty list when that fails.
 */
package com.quaberen.pages.courses.helpers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaberen.NotationApplication
import com.quaberen.data.ScaleType
import com.quaberen.convertStreamToString

import java.io.IOException
import java.io.InputStream

object ScaleTypeHelper {

    /**
     * Any exception from opening, reading or parsing yields an empty ArrayList. Only close in the
     * finally block can still raise the declared IOException.
     */
    @Throws(IOException::class)
    fun getList(): MutableList<ScaleType> {
        var inputStream: InputStream? = null
        try {
            inputStream = NotationApplication.get().assets.open("ScaleType.json")
            val json = inputStream.convertStreamToString()
            val scaleTypeList = Gson().fromJson<Any>(json, object : TypeToken<List<ScaleType>>() {}.type)
            // Gson builds an ArrayList for a List target type, which lets this cast succeed.
            return scaleTypeList as MutableList<ScaleType>
        } catch (e: Exception) {
            e.toString()
        } finally {
            inputStream?.close()
        }
        return arrayListOf()
    }
}
