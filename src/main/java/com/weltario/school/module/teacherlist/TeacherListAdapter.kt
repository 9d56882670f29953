/*
 * Binds each TeacherEntity to an item_teacher row, filling in the portrait image, the teacher's
 * name and a description built from HTML markup.
 */
package com.weltario.school.module.teacherlist

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.TeacherEntity
import com.lorvinix.basic.extensions.loadImage

class TeacherListAdapter
    : BaseQuickAdapter<TeacherEntity, BaseViewHolder>(R.layout.item_teacher),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: TeacherEntity) {
        holder.loadImage(R.id.ivPortrait, item.img)
        holder.setText(R.id.tvTeacherName, item.teacherName)
        // The title is parsed as HTML, so its tags style the text instead of showing up as literal
        // characters.
        holder.getView<TextView>(R.id.tvTeacherDesc).text = Html.fromHtml(item.title)
    }
}
