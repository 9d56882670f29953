/*
 * String helpers: an MD5 hex digest, lenient parsing to double, and three parsers that turn date
 * text into epoch milliseconds in the default time zone. Each parser returns 0 instead of
 * throwing.
 */
package com.lorvinix.basic.extensions

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale

val String.MD5LowerCase: String
    get() {
        val md5 = StringBuilder()
        try {
            val bytes =
                MessageDigest.getInstance("MD5").digest(this.toByteArray())
            for (b in bytes) {
                // %02X gives two uppercase hex digits per byte. The result is lowercased at the
                // end, giving 32 characters.
                md5.append(String.format("%02X", b))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return md5.toString().lowercase(Locale.ROOT)
    }

/**
 * string类型转换成double类型
 */
fun String.toDoubleByTryCatch(): Double {
    return try {
        this.toDouble()
    } catch (e: Exception) {
        // Any parse failure gives 0.0, so "0" and "abc" both return 0.0.
        0.toDouble()
    }
}


/**
 * 将时间字符串解析为时间戳，解析失败返回0
 */
fun String.utcToLocalTime(): Long {
    try {
        //解析格式
        val output = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        // DateFormat.parse(String) reads from the start and may stop before the end, so trailing
        // text after a valid date is ignored.
        val date = output.parse(this)
        return date?.time ?: 0
    } catch (e: Exception) {
        return 0L
    }
}

/**
 * 将日期字符串解析为时间戳，解析失败返回0
 */
fun String.utcToLocalTime1(): Long {
    try {
        //解析格式
        val output = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date = output.parse(this)
        return date?.time ?: 0
    } catch (e: Exception) {
        return 0L
    }
}

/**
 * 将带+0800后缀的时间字符串解析为时间戳，解析失败返回0
 */
fun String.utcToLocalTime2(): Long {
    try {
        //解析格式
        val output = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+0800'", Locale.CHINA)
        val date = output.parse(this)
        return date?.time ?: 0
    } catch (e: Exception) {
        return 0L
    }
}
