/*
 * Shows a scrolling list of the items returned by CustomItemHelper.getToneMarkList, under a title
 * bar whose back button closes the screen. onCreate inflates and assigns the binding, sets up the
 * title bar, then calls setData to fill the list, so setData must run after the binding exists.
 */
package com.quaberen.pages.train

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaberen.databinding.ActivityClefBinding
import com.quaberen.pages.main.adapters.ClefAdapter
import com.quaberen.pages.tools.helpers.FpItemDecoration
import com.quaberen.pages.train.helper.CustomItemHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ClefActivity : Hilt_ClefActivity() {



    private val TAG = "ClefActivity"

    /**
     * Assigned in onCreate before setData reads it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityClefBinding


    private fun setData(){

        val list = CustomItemHelper.getToneMarkList(this)

        binding.list.layoutManager = LinearLayoutManager(this)
        // setData runs once, from onCreate; each call would add another decoration to the same
        // list.
        binding.list.addItemDecoration(FpItemDecoration())
        binding.list.adapter = ClefAdapter(this, list)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityClefBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleLayout.title.text = "调号查询"

        binding.titleLayout.back.visibility = View.VISIBLE
        binding.titleLayout.back.setOnClickListener {
            finish()
        }

        setData()
    }

    companion object{
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context){
            context.startActivity(Intent(context, ClefActivity::class.java))
        }
    }
}
