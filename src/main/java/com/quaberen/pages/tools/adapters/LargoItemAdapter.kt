/*
 * Supplies a fixed table of twelve tempo terms to a RecyclerView. Each row shows a term's
 * Latin-script name and its Chinese name, using a shared item layout.
 */
package com.quaberen.pages.tools.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.databinding.LayoutExpressionItemBinding

class LargoItemAdapter(val context: Context) : RecyclerView.Adapter<LargoItemAdapter.ViewHolder>() {
    /**
     * Each entry holds the display name, the Chinese name and a pair of lower and upper tempo
     * bounds. The list is built once per adapter and sorted by lower bound, highest first, so
     * Prestissimo at 184 comes before Presto at 168 and Grave at 30 comes last.
     */
    val list = mutableListOf<Triple<String, String, Pair<Int, Int>>>().apply {
        add(Triple("Prestissimo", "最急板", Pair(184, 208)))
        add(Triple("Presto", "急板", Pair(168, 184)))
        add(Triple("Vivace", "活板", Pair(133, 158)))
        add(Triple("Allegro", "快板", Pair(108, 132)))
        add(Triple("Allegretto", "小快板", Pair(88, 108)))
        add(Triple("Moderato", "中板", Pair(70, 88)))
        add(Triple("Andantino", "小行板", Pair(67, 69)))
        add(Triple("Andante", "行板", Pair(61, 66)))
        add(Triple("Adagio", "柔板", Pair(53, 60)))
        add(Triple("Lento", "慢板", Pair(47, 52)))
        add(Triple("Largo", "广板", Pair(41, 46)))
        add(Triple("Grave", "庄板", Pair(30, 40)))
        if (size > 1) sortByDescending { it.third.first }
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutExpressionItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: LayoutExpressionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            // The position indexes straight into list, so rows appear in the sorted order above.
            val item = list[position]
            binding.chName.setText(item.second)
            binding.enName.setText(item.first)
        }
    }
}
