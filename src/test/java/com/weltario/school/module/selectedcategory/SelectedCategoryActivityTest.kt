/*
 * Checks picking a course category. The list loads from the server, and tapping 初级会计 finishes the
 * screen. Category id 21 is then held in CategoryManger, saved through SPUtils and reported back
 * by the server as the last pick.
 */
package com.weltario.school.module.selectedcategory

import androidx.recyclerview.widget.RecyclerView
import com.weltario.school.R
import com.weltario.school.common.CategoryManger
import com.weltario.school.entity.CourseCategoryEntity.CategoriesItem
import com.weltario.school.host.AppTest
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.utils.SPUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SelectedCategoryActivityTest : AppTest() {

    @Test
    fun pickedCategoryIsKeptAndSentToTheServer() {
        login()
        val screen = start(SelectedCategoryActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { texts(list).contains("初级会计") })
        assertTrue(texts(list).containsAll(listOf("建筑工程", "一级建造师", "财会金融")))

        // Picks the row whose texts are exactly the one-element list 初级会计, so rows holding other
        // texts as well do not match.
        val button = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it) == listOf("初级会计") }
        button.performClick()
        idle()
        assertTrue(screen.isFinishing)
        assertEquals(21, CategoryManger.INSTANCE.value?.id)
        assertEquals(21, SPUtils.getObject(CategoriesItem::class.java)?.id)
        // The server call is polled inside the wait, in case the pick reaches the server only
        // after the screen finishes.
        assertTrue(waitUntil { runBlocking { ApiFactory.apiService.courseCategory() }.data.lastPick?.id == 21 })
    }
}
