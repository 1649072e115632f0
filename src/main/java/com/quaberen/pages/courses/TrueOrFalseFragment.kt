/*
 * Shows the single-choice layout for a true-or-false exercise, but initViews sets nothing, so only
 * the inflated layout appears, with its checkAnswer view returned through checkAnswerClickView.
 * The class is deprecated, pointing to SingleChoiceFragment.
 */
package com.quaberen.pages.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaberen.databinding.FragmentSingleChoiceBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Deprecated("使用单选题就行了吧", ReplaceWith("SingleChoiceFragment", "com.quaberen.pages.courses"))
class TrueOrFalseFragment : ExerciseFragment() {

    lateinit var binding: FragmentSingleChoiceBinding

    override val checkAnswerClickView: View
        get() = binding.checkAnswer

    private fun initViews() {
    }

    /**
     * Inflates the same binding as SingleChoiceFragment, so its option list and container stay
     * empty.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSingleChoiceBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

}
