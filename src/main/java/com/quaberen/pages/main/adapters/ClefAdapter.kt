/*
 * Shows a list of CustomItemData in a RecyclerView, one inflated LayoutClefItemBinding row per
 * entry, with no click handling on rows.
 */
package com.quaberen.pages.main.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.data.CustomItemData
import com.quaberen.databinding.LayoutClefItemBinding

class ClefAdapter(val context: Context, val list: List<CustomItemData>) :
    RecyclerView.Adapter<ClefAdapter.ViewHolder>() {
    /**
     * The count is the size of the list given to the constructor, and the adapter never edits that
     * list.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutClefItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    inner class ViewHolder(val binding: LayoutClefItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            val item = list[position]
            // The numeric id is passed to the icon view in its text form, so id 3 becomes "3".
            binding.levelIcon.setToneMark(item.id.toString())
            binding.levelTitle.text = item.name
        }
    }
}
