/*
 * Shows TheoryData entries as rows with a name and an icon, and opens TheoryActivity for the
 * tapped entry through its start helper.
 */
package com.quaberen.pages.main.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.data.TheoryData
import com.quaberen.databinding.LayoutTheoryItemBinding
import com.quaberen.pages.theory.TheoryActivity

class TheoryItemAdapter(val context: Context, val list: List<TheoryData>) :
    RecyclerView.Adapter<TheoryItemAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutTheoryItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    inner class ViewHolder(val binding: LayoutTheoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The name and icon come straight from the item, so drawableRes must be a valid drawable
         * id.
         */
        fun bindData(position: Int) {
            val item = list[position]
            binding.name.text = item.name
            binding.icon.setImageResource(item.drawableRes)
            // The listener is replaced on every bind and reads bindingAdapterPosition at click
            // time, so the entry passed is the one the row shows when tapped.
            binding.root.setOnClickListener {
                TheoryActivity.start(context, list[bindingAdapterPosition])
            }
        }
    }
}
