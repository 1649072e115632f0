/*
 * Reads the ChordType.json asset through the application instance and parses it with Gson into a
 * list of chord types. Any failure to open or parse gives a new empty list, and the stream is
 * closed in every case.
 */
package com.quaberen.pages.courses.helpers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaberen.NotationApplication
import com.quaberen.convertStreamToString
import com.quaberen.data.ChordType
import java.io.InputStream

object ChordTypeHelper {

    fun getList(): MutableList<ChordType> {
        var ins: InputStream? = null
        try {
            ins = NotationApplication.get().assets.open("ChordType.json")
            val content = ins.convertStreamToString()
            val type = object : TypeToken<List<ChordType>>() {}.type
            // For a List type Gson builds an ArrayList, which is what makes this cast hold.
            return Gson().fromJson<List<ChordType>>(content, type) as MutableList<ChordType>
        } catch (e: Exception) {
            e.toString()
        } finally {
            ins?.close()
        }
        return mutableListOf()
    }
}
