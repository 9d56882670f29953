package com.weltario.school.module.course.contact

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R

/**
 * Names of the courses a distributed course (package) contains.
 */
class ContactChildAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_course_contact_child) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTitle, item)
    }
}
