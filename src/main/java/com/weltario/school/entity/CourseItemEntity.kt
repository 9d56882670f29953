/*
 * Course record whose getters turn raw values into display values: prices are divided by 100,
 * image URLs gain an OSS resize parameter sized in pixels from dp, and the finish rate and watch
 * time become text.
 */
package com.weltario.school.entity

import android.net.Uri
import com.lorvinix.basic.extensions.dp2px
import kotlin.math.max

class CourseItemEntity {

    var actualMoney = 0.0

    var comboType = 0

    /**
     * Reads return the stored value divided by 100, e.g. 1990 reads as 19.9; the same holds for
     * highestPrice and lowestPrice.
     */
    var coursePrice = 0.0
        get() = field / 100

    var creatTime = 0L

    var evaluateTime = 0L

    var finishRate = 0.0

    var highestPrice = 0.0
        get() = field / 100

    var id: Long = 0L

    var lowestPrice = 0.0
        get() = field / 100

    var orderStatus = 0

    var seriesId: Long = 0L

    var totalWatchTime = 0L

    var updateStatus = 0

    var bannerImg: String = ""
        get() {
            // Each read appends the resize parameter to the stored URL, and the stored field stays
            // unchanged.
            var originalUri = Uri.parse(field)
            val builder: Uri.Builder = originalUri.buildUpon()
            builder.appendQueryParameter(
                "x-oss-process",
                "image/resize,w_${140.dp2px()},h_${86.dp2px()}"
            )
            return builder.toString()
        }

    var name: String = ""
        get() {
            // Falls back to seriesName when no name was set.
            return if (field.isNotEmpty()) field else seriesName
        }

    var seriesName: String = ""
    var studyNum: String = ""
    var teacherDesc: String = ""
    var teacherName: String = ""

    var orderNum = ""

    var progress = ""//进度

    var supplierName = ""

    var bannerImaPro = ""
        get() {
            // Built once from bannerImg's getter output and cached in the field, and a non-empty
            // assigned value is returned as is.
            if (field.isEmpty()) {
                var originalUri = Uri.parse(bannerImg)
                val builder: Uri.Builder = originalUri.buildUpon()
                builder.appendQueryParameter(
                    "x-oss-process",
                    "image/resize,w_${140.dp2px()},h_${86.dp2px()}"
                )
                field = builder.toString()
            }
            return field
        }

    var finishRateStr = ""
        get() {
            // Turns the fraction into a truncated whole percent with a floor of 1, so 0.004 gives
            // 1 and 0.256 gives 25.
            val current = (finishRate * 100).toInt()
            return max(current, 1).toString()
        }


    val totalWatchTimeFormatStr: String
        get() {
            // Splits seconds into minutes and remainder, so 125 gives 2分钟5秒 and 45 gives 45秒.
            val second = totalWatchTime % 60
            val minute = totalWatchTime / 60
            return if (minute > 0) "${minute}分钟${second}秒" else "${second}秒"
        }


}
