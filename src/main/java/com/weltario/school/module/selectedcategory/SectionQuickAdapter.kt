/*
 * Renders category sections with a title row for each header and a button for each category, and
 * highlights the category given to the constructor. Header rows show the section object's string
 * form. Content rows expect a CategoriesItem and compare its id with the selected one. Colors are
 * resolved once from the application context.
 */
package com.weltario.school.module.selectedcategory

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.entity.CourseCategoryEntity
import com.lorvinix.basic.extensions.toColorStateList
import com.lorvinix.basic.utils.Utils

class SectionQuickAdapter(private var categoriesItem: CourseCategoryEntity.CategoriesItem?) :
    BaseSectionQuickAdapter<MySection, BaseViewHolder>(
        R.layout.exam_item_subject_header,
        R.layout.exam_item_subject_content,
        null
    ) {

    private val selectedColor = ContextCompat.getColor(Utils.app, R.color.colorPrimary)
    private val grayColor = ContextCompat.getColor(Utils.app, R.color.colorDivideLine)

    override fun convertHeader(helper: BaseViewHolder, item: MySection) {
        helper.setText(R.id.tvTitle, item.obj.toString())
    }

    override fun convert(holder: BaseViewHolder, item: MySection) {
        // This throws ClassCastException if a non-header section holds anything other than a
        // CategoriesItem.
        val data = item.obj as CourseCategoryEntity.CategoriesItem
        val mbtn = holder.getView<MaterialButton>(R.id.btnTitle)
        holder.setText(R.id.btnTitle, data.name)
        // For example, with selected id 7, the row with id 7 gets a primary fill, a primary stroke
        // and white text. Every other row, and every row when nothing is selected, gets a white
        // fill, a gray stroke and gray text. Both branches set all three, so a recycled button
        // never keeps an earlier highlight.
        if (categoriesItem != null && categoriesItem?.id == data.id) {
            mbtn.backgroundTintList = selectedColor.toColorStateList()
            mbtn.strokeColor = selectedColor.toColorStateList()
            mbtn.setTextColor(Color.WHITE)
        } else {
            mbtn.backgroundTintList = Color.WHITE.toColorStateList()
            mbtn.strokeColor = grayColor.toColorStateList()
            mbtn.setTextColor(ContextCompat.getColor(Utils.app, R.color.textColorGray))
        }
    }
}
