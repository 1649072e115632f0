/*
 * Title bar whose back icon, title text and menu children come from its XML content and are looked
 * up once inflation finishes. Tapping back finishes the hosting Activity. The setters change the
 * icon or title, and they do nothing if called before onFinishInflate or if a child id is absent.
 */
package com.quaberen.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quaberen.R

class Title : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    private var backIcon: ImageView? = null
    private var titleTextView: TextView? = null
    private var menuView: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        backIcon = findViewById(R.id.back)
        titleTextView = findViewById(R.id.titleText)
        menuView = findViewById(R.id.menu)
        backIcon?.setOnClickListener {
            // Acts only when the view's context is itself an Activity; a wrapped context makes the
            // tap do nothing.
            if (it.context is Activity) (it.context as Activity).finish()
        }
    }

    fun setBackIcon(iconId: Int) {
        backIcon?.setImageResource(iconId)
    }

    fun setTitleText(textId: Int) {
        titleTextView?.setText(textId)
    }

    fun setTitleText(text: String?) {
        titleTextView?.text = text
    }
}
