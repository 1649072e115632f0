package com.quaberen.pages.train.helper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaberen.convertStreamToString
import com.quaberen.data.PitchData
import com.quaberen.data.TrainData
import com.quaberen.utils.PianoUtil
import java.io.InputStream

object TrainHelper {

    fun getTrainList(context: Context): List<TrainData> {
        var inp: InputStream? = null
        try {
            inp = context.assets.open("train.json")
            val json = inp.convertStreamToString()
            val listType = object : TypeToken<List<TrainData>>() {}.type
            return Gson().fromJson<Any>(json, listType) as MutableList<TrainData>
        } catch (e: Exception) {
            inp?.close()
            return ArrayList()
        }
    }

    fun getPitchList(context: Context, trainData: TrainData): List<PitchData> {
        val resultList = mutableListOf<PitchData>()
        // The custom item (id 10000, empty noteRange) draws from the stored custom settings, the others
        // from their own range and accidentals. Each entry's note is a random MIDI note of that set.
        val notes = if (trainData.id == 10000) CustomSettingsManager.get().run {
            PianoUtil.noteCustomToArray(getSettingClef()!!, getSettingAccidental()!!, getSettingArea()!!, trainData.count)
        } else PianoUtil.addKeyByAccidetail(trainData.cedilla?.joinToString(",") ?: "0", trainData.noteRange).toIntArray()
        for (index in 0 until trainData.count) {
            resultList.add(PitchData(index, trainData.symbol, trainData.pitch, notes.random().toString(), null))
        }

        return resultList
    }
}
