/*
 * Runs the Room DAOs on AppDatabase's shared instance. It checks that video-course downloads are
 * counted and queried per user and per course, and that a second course row for the same user and
 * course replaces the first.
 */
package com.weltario.school.room

import com.weltario.school.host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class AppDatabaseTest {

    /**
     * Builds a download row: progress 100 sets status "completion", any other value sets "wait",
     * and uid defaults to user 1.
     */
    private fun file(courseId: Long, videoId: String, progress: Int, uid: Long = 1) = VideoCourseFile().apply {
        this.uid = uid
        this.courseId = courseId
        this.videoId = videoId
        this.progress = progress
        downloadStatus = if (progress == 100) "completion" else "wait"
    }

    @Test
    fun downloadedFilesAreKeptPerUserAndCourse() {
        val dao = AppDatabase.getInstance().videoCourseFileDao()
        dao.insert(file(10, "v1", 100), file(10, "v2", 40), file(11, "v3", 0), file(10, "v4", 0, uid = 2))
        val v2 = dao.queryByVidAndCourseId(1, "v2", 10)!!.single()
        v2.progress = 60
        // Re-inserting the fetched row is expected to update v2 in place rather than add a second
        // copy. The count of 2 and the progress of 60 below depend on that.
        dao.insert(v2)

        // User 1 has v1 and v2 in course 10. v4 is also in course 10 but belongs to user 2, so it
        // is not counted.
        assertEquals(2L, dao.queryCountByCourseId(1, 10))
        // Only v1 has progress 100 and therefore status "completion".
        assertEquals(1L, dao.queryCountByCourseIdAndFinished(1, 10))
        // User 1's unfinished rows across all courses are v2 (course 10) and v3 (course 11). v1 is
        // finished and v4 is user 2's.
        assertEquals(listOf("v2", "v3"), dao.loadAllByUnfinished(1).map { it.videoId })
        assertEquals(60, dao.queryByVid(1, "v2")!!.single().progress)
    }

    @Test
    fun coursesAndHandoutsOfOneUserDoNotCollide() {
        val db = AppDatabase.getInstance()
        db.videoCourseDao().insert(VideoCourse().apply { userId = 1; courseId = 10 }, VideoCourse().apply { userId = 1; courseId = 11 })
        assertEquals(2, db.videoCourseDao().loadAllCoursesByUserId(1).size)

        val handouts = db.handoutCourseFileDao()
        handouts.insert(HandoutCourseFile().apply { userId = 1; courseId = 10; name = "a.pdf" },
            HandoutCourseFile().apply { userId = 1; courseId = 10; name = "b.pdf" })
        db.handoutCourseDao().insert(HandoutCourse().apply { userId = 1; courseId = 10; totalCount = 1 })
        db.handoutCourseDao().insert(HandoutCourse().apply { userId = 1; courseId = 10; totalCount = 2 })
        assertEquals(2L, handouts.queryCountByUserIdAndCourseId(1, 10))
        // Two handout-course inserts for user 1 and course 10 must leave one row holding the later
        // totalCount 2.
        assertEquals(listOf(2), db.handoutCourseDao().loadAllCoursesByUserId(1).map { it.totalCount })
    }
}
