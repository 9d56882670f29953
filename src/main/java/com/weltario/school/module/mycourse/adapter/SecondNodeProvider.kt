/*
 * Binds and handles taps on section header rows (view type 1) in a node-tree adapter, each backed
 * by a BoughtCourseItem.SectionEntity. convert shows the title, turns the arrow to match the
 * expanded state and hides rows named "NULL". onClick first toggles the section through the owning
 * adapter and then saves the result in the comma-separated "myCourseTypeNames" preference: a
 * collapsed section's compoundName is added and an expanded one's is removed.
 */
package com.weltario.school.module.mycourse.adapter

import android.view.View

import androidx.collection.ArraySet

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.utils.SPUtils

/**
 * 小标题类型Provider
 */
class SecondNodeProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_course_bought_second

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as BoughtCourseItem.SectionEntity
        helper.setText(R.id.tvTitle, entity.typeName)
        val ivArrow = helper.getView<View>(R.id.ivArrow)
        if (entity.isExpanded) {
            ivArrow.rotation = 90f
        } else {
            ivArrow.rotation = 0f
        }
        // A "NULL" section stays in the list but takes up zero height, so its child rows show
        // without a visible header.
        if (entity.typeName == "NULL") {
            helper.itemView.layoutParams.height = 0
        } else {
            helper.itemView.layoutParams.height = 44.dp2px()
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onClick(helper, view, data, position)
        getAdapter()?.expandOrCollapse(position)
        //保存当前条目状态
        val entity = data as BoughtCourseItem.SectionEntity
        val courseTypeNames = SPUtils.getString("myCourseTypeNames")
        val set = courseTypeNames.split(",").toSet()
        // The set removes duplicate names, so tapping the same section again never repeats its
        // name in the saved string.
        val arraySet = ArraySet(set)
        if (entity.isExpanded) {
            arraySet.remove(entity.compoundName)
        } else {
            arraySet.add(entity.compoundName)
        }
        SPUtils.putString("myCourseTypeNames", arraySet.joinToString(","))
    }

}
