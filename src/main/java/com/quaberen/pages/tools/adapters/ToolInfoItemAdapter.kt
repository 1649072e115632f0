/*
 * Renders one tool category's items as tiles with a name and an icon looked up through ToolHelper.
 * Tapping a tile opens a screen chosen by the category's id.
 */
package com.quaberen.pages.tools.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.ImageActivity
import com.quaberen.data.AllTools
import com.quaberen.databinding.LayoutToolInfoItemBinding
import com.quaberen.pages.tools.helpers.ToolHelper
import com.quaberen.pages.tools.pages.TermsActivity
import com.quaberen.pages.train.ClefActivity

class ToolInfoItemAdapter(val context: Context, val allTools: AllTools) : RecyclerView.Adapter<ToolInfoItemAdapter.ViewHolder>() {
    /**
     * A null list gives zero items, so bindData's non-null assertions are only reached when the
     * list exists.
     */
    override fun getItemCount() = allTools.list?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutToolInfoItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: LayoutToolInfoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            val toolName = allTools.list!![position]
            binding.name.setText(toolName.infoName)
            binding.image.setImageResource(ToolHelper.getIcon(toolName))
            itemView.setOnClickListener {
                // The position is read at click time, not captured at bind, because the holder may
                // have moved since then. A negative value means it is unbound, so the click is
                // ignored.
                val activityPosition = bindingAdapterPosition
                if (activityPosition < 0) return@setOnClickListener

                // Id 1 opens an image for the tapped item, 2 opens its terms screen, 3 opens the
                // clef screen for any item, and other ids do nothing.
                when (allTools.id) {
                    1 -> {
                        ImageActivity.start(context, ToolHelper.getImage(allTools.list!![activityPosition]))
                    }

                    2 -> {
                        TermsActivity.start(context, allTools.list!![activityPosition])
                    }

                    3 -> {
                        ClefActivity.start(context)
                    }
                }
            }
        }
    }
}
