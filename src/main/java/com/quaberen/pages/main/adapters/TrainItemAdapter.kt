/*
 * Shows training items in a RecyclerView: each row gets a level header, a level icon, a title, a
 * "range | count" line and a marker for items that are not open. Each row's header is decided by
 * comparing its item with the one before it, so items of one level must sit next to each other in
 * the list to get a single header per level. A tap on a row passes the item at the row's current
 * position to the callback given by the caller.
 */
package com.quaberen.pages.main.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.quaberen.R
import com.quaberen.data.TrainData
import com.quaberen.databinding.LayoutTrainItemBinding

class TrainItemAdapter(
    val context: Activity,
    val list: List<TrainData>,
    val onItemCallback: (TrainData) -> Unit
) : RecyclerView.Adapter<TrainItemAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutTrainItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: LayoutTrainItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            val data = list[position]
            // The level header is shown only on the first item of each level
            if (position != 0 && data.level == list[position - 1].level) {
                binding.trainLevel.visibility = View.GONE
            } else {
                binding.trainLevel.visibility = View.VISIBLE
                binding.trainLevel.text = data.levelName
            }

            binding.levelIcon.setImageResource(
                when (data.level) {
                    0 -> R.drawable.trainlevel_elementary
                    1 -> R.drawable.trainlevel_middle
                    else -> R.drawable.trainlevel_advanced
                }
            )

            binding.levelTitle.text = data.projectName
            binding.levelInfo.text = "${data.noteRange} | ${data.count}个"

            // The marker shows only when isOpen is false.
            binding.vipIcon.isVisible = !data.isOpen
            binding.root.setOnClickListener {
                // The position is read when the tap happens, not when the row is bound, so moves
                // in the list are respected. A value below zero means the holder is not bound to
                // an adapter at that moment, and the tap is then ignored.
                val position = bindingAdapterPosition
                if (position >= 0) {
                    onItemCallback(list[position])
                }
            }
        }
    }
}
