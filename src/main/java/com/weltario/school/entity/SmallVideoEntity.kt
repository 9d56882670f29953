/*
 * Describes one short video with its counts, teacher fields and covers. The count strings run
 * through toOneDecimal on each read. The snapshot uses coverUrl first and falls back to the nested
 * video's coverURL, or to "".
 */
package com.weltario.school.entity

import java.math.RoundingMode
import java.text.DecimalFormat

class SmallVideoEntity {
    var id: Long = 0
    var classifyId: Long = 0
    var videoId: String = ""
    var svideoName: String = ""
    var playAmt: Int = 0
    val playAmtStr
        get() = toOneDecimal(playAmt)

    var coverUrl: String = ""
    var teacherName: String = ""
    var teacherRemark: String = ""
    var isCollect: Boolean = false
    var collectId: String = ""
    var collectAmt: Int = 0
    val collectAmtStr: String get() {
        return toOneDecimal(collectAmt)
    }

    var video: Video? = null
    val videoSnapshot: String
        get() {
            return if (coverUrl.isNotEmpty()) {
                coverUrl
            } else{
                (video?.coverURL?:"")
            }
        }
    var hnSvideoVideo: SmallVideoEntity? = null

    class Video {
        var coverURL: String = ""
    }

    /**
     * Counts from 1000 to 9999 are divided by 1000 and get K, and counts of 10000 and up are
     * divided by 10000 and get W. Both keep one decimal, rounded away from zero, so 1234 gives
     * 1.3K and 9999 gives 10.0K. Smaller or negative counts print as plain integers.
     */
    private fun toOneDecimal(value: Int): String {
        var temp = ""
        val fnum = DecimalFormat()
        fnum.applyPattern("#0.0")
        fnum.roundingMode = RoundingMode.UP
        when (value) {
            in 1000..9999 -> temp = fnum.format(value / 1000.0) + "K"
            in 10000..Int.MAX_VALUE -> temp = fnum.format(value / 10000.0) + "W"
            else -> {
                temp = value.toString()
            }
        }
        return temp
    }
}
