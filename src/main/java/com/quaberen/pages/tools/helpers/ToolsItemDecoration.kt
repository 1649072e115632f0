/*
 * Adds the same 12.dp gap above every tool section card, the first card included.
 */
package com.quaberen.pages.tools.helpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.dp

/** Space between the tool section cards. */
class ToolsItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 12.dp, 0, 0)
    }
}
