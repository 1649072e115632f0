/*
 * Lists custom items by name, with a check mark on items whose check value is true. A tap on a row
 * is passed on as the row's index, and only when the adapter's context implements the nested
 * OnItemClickListener; in any other context the tap is ignored.
 */
package com.quaberen.pages.tools.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quaberen.data.CustomItemData
import com.quaberen.databinding.LayoutCustomItemBinding

class CustomItemAdapter(val context: Context, val list: List<CustomItemData>) : RecyclerView.Adapter<CustomItemAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutCustomItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: LayoutCustomItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            val data = list[position]
            binding.name.text = data.name

            // A null check value counts as unchecked. INVISIBLE keeps the mark's space in the
            // layout.
            binding.checkIv.visibility = if(data.check == true) View.VISIBLE else View.INVISIBLE
            binding.itemLayout.setOnClickListener {
                // The index is the one captured at bind time, and the listener receives only the
                // index, so it must look the item up in the same list.
                if(context is OnItemClickListener) context.onItemClick(position)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
