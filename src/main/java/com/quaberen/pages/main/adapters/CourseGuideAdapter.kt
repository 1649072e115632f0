/*
 * Lists guide shortcuts and opens a different screen for each one when it is tapped. Each row
 * shows the string and icon resources of its GuideItem. The click listener, set once per holder,
 * reads the item's nameRes at tap time and compares it with four known string ids to choose the
 * activity and its extras. A row whose nameRes matches none of them does nothing when tapped.
 */
package com.quaberen.pages.main.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.NotationApplication
import com.quaberen.R
import com.quaberen.data.GuideItem
import com.quaberen.databinding.LayoutGuideItemBinding
import com.quaberen.pages.answer.XiaoHongShuActivity
import com.quaberen.pages.feedback.FeedbackActivity
import com.quaberen.player.VideoPlayActivity
import exo.exo.utils.FileUtils
import java.io.File

class CourseGuideAdapter(val context: Context, val list: List<GuideItem>) :
    RecyclerView.Adapter<CourseGuideAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Rows are inflated with the parent's context, while the constructor's context is the one
        // used to start activities in the click handler.
        return ViewHolder(
            LayoutGuideItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ViewHolder(val binding: LayoutGuideItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // A negative position means the holder no longer maps to an item, so the tap is
                // ignored.
                if (position >= 0) {
                    // Matching uses the string resource id, so two items that share a nameRes open
                    // the same target.
                    when (list[position].nameRes) {
                        R.string.guide_analysis -> {
                            // Prefer the cached guide video, fall back to streaming it
                            val guideFile = File(FileUtils.getCacheDirectory(NotationApplication.get()),"guide.mp4")
                            // Both branches send the video location under the "path" extra: a
                            // local absolute path when the file exists, and a remote address
                            // otherwise.
                            if(guideFile.exists()){
                                context.startActivity(
                                    Intent(context, VideoPlayActivity::class.java)
                                        .putExtra("path", guideFile.absolutePath)
                                )
                            }else{
                                context.startActivity(
                                    Intent(context, VideoPlayActivity::class.java)
                                        .putExtra("path", "https://media.example/down/guide.mp4")
                                )
                            }

                        }

                        R.string.guide_ear -> {
                            // This starts the activity with no extras.
                            context.startActivity(Intent(context, XiaoHongShuActivity::class.java))
                        }

                        // Opens the same screen as guide_practice but adds "type" set to 1;
                        // guide_practice sends no extra.
                        R.string.guide_artificial -> {
                            context.startActivity(
                                Intent(
                                    context,
                                    FeedbackActivity::class.java
                                ).putExtra("type", 1)
                            )
                        }

                        R.string.guide_practice -> {
                            context.startActivity(Intent(context, FeedbackActivity::class.java))
                        }
                    }
                }
            }
        }

        fun bindData(position: Int) {
            val item = list[position]
            // The text is resolved through the item view's context, so it follows that context's
            // locale and resources.
            binding.name.text = itemView.context.getString(item.nameRes)
            binding.icon.setImageResource(item.iconRes)
        }
    }
}
