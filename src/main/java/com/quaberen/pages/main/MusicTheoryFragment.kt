/*
 * Shows the music theory screen. The binding is inflated in onCreateView, then onViewCreated sets
 * the title and fills a vertical RecyclerView with the items TheoryHelper returns for this
 * context.
 */
package com.quaberen.pages.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaberen.databinding.FragmentMusicTheoryBinding
import com.quaberen.pages.main.adapters.TheoryItemAdapter
import com.quaberen.pages.train.helper.TheoryHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MusicTheoryFragment : Hilt_MusicTheoryFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: FragmentMusicTheoryBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMusicTheoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "乐理"
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // The item list is built anew each time the view is created, and the adapter also receives
        // the hosting activity.
        binding.list.adapter =
            TheoryItemAdapter(
                requireActivity(),
                TheoryHelper.getList(requireContext())
            )
    }
}
