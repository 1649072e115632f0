/*
 * Lists tool categories. Each row shows the category name above a nested three-column grid of its
 * items, served by a new ToolInfoItemAdapter.
 */
package com.quaberen.pages.tools.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.data.AllTools
import com.quaberen.databinding.LayoutToolsItemBinding

class ToolsAdapter(val context: Context, val list: List<AllTools>) : RecyclerView.Adapter<ToolsAdapter.ViewHolder>() {
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutToolsItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: LayoutToolsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            val tools = list[position]
            binding.name.setText(tools.name)
            // The layout manager and adapter are replaced on every bind, so a recycled row never
            // keeps the previous category's items. Disabling nested scrolling leaves scrolling to
            // the outer list.
            binding.list.layoutManager = GridLayoutManager(context, 3)
            binding.list.isNestedScrollingEnabled = false
            val adapter = ToolInfoItemAdapter(context, tools)
            binding.list.adapter = adapter
        }
    }
}
