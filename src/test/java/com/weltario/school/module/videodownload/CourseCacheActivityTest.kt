/*
 * Downloads course lessons through CourseDownloadService and plays them offline. Course pages are
 * built with Robolectric controllers so the test can pause, stop and destroy them between phases,
 * and each page waits until its player is Playing. Robolectric only records the app's service
 * starts. runServiceCommands delivers them to one ServiceController, created on the first command
 * and reused afterward, which keeps the service's state across phases. Progress is read from Room
 * through files, and clock advances the main looper so downloads and players move on.
 */
package com.weltario.school.module.videodownload

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.alivcplayerexpand.view.control.ControlView
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.course.CourseActivity
import com.weltario.school.module.course.download.DownloadDialogFragment
import com.weltario.school.module.course.play.PlayFragment
import com.weltario.school.module.playlocalcache.PlayLocalCacheActivity
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.VideoCourseFile
import com.weltario.school.service.CourseDownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.time.Duration

class CourseCacheActivityTest : AppTest() {

    /**
     * Getters rather than stored values, so each use reads the current application and database
     * instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val files get() = AppDatabase.getInstance().videoCourseFileDao()
    /**
     * Created by the first delivered command and kept for the rest of the test, so later commands
     * reach the same service.
     */
    private var service: ServiceController<CourseDownloadService>? = null

    private fun clock(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun coursePage(id: Long): ActivityController<CourseActivity> {
        val page = Robolectric.buildActivity(CourseActivity::class.java, Intent(app, CourseActivity::class.java).putExtra("arg_id", id)).setup()
        // Polls for up to 8000 ms, advancing the looper 100 ms each time, until the course page's
        // player reports Playing.
        assertTrue(waitUntil(8000) { clock(100); page.get().findViewById<AliyunVodPlayerView?>(R.id.playerView)?.mControlView?.mPlayState == ControlView.PlayState.Playing })
        return page
    }

    private fun playFragment(page: ActivityController<CourseActivity>) = page.get().supportFragmentManager.findFragmentById(R.id.content) as PlayFragment

    /** Delivers the commands the app sent to the download service, as the system would. */
    private fun runServiceCommands() {
        while (true) {
            // nextStartedService removes the intent it returns, so the loop ends once every
            // recorded start has been delivered.
            val intent = shadowOf(app).nextStartedService ?: return
            if (service == null) service = Robolectric.buildService(CourseDownloadService::class.java, intent).create()
            // Every command is passed flags 0 and start id 1.
            service!!.withIntent(intent).startCommand(0, 1)
        }
    }

    private fun rows(courseId: Long) = files.loadAllByUserIdAndCourseId(UserAccountManger.user!!.id, courseId)

    private fun lessonRow(page: ActivityController<CourseActivity>, name: String): View {
        // CatalogFragment is matched by its class simple name among PlayFragment's child
        // fragments. Its recyclerView holds the lesson rows, matched by exact title.
        val catalog = list(playFragment(page).childFragmentManager.fragments.first { it.javaClass.simpleName == "CatalogFragment" })
        return (0 until catalog.childCount).map { catalog.getChildAt(it) }.first { it.findViewById<TextView?>(R.id.tvTitle)?.text == name }
    }

    /** The local player prepares the file; the user starts it with the play button unless it already plays. */
    private fun startLocal(view: AliyunVodPlayerView) {
        // 500 ms lets the local player prepare before its state is read. The click is made only
        // when it is not already playing.
        clock(500)
        if (view.mControlView.mPlayState != ControlView.PlayState.Playing) view.mControlView.getChildAt(0).performClick()
        assertTrue(waitUntil { clock(100); view.mControlView.mPlayState == ControlView.PlayState.Playing })
    }

    private fun list(f: Fragment) = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun downloadsLessonsAndPlaysThemOffline() {
        login()
        server.grantCourse(UserAccountManger.user!!.id, 3004)
        val page = coursePage(3004)
        page.get().findViewById<View>(R.id.tvDownload).performClick()
        idle()
        // The download sheet is the single DownloadDialogFragment among PlayFragment's children,
        // and its views live in the dialog's window.
        val sheet = playFragment(page).childFragmentManager.fragments.filterIsInstance<DownloadDialogFragment>().single().dialog!!.window!!.decorView
        // the lesson on the player is checked when the sheet opens
        assertTrue(sheet.findViewById<TextView>(R.id.tvAllSize).text.startsWith("共选择1个视频"))
        sheet.findViewById<View>(R.id.flAllChecked).performClick()
        // Checking all moves the count from 1 to 2, covering both lessons of the course.
        assertTrue(sheet.findViewById<TextView>(R.id.tvAllSize).text.startsWith("共选择2个视频"))
        sheet.findViewById<View>(R.id.btnDownload).performClick()
        // Both rows exist right after the button is pressed, before the service has run.
        assertEquals(2, rows(3004).size)
        runServiceCommands()
        // Each row needs status completion, progress 100 and its file on disk.
        assertTrue(waitUntil(8000) { clock(200); rows(3004).all { it.downloadStatus == "completion" && it.progress == 100 && File(it.filePath).exists() } })
        // The course page is torn down before the cache screen starts.
        page.pause().stop().destroy()

        val cache = start(CourseCacheActivity::class.java)
        assertTrue(waitUntil { texts(cache).contains("共2节 |  已缓存2节") })
        // CourseCachedFragment sits one level down, inside a fragment of CourseCacheActivity.
        val course = cache.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CourseCachedFragment>().single()
        (0 until list(course).childCount).map { list(course).getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvTitle).text == "一级建造师《建设工程项目管理》精讲班" }.performClick()
        val lessons = startNext()!!
        assertTrue(waitUntil { texts(lessons).containsAll(listOf("1.1 项目管理目标", "1.2 组织结构")) })
        val rowsView = lessons.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        rowsView.getChildAt(0).performClick()
        val player = startNext() as PlayLocalCacheActivity
        val view = player.findViewById<AliyunVodPlayerView>(R.id.playerView)
        startLocal(view)
        // A lesson played from its local file has no play auth.
        assertEquals(null, view.aliyunPlayAuth)
    }

    /** The player prefers a downloaded copy; pausing and resuming a download shows in Room and on the 缓存中 tab; an upload the server refuses is kept in the offline table. */
    @Test
    fun downloadStateAndOfflineRecords() {
        login()
        val uid = UserAccountManger.user!!.id
        server.grantCourse(uid, 3001)
        var page = coursePage(3001)
        // The row's download icon queues only v3001a2, with status wait. The delivered command
        // then moves it to progress.
        lessonRow(page, "1.2 等值计算").findViewById<View>(R.id.ivDownloadStatus).performClick()
        assertEquals("wait", files.queryByVid(uid, "v3001a2")!!.single().downloadStatus)
        runServiceCommands()
        assertTrue(waitUntil { clock(200); files.queryByVid(uid, "v3001a2")!!.single().downloadStatus == "progress" })

        val cache = start(CourseCacheActivity::class.java)
        val caching = cache.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CourseCachingFragment>().single()
        assertTrue(waitUntil { texts(caching.requireView()).contains("下载中...") })
        // The same icon pauses the download and, on the next click, resumes it. Each click's
        // command is delivered by runServiceCommands.
        list(caching).getChildAt(0).findViewById<View>(R.id.ivDownload).performClick()
        runServiceCommands()
        // One second of looper time lets the pause reach Room before the status is read.
        clock(1000)
        assertEquals("stop", files.queryByVid(uid, "v3001a2")!!.single().downloadStatus)
        assertTrue(waitUntil { texts(caching.requireView()).contains("暂停中") })
        list(caching).getChildAt(0).findViewById<View>(R.id.ivDownload).performClick()
        runServiceCommands()
        assertTrue(waitUntil(8000) { clock(200); files.queryByVid(uid, "v3001a2")!!.single().downloadStatus == "completion" })
        page.pause().stop().destroy()

        page = coursePage(3001)
        // Reopening the course and choosing the downloaded lesson must show the cached-play
        // notice.
        lessonRow(page, "1.2 等值计算").performClick()
        assertTrue(waitUntil { clock(100); texts(page.get()).contains("当前视频已下载，正在使用缓存播放") })
        page.pause().stop().destroy()

        // A record for course 9999 that reuses the downloaded file, so the local player has real
        // content.
        val gone = VideoCourseFile().apply { this.uid = uid; courseId = 9999; videoId = "v9999"; name = "已下架课程"; nodeName = "1.1"; downloadStatus = "completion"; progress = 100; filePath = files.queryByVid(uid, "v3001a2")!!.single().filePath }
        val local = Robolectric.buildActivity(PlayLocalCacheActivity::class.java, Intent(app, PlayLocalCacheActivity::class.java).putExtra("VideoCourseFile", com.google.gson.Gson().toJson(gone))).setup()
        startLocal(local.get().findViewById(R.id.playerView))
        // 20,000 ms of playing followed by a pause gives the record a watchTime of 20 for series
        // 9999.
        clock(20_000)
        local.pause()
        assertTrue(waitUntil { AppDatabase.getInstance().videoPlayRecordDao().queryByUid(uid).any { it.seriesId == "9999" && it.watchTime == "20" } })
    }
}
