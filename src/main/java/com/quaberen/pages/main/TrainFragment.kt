/*
 * Shows the note-training tab. onCreateView inflates the binding, and onViewCreated sets the title
 * bar, whose menu button opens CustomTrainActivity. setList fills a RecyclerView with the entries
 * from TrainHelper.getTrainList. Tapping an entry passes its train data to TrainActivity.start.
 */
package com.quaberen.pages.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaberen.databinding.FragmentPracticeBinding
import com.quaberen.pages.main.adapters.TrainItemAdapter
import com.quaberen.pages.train.CustomTrainActivity
import com.quaberen.pages.train.TrainActivity
import com.quaberen.pages.train.helper.TrainHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrainFragment : Hilt_TrainFragment() {

    private val TAG = "TrainFragment"

    lateinit var binding: FragmentPracticeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPracticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleLayout.menu.text = "自定义"
        binding.titleLayout.title.text = "音符训练"

        // The title bar's menu text acts as the entry point for custom training.
        binding.titleLayout.menu.setOnClickListener(::openCustomTrain)

        // 设置列表
        setList()
    }

    /**
     * Must run after onCreateView, because it writes to binding.list.
     */
    private fun setList() {
        val list = TrainHelper.getTrainList(requireContext())
        binding.list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        // The click lambda uses activity?.let, so a tap that arrives while the fragment is
        // detached starts nothing instead of throwing as requireActivity would.
        binding.list.adapter = TrainItemAdapter(requireActivity(), list) { trainData ->
            activity?.let { TrainActivity.start(it, trainData) }
        }
    }

    private fun openCustomTrain(view: View) {
        // No extras are passed, so CustomTrainActivity starts without any preset data from this
        // list.
        startActivity(Intent(requireActivity(), CustomTrainActivity::class.java))
    }
}
