/*
 * Drives a course video player view: it picks a finished local download or an authenticated online
 * source, handles the player's UI callbacks, and records how long the user watched. requestPlay
 * starts each session. It resets state and queries the local download table, then either calls
 * startPlay or fetches play auth through getVideoAuth, which hands the result to play. Watch
 * records depend on lastSeekPosition. startWatch, the first-frame callback and the seek-end
 * callback open a span by setting it. submitWatch turns the span up to the current or a given
 * position into a JSON record, uploads it, stores it locally if the upload does not succeed, and
 * resets the field to -1. As a lifecycle observer it pauses, stops and destroys the player with
 * its host, closing an open span first when playing; it also adapts the layout to orientation and
 * opens the settings and definition dialogs.
 */
package com.weltario.school.module.course.play

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.request.ImageRequest

import com.aliyun.player.IPlayer
import com.aliyun.player.alivcplayerexpand.view.choice.AlivcShowMoreDialog
import com.aliyun.player.alivcplayerexpand.view.control.ControlView
import com.aliyun.player.alivcplayerexpand.view.more.AliyunShowMoreValue
import com.aliyun.player.alivcplayerexpand.view.more.ShowMoreView
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue
import com.aliyun.player.alivcplayerexpand.view.more.TrackInfoView
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.module.course.entity.CourseNodeItemEntity
import com.weltario.school.net.ApiFactory
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.VideoCourseFile
import com.weltario.school.room.VideoCourseFileDao
import com.weltario.school.room.VideoPlayRecord
import com.weltario.school.room.VideoPlayRecordDao
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.getYYYYMMDD
import com.lorvinix.basic.utils.L

import java.io.File

import kotlinx.coroutines.launch

/**
 * Both constructor values are nullable. Every coroutine launch goes through
 * activity?.lifecycleScope, so once onDestroy clears activity those requests are skipped.
 */
class PlayerHelper(var mPlayer: AliyunVodPlayerView?, var activity: FragmentActivity?) :
    LifecycleObserver {
    //当前播放源
    private var mVid = ""

    /**
     * Set only by the entity overload of requestPlay. The vid overload does not clear it, so it
     * keeps the last entity. submitWatch prefers its ids over those of videoCourseFile.
     */
    private var mCourseNodeItemEntity: CourseNodeItemEntity? = null
    /**
     * Set by reTryPlay and cleared by requestPlay or after a successful retry. It tells
     * getVideoAuth to refresh the auth of the running player instead of starting a new source.
     */
    internal var mIsReTry = false

    /**
     * Both DAOs are fetched from the database singleton on first use, not at construction.
     */
    private val mVideoCourseFileDao: VideoCourseFileDao by lazy {
        AppDatabase.getInstance().videoCourseFileDao()
    }

    internal val mVideoPlayRecordDao: VideoPlayRecordDao by lazy {
        AppDatabase.getInstance().videoPlayRecordDao()
    }

    /**
     * All listeners are registered through mPlayer?., so a null player gets no callbacks at all.
     */
    init {
        mPlayer?.setOnTipClickListener(object : TipsView.OnTipClickListener {
            override fun onContinuePlay() {
            }

            override fun onStopPlay() {
            }

            // A retry from the tips view replays the local file when one is in use; otherwise it
            // requests fresh auth.
            override fun onRetryPlay(code: Int) {
                L.d("onRetryPlay")
                reTryPlay()
            }

            override fun onReplay() {
                L.d("onReplay")
            }

            override fun onRefreshSts() {
                L.d("onRefreshSts")
            }

            override fun onWait() {
                L.d("onWait")
            }

            override fun onExit() {
                L.d("onExit")
            }
        })
        mPlayer?.setOnShowMoreClickListener {
            showMore()
        }
        mPlayer?.setOnTrackInfoClickListener(object : ControlView.OnTrackInfoClickListener {
            override fun onBitrateClick(trackInfos: List<TrackInfo>) {
            }

            override fun onDefinitionClick(trackInfos: List<TrackInfo>) {
                showDefinition(trackInfos)
            }

            override fun onAudioClick(trackInfos: List<TrackInfo>) {
            }

            override fun onSubtitleClick(trackInfos: List<TrackInfo>) {
            }
        })
        // Expired auth takes the same path as a user retry, so new play auth is fetched for mVid.
        mPlayer?.setOnTimeExpiredErrorListener {
            reTryPlay()
        }
        // The gesture value is applied to the window and stored on the player, so the settings
        // dialog opens with the same brightness.
        mPlayer?.setOnScreenBrightness {
            setWindowBrightness(it)
            mPlayer?.screenBrightness = it
        }

        // The state is read from the control view when the click arrives. Playing opens a span at
        // the current position; any other state closes the open span.
        mPlayer?.setOnPlayStateBtnClickListener {
            val playState = mPlayer?.mControlView?.mPlayState
            if (playState == ControlView.PlayState.Playing) {
                startWatch()
            } else {
                submitWatch()
            }
        }

        mPlayer?.setOnScreenHorizontalDistanceListener { startPosition, targetPosition ->
            L.d(
                "===*===startPosition:" + startPosition + "" +
                        "  targetPosition:" + targetPosition
            )
            // Only forward drags are reported. For example, with a span opened at 10000 ms and a
            // drag from 30000 to 60000, the 10000–30000 span is submitted and a new one opens at
            // 60000. Backward drags leave the span as it is.
            if (startPosition < targetPosition) {
                submitWatch(startPosition.toInt())
                lastSeekPosition = targetPosition
            }
        }

        // After a completion the replay starts at 0. Otherwise the span starts at the player's
        // seek-to position, or at -1 when the player is gone.
        mPlayer?.setOnFirstFrameStartListener2 {
            if (isLastPlayCompletion) {
                lastSeekPosition = 0
                isLastPlayCompletion = false
            } else {
                lastSeekPosition = mPlayer?.mSeekToPosition ?: -1
            }
        }
        // The span is closed before the flag is set, so the next first frame knows to restart
        // counting from 0.
        mPlayer?.setOnCompletionListener2 {
            submitWatch()
            isLastPlayCompletion = true
        }

        // A seek splits watching into two spans: the start closes the current one, and the end
        // (below) opens a new one at the seek target.
        mPlayer?.setOnSeekStartListener {
            submitWatch()
        }
        mPlayer?.setOnSeekEndListener {
            lastSeekPosition = it
        }
    }

    /**
     * 请求阿里云视频
     * 先查询本地是否已下载
     * @param vid 视频id
     */
    fun requestPlay(vid: String) {
        mVid = vid
        // Cleared first so that a retry during online playback does not replay the previous
        // session's local file.
        videoCourseFile = null
        mIsReTry = false
        mPlayer?.onStop()
        mPlayer?.mTipsView?.hideAll()
        mPlayer?.mTipsView?.showNetLoadingTipView()
        val user = UserAccountManger.getUser()
        // Looks up downloads for the current user and this vid; only the first row is considered.
        val videoCourseFiles = mVideoCourseFileDao.queryByVid(user?.id, vid)
        videoCourseFiles?.firstOrNull()?.run {
            // Only a row whose status is "completion" plays from disk. Any other status, or no
            // row, falls back to online auth.
            if (downloadStatus == "completion") {
                startPlay(this)
                showDownloadedTip()
            } else {
                getVideoAuth(vid)
            }
        } ?: run {
            getVideoAuth(vid)
        }
        getVideoLogo()
    }

    /**
     * Keeps the entity so that submitWatch can report its item, course and series ids.
     */
    fun requestPlay(courseNodeItemEntity: CourseNodeItemEntity) {
        mCourseNodeItemEntity = courseNodeItemEntity
        requestPlay(courseNodeItemEntity.videoId)
    }

    /**
     * A null file is ignored. Otherwise it is stored, which marks playback as local for reTryPlay
     * and gives submitWatch a fallback source of ids.
     */
    fun startPlay(videoCourseFile: VideoCourseFile?) {
        videoCourseFile ?: return
        this.videoCourseFile = videoCourseFile
        val vidSource = UrlSource()
        vidSource.title = videoCourseFile.name
        vidSource.uri = videoCourseFile.filePath
        // Plays the downloaded path directly as a URL source, with no auth.
        mPlayer?.setLocalSource(vidSource)
        getVideoLogo()
        L.d(File(videoCourseFile.filePath).length())
    }

    //显示下载提示
    private fun showDownloadedTip() {
        // Builds a translucent label over the player, centered vertically, and removes it 3000 ms
        // after it is added.
        val textView = TextView(mPlayer?.context)
        textView.text = "当前视频已下载，正在使用缓存播放"
        val padding = 8.dp2px()
        textView.setPadding(padding, padding, padding, padding)
        textView.alpha = 0.8f
        textView.setBackgroundResource(R.drawable.shape_angle_gray5)
        textView.setTextColor(ContextCompat.getColor(mPlayer?.context!!, R.color.textColorSecondary))
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        mPlayer?.addView(textView, layoutParams)
        mPlayer?.postDelayed({
            mPlayer?.removeView(textView)
        }, 3000)
    }

    /**
     * Non-null only while a local file is playing; requestPlay clears it before choosing a source.
     */
    private var videoCourseFile: VideoCourseFile? = null
    private fun reTryPlay() {
        // When the current video plays from a local file, a retry replays that file and never
        // asks for new auth.
        videoCourseFile?.run {
            startPlay(this)
            return
        }

        // Set before the request so that getVideoAuth updates the existing player rather than
        // calling play.
        mIsReTry = true
        mPlayer?.mTipsView?.hideAll()
        mPlayer?.mTipsView?.showNetLoadingTipView()
        getVideoAuth(mVid)
    }

    /*--------------------阿里云视频接口服务------------------------------------*/

    /**
     * 根据vid拿vidAuth
     */
    private fun getVideoAuth(vid: String) {
        activity?.lifecycleScope?.launch {
            try {
                val params = ArrayMap<String, String>()
                params["videoId"] = vid
                val response = ApiFactory.apiService.getVideoAuth(params)
                // On success a VidAuth is built from the returned vid and play auth. A false
                // status and an exception both show the same network error tip.
                if (response.status) {
                    val entity = response.data
                    val vidAuth = VidAuth()
                    vidAuth.vid = entity.videoMeta.videoId
                    vidAuth.playAuth = entity.playAuth
                    // The retry path applies only when the player already holds auth info;
                    // otherwise the result is played like a first request.
                    if (mIsReTry) {
                        mPlayer?.aliyunPlayAuth?.run {
                            mPlayer?.updateAuthInfo(vidAuth)
                            mPlayer?.reTry()
                            mIsReTry = false
                            return@launch
                        }
                    }
                    play(vidAuth)
                    return@launch
                }
                showCustomError("网络不给力, 请检查网格连接.")
            } catch (e: Exception) {
                showCustomError("网络不给力, 请检查网格连接")
            }
        }
    }

    /**
     * 根据vidAuth播放
     */
    internal fun play(vidAuth: VidAuth) {
        // Auto-play is enabled before the source is set, so playback starts as soon as the auth is
        // prepared.
        mPlayer?.setAutoPlay(true)
        mPlayer?.setAuthInfo(vidAuth)
    }

    /**
     * 显示服务器请求状态Tips
     */
    internal fun showCustomError(error: String) {
        mPlayer?.mTipsView?.hideAll()
        // The error tip uses code 1000 and a fixed title; any earlier tip is hidden first.
        mPlayer?.mTipsView?.showErrorTipView(1000, "接口请求", error)
    }

    /*--------------------生命周期------------------------------------*/

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The layout is re-applied first, because orientation may have changed while the activity
        // was in the background.
        updatePlayerViewMode()
        mPlayer?.onResume()

        val playState = mPlayer?.mControlView?.mPlayState
        // onPause closed the span, so a player still in the Playing state opens a new one here.
        if (playState == ControlView.PlayState.Playing) {
            startWatch()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val playState = mPlayer?.mControlView?.mPlayState
        // The span is submitted before pausing, so time spent paused is never counted.
        if (playState == ControlView.PlayState.Playing) {
            submitWatch()
        }
        mPlayer?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mPlayer?.onStop()
        mPlayer?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The open span is submitted before the player is destroyed and before activity is
        // cleared, because submitWatch reads the position from the player and launches its upload
        // through activity.
        val playState = mPlayer?.mControlView?.mPlayState
        if (playState == ControlView.PlayState.Playing) {
            submitWatch()
        }

        mPlayer?.onDestroy()
        activity = null
    }

    /*--------------------视频观看记录------------------------------------*/

    //本次观看的起始位置，-1 表示未在记录
    private var lastSeekPosition = -1
    /**
     * Set on completion and consumed by the next first-frame callback.
     */
    var isLastPlayCompletion = false
    /**
     * Opens a span at the current position, or sets -1 (no span) when no position is available.
     */
    private fun startWatch() {
        lastSeekPosition = mPlayer?.mControlView?.getVideoPosition() ?: -1
        L.d("===*===开始记录seek:${(lastSeekPosition / 1000)}")
    }

    fun submitWatch(endPosition: Int? = null) {
        // Without an open span there is nothing to record.
        if (lastSeekPosition == -1) return
        //-- 前端: seek to 大于 begin ,本次不记录
        val position: Int =
            endPosition ?: mPlayer?.mControlView?.getVideoPosition() ?: -1
        // An end earlier than the start drops the record and returns without resetting, so the
        // span stays open.
        if (lastSeekPosition > position) {
            return
        }
        val endTime = position / 1000
        L.d("===*===结束记录:$endTime")
        L.d("===*===开始结束差值: (position - lastSeekPosition)/1000 = ${(position - lastSeekPosition) / 1000}")
        // Integer division truncates milliseconds to seconds. For example, a span from 12500 to
        // 15400 gives watchTime 2 and is sent with start 12 and end 15; ending at 14400 gives 1
        // and is dropped.
        val watchTime = (position - lastSeekPosition) / 1000
        //--记录1秒以上
        if (watchTime <= 1) return

        val item = mCourseNodeItemEntity
        // At least one source of ids is needed; each id is taken from the entity first and from
        // the local file second.
        if (item == null && videoCourseFile == null) return
        val lastWatchItemId = item?.id ?: videoCourseFile?.id
        val lastWatchItemVid = item?.videoId ?: videoCourseFile?.videoId
        val seriesId = item?.courseId ?: videoCourseFile?.courseId
        val seriesType = item?.seriesType ?: videoCourseFile?.seriesType

        val jsonObject = JsonObject()
        jsonObject.addProperty("dataDate", System.currentTimeMillis().getYYYYMMDD())
        jsonObject.addProperty("lastWatchItemId", lastWatchItemId.toString())
        jsonObject.addProperty("lastWatchItemVid", lastWatchItemVid)
        jsonObject.addProperty("startWatchTime", (lastSeekPosition / 1000).toString())
        jsonObject.addProperty("lastWatchTime", endTime.toString())
        jsonObject.addProperty("seriesId", seriesId.toString())
        jsonObject.addProperty("seriesType", seriesType.toString())
        jsonObject.addProperty("watchTime", watchTime.toString())
        L.d("===*===$jsonObject")

        // The request body is {"details":[record]}. The array holds the same object, so the userId
        // added later is part of the upload as well.
        val details = JsonObject()
        val array = JsonArray()
        array.add(jsonObject)
        details.add("details", array)

        activity?.lifecycleScope?.launch {
            val user = UserAccountManger.getUser()
            jsonObject.addProperty("userId", user?.id)
            // Converts the record to the Room entity through a JSON round trip, so the record's
            // property names must match VideoPlayRecord's fields.
            val entity =
                Gson().fromJson(Gson().toJson(jsonObject), VideoPlayRecord::class.java)
            try {
                val response = ApiFactory.apiService.recordWatchTime2(details)
                // A false status and an exception both keep the record in the local table.
                if (!response.status) {
                    mVideoPlayRecordDao.insert(entity)
                }
            } catch (e: Exception) {
                mVideoPlayRecordDao.insert(entity)
            }
        }
        // Reset right away rather than after the upload, so a new span can open while the request
        // is in flight.
        lastSeekPosition = -1
    }

    /*--------------------视频观看记录end------------------------------------*/
    /*--------------------视频横竖屏切换适配------------------------------------*/
    fun onConfigurationChanged(newConfig: Configuration) {
        // The host must forward configuration changes here for the layout to follow rotation.
        updatePlayerViewMode()
    }

    @Suppress("DEPRECATION")
    private fun updatePlayerViewMode() {
        // The player's layout params are cast to LinearLayout.LayoutParams, so the view is
        // expected to sit in a LinearLayout.
        when (activity?.resources?.configuration?.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {    //竖屏
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                mPlayer?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE) //显示状态栏
                val layoutParams =
                    mPlayer?.layoutParams as LinearLayout.LayoutParams?
                layoutParams?.height = (ScreenUtils.getWidth(activity) * (9.0f / 16)).toInt()
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            Configuration.ORIENTATION_LANDSCAPE -> {    //横屏
                activity?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                // Landscape hides the status and navigation bars in sticky immersive mode, so the
                // bars return only briefly after a swipe.
                val uiOptions: Int =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                mPlayer?.setSystemUiVisibility(uiOptions)
                val layoutParams =
                    mPlayer?.layoutParams as LinearLayout.LayoutParams?
                layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }
    /*--------------------视频横竖屏切换end------------------------------------*/
    /*--------------------更多dialog------------------------------------*/
    /**
     * 更多设置弹出窗口
     */
    private fun showMore() {
        // The dialog opens with the player's current speed, volume, scale mode and loop state.
        val dialog = AlivcShowMoreDialog(activity!!)
        val alivcShowMoreValue = AliyunShowMoreValue()
        alivcShowMoreValue.speed = mPlayer!!.currentSpeed
        alivcShowMoreValue.volume = mPlayer!!.currentVolume.toInt()
        alivcShowMoreValue.scaleMode = mPlayer!!.scaleMode
        alivcShowMoreValue.isLoop = mPlayer!!.isLoop
        val showMoreView = ShowMoreView(activity, alivcShowMoreValue)
        dialog.setContentView(showMoreView)
        dialog.show()
        showMoreView.setOnScreenCastButtonClickListener { }
        showMoreView.setOnBarrageButtonClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        // Each speed radio button maps to one SpeedValue; an unmatched id leaves the speed
        // unchanged.
        showMoreView.setOnSpeedCheckedChangedListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_speed_slow -> {
                    mPlayer!!.changeSpeed(SpeedValue.Slow)
                }
                R.id.rb_speed_normal -> {
                    mPlayer!!.changeSpeed(SpeedValue.One)
                }
                R.id.rb_speed_onehalf -> {
                    mPlayer!!.changeSpeed(SpeedValue.OneHalf)
                }
                R.id.rb_speed_one25 -> {
                    mPlayer!!.changeSpeed(SpeedValue.One25)
                }
                R.id.rb_speed_one75 -> {
                    mPlayer!!.changeSpeed(SpeedValue.One75)
                }
                R.id.rb_speed_twice -> {
                    mPlayer!!.changeSpeed(SpeedValue.Twice)
                }
            }
        }
        // Any unmatched id falls back to aspect fit.
        showMoreView.setOnScaleModeCheckedChangedListener { _, checkedId ->
            val scaleMode = when (checkedId) {
                R.id.rb_scale_aspect_fit -> {
                    IPlayer.ScaleMode.SCALE_ASPECT_FIT
                }
                R.id.rb_scale_aspect_fill -> {
                    IPlayer.ScaleMode.SCALE_ASPECT_FILL
                }
                R.id.rb_scale_to_fill -> {
                    IPlayer.ScaleMode.SCALE_TO_FILL
                }
                else -> IPlayer.ScaleMode.SCALE_ASPECT_FIT
            }
            mPlayer!!.scaleMode = scaleMode
        }
        showMoreView.setOnLoopCheckedChangedListener { _, checkedId ->
            val isLoop = checkedId == R.id.rb_loop_open
            mPlayer!!.isLoop = isLoop
        }
        showMoreView.setBrightness(mPlayer!!.screenBrightness)
        showMoreView.setOnLightSeekChangeListener(object : ShowMoreView.OnLightSeekChangeListener {
            override fun onStart(seekBar: SeekBar) {}
            // Progress from 0 to 100 becomes the window brightness and is stored on the player,
            // like the brightness gesture in init.
            override fun onProgress(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setWindowBrightness(progress)
                mPlayer?.screenBrightness = progress
            }

            override fun onStop(seekBar: SeekBar) {}
        })
        showMoreView.setVoiceVolume(mPlayer!!.currentVolume)
        showMoreView.setOnVoiceSeekChangeListener(object : ShowMoreView.OnVoiceSeekChangeListener {
            override fun onStart(seekBar: SeekBar) {}
            override fun onProgress(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress from 0 to 100 is scaled to a volume from 0 to 1; for example, 40 gives
                // 0.4.
                mPlayer!!.currentVolume = progress / 100f
            }

            override fun onStop(seekBar: SeekBar) {}
        })
    }


    /**
     * 设置屏幕亮度
     */
    private fun setWindowBrightness(brightness: Int) {
        val window = activity!!.window
        val lp = window.attributes
        // A brightness of 60 gives a window screenBrightness of 0.6.
        lp.screenBrightness = brightness / 100f
        window.attributes = lp
    }

    /**
     * 清晰度显示弹出窗口
     */
    private fun showDefinition(definitionTrackInfoList: List<TrackInfo>) {
        val dialog = AlivcShowMoreDialog(activity!!)
        val trackInfoView = TrackInfoView(activity!!)
        trackInfoView.setTrackInfoLists(definitionTrackInfoList)
        // The current VOD track is preselected. The listener below applies a choice at once, and
        // the dialog stays open.
        trackInfoView.setCurrentTrackInfo(mPlayer!!.currentTrack(TrackInfo.Type.TYPE_VOD))
        dialog.setContentView(trackInfoView)
        dialog.show()
        trackInfoView.setOnDefinitionChangedListener { trackInfo ->
            mPlayer?.selectTrack(trackInfo)
        }
    }
    /*--------------------更多dialog end------------------------------------*/

    /*--------------------视频水印------------------------------------*/
    private fun getVideoLogo() {
        // Loads the watermark image from the returned URL into the player's watermark view with
        // Coil. A false status or an exception leaves the watermark unchanged.
        activity?.lifecycleScope?.launch {
            try {
                val response = ApiFactory.apiService.getVideoLogo()
                if (response.status) {
                    mPlayer?.mWaterMark?.apply {
                        val watermarkUrl: String = response.data.watermarkUrl
                        Coil.imageLoader(context).enqueue(
                            ImageRequest.Builder(context)
                                .data(watermarkUrl)
                                .target(this@apply)
                                .build()
                        )
                    }
                    return@launch
                }
            } catch (e: Exception) {
            }
        }
    }
}
