/*
 * Shows eight rows, each pairing a note symbol with the rest of the same value. It binds drawable
 * and string resource IDs from a fixed list into a shared item layout. onCreateViewHolder inflates
 * a row, and each bind looks up the entry by position and fills both halves.
 */
package com.quaberen.pages.tools.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.R
import com.quaberen.databinding.LayoutNoteAndRestItemBinding

class NoteAndRestItemAdapter(val context: Context) : RecyclerView.Adapter<NoteAndRestItemAdapter.ViewHolder>() {
    /**
     * Each entry is a Pair of (note drawable, note name string) and (rest drawable, rest name
     * string). In every entry the outer first is the note and the outer second is the rest, and
     * bindData relies on that order.
     */
    val list = mutableListOf(
        Pair(Pair(R.drawable.quarter_note, R.string.tools_quarter_note), Pair(R.drawable.crotchet_rest, R.string.tools_crotchet_rest)),
        Pair(Pair(R.drawable.whole_note, R.string.tools_whole_note), Pair(R.drawable.whole_rest, R.string.tools_whole_rest)),
        Pair(Pair(R.drawable.half_note, R.string.tools_half_note), Pair(R.drawable.half_rest, R.string.tools_half_rest)),
        Pair(Pair(R.drawable.eighth_note, R.string.tools_eighth_note), Pair(R.drawable.eighth_rest, R.string.tools_eighth_rest)),
        Pair(Pair(R.drawable.sixteenth_note, R.string.tools_sixteenth_note), Pair(R.drawable.sixteenth_rest, R.string.tools_sixteenth_rest)),
        Pair(Pair(R.drawable.thirty_second_note, R.string.tools_thirty_second_note), Pair(R.drawable.thirty_second_rest, R.string.tools_thirty_second_rest)),
        Pair(Pair(R.drawable.sixty_fourth_note, R.string.tools_sixty_fourth_note), Pair(R.drawable.sixty_fourth_rest, R.string.tools_sixty_fourth_rest)),
        Pair(Pair(R.drawable.double_whole_note, R.string.tools_double_whole_note), Pair(R.drawable.double_whole_rest, R.string.tools_double_whole_rest)),
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutNoteAndRestItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: LayoutNoteAndRestItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            val item = list[position]
            binding.noteIcon.setImageResource(item.first.first)
            // The string IDs are resolved through the adapter's context before being set, so the
            // text comes from that context's resources.
            binding.noteName.setText(context.getString(item.first.second))
            binding.restIcon.setImageResource(item.second.first)
            binding.restName.setText(context.getString(item.second.second))
        }
    }
}
