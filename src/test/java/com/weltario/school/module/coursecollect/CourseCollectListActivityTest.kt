/*
 * Logs in, collects two courses and opens the details of a third through the API, then checks that
 * the collected list and the track list each show the expected course names, in order.
 */
package com.weltario.school.module.coursecollect

import androidx.recyclerview.widget.RecyclerView
import com.weltario.school.R
import com.weltario.school.adapter.CourseCollectAdapter
import com.weltario.school.host.AppTest
import com.weltario.school.module.coursetrack.CourseTrackListActivity
import com.weltario.school.net.ApiFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CourseCollectListActivityTest : AppTest() {

    /**
     * Waits until the RecyclerView holds a CourseCollectAdapter with data, because the list loads
     * after the screen starts; reading it earlier would give an empty list or a failed cast.
     */
    private fun names(activity: android.app.Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { (list.adapter as? CourseCollectAdapter)?.data?.isNotEmpty() == true }
        return (list.adapter as CourseCollectAdapter).data.map { it.name }
    }

    @Test
    fun listsCollectedAndViewedCourses() {
        login()
        // on course pages the user collected two courses and viewed one
        runBlocking {
            for (id in listOf("3001", "3004")) ApiFactory.apiService.courseCollect(mapOf("seriesId" to id))
            // Going by the assertions below, fetching the details of course 3002 is what puts it
            // in the track list, while it stays out of the collected list.
            ApiFactory.apiService.getCourseDetailsById(3002)
        }
        assertEquals(listOf("一级建造师《建设工程项目管理》精讲班", "一级建造师《建设工程经济》精讲班"), names(start(CourseCollectListActivity::class.java)))
        assertEquals(listOf("一级建造师《建设工程法规》免费公开课"), names(start(CourseTrackListActivity::class.java)))
    }
}
