/*
 * Checks collectAmtStr: counts under 1000 stay plain, larger ones use K and then W with one
 * decimal rounded up, so 1201 gives 1.3K and 10001 gives 1.1W.
 */
package com.weltario.school.entity

import com.weltario.school.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class SmallVideoEntityTest : AppTest() {

    @Test
    fun countsShortenToKAndWWithOneDecimalRoundingUp() {
        fun str(n: Int) = SmallVideoEntity().apply { collectAmt = n }.collectAmtStr
        assertEquals(listOf("999", "1.0K", "1.3K", "10.0K", "1.0W", "1.1W", "25.7W"),
            listOf(999, 1000, 1201, 9999, 10000, 10001, 256001).map { str(it) })
    }
}
