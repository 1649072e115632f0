/*
 * Shows a list of guide items as a four-column grid inside one row of an outer RecyclerView.
 */
package com.quaberen.pages.main.adapters

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.data.GuideItem
import com.quaberen.databinding.LayoutCourseGuideItemBinding

class CourseGuideViewHolder(val context: Context, val binding: LayoutCourseGuideItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindData(list: List<GuideItem>) {
        // Each call installs a fresh layout manager and adapter, so a recycled holder drops the
        // previous row's items.
        binding.itemList.layoutManager = GridLayoutManager(context, 4)
        binding.itemList.adapter = CourseGuideAdapter(context, list)
    }
}
