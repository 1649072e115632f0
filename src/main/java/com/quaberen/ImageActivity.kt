/*
 * Full-screen image viewer: start() passes a drawable resource id as the "id" extra, and onCreate
 * shows it on black system bars with a close button that finishes the activity.
 */
package com.quaberen

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quaberen.databinding.ActivityImageBinding
import com.quaberen.pages.BaseActivity
import com.quaberen.utils.showToast

class ImageActivity : BaseActivity() {

    companion object {

        fun start(context: Context, resId: Int) {
            context.startActivity(Intent(context, ImageActivity::class.java).putExtra("id", resId))
        }
    }

    private lateinit var binding: ActivityImageBinding


    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets both system bars to black before the layout is inflated.
        setNavBarColor(R.color.black)
        setStatusBarDark(R.color.black)
        binding = ActivityImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Defaults to 0, which is never a valid resource id, so a missing extra goes to the error
        // path.
        val id = intent.getIntExtra("id", 0)

        if (id == 0) {
            showToast("图片加载出错")
            // finish() does not stop onCreate, so the return keeps the image from being set.
            finish()
            return
        }

        binding.apply {

            close.setOnClickListener { finish() }
            image.setImageResource(id)
        }
    }
}
