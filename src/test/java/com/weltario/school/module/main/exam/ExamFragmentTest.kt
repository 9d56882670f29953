/*
 * Sets a known course category, opens the exam tab of the main screen and checks its title and
 * three sub-tabs. It then opens the past-paper sub-tab and taps its first paper. Fragments sit in
 * nested child managers, so all flattens the tree to find them. The tapped row must start
 * PaperInfoActivity with arg_id 7101.
 */
package com.weltario.school.module.main.exam

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lorvinix.basic.utils.SPUtils
import com.weltario.school.R
import com.weltario.school.common.CategoryManger
import com.weltario.school.entity.CourseCategoryEntity
import com.weltario.school.host.AppTest
import com.weltario.school.module.main.MainActivity
import com.weltario.school.moduleexam.module.paperinfo.PaperInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ExamFragmentTest : AppTest() {

    /**
     * Lists each fragment followed by its descendants, recursing through the child fragment
     * managers.
     */
    private fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    @Test
    fun examTabShowsMockChapterAndPastPapersOfTheCategory() {
        val app = RuntimeEnvironment.getApplication()
        login()
        SPUtils.putBoolean("sp_is_show_home_guide", false)
        // This category feeds the title, shown as parent name, a bullet, then name.
        CategoryManger.INSTANCE.setValue(CourseCategoryEntity.CategoriesItem().apply {
            id = 11; parentId = 1; name = "一级建造师"; parentName = "建筑工程"; examCategoryId = "101"; videoCategoryId = "201"
        })
        val main = start(MainActivity::class.java)
        // Drains intents from start-up, so the later read sees only the paper launch.
        while (shadowOf(app).nextStartedActivity != null) Unit
        bottomTabs(main).getTabAt(2)!!.select()     // 练习
        idle()
        // single requires exactly one visible ExamFragment anywhere in the tree.
        val exam = all(main.supportFragmentManager.fragments).single { it is ExamFragment && !it.isHidden }
        val tabs = exam.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertTrue(waitUntil { tabs.tabCount == 3 })
        assertEquals("建筑工程 • 一级建造师", exam.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(listOf("模拟练习", "章节练习", "历年真题"), (0 until 3).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })

        tabs.getTabAt(2)!!.select()
        idle()
        // Matched by simple class name and by being resumed, which picks the page of the selected
        // sub-tab.
        val real = all(exam.childFragmentManager.fragments).first { it.javaClass.simpleName == "RealSortTabChildFragment" && it.isResumed }
        val rows = real.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { rows.findViewHolderForAdapterPosition(0) != null })
        assertTrue(texts(rows).contains("2025年一级建造师《建设工程经济》真题"))
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PaperInfoActivity::class.java.name, next.component!!.className)
        assertEquals("7101", next.getStringExtra("arg_id"))
    }
}
