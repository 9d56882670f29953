/*
 * Formats epoch-millisecond Long values as date and time text in fixed patterns, using the China
 * locale and the device's default time zone. It also gives weekday names, chat-style day labels,
 * durations counted in seconds and byte sizes. Each getter builds its own SimpleDateFormat, so no
 * formatter is shared between threads. messageDate reuses HHMM and YYYYMMDDHHMM.
 */
package com.lorvinix.basic.extensions

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间戳转换为yyyyMMddHHmmssSSS
 */
val Long.YYYYMMDDHHMMSSSSS: String
    get() {
        val format = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)
        // The Long is passed as a Number, and SimpleDateFormat reads it as milliseconds since the
        // epoch.
        return format.format(this)
    }

/**
 * 时间戳转换为yyyy-MM-dd HH:mm:ss
 */
val Long.YYYYMMDDHHMMSS: String
    get() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        return format.format(this)
    }

/**
 * 时间戳转换为yyyy-MM-dd HH:mm
 */
val Long.YYYYMMDDHHMM: String
    get() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        return format.format(this)
    }

/**
 * 时间戳转换为yyyy-MM-dd 2020-09-11
 */
val Long.YYYYMMDD: String
    get() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return format.format(this)
    }

/**
 * 时间戳转换为yyyy-MM 2020-09
 */
val Long.YYYYMM: String
    get() {
        val format = SimpleDateFormat("yyyy-MM", Locale.CHINA)
        return format.format(this)
    }

/**
 * 时间戳转换为MM-dd 09-11
 */
val Long.MMDD: String
    get() {
        val format = SimpleDateFormat("MM-dd", Locale.CHINA)
        return format.format(this)
    }

/**
 * 时间戳转换为MM月dd日 09月11日
 */
val Long.MMDD2: String
    get() {
        val format = SimpleDateFormat("MM月dd日", Locale.CHINA)
        return format.format(this)
    }

/**
 * 时间戳转换为yyyy 2020
 */
val Long.YYYY: String
    get() {
        val format = SimpleDateFormat("yyyy", Locale.CHINA)
        return format.format(this)
    }

/**
 * 时间戳转换为HH:mm:ss
 */
val Long.HHMMSS: String
    get() {
        val format = SimpleDateFormat("HH:mm:ss", Locale.CHINA)
        return format.format(this)
    }

/**
 * 长整型时间戳转换为HH:mm
 */
val Long.HHMM: String
    get() {
        val format = SimpleDateFormat("HH:mm", Locale.CHINA)
        return format.format(this)
    }

/**
 * 根据长整型返回日期
 */
val Long.date: Date
    get() {
        return Date(this)
    }

/**
 * 根据长整型返回具体星期
 */
fun Long.formatWeek(): String {
    val instance = Calendar.getInstance()
    instance.timeInMillis = this
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the else branch only guards against
    // other values.
    return when (instance[Calendar.DAY_OF_WEEK]) {
        1 -> "星期日"
        2 -> "星期一"
        3 -> "星期二"
        4 -> "星期三"
        5 -> "星期四"
        6 -> "星期五"
        7 -> "星期六"
        else -> ""
    }
}

/**
 * 根据长整型返回消息日期
 */
val Long.messageDate: String
    get() {
        // Adding the raw offset (daylight saving not included) to both times makes integer
        // division by 86400000 count local calendar days. For example, with an 8-hour offset, a
        // message at 23:50 yesterday checked at 00:30 today gives -1 and "昨天 23:50".
        val offset = Calendar.getInstance().timeZone.rawOffset
        val now = (System.currentTimeMillis() + offset) / 86400000
        val old = (this + offset) / 86400000
        // A zero difference shows only the time. Future days and anything older than yesterday
        // fall through to the full date.
        return when (old - now) {
            0L -> this.HHMM
            -1L -> "昨天 ${this.HHMM}"
            else -> this.YYYYMMDDHHMM
        }
    }

/**
 * 根据长整型返回课程mm:ss
 */
val Long.courseMMSS: String
    get() {
        /*分钟*/
        val minute = this / 60
        /*秒*/
        val second = this % 60

        // The value is seconds, and minutes are not wrapped at 60. %2d pads with a space, so 125
        // gives " 2:05" and 3725 gives "62:05".
        return String.format(
            "%2d:%s",
            minute,
            if (second <= 9) "0$second" else "$second"
        )
    }

/**
 * 根据长整型返回课程HH:MM:SS
 */
val Long.courseHHMMSS: String
    get() {
        /*小时*/
        val hour = this / 60 / 60
        /*分钟*/
        val minute = (this - hour * 60 * 60) / 60
        /*秒*/
        val second = this % 60

        // For example, 3725 gives hour 1, minute 2 and second 5, which makes "1小时02分05秒". The hour
        // is never padded.
        return "$hour${'小'}时${if (minute <= 9) "0$minute" else "$minute"}${
            '分'
        }${if (second <= 9) "0$second" else "$second"}${'秒'}"
    }

/**
 * Thresholds are powers of 1024. "#.00" always keeps two decimals, so 1536 gives "1.50K", and
 * values of 0 or less give "0B".
 */
fun Long.formatFileSize(): String {
    val decimalFormat = DecimalFormat("#.00")
    return when {
        this <= 0 -> "0B"
        this < 1024 -> "${this}B"
        this < 1048576 -> decimalFormat.format(this / 1024.0) + "K"
        this < 1073741824L -> decimalFormat.format(this / 1048576.0) + "M"
        else -> decimalFormat.format(this / 1073741824.0) + "G"
    }
}


fun Long.formatFileSizeM(): String {
    // There is no unit switch and no leading zero, so 524288 gives ".50".
    return DecimalFormat("#.00").format(this / 1048576.0)
}

fun Long.toK_M(): String {
    val decimalFormat = DecimalFormat()
    decimalFormat.apply {
        applyPattern("#0.0")
        // RoundingMode.UP rounds any remainder upward, so 1500 bytes (1.4648K) gives "1.5K".
        roundingMode = RoundingMode.UP
    }


    // Negative sizes match neither branch and return an empty string. Sizes of 1 GB and above are
    // still shown in M.
    if (0 <= this && this < 1048576) {
        return decimalFormat.format(this / 1024.0) + "K"
    } else if (this >= 1048576) {
        return decimalFormat.format(this / 1048576.0) + "M"
    }
    return ""
}
