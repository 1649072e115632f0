/*
 * Lays out a row of equally wide menu items, each an inflated icon plus label, and keeps one of
 * them highlighted. setMenus inflates and binds one item per Menu, wires clicks for menus that
 * have onSelect, then selects the flagged index or DEFAULT_INDEX. setSelected recolours every item
 * in menuViews, records currentIndex and moves any attached ViewPager2. setViewPager brings a
 * pager attached later to currentIndex. Selection flows only from the bar to the pager, never
 * back.
 */
package com.quaberen.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.quaberen.R

class BottomBar : LinearLayout {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Only this constructor sets horizontal orientation; the one- and two-argument constructors
     * reach it through delegation.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0) {
        orientation = HORIZONTAL
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Describes one item: iconId and textId are resource ids, and selected asks for the initial
     * highlight. A null onSelect leaves the item without a click listener.
     */
    class Menu(
        val iconId: Int,
        val textId: Int,
        val selected: Boolean = false,
        val onSelect: ((menu: Menu) -> Unit)?
    )

    private var menuViews: List<View>? = null
    /**
     * -1 means nothing is selected yet, so setSelected treats it as different from any valid
     * index.
     */
    private var currentIndex = -1

    private fun createItemView(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.item_bottom_bar_menu, this, false).apply {
                // Inflating with this as root but not attaching yields LinearLayout params, so the
                // cast holds. Zero width plus weight 1 splits the bar's width evenly among the
                // items.
                val params = (this.layoutParams as LayoutParams)
                params.width = 0
                params.weight = 1F
                params.gravity = Gravity.CENTER_VERTICAL
            }
    }

    private fun getMenuCount(): Int {
        return menuViews?.size ?: 0
    }

    fun getMenus(): List<View>? {
        return menuViews
    }

    fun setMenus(menus: List<Menu>) {
        val count = menus.size
        val views = ArrayList<View>(count)
        repeat(count) {
            val view = createItemView()
            addView(view)
            views.add(view)
        }
        this.menuViews = views
        var selectedIndex = -1
        menus.forEachIndexed { index, menu ->
            views[index].findViewById<ImageView>(R.id.bottom_bar_item_icon)
                .setImageResource(menu.iconId)
            views[index].findViewById<TextView>(R.id.bottom_bar_item_text)
                .setText(menu.textId)
            if (menu.selected) {
                selectedIndex = index
            }
            menu.onSelect?.also { listener ->
                views[index].setOnClickListener {
                    listener.invoke(menu)
                    setSelected(index)
                }
            }
        }
        // Later flagged menus overwrite earlier ones: with items 1 and 2 both selected, index 2 is
        // highlighted, and with none flagged, index 0 is.
        if (selectedIndex == -1) {
            selectedIndex = DEFAULT_INDEX
        }
        setSelected(selectedIndex)
    }

    fun setMenus(vararg menu: Menu) {
        setMenus(menu.toList())
    }

    fun setSelected(index: Int) {
        if(currentIndex==index)return
        // Rejects indexes at or past the item count: with three items, index 3 gives 4 > 3 and
        // returns without change.
        if (index + 1 > getMenuCount()) return
        currentIndex = index
        menuViews?.forEachIndexed { i, view ->
            view.findViewById<ImageView>(R.id.bottom_bar_item_icon).apply {
                setColorFilter(
                    context.getColor(
                        if (index == i)
                            R.color.color_white
                        else
                            R.color.color_control_normal
                    )
                )
            }
            view.findViewById<TextView>(R.id.bottom_bar_item_text).apply {
                setTextColor(
                    this@BottomBar.context.getColor(
                        if (index == i)
                            R.color.color_white
                        else
                            R.color.color_text_normal
                    )
                )
            }
        }
        // Jumps the pager without smooth scrolling, and does nothing until setViewPager has been
        // called.
        viewPager?.setCurrentItem(index, false)
    }

    private var viewPager: ViewPager2? = null

    fun setViewPager(pager: ViewPager2) {
        this.viewPager = pager
        val count = getMenuCount()
        // Skips the sync while nothing is selected, such as when no menus have been set.
        if (this.currentIndex >= 0 && this.currentIndex < count) {
            pager.setCurrentItem(this.currentIndex)
        }
    }
}
