/*
 * Shows the tools tab as a vertical list. onCreateView inflates the binding, and onViewCreated
 * sets the title and fills a RecyclerView with a ToolsAdapter over the entries from
 * ToolHelper.getList. Spacing between rows comes from ToolsItemDecoration.
 */
package com.quaberen.pages.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaberen.databinding.FragmentToolsBinding
import com.quaberen.pages.tools.adapters.ToolsAdapter
import com.quaberen.pages.tools.helpers.ToolHelper
import com.quaberen.pages.tools.helpers.ToolsItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ToolsFragment : Hilt_ToolsFragment() {

    lateinit var binding: FragmentToolsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleLayout.title.text = "工具"

        // 更新列表
        binding.list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        binding.list.addItemDecoration(ToolsItemDecoration())
        // The list is fetched once when the view is created and is not refreshed in onResume.
        binding.list.adapter = ToolsAdapter(requireContext(), ToolHelper.getList(requireContext()))
    }
}
