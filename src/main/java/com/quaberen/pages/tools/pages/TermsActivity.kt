/*
 * Shows one term table, chosen by the tool passed in the "data" extra. The title bar shows the
 * tool's name and a back button. A RecyclerView built in code gets the adapter for that tool id
 * and goes into the container. start writes the extra under the same key that onCreate reads.
 */
package com.quaberen.pages.tools.pages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaberen.data.ToolData
import com.quaberen.databinding.ActivityTermsBinding
import com.quaberen.pages.BaseActivity
import com.quaberen.pages.tools.adapters.ExpressionItemAdapter
import com.quaberen.pages.tools.adapters.FpItemAdapter
import com.quaberen.pages.tools.adapters.LargoItemAdapter
import com.quaberen.pages.tools.adapters.NoteAndRestItemAdapter
import com.quaberen.pages.tools.helpers.FpItemDecoration

/*
*   术语表：力度、表情、速度、音符与休止符
* */
class TermsActivity : BaseActivity() {
    lateinit var binding: ActivityTermsBinding

    companion object {
        fun start(context: Context, data: ToolData) {
            context.startActivity(Intent(context, TermsActivity::class.java).putExtra("data", data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives null here, which leaves the title empty and falls to the else
        // branch below.
        val tool = intent.getParcelableExtra<ToolData>("data")
        binding.titleLayout.title.text = tool?.infoName
        binding.titleLayout.back.visibility = View.VISIBLE
        binding.titleLayout.back.setOnClickListener { finish() }

        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(FpItemDecoration())
        // The ids match the term section of ToolHelper. Any other id sets a null adapter, so the
        // list stays empty rather than failing.
        list.adapter = when (tool?.id) {
            "fp" -> FpItemAdapter(this)
            "expression" -> ExpressionItemAdapter(this)
            "largo" -> LargoItemAdapter(this)
            "note" -> NoteAndRestItemAdapter(this)
            else -> null
        }
        binding.container.addView(list)
    }
}
