/*
 * Shows each tab entity as a radio button labelled with its name.
 */
package com.weltario.school.moduleexam.adapter

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.entity.ExamTabEntity

class ExamTabAdapter : BaseQuickAdapter<ExamTabEntity, BaseViewHolder>(R.layout.layout_exam_tab) {

    override fun convert(holder: BaseViewHolder, item: ExamTabEntity) {
        holder.setText(R.id.radio, item.name)

        // The checked state is set on every bind, so a recycled button never keeps a stale check.
        // A new selection shows only after isChecked changes and the row is rebound.
        holder.getView<RadioButton>(R.id.radio).setChecked(item.isChecked)
    }
}
