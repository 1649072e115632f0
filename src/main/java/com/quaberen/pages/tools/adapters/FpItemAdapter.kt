/*
 * Shows a fixed list of dynamics markings. Each row has the full name, its Chinese meaning and its
 * abbreviation. The list lives in the adapter, and rows are bound by position from it, so the
 * caller only supplies a context for inflating the row layout.
 */
package com.quaberen.pages.tools.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quaberen.databinding.LayoutFpItemBinding

class FpItemAdapter(
    val context: Context
) : RecyclerView.Adapter<FpItemAdapter.ViewHolder>() {
    /**
     * Each Triple holds the name, the Chinese meaning and the abbreviation. The first eight
     * entries run from softest (ppp) to loudest (fff), and the remaining entries follow in the
     * listed order.
     */
    val list = mutableListOf(
        Triple("Pianississimo", "极弱", "ppp"),
        Triple("Pianissimo", "很弱", "pp"),
        Triple("Piano", "弱", "p"),
        Triple("Mezzo Piano", "中弱", "mp"),
        Triple("Mezzo Forte", "中强", "mf"),
        Triple("Forte", "强", "f"),
        Triple("Fortissimo", "很强", "ff"),
        Triple("Fortississimo", "极强", "fff"),
        Triple("Sforzando", "突强", "sf"),
        Triple("Crescendo", "渐强", "cresc."),
        Triple("Decrescendo", "渐弱", "dim"),
        Triple("Forte Piano", "强后突弱、重音突弱", "sfp"),
        Triple("Pianoforte", "先弱后强", "pf"),
        Triple("Smorzando", "突弱至消失", "smorz."),
        Triple("calando", "渐慢渐弱至消失", "morendo"),
        Triple("Allargando", "渐慢渐强", "allarg.")
    )

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutFpItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: LayoutFpItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            val data = list[position]
            binding.chName.text = data.second
            binding.enName.text = data.first
            // The abbreviation is shown after a fixed Chinese label. For example, ("Piano", "弱",
            // "p") displays as "缩写为：p".
            binding.zoomName.text = "缩写为：${data.third}"
        }
    }
}
