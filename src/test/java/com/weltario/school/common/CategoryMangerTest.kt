/*
 * Checks which category CategoryManger publishes after requestCategory. With nothing saved, the
 * test expects the default named in the first assertion; after last pick id 23 is saved on the
 * stub server, a second request publishes that category along with its parent's name.
 */
package com.weltario.school.common

import com.weltario.school.host.AppTest
import com.weltario.school.net.ApiFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CategoryMangerTest : AppTest() {

    @Test
    fun defaultPickIsTheSavedOneElseTheFirstChildOfTheFirstCategory() {
        login()
        CategoryManger.INSTANCE.requestCategory()
        // requestCategory answers asynchronously, so the looper is pumped until value is set.
        assertTrue(waitUntil { CategoryManger.INSTANCE.value != null })
        assertEquals("一级建造师", CategoryManger.INSTANCE.value?.name)

        runBlocking { ApiFactory.apiService.saveLastPickId(mapOf("id" to "23")) }
        CategoryManger.INSTANCE.requestCategory()
        assertTrue(waitUntil { CategoryManger.INSTANCE.value?.id == 23 })
        assertEquals("财会金融", CategoryManger.INSTANCE.value?.parentName)
    }
}
