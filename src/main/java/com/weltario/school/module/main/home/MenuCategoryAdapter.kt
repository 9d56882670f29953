/*
 * Shows each menu category as its name with its icon drawn above the text.
 */
package com.weltario.school.module.main.home

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R

class MenuCategoryAdapter(list: MutableList<MenuCategoryEntity>) :
    BaseQuickAdapter<MenuCategoryEntity, BaseViewHolder>(R.layout.item_home_menu_category, list) {

    override fun convert(holder: BaseViewHolder, item: MenuCategoryEntity) {
        val textView = holder.getView<TextView>(R.id.textView)
        textView.text = item.name
        // Positions are start, top, end, bottom; zero leaves a side without a drawable, and the
        // icon is sized to its intrinsic bounds.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            item.icon,
            0,
            0
        )
    }
}
