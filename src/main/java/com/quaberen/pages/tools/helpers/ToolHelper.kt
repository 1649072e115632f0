/*
 * Provides the fixed catalogue of tools: three sections of ToolData, built fresh on each getList
 * call. It also maps a tool id to the drawable used for its icon or picture.
 */
package com.quaberen.pages.tools.helpers

import android.content.Context
import com.quaberen.R
import com.quaberen.data.AllTools
import com.quaberen.data.ToolData

/**
 * Section ids: 1 pictures (ImageActivity), 2 term tables (TermsActivity, by tool id), 3 key signatures (ClefActivity).
 */
object ToolHelper {

    fun getList(context: Context) = arrayListOf(
            AllTools(1, "图表", listOf(
                    ToolData("keyboard", "钢琴键盘"),
                    ToolData("staff", "五线谱音名"),
                    ToolData("circle", "五度圈")
            )),
            AllTools(2, "术语", listOf(
                    ToolData("fp", "力度记号"),
                    ToolData("expression", "表情术语"),
                    ToolData("largo", "速度术语"),
                    ToolData("note", "音符与休止符")
            )),
            AllTools(3, "查询", listOf(ToolData("clef", "调号查询")))
    )

    /**
     * Only the term and clef ids have their own icons here. The chart ids fall through to
     * getImage, so each chart uses its picture as its icon.
     */
    fun getIcon(tool: ToolData) = when (tool.id) {
        "fp" -> R.drawable.tool_fp
        "expression" -> R.drawable.tool_expression
        "largo" -> R.drawable.tool_largo
        "note" -> R.drawable.quarter_note
        "clef" -> R.drawable.tool_clef
        else -> getImage(tool)
    }

    /**
     * Returns 0 for any id other than the three chart ids, and that 0 also becomes getIcon's
     * result for an unknown id.
     */
    fun getImage(tool: ToolData) = when (tool.id) {
        "keyboard" -> R.drawable.tool_keyboard
        "staff" -> R.drawable.tool_staff
        "circle" -> R.drawable.tool_circle
        else -> 0
    }
}
