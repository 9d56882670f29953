/*
 * Binds each category entry to a radio button row showing its year, checked when the entry's
 * isChecked flag is set.
 */
package com.weltario.school.module.main.exam.real

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.main.exam.ExpandableListEntity

class RealSortTabAdapter :
    BaseQuickAdapter<ExpandableListEntity, BaseViewHolder>(R.layout.layout_exam_tab) {

    override fun convert(holder: BaseViewHolder, item: ExpandableListEntity) {
        holder.setText(R.id.radio, item.year)
        // Set on every bind because a recycled row would otherwise keep the previous item's
        // checked state.
        holder.getView<RadioButton>(R.id.radio).isChecked = item.isChecked
    }
}
