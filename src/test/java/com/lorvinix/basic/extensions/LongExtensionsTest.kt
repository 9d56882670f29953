/*
 * Pins the text formats of the Long extensions: lesson durations given in seconds, file sizes in
 * bytes, and message times in milliseconds relative to now.
 */
package com.lorvinix.basic.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

class LongExtensionsTest {

    @Test
    fun lessonDurationsAsScreensShowThem() {
        assertEquals(" 2:05", 125L.courseMMSS)
        // 3725 s is 62 min 5 s; courseMMSS keeps counting minutes past 60, while courseHHMMSS
        // splits out the hour.
        assertEquals("62:05", 3725L.courseMMSS)
        assertEquals("1小时02分05秒", 3725L.courseHHMMSS)
    }

    @Test
    fun fileSizesStepThroughUnits() {
        assertEquals("0B", 0L.formatFileSize())
        assertEquals("512B", 512L.formatFileSize())
        // 1536 / 1024 = 1.5, shown with two decimals and the K unit.
        assertEquals("1.50K", 1536L.formatFileSize())
        assertEquals("2.00M", (2L * 1048576).formatFileSize())
    }

    @Test
    fun messageDatesNameTodayAndYesterday() {
        val now = System.currentTimeMillis()
        assertEquals(now.HHMM, now.messageDate)
        val yesterday = now - 86400000L
        assertEquals("昨天 ${yesterday.HHMM}", yesterday.messageDate)
        val older = now - 3 * 86400000L
        assertEquals(older.getYYYYMMDDHHMM(), older.messageDate)
    }
}
