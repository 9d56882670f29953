/*
 * Holds the course detail data: base info, chapters, recommendations, teachers, comments, and
 * optional package and distributor info. courseSectionNodeList flattens the chapters into the
 * header and lesson MySection rows that the download adapter binds. It is built on first read and
 * then cached. Course and type prices are stored raw and divided by 100 when read.
 */
package com.weltario.school.module.course.entity

import com.weltario.school.adapter.MySection
import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.entity.TeacherEntity
import com.lorvinix.basic.extensions.toTwoDecimal

/**
 * 课程详情
 * baseInfo- children 课程大纲
 * children - items 章节 - children 课节
 */
class CourseDetailsEntity {

    var distributorCode: DistributorCode? = null
    var packageInfo: PackageInfo? = null
    var baseInfo: BaseInfoEntity = BaseInfoEntity()

    var items: List<CourseSectionItemEntity> = emptyList()
    var recommends: ArrayList<CourseItemEntity> = ArrayList()
    var teachers: List<TeacherEntity> = emptyList()
    var comments: List<CommentEntity> = emptyList()

    // [章节]转化[MySection]集合
    var courseSectionNodeList: MutableList<MySection> = ArrayList()
        get() {
            // The list is rebuilt only while empty. Empty items keep it empty on every read, and
            // items changed after the first build are not reflected.
            if (field.isEmpty()) {
                items.forEach {
                    // A header wraps the chapter name string, and each child becomes a lesson row.
                    // For example, chapters of 3 and 2 lessons give 7 rows.
                    field.add(MySection(true, it.name))
                    field.addAll(it.children.map { child ->
                        MySection(false, child)
                    })
                }
            }
            return field
        }

    /**
     * 课程信息
     */
    class BaseInfoEntity {
        var bannerImg: String = ""
        var buttonType: Int = 0
        var children: List<CourseItemEntity>? = null
        var collectId: Long = 0 // 收藏Id
        var comboType: Int = 0
        var courseTypes: ArrayList<CourseType> = ArrayList()
        /**
         * This holds the raw value. Reads go through getCoursePrice, so a stored 1990 reads as
         * 19.9.
         */
        private var coursePrice: Double = 0.0 // 课程价格
        var hnCourseSeriesId: Long = 0
        var id: Long = 0
        var itemCount: Int = 0
        var lastWatchItemId: Long = 0 // 上次观看课节Id
        var lastWatchItemVid: String = "" // 上次观看视频Id
        var lastWatchTime: Int = 0 // 上次观看视频的时长
        var name: String = ""
        var pcBuyButton: Int = 0
        var pcWxBuyButton: Int = 0
        var pid: Long = 0
        var platformSeriesId: Long = 0
        var remark: String = "" // 课程说明
        var seriesType: Int = 0
        var settlePrice: Double = 0.0
        var studyNum: Int = 0
        var whenTime: String = ""
        var validityDay: Int = 0
        var supplierName: String = ""

        fun getCoursePriceStr(): String {
            // A zero price shows as free. Any other price is formatted to two decimals.
            if (getCoursePrice() == 0.0) return "免费"
            return getCoursePrice().toTwoDecimal()
        }

        /**
         * The value is stored without scaling, so pass the raw amount, not the divided one.
         */
        fun setCoursePrice(coursePrice: Double) {
            this.coursePrice = coursePrice
        }

        fun getCoursePrice(): Double {
            return coursePrice / 100
        }

        /**
         * The remark is wrapped with a style that forces embedded images to the container's full
         * width.
         */
        val remarkHtml: String get() {
            return "<head><style>img{ width:100% !important;}</style></head><body>$remark</body>"
        }
    }

    /**
     * 课程类型
     */
    class CourseType {
        var typeId: Long = 0
        var typeName: String = ""
        /**
         * The getter divides by 100 on every read while the setter stores as given. Writing back a
         * value that was read would shrink it 100 times.
         */
        var price: Double = 0.0 // 价格
            get() = field / 100
        var isChecked = false
    }

    class PackageInfo{
        var id: Long = 0
        var name: String = ""
        var bannerImg: String = ""
    }


    /**
     * 渠道商信息
     */
    class DistributorCode {
        var infoCodeUrl: String = ""
        var infoCodeHint: String = ""
    }
}
