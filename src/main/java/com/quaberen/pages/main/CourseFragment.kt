/*
 * Shows a scrolling list with a block of guide cards followed by every course section, and sends
 * taps on sections or lessons to the login screen, the VIP screen, or the section or practice
 * screens, depending on the user's login and VIP status. onViewCreated sets up the title bar and
 * VIP entry, listens for "lesson_finish" events to mark lessons done and redraw the list, then
 * asks the view model for courses. When that result arrives, initViews attaches the lazily built
 * adapter. The adapter reads its rows from CourseManager when it is first accessed, not from the
 * view model's result.
 */
package com.quaberen.pages.main

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quaberen.R
import com.quaberen.base.LiveDataObserver
import com.quaberen.data.Course
import com.quaberen.data.GuideItem
import com.quaberen.data.Lesson
import com.quaberen.data.Section
import com.quaberen.databinding.FragmentCourseBinding
import com.quaberen.dp
import com.quaberen.pages.courses.LessonPracticeActivity
import com.quaberen.pages.courses.SectionActivity
import com.quaberen.pages.courses.helpers.CourseManager
import com.quaberen.pages.login.LoginActivity
import com.quaberen.pages.main.adapters.CourseAdapter
import com.quaberen.pages.vip.VipActivity
import com.quaberen.utils.UserDataManager
import com.quaberen.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CourseFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    lateinit var binding: FragmentCourseBinding
    /**
     * Scoped to this fragment, so it keeps its state across configuration changes while the
     * fragment lives.
     */
    private val vm by viewModels<CourseViewModel>()

    companion object {
        @JvmStatic
        fun onVipEntranceClick(fragment: CourseFragment, view: View) {
            if (UserDataManager.isLoggedIn()) {
                fragment.startActivity(Intent(fragment.requireContext(), VipActivity::class.java))
            } else {
                fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
            }
        }
    }

    /**
     * The lint suppression covers the non-compat getDrawable and getColor calls below.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun addVipEntrance() {
        binding.titleLayout.menu.text = getString(R.string.btn_to_vip)
        binding.titleLayout.menu.setTextColor(requireContext().resources.getColor(R.color.orange_e6))

        val drawable = requireContext().resources.getDrawable(R.drawable.ic_vip)

        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
        // icon would have no size; here it is drawn as a square icon on the left of the menu text.
        drawable?.let {
            DrawableCompat.setTint(it, requireContext().resources.getColor(R.color.orange_e5))
            drawable.setBounds(0, 0, requireContext().resources.getDimension(R.dimen.sp_18).toInt(), requireContext().resources.getDimension(R.dimen.sp_18).toInt())
            binding.titleLayout.menu.setCompoundDrawables(drawable, null, null, null)
        }

        binding.titleLayout.menu.setOnClickListener { onVipEntranceClick(this, it) }
    }

    /**
     * Built once on first access. The row list is mixed: element 0 is the whole four-item guide
     * list as one entry, followed by each Section in course order. For example, two courses with 3
     * and 2 sections give 6 rows.
     */
    private val adapter: CourseAdapter by lazy {

        val list = mutableListOf<Any>()
        val guideList = mutableListOf<GuideItem>(
            GuideItem(R.string.guide_analysis, R.drawable.ic_guide_analysis),
            GuideItem(R.string.guide_ear, R.drawable.ic_guide_ear),
            GuideItem(R.string.guide_practice, R.drawable.ic_guide_practice),
            GuideItem(R.string.guide_artificial, R.drawable.ic_guide_artificial)
        )

        list.add(guideList)

        val sections = mutableListOf<Section>()

        // 获取所有课程章节
        CourseManager.getCourses(requireContext()).forEach { course ->
            sections.addAll(course.sections)
        }

        list.addAll(sections)



        // The first callback handles section taps and the second handles lesson taps. Both check
        // login before VIP, so a logged-out user tapping a VIP section is sent to login rather
        // than to the VIP screen. Items that don't need VIP open with no checks.
        CourseAdapter(requireContext(), list, { section ->
            // 如果需要VIP权限
            if (section.needVip && !UserDataManager.isLoggedIn()) {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
                showToast(resources.getString(R.string.login_first))
            } else if (section.needVip && !UserDataManager.isVip()) {
                startActivity(Intent(requireContext(), VipActivity::class.java))
                showToast(resources.getString(R.string.vip_need_tips))
            } else {
                context?.let { SectionActivity.start(it, section) }
            }
        }, { sectionLesson ->
            if (sectionLesson.needVip && !UserDataManager.isLoggedIn()) {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
                showToast(resources.getString(R.string.login_first))
            } else if (sectionLesson.needVip && !UserDataManager.isVip()) {
                startActivity(Intent(requireContext(), VipActivity::class.java))
                showToast(resources.getString(R.string.vip_need_tips))
            } else {

                // Opens the lesson's first practice, so lessonPracticeList must be non-null and
                // non-empty here.
                val lesson = sectionLesson.lessonPracticeList!![0]
                activity?.let { LessonPracticeActivity.start(it, lesson) }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCourseBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleLayout.title.text = getString(R.string.app_name)
        addVipEntrance()
        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed. It updates
        // the finished state in CourseManager, then redraws every row.
        LiveEventBus.get<Lesson>("lesson_finish").observe(viewLifecycleOwner) {
            CourseManager.updateLessonFinish(it)
            adapter.notifyDataSetChanged()
        }

        // The emitted course list is ignored; each emission only triggers initViews.
        vm.courseResult.observe(viewLifecycleOwner, object : LiveDataObserver<List<Course>>() {
            override fun onChanged(value: List<Course>) {
                initViews()
            }
        })

        vm.getCourses(requireContext())
    }

    private fun initViews() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // Only the last row gets 20dp of bottom spacing. With 6 rows, that is position 5.
                if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1)
                    outRect.bottom = dp(20)
            }
        })
        binding.list.adapter = adapter
    }
}
