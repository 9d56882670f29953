/*
 * Drives an AliyunVodPlayerView for recorded-lesson playback: it fetches a play auth for an item's
 * video id from the API, hands it to the player, and wires up the player's tip, control, gesture
 * and seek callbacks. It also measures watched segments: lastSeekPosition marks where a segment
 * began, with -1 meaning no segment is open, and submitWatch posts a closed segment to the
 * playback-history endpoint. The host must forward its lifecycle calls so that open segments get
 * closed and the layout follows the orientation. Network work runs in the activity's
 * lifecycleScope and is skipped once activity is null.
 */
package com.weltario.school.module.livebackplay

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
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
import com.aliyun.player.source.VidAuth
import com.google.gson.JsonObject
import com.weltario.school.R
import com.weltario.school.entity.LiveBackPlayItemEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.utils.L
import kotlinx.coroutines.launch

class PlayerHelper(private var mPlayer: AliyunVodPlayerView?, var activity: FragmentActivity?) {

    /**
     * The item passed to the last requestPlay call; reTryPlay reuses its videoId and submitWatch
     * reads its id, returning early when it is null.
     */
    private var mLiveNodeItemEntity: LiveBackPlayItemEntity? = null
    /**
     * Set only by reTryPlay, and cleared by requestPlay or by a successful retry, so getVideoAuth
     * knows whether to refresh the existing player auth or start a fresh play.
     */
    private var mIsReTry: Boolean = false

    /**
     * Start of the open watch segment in milliseconds of video time, or -1 when no segment is
     * open; submitWatch drops any segment that began after its end position.
     */
    private var lastSeekPosition = 0

    init {
        mPlayer?.let {
            //TipsView回调
            it.setOnTipClickListener(object : TipsView.OnTipClickListener {
                override fun onContinuePlay() {
                }

                override fun onStopPlay() {
                }

                // Tip-view retry fetches a new play auth instead of replaying with the old one,
                // which may have expired.
                override fun onRetryPlay(errorCode: Int) {
                    L.d("onRetryPlay")
                    //失败后重试事件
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
            //更多按钮点击
            it.setOnShowMoreClickListener { showMore() }
            //清晰度点击
            it.setOnTrackInfoClickListener(object : ControlView.OnTrackInfoClickListener {
                override fun onDefinitionClick(definitionTrackInfoList: List<TrackInfo>) {
                    showDefinition(definitionTrackInfoList)
                }

                override fun onBitrateClick(bitrateTrackInfoList: List<TrackInfo>?) {}
                override fun onAudioClick(audioTrackInfoList: List<TrackInfo>?) {}
                override fun onSubtitleClick(subtitleTrackInfoList: List<TrackInfo>?) {}
            })
            //url过期
            it.setOnTimeExpiredErrorListener { reTryPlay() }
            //屏幕亮度
            it.setOnScreenBrightness { brightness ->
                setWindowBrightness(brightness)
                // The window brightness and the player's own brightness are kept in step, using
                // the same 0–100 value.
                mPlayer?.setScreenBrightness(brightness)
            }
            //正在播放状态按钮点击
            it.setOnPlayStateBtnClickListener { playState ->
                if (mPlayer?.mControlView?.mPlayState == ControlView.PlayState.Playing) {
                    // Reads the control view's state at callback time: Playing opens a new segment
                    // at the current position, and any other state closes the open one.
                    startWatch()
                } else {
                    submitWatch()
                }
            }
            //水平拖拽
            it.setOnScreenHorizontalDistanceListener { startPosition, targetPosition ->
                L.d("===*===startPosition:" + startPosition + "  targetPosition:" + targetPosition)
                // Only forward drags are handled here: the segment is closed at the drag's start,
                // and the target becomes the new segment start, so the skipped span is not counted
                // as watched.
                if (startPosition < targetPosition) {
                    submitWatch(startPosition.toInt())
                    // submitWatch resets lastSeekPosition to -1 only when it actually submits, so
                    // this assignment must come after that call.
                    lastSeekPosition = targetPosition
                }
            }
            it.setOnFirstFrameStartListener2 {
                // Opens a segment at the position playback started from, or leaves none open (-1)
                // when the player is absent.
                lastSeekPosition = mPlayer?.mSeekToPosition ?: -1
            }
            it.setOnCompletionListener2 { submitWatch() }
            // A seek closes the running segment at the pre-seek position; the seek-end callback
            // then reopens one at the new position.
            it.setOnSeekStartListener { submitWatch() }
            it.setOnSeekEndListener {
                lastSeekPosition = it
            }
        }
        // Runs after the listener setup and overrides the 0 initializer, so no segment is open
        // until playback or a seek sets a start point.
        lastSeekPosition = -1
    }

    fun requestPlay(item: LiveBackPlayItemEntity) {
        mLiveNodeItemEntity = item
        // A new item always starts with a fresh play, never a retry of the previous item's auth.
        mIsReTry = false
        mPlayer?.onStop()
        mPlayer?.mTipsView?.hideAll()
        mPlayer?.mTipsView?.showNetLoadingTipView()
        // The !! cannot fail because the field was assigned from a non-null parameter two lines
        // earlier.
        getVideoAuth(mLiveNodeItemEntity!!.videoId)
    }

    private fun reTryPlay() {
        mIsReTry = true
        mPlayer?.mTipsView?.hideAll()
        mPlayer?.mTipsView?.showNetLoadingTipView()
        // Falls back to a blank id when requestPlay was never called, so the request still goes
        // out and any failure surfaces through showCustomError.
        getVideoAuth(mLiveNodeItemEntity?.videoId ?: "")
    }

    internal fun play(vidAuth: VidAuth) {
        mPlayer?.run {
            setAutoPlay(true)
            setAuthInfo(vidAuth)
        }
    }

    internal fun showCustomError(error: String?) {
        mPlayer?.mTipsView?.hideAll()
        // Both API failures and thrown exceptions end up in the error tip with code 1000; a null
        // message is passed on as it is.
        mPlayer?.mTipsView?.showErrorTipView(1000, "接口请求", error)
    }

    fun onResume() {
        // The layout is reapplied before the player resumes, so an orientation change made while
        // paused is picked up.
        updatePlayerViewMode()
        mPlayer?.onResume()
        if (mPlayer?.mControlView?.mPlayState == ControlView.PlayState.Playing) {
            // Resuming in the Playing state opens a new segment from the current position, paired
            // with the submit in onPause.
            startWatch()
        }
    }

    fun onPause() {
        if (mPlayer?.mControlView?.mPlayState == ControlView.PlayState.Playing) {
            // The segment is submitted before pause() so that the current position it reads is the
            // point where playback stopped.
            submitWatch()
        }
        mPlayer?.pause()
    }

    /**
     * No submitWatch here, so segments are closed on pause rather than on stop.
     */
    fun onStop() {
        mPlayer?.onStop()
        mPlayer?.pause()
    }

    fun onDestroy() {
        if (mPlayer?.mControlView?.mPlayState == ControlView.PlayState.Playing) {
            submitWatch()
        }
        mPlayer?.onDestroy()
        // After this, every activity?.lifecycleScope launch is skipped and any activity!! call
        // (brightness, dialogs) would throw.
        activity = null
    }

    fun onConfigurationChanged(
            newConfig: Configuration
    ) {
        updatePlayerViewMode()
    }

    /***
     * 根据屏幕方向重新设置播放器的样式
     */
    private fun updatePlayerViewMode() {
        val orientation = activity?.resources?.configuration?.orientation//获取屏幕的方向
        // Portrait example: with a screen 1080 px wide, the height becomes 1080 × 9 / 16 = 607.5,
        // truncated to 607. The cast requires the player to sit in a LinearLayout, and otherwise
        // it throws ClassCastException.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)//清除全屏
            mPlayer?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            //设置view的布局，宽高之类
            val aliVcVideoViewLayoutParams = mPlayer?.layoutParams as LinearLayout.LayoutParams?
            aliVcVideoViewLayoutParams?.height = (ScreenUtils.getWidth(activity) * 9.0f / 16).toInt()
            aliVcVideoViewLayoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

        }
        // Landscape hides the status and navigation bars with sticky immersive flags and stretches
        // the player to fill its parent.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN) //设置全屏
            mPlayer?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN or  // hide status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            //设置view的布局，宽高
            val aliVcVideoViewLayoutParams = mPlayer?.layoutParams as LinearLayout.LayoutParams?
            aliVcVideoViewLayoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            aliVcVideoViewLayoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun showMore() {
        //弹出更多操作界面
        val dialog = AlivcShowMoreDialog(activity!!)
        // The dialog is filled with the player's live settings; the volume is cut to an Int here,
        // while the seek bar below receives the raw value.
        val moreValue = AliyunShowMoreValue()
        moreValue.speed = mPlayer!!.getCurrentSpeed()
        moreValue.volume = mPlayer!!.getCurrentVolume().toInt()
        moreValue.scaleMode = mPlayer!!.getScaleMode()
        moreValue.isLoop = mPlayer!!.isLoop
        val showMoreView = ShowMoreView(activity, moreValue)
        dialog.setContentView(showMoreView)
        dialog.show()
        //投屏点击
        showMoreView.setOnScreenCastButtonClickListener { }
        //弹幕点击
        showMoreView.setOnBarrageButtonClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        //速度点击
        showMoreView.setOnSpeedCheckedChangedListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_speed_normal -> mPlayer!!.changeSpeed(SpeedValue.One)
                R.id.rb_speed_one25 -> mPlayer!!.changeSpeed(SpeedValue.One25)
                R.id.rb_speed_one75 -> mPlayer!!.changeSpeed(SpeedValue.One75)
                R.id.rb_speed_onehalf -> mPlayer!!.changeSpeed(SpeedValue.OneHalf)
                R.id.rb_speed_twice -> mPlayer!!.changeSpeed(SpeedValue.Twice)
                R.id.rb_speed_slow -> mPlayer!!.changeSpeed(SpeedValue.Slow)
                else -> {
                }
            }
        }
        //画面比例点击
        showMoreView.setOnScaleModeCheckedChangedListener { group, checkedId ->
            var scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
            when (checkedId) {
                R.id.rb_scale_aspect_fill -> scaleMode =
                    IPlayer.ScaleMode.SCALE_ASPECT_FILL
                R.id.rb_scale_aspect_fit -> scaleMode =
                    IPlayer.ScaleMode.SCALE_ASPECT_FIT
                R.id.rb_scale_to_fill -> scaleMode =
                    IPlayer.ScaleMode.SCALE_TO_FILL
                else -> {
                }
            }
            mPlayer!!.setScaleMode(scaleMode)
        }
        //循环点击
        showMoreView.setOnLoopCheckedChangedListener { group, checkedId ->
            if (checkedId == R.id.rb_loop_open) {
                mPlayer!!.setLoop(true)
            } else {
                mPlayer!!.setLoop(false)
            }
        }
        //亮度调节
        mPlayer?.run {
            // Starts the brightness slider at the player's stored brightness on the same 0–100
            // scale that setWindowBrightness uses.
            showMoreView.setBrightness(getScreenBrightness())
        }
        showMoreView.setOnLightSeekChangeListener(object : ShowMoreView.OnLightSeekChangeListener {
            override fun onStart(seekBar: SeekBar) {
            }

            override fun onProgress(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setWindowBrightness(progress)
                mPlayer?.setScreenBrightness(progress)
            }

            override fun onStop(seekBar: SeekBar) {

            }
        })
        //音量调节
        mPlayer?.run {
            showMoreView.setVoiceVolume(getCurrentVolume())
        }
        showMoreView.setOnVoiceSeekChangeListener(object : ShowMoreView.OnVoiceSeekChangeListener {
            override fun onStart(seekBar: SeekBar) {
            }

            override fun onProgress(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Maps the 0–100 slider onto the player's 0.0–1.0 volume, for example 50 → 0.5.
                mPlayer!!.setCurrentVolume(progress / 100f)
            }

            override fun onStop(seekBar: SeekBar) {

            }

        })
    }


    private fun setWindowBrightness(brightness: Int) {
        val window = activity!!.window
        val lp = window.attributes
        // Converts 0–100 to the window's 0.0–1.0 brightness range, for example 60 → 0.6.
        lp.screenBrightness = brightness / 100.0f
        window.attributes = lp
    }

    /**
     * 显示清晰度
     *
     */
    private fun showDefinition(definitionTrackInfoList: List<TrackInfo>) {
        val dialog = AlivcShowMoreDialog(activity!!)
        val trackInfoView = TrackInfoView(activity!!)
        trackInfoView.setTrackInfoLists(definitionTrackInfoList)
        // The track currently in use is marked as selected so that the list shows the active
        // definition.
        val currentTrackInfo = mPlayer!!.currentTrack(TrackInfo.Type.TYPE_VOD)
        trackInfoView.setCurrentTrackInfo(currentTrackInfo)

        dialog.setContentView(trackInfoView)
        dialog.show()
        trackInfoView.setOnDefinitionChangedListener {
            mPlayer?.selectTrack(it)
        }
    }

    private fun getVideoAuth(vid: String) {
        activity?.lifecycleScope?.launch {

            try {
                val requestPlayMap = ArrayMap<String, String>()
                requestPlayMap["videoId"] = vid
                val result = ApiFactory.apiService.getVideoAuth(requestPlayMap)
                if (result.status) {
                    val entity = result.data
                    val vidAuth = VidAuth()
                    vidAuth.setVid(entity.videoMeta.videoId)
                    vidAuth.setPlayAuth(entity.playAuth)
                    // A retry only refreshes the auth and calls reTry when the player already
                    // holds an auth; otherwise even a retry becomes a fresh play.
                    if (mIsReTry && mPlayer?.getAliyunPlayAuth() != null) {
                        mPlayer?.updateAuthInfo(vidAuth)
                        mPlayer?.reTry()
                        // The flag is cleared only on this path; if the fetch fails, the next
                        // success is still treated as a retry.
                        mIsReTry = false
                    } else {
                        play(vidAuth)
                    }
                } else {
                    showCustomError(result.message)
                }
            } catch (e: Exception) {
                showCustomError(e.message)
            }
        }
    }

    private fun startWatch() {
        lastSeekPosition = mPlayer?.mControlView?.videoPosition ?: -1
        L.d("===*===开始记录seek:" + lastSeekPosition / 1000)
    }

    /**
     * @param endPosition 需要记录的播放结束位置 不传为当前播放位置 单位为毫秒
     */
    fun submitWatch(endPosition: Int? = null) {
        // Nothing is sent without an open segment, for example after a previous submit or before
        // the first frame.
        if (lastSeekPosition == -1) {//没有初始值
            return
        }
        // An explicit endPosition (the drag start) wins, then the current position, then -1, which
        // the next check rejects.
        val position = endPosition ?: mPlayer?.mControlView?.videoPosition ?: -1
        if (lastSeekPosition > position) {
            return
        }
        var lastWatchTime = "${position / 1000}"
        L.d("===*===结束记录:$lastWatchTime")
        L.d("===*===开始结束差值: (position - lastSeekPosition)/1000 = ${(position - lastSeekPosition) / 1000}")
        val totalWatchTime: String
        // Whole seconds by integer division; the segment must reach 2 s to be sent. Start 10000
        // and end 12500 gives diff 2 and is sent, while an end of 11999 gives 1 and is dropped.
        // Every early return leaves lastSeekPosition unchanged.
        var diff = (position - lastSeekPosition) / 1000
        if (diff > 1) {//大于1秒
            totalWatchTime = diff.toString()
        } else {
            return
        }
        var item = mLiveNodeItemEntity ?: return
        var lastWatchItemId = item.id ?: ""

        //开始提交数据
        var jsObject = JsonObject()
        jsObject.addProperty("clientType", "android")
        jsObject.addProperty("lastWatchItemId", lastWatchItemId)
        jsObject.addProperty("lastWatchTime", lastWatchTime)
        jsObject.addProperty("totalWatchTime", totalWatchTime)
        jsObject.addProperty("startWatchTime", "${lastSeekPosition / 1000}")
        L.d("===*===" + jsObject)

        // Fire-and-forget: the response is not acted on and exceptions are swallowed, so a failed
        // save is lost.
        activity?.lifecycleScope?.launch {

            try {
                val result = ApiFactory.apiService.savePlaybackHistory(jsObject)
                if (result.status) {

                }
            } catch (e: Exception) {
            }
        }
        // The segment is closed right after the request is launched, without waiting for the
        // response, so a quick second call cannot send it twice.
        lastSeekPosition = -1
    }
}
