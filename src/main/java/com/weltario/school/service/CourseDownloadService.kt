/*
 * Runs course video downloads through the Aliyun download manager, keeping the Room table of video
 * course files and one progress notification in step with each task. Callers send commands as
 * intents built by the companion helpers, carrying arg_type and, except for add, arg_id. Each
 * command reloads the current user's unfinished files into mVideoCourseFileList, then acts on
 * them. startDownload fetches a play auth on a coroutine and hands a VidAuth to the manager on the
 * UI thread. The manager's callbacks feed updateDbDownloadStatus, which writes status, progress
 * and path, refreshes the notification and, on completion, starts the next cached file.
 */
package com.weltario.school.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import com.aliyun.player.alivcplayerexpand.util.database.DatabaseManager
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadInfoListener
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.source.VidAuth
import com.aliyun.private_service.PrivateService
import com.weltario.school.R
import com.weltario.school.common.Const
import com.weltario.school.common.UserAccountManger
import com.weltario.school.module.videodownload.CourseCacheActivity
import com.weltario.school.net.ApiFactory
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.VideoCourseFile
import com.weltario.school.room.VideoCourseFileDao
import com.lorvinix.basic.extensions.closeQuietly
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.Utils
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread

/**
 * 视频课程下载服务
 */
class CourseDownloadService : Service() {

    /**
     * Each helper builds an explicit intent to this service; with a null context startService is
     * skipped through the safe call, so nothing happens.
     */
    companion object {
        private const val PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID"
        private const val PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME"
        private const val PUSH_NOTIFICATION_ID = 2


        /**
         * Carries no id, because the service picks the first cached unfinished file itself.
         */
        fun add(context: Context?) {
            val intent = Intent(context, CourseDownloadService::class.java)
            intent.putExtra("arg_type", "add")
            context?.startService(intent)
        }

        fun startDownload(context: Context?, vid: String) {
            val intent = Intent(context, CourseDownloadService::class.java)
            intent.putExtra("arg_type", "start")
            intent.putExtra("arg_id", vid)
            context?.startService(intent)
        }

        fun stopDownload(context: Context?, vid: String) {
            val intent = Intent(context, CourseDownloadService::class.java)
            intent.putExtra("arg_type", "stop")
            intent.putExtra("arg_id", vid)
            context?.startService(intent)
        }

        fun delete(context: Context?, vid: String) {
            val intent = Intent(context, CourseDownloadService::class.java)
            intent.putExtra("arg_type", "delete")
            intent.putExtra("arg_id", vid)
            context?.startService(intent)
        }
    }

    /**
     * In-memory copy of the rows that the listener matches against by vid; a task whose vid is not
     * in it gets no database or notification update.
     */
    private val mVideoCourseFileList = ArrayList<VideoCourseFile>()
    private val mVideoCourseFileDao: VideoCourseFileDao =
        AppDatabase.getInstance().videoCourseFileDao()



    /** 下载管理器 */
    lateinit var downloadManager: AliyunDownloadManager

    /** 通知 */
    private lateinit var notificationManager: NotificationManager
    private lateinit var notificationBuilder: NotificationCompat.Builder


    /**
     * Both init steps must run here, since onStartCommand and the listener use the lateinit
     * manager and notification fields.
     */
    override fun onCreate() {
        super.onCreate()

        initDownloadManager()
        initNotification()

    }

    /**
     * 下载监听器
     */
    private val mDownloadInfoListener = object : AliyunDownloadInfoListener {

        // Only the first prepared item is started, matching startDownload, which prepares one
        // VidAuth at a time; the status is written before the manager starts emitting further
        // callbacks.
        override fun onPrepared(info: MutableList<AliyunDownloadMediaInfo>?) {
            updateDbDownloadStatus(info?.firstOrNull(), "prepared")
            downloadManager.startDownload(info?.firstOrNull())
        }

        override fun onAdd(info: AliyunDownloadMediaInfo?) {
            updateDbDownloadStatus(info, "add")
        }

        override fun onStart(info: AliyunDownloadMediaInfo?) {
            updateDbDownloadStatus(info, "start")
        }

        // percent is not used; the stored progress comes from info.progress inside
        // updateDbDownloadStatus.
        override fun onProgress(info: AliyunDownloadMediaInfo?, percent: Int) {
            updateDbDownloadStatus(info, "progress")
        }

        override fun onStop(info: AliyunDownloadMediaInfo?) {
            updateDbDownloadStatus(info, "stop")
        }

        override fun onCompletion(info: AliyunDownloadMediaInfo?) {
            updateDbDownloadStatus(info, "completion")
        }

        override fun onError(
            info: AliyunDownloadMediaInfo?,
            code: ErrorCode?,
            msg: String?,
            requestId: String?
        ) {
            updateDbDownloadStatus(info, "error")
        }

        override fun onWait(info: AliyunDownloadMediaInfo?) {
            updateDbDownloadStatus(info, "wait")
        }

        override fun onFileProgress(info: AliyunDownloadMediaInfo?) {
            updateDbDownloadStatus(info, "fileProgress")
        }

        // Delete callbacks leave the database alone; the delete command drops the file from the
        // in-memory list itself.
        override fun onDelete(info: AliyunDownloadMediaInfo?) {
        }

        override fun onDeleteAll() {
        }

    }

    private fun initDownloadManager() {
        // 数据库初始化
        DatabaseManager.getInstance().createDataBase(applicationContext)

        // SDK初始化
        // 初始化加密文件
        var stream: InputStream? = null
        try {
            // Any failure to open the asset or start the service is swallowed, and finally closes
            // the stream in either case.
            stream = assets.open("encrypt/encryptedApp.dat")
            // 创建加密服务
            PrivateService.initService(applicationContext, stream.readBytes())
        } catch (e: Exception) {
        } finally {
            stream?.closeQuietly()
        }

        val downloadDir = File(Const.ALIYUN_DOWNLOAD_DIR)
        if (!downloadDir.exists()) {
            downloadDir.mkdir()
        }

        downloadManager = AliyunDownloadManager.getInstance(applicationContext)
        downloadManager.setDownloadDir(downloadDir.absolutePath)// 设置安全目录，下载的文件存放在这个目录下面
        downloadManager.setDownloadDir(Const.ALIYUN_DOWNLOAD_DIR)
        downloadManager.maxNum = 5// 设置同时下载个数为5
        // The manager is a shared singleton, so onDestroy removes this listener again.
        downloadManager.addDownloadInfoListener(mDownloadInfoListener)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Debug counts of the manager's task lists at each command.
        L.d("准备中：${downloadManager.preparedList.size}")
        L.d("等待中：${downloadManager.waitedList.size}")
        L.d("停止中：${downloadManager.stopedList.size}")
        L.d("下载中：${downloadManager.downloadingList.size}")
        L.d("完成中：${downloadManager.completedList.size}")

        // Rebuilt on every command so it follows the database; the user id is passed as is, null
        // when getUser returns null.
        mVideoCourseFileList.clear()
        mVideoCourseFileList.addAll(
            mVideoCourseFileDao.loadAllByUnfinished(
                UserAccountManger.getUser()?.id
            )
        )

        // A restart by the system after START_STICKY brings no intent, hence no command.
        val argType = intent?.getStringExtra("arg_type")
        val argId = intent?.getStringExtra("arg_id")

        // "add" and "start" first stop both the downloading and the stopped tasks, so only the
        // task chosen below gets started.
        if (argType == "add" || argType == "start") {
            downloadManager.stopDownloads(downloadManager.downloadingList)
            downloadManager.stopDownloads(downloadManager.stopedList)
        }

        // "add" resumes the first unfinished file. "start", "stop" and "delete" need arg_id to be
        // present, or the !! throws.
        when (argType) {

        // 添加
            "add" -> {
                // With cached files A then B, A is resumed; an empty list starts nothing.
                if (mVideoCourseFileList.isNotEmpty()) {
                    startDownload(mVideoCourseFileList.first().videoId)
                }
            }

        // 开启
            "start" -> {

                // 1.先停止当前
                downloadManager.stopDownloads(downloadManager.downloadingList)

                // 2.开启新任务
                startDownload(argId!!)
            }

        // 暂停: only the task of this vid; the others keep going
            "stop" -> {
                // Only waiting and downloading tasks of this vid are stopped; prepared or already
                // stopped ones are left as they are.
                downloadManager.stopDownloads(
                    tasksOf(argId!!, downloadManager.waitedList, downloadManager.downloadingList)
                )
            }

        // 删除: the manager drops the vid's task in whatever state and deletes its file; the
        // service forgets the file too
            "delete" -> {
                tasksOf(
                    argId!!, downloadManager.preparedList, downloadManager.waitedList,
                    downloadManager.downloadingList, downloadManager.stopedList,
                    downloadManager.completedList
                ).forEach { downloadManager.deleteFile(it) }
                // Forgetting the vid stops later callbacks for it from writing the row back; the
                // row itself is not changed here.
                mVideoCourseFileList.removeAll { it.videoId == argId }
            }

        }

        // After a sticky restart the intent is null, so argType is null, no branch runs and only
        // the cache is reloaded.
        return START_STICKY
    }

    /**
     * The tasks of one vid found in the given lists of the manager.
     */
    private fun tasksOf(vid: String, vararg lists: List<AliyunDownloadMediaInfo>): List<AliyunDownloadMediaInfo> {
        // Concatenates the lists in the given order, then keeps tasks of this vid; a vid found in
        // two lists yields two entries, and no match yields an empty list.
        return lists.flatMap { it }.filter { it.vid == vid }
    }

    /**
     * 开始下载
     */
    private fun startDownload(vid: String) {
        // The coroutine is not tied to the service, so onDestroy does not cancel it; only
        // prepareDownload is posted back to the UI thread.
        GlobalScope.launch {
            try {
                val params = ArrayMap<String, String>()

                params["videoId"] = vid

                val result = ApiFactory.apiService.getVideoAuth(params)
                // A false status toasts the server message; any thrown exception, network or
                // parsing, toasts the fixed text instead.
                if (result.status) {
                    val data = result.data

                    // 配置播放凭证
                    val vidAuth = VidAuth()
                    // The vid comes from the response, and later callbacks are matched against the
                    // cache by this value.
                    vidAuth.vid = data.videoMeta.videoId
                    vidAuth.playAuth = data.playAuth

                    Utils.getApp().runOnUiThread {
                        downloadManager.prepareDownload(vidAuth)
                    }
                } else {
                    result.message.toast()
                }
            } catch (e: Exception) {
                "抱歉，网络连接失败".toast()
            }
        }
    }

    private var lastTime: Long = 0
    private var lastStatus = ""

    /**
     * 更新数据库下载状态
     */
    private fun updateDbDownloadStatus(info: AliyunDownloadMediaInfo?, status: String) {

        // 同一状态2秒内只更新一次数据库
        val nowTime = System.currentTimeMillis()
        // Throttle state is shared by all tasks: "progress" written at 0 ms is skipped at 1500 ms
        // and written again at 2100 ms, while any change of status always passes.
        if (nowTime - lastTime < 2000 && lastStatus == status) {
            return
        }
        L.d("限制后的状态2===$status")
        L.d("文件路径===${info?.savePath}")
        lastTime = nowTime
        lastStatus = status

        // Completed files are collected and removed after the loop, because removing from the list
        // inside forEach would throw ConcurrentModificationException.
        val removeFileList = HashSet<VideoCourseFile>()
        mVideoCourseFileList.forEach {
            if (it.videoId == info?.vid) {
                it.downloadStatus = status
                it.progress = info.progress
                it.filePath = info.savePath ?: ""
                mVideoCourseFileDao.update(it)
                updateNotification(it, status)
                // With cached A, B, C and A completing, A is marked for removal, B is the first
                // unmarked file, downloading tasks are stopped and B is started; if A was the last
                // one, temp is null and nothing starts.
                if (status == "completion") {
                    removeFileList.add(it)
                    val temp = mVideoCourseFileList.find { file ->
                        !removeFileList.contains(file)
                    }
                    if (temp != null) {
                        downloadManager.stopDownloads(downloadManager.downloadingList)
                        startDownload(temp.videoId)
                    }
                }
            }
        }

        mVideoCourseFileList.removeAll(removeFileList)
    }

    /**
     * Picks the title by status; completion clears the bar and lets a tap dismiss it, other states
     * show progress out of 100.
     */
    private fun updateNotification(info: VideoCourseFile, status: String) {
        if (status == "completion") {
            notificationBuilder.setContentTitle("已下载完成")
            notificationBuilder.setContentText(info.nodeName)
            notificationBuilder.setProgress(0, 0, false)
            notificationBuilder.setAutoCancel(true)
        } else if (status == "stop") {
            notificationBuilder.setContentTitle("暂停中...")
            notificationBuilder.setContentText(info.nodeName)
            notificationBuilder.setProgress(100, info.progress, false)
        } else {
            notificationBuilder.setContentTitle("正在下载")
            notificationBuilder.setContentText(info.nodeName)
            notificationBuilder.setProgress(100, info.progress, false)
        }
        // When no task is downloading, every notification is cancelled instead, so after the last
        // file completes the completion text is never shown.
        if (downloadManager.downloadingList.isNullOrEmpty()) {
            notificationManager.cancelAll()
        } else {
            val notification = notificationBuilder.build()
            // The contentIntent is set on the built Notification and opens CourseCacheActivity;
            // request code 0 with the same intent yields the same PendingIntent each time.
            notification.contentIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                getOpenActivityIntent(),
                PendingIntent.FLAG_IMMUTABLE
            )
            // Reusing one id replaces the previous notification, so all tasks share a single
            // notification.
            notificationManager.notify(PUSH_NOTIFICATION_ID, notification)
        }
    }

    private fun getOpenActivityIntent(): Intent {
        return Intent(applicationContext, CourseCacheActivity::class.java)
    }

    /**
     * Only the first cached file recorded as "progress" is set to "stop"; because of the throttle,
     * its stored status may lag the manager's.
     */
    override fun onDestroy() {
        downloadManager.removeDownloadInfoListener(mDownloadInfoListener)

        // 将当前正在下载的视频改为暂停
        mVideoCourseFileList.find {
            it.downloadStatus == "progress"
        }?.let {
            it.downloadStatus = "stop"
            AppDatabase.getInstance().videoCourseFileDao()
                .update(it)
        }


        super.onDestroy()
    }


    private fun initNotification() {
        notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Android 8.0 要设置 NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Creating a channel with an id that already exists does not add a second channel, so
            // this is harmless on each onCreate.
            val channel =
                NotificationChannel(
                    PUSH_CHANNEL_ID,
                    PUSH_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationManager.createNotificationChannel(channel)
        }

        // Ongoing keeps the notification from being swiped away until it is cancelled.
        notificationBuilder = NotificationCompat.Builder(Utils.getApp(), PUSH_CHANNEL_ID)
        notificationBuilder
            .setOngoing(true)
            .setSmallIcon(R.mipmap.ic_launcher_round)

        notificationBuilder.setContentTitle("课程下载")
        notificationBuilder.setContentText("正在准备下载")
        notificationBuilder.setChannelId(PUSH_CHANNEL_ID)
        notificationBuilder.setDefaults(8)
        // Later updates under the same id replace the notification without alerting again.
        notificationBuilder.setOnlyAlertOnce(true)

        // The first notification is posted at creation, before any download is prepared.
        val notification = notificationBuilder.build()
        notification.contentIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            getOpenActivityIntent(),
            PendingIntent.FLAG_IMMUTABLE
        )

        notificationManager.notify(PUSH_NOTIFICATION_ID, notification)

    }

    /**
     * Returning null means clients cannot bind; the service is driven only through started
     * intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
