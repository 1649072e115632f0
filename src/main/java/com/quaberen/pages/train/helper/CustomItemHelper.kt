/*
 * Builds fixed option lists for the custom training settings. Each function returns a new
 * ArrayList of CustomItemData with ids counting up from 0 and every selection flag set to false,
 * so callers can mark choices without affecting later calls.
 */
package com.quaberen.pages.train.helper

import android.content.Context
import com.quaberen.data.CustomItemData

object CustomItemHelper {

    /**
     * Key signatures paired as major and relative minor. Id 0 has no accidentals, ids 1 to 7 add
     * sharps from G to C-sharp, and ids 8 to 14 add flats from F to C-flat.
     */
    fun getToneMarkList(context: Context) = arrayListOf(
            CustomItemData(0, "C大调/a小调", false),
            CustomItemData(1, "G大调/e小调", false),
            CustomItemData(2, "D大调/b小调", false),
            CustomItemData(3, "A大调/#f小调", false),
            CustomItemData(4, "E大调/#c小调", false),
            CustomItemData(5, "B大调/#g小调", false),
            CustomItemData(6, "#F大调/#d小调", false),
            CustomItemData(7, "#C大调/#a小调", false),
            CustomItemData(8, "F大调/d小调", false),
            CustomItemData(9, "bB大调/g小调", false),
            CustomItemData(10, "bE大调/c小调", false),
            CustomItemData(11, "bA大调/f小调", false),
            CustomItemData(12, "bD大调/bb小调", false),
            CustomItemData(13, "bG大调/be小调", false),
            CustomItemData(14, "bC大调/ba小调", false)
    )

    /**
     * Accidental choices are none, sharp and flat.
     */
    fun getAccidentalList(context: Context) = arrayListOf(
            CustomItemData(0, "无", false),
            CustomItemData(1, "升号", false),
            CustomItemData(2, "降号", false)
    )

    /**
     * Staff regions are the middle lines, the ledger lines below and the ledger lines above.
     */
    fun getAreaList(context: Context) = arrayListOf(
            CustomItemData(0, "中线", false),
            CustomItemData(1, "下加线", false),
            CustomItemData(2, "上加线", false)
    )

    /**
     * Clefs are treble, bass and alto.
     */
    fun getClefList(context: Context) = arrayListOf(
            CustomItemData(0, "高音谱号", false),
            CustomItemData(1, "低音谱号", false),
            CustomItemData(2, "中音谱号", false)
    )
}
