/*
 * Three-level tree for the node adapter: a BoughtCourseItem holds SectionEntity nodes, and each
 * section holds CourseEntity leaves. The childNode getters expose these lists to the adapter.
 * Sections and courses extend the expandable node type, and the fragment sets the expanded flag on
 * each section.
 */
package com.weltario.school.module.mycourse.adapter

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class BoughtCourseItem : BaseNode() {
    val categoryName = ""

    val courseList = arrayListOf<SectionEntity>()

    override val childNode: MutableList<BaseNode>
        get() {
            // Each read returns a new copy, so changes made to the returned list do not reach
            // courseList.
            return courseList.toMutableList<BaseNode>()
        }

    /**
     *  课程分类名称
     */
    class SectionEntity : BaseExpandNode() {
        //所属学科
        var typeName: String? = ""

        //所属分类-如资料
        var categoryName = ""

        var data = arrayListOf<CourseEntity>()

        /**
         * This is the key the fragment compares against the stored collapsed names; typeName Math
         * plus categoryName Notes gives MathNotes.
         */
        val compoundName get() = typeName + categoryName

        override val childNode: MutableList<BaseNode>
            get() {
                return data.toMutableList<BaseNode>()
            }
    }

    class CourseEntity : BaseExpandNode() {
        //课程id
        var seriesId = 0L

        // 课程名称
        var seriesName = ""

        // 老师名称
        var teacherName = ""

        // 老师简介
        var teacherDesc = ""

        //图片地址
        var bannerImg = ""

        //学习人数
        var studyNum = ""

        //到期时间
        var expireTime = ""

        //过期状态
        var courseExpired = false

        //过期状态
        var orderExpired = false

        //机构名称
        var supplierName = ""

        //课程价格
        var coursePrice = ""

        //有效天数
        var validityDayTime = ""

        //有效时长
        var validityDay = ""

        //是否上架
        var isUp = ""

        //是否上架
        var up = false

        var updateStatus: Int = 0

        //课程类型
        var seriesType = ""

        var comboType: Int = 0

        //累计观看时长: 秒
        var totalWatchTime = 0L
        val totalWatchTimeFormatStr: String
            get() {
                // For 125 seconds, minute is 2 and second is 5, giving the minutes-and-seconds
                // form. For 45 seconds, only the seconds part is returned.
                val minute = totalWatchTime / 60
                val second = totalWatchTime % 60
                return if (minute > 0) {
                    "${minute}分钟${second}秒"
                } else {
                    "${second}秒"
                }
            }

        var finishRate = 0f

        var finishRateStr: String = ""
            get() {
                val percent: Int = (finishRate * 100).toInt()
                // The getter builds the text from finishRate, not from the stored field. A rate of
                // 0.456 gives 45, and anything under 0.01, including 0, is raised to 1.
                return Math.max(percent, 1).toString()
            }
            set(value) {
                field = value
            }

        //是否允许分销
        var isAllowedDistribution = ""

        var typeName = ""

        var myCourseId = ""

        //收藏id
        var collectId = ""

        var courseSeriesId = ""

        //课程类型
        var categoryId = ""

        //课程类型
        var categoryName = ""

        override val childNode: MutableList<BaseNode>?
            get() {
                return null
            }
    }
}
