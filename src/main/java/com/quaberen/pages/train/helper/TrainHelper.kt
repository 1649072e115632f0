package com.quaberen.pages.train.helper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaberen.convertStreamToString
import com.quaberen.data.PitchData
import com.quaberen.data.TrainData
import java.io.InputStream

object TrainHelper {

    fun getTrainList(context: Context): List<TrainData> {
        var inp: InputStream? = null
        try {
            inp = context.assets.open("train.json")
            val json = inp.convertStreamToString()
            val item = object : TypeToken<List<TrainData>>() {}.type
            return Gson().fromJson<Any>(json, item) as MutableList<TrainData>
        } catch (e: Exception) {
            inp?.close()
            return ArrayList()
        }
    }

    fun getPitchList(context: Context, trainData: TrainData): List<PitchData> {
        val resultList = mutableListOf<PitchData>()
        // Produces count entries numbered 0 to count-1, all with the same symbol and pitch and
        // "C4"; a count of zero or less gives an empty list.
        for (index in 0 until trainData.count) {
            resultList.add(PitchData(index, trainData.symbol, trainData.pitch, "C4", null))
        }

        return resultList
    }
}
