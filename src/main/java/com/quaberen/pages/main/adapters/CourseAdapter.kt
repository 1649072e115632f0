/*
 * Renders a mixed course list in which position 0 holds the guide entries and later positions hold
 * Section or SectionLesson objects, each kind with its own row layout. getItemViewType picks the
 * row kind, onCreateViewHolder builds the matching holder, and onBindViewHolder sends each holder
 * to its bind method by checking its class. Taps on sections and lessons go back through the two
 * callback lambdas passed to the constructor, with the item looked up by the holder's current
 * adapter position.
 */
package com.quaberen.pages.main.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.R
import com.quaberen.data.GuideItem
import com.quaberen.data.Section
import com.quaberen.data.SectionLesson
import com.quaberen.databinding.LayoutCourseGuideItemBinding
import com.quaberen.databinding.LayoutCourseItemBinding
import com.quaberen.databinding.LayoutCourseLessonItemBinding
import com.quaberen.utils.gone
import com.quaberen.utils.visible

/**
 * Because list is typed Any, its shape is a precondition: element 0 must be a List<GuideItem>, and
 * the rest must be Section or SectionLesson objects.
 */
class CourseAdapter(
    val context: Context, val list: List<Any>,
    private val whenOnSectionClicked: (Section) -> Unit,
    private val whenOnSectionLessonClicked: (SectionLesson) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    // 0: guide row at the top, 1: lesson, 2: section
    override fun getItemViewType(position: Int): Int {
        // For [guides, Section A, lesson B] the types are 0, 2, 1, and any non-lesson object after
        // position 0 is treated as a section.
        return if (position == 0) 0 else if (list[position] is SectionLesson) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CourseGuideViewHolder) {
            // This unchecked cast depends on position 0 holding a guide list, since only position
            // 0 produces the guide holder.
            holder.bindData(list[position] as List<GuideItem>)
        } else if (holder is LessonViewHolder) {
            holder.bindData(position)
        } else if (holder is ViewHolder) {
            holder.bindData(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                CourseGuideViewHolder(
                    context,
                    LayoutCourseGuideItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            1 -> {
                LessonViewHolder(
                    LayoutCourseLessonItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                ViewHolder(
                    LayoutCourseItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    inner class LessonViewHolder(val binding: LayoutCourseLessonItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder, and the lesson is looked up at click time
            // because a recycled holder may now show another position.
            binding.root.setOnClickListener {
                handleClick(this, this@CourseAdapter, it)
            }
        }

        fun bindData(position: Int) {
            val item = list[position] as SectionLesson
            binding.sectionIcon.setImageResource(
                when {
                    // Lessons whose name contains the fixed marker text use a shared cover, and
                    // all others look up a drawable at runtime, named coursevideocover_ followed
                    // by the section id.
                    item.name?.contains("综合测试") == true -> {
                        R.drawable.cover1
                    }

                    else -> {
                        // getIdentifier returns 0 when no drawable has the built name, for example
                        // when a new section id has no matching cover.
                        context.resources.getIdentifier(
                            "coursevideocover_"+(list[position] as Section).sectionId,
                            "drawable", context.packageName
                        )
                    }
                }
            )
            // Both branches set the icon's visibility, because a recycled row may still show the
            // icon from its previous item.
            if (item.isFinished) {
                binding.finishIcon.setImageResource(R.drawable.solid_radio_selected)
                binding.finishIcon.visible()
            } else {
                binding.finishIcon.gone()
            }
            binding.sectionTitle.text = "${item.name}"
            binding.vipIcon.visibility = if (item.needVip) View.VISIBLE else View.GONE
        }

        private fun handleClick(
            holder: LessonViewHolder,
            adapter: CourseAdapter,
            it: View
        ) {
            // bindingAdapterPosition is negative when the holder is detached or its item is being
            // removed, so the tap is dropped, and the type check stops a stale position from being
            // cast to the wrong type.
            val position = holder.bindingAdapterPosition
            if (position >= 0 && adapter.list[position] is SectionLesson) {
                val lesson = adapter.list[position] as SectionLesson
                adapter.whenOnSectionLessonClicked(lesson)
            }
        }
    }

    inner class ViewHolder(val binding: LayoutCourseItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // This uses the same guard as lesson clicks: a tap is skipped without a valid
                // position or on a non-Section entry.
                val position = bindingAdapterPosition
                if (position >= 0 && list[position] is Section) {
                    val section = list[position] as Section
                    whenOnSectionClicked.invoke(section)
                }
            }
        }

        fun bindData(position: Int) {
            val item = list[position] as Section
            // The course name works as a group header: for [guides, S(course 1), S(course 1),
            // S(course 2)] it shows at positions 1 and 3 and hides at 2, since only a preceding
            // Section with the same courseId hides it.
            if (position != 0) {
                val lastItem = list[position - 1]
                if (lastItem is Section && item.courseId == lastItem.courseId) {
                    binding.courseName.visibility = View.GONE
                } else {
                    binding.courseName.visibility = View.VISIBLE
                    binding.courseName.text = item.courseName
                }
            } else {
                binding.courseName.visibility = View.VISIBLE
                binding.courseName.text = item.courseName
            }

            binding.sectionIcon.setImageResource(
                context.resources.getIdentifier(
                    "coursevideocover_${(list[position] as Section).sectionId}",
                    "drawable", context.packageName
                )
            )
            if (item.isFinished) {
                binding.finishIcon.setImageResource(R.drawable.solid_radio_selected)
                binding.finishIcon.visible()
            } else {
                binding.finishIcon.gone()
            }
            binding.sectionTitle.text = "${item.name}"
            binding.sectionInfo.text = item.desc
            binding.vipIcon.visibility = if (item.needVip) View.VISIBLE else View.GONE

            // A null lessonPracticeList is counted as zero units.
            binding.sectionCount.text = "${item.lessonPracticeList?.size ?: 0}个单元"
        }
    }
}
