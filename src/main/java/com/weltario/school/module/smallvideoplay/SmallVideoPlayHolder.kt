/*
 * Drives playback for a scrolling list of short videos. Each item that attaches gets a new player
 * view in its container. The first attached item becomes the playing holder and a later one is
 * queued; when the playing item detaches, the queued one is promoted and started. startPlay adopts
 * that item's player, fetches a play auth for it and loads its collect state, wiring the collect
 * button to collect or cancel calls. Background results reach the views via runOnUiThread, which
 * first checks that the player, holder or item is still current.
 */
package com.weltario.school.module.smallvideoplay

import android.app.Activity
import android.content.res.Configuration
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.source.VidAuth
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.SmallVideoEntity
import com.weltario.school.entity.VideoLogoEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.utils.L
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread

/**
 * The annotated methods receive ON_STOP, ON_RESUME and ON_DESTROY once this object is added as a
 * lifecycle observer.
 */
class SmallVideoPlayHolder(private val recyclerView: RecyclerView, var adapter: SmallVideoPlayAdapter) :
    LifecycleObserver {
    /**
     * The player bound to mPlayHolder. It starts as a view created in init that sits in no
     * container, so startPlay destroys it (parent is null) before adopting the item's player.
     */
    var playerView: AliyunVodPlayerView? = null
    var mPlayHolder: BaseViewHolder? = null
    /**
     * Holds at most one queued holder; a further attach overwrites it without starting it.
     */
    var mNextPlayHolder: BaseViewHolder? = null

    //初始化
    init {
        playerView = AliyunVodPlayerView(recyclerView.context)
        requestVideoLogo()
        adapter.setOnViewAttachedToWindowListener {
            try {
                // The new player is the container's child at index 0, which the detach listener
                // and startPlay read back.
                it.getView<FrameLayout>(R.id.playerContainer).addView(AliyunVodPlayerView(recyclerView.context))
                // The loading view shows and the logo hides until the first frame renders.
                it.getView<View>(R.id.mLoadingView).visibility = View.VISIBLE
                it.getView<View>(R.id.ivVideoLogo).visibility = View.GONE

                if (mPlayHolder == null) {
                    mPlayHolder = it
                    startPlay()
                } else {
                    mNextPlayHolder = it
                }
            } catch (e: Exception) {
            }
        }
        adapter.setOnViewDetachedFromWindowListener {
            try {
                val frameLayout = it.getView<FrameLayout>(R.id.playerContainer)
                // The get extension throws on an empty container, and the catch then skips the
                // rest of this block, including the promotion below.
                val aliyunVodPlayerView = frameLayout[0] as AliyunVodPlayerView?
                aliyunVodPlayerView?.onDestroy()
                // Clearing the field makes a pending requestData result see player != playerView
                // and drop itself.
                if (aliyunVodPlayerView == playerView) playerView = null
                frameLayout.removeAllViews()

                // Only the playing item's detach promotes the queued one; if none is queued,
                // mPlayHolder becomes null and startPlay returns at once.
                if (mPlayHolder == it) {
                    mPlayHolder = mNextPlayHolder
                    mNextPlayHolder = null
                    startPlay()
                }
                L.d("22222")
            } catch (e: Exception) {
            }

        }
    }

    private fun startPlay() {
        val holder = mPlayHolder ?: return
        val frameLayout = holder.getView<FrameLayout>(R.id.playerContainer)
        if (frameLayout.childCount > 0) {
            // A previous player that still has a parent is left alone; its own detach listener
            // destroys it.
            if (playerView?.parent == null) playerView?.onDestroy()
            playerView = frameLayout.getChildAt(0) as AliyunVodPlayerView?
            playerView?.setOnScreenBrightness { brightness ->
                setWindowBrightness(brightness)
                playerView?.setScreenBrightness(brightness)
            }
        }


        // A holder whose view is not a child yields -1, and the lookup then throws into the
        // calling listener's catch.
        val index = recyclerView.getChildAdapterPosition(holder.itemView)
        val item = adapter.data[index]
        requestData(item)
        requestCollectStatusData(item)
        // The listener reads item.isCollect at click time, so it follows updates from
        // requestCollectStatusData and earlier clicks.
        mPlayHolder?.getView<TextView>(R.id.tvCollect)?.setOnClickListener {
            if (item.isCollect) {
                cancelCollect(item)
            } else {
                collect(item)
            }
        }
    }

    //获取数据
    private fun requestData(item: SmallVideoEntity) {
        // Player and holder are captured now so the UI callback can tell whether the user scrolled
        // on while the request ran.
        val player = playerView
        val holder = mPlayHolder
        (recyclerView.context as FragmentActivity?)?.lifecycleScope?.launch {
            try {
                //构建参数
                val args = ArrayMap<String, String>()
                // Uses the nested video's id when present, else the item's own id.
                args["videoId"] = item.hnSvideoVideo?.videoId ?: item.videoId
                //提交
                val result = ApiFactory.getApiService().getVideoAuth(args)
                if (result.status) {
                    val aliAuthEntity = result.data
                    //播放器核心
                    val vidAuth = VidAuth()
                    vidAuth.setVid(aliAuthEntity.videoMeta.videoId)
                    vidAuth.setPlayAuth(aliAuthEntity.playAuth)

                    recyclerView.context.runOnUiThread {
                        // A stale result is dropped when the player was cleared or replaced, or
                        // another holder became current.
                        if (player == null || player != playerView || holder != mPlayHolder) return@runOnUiThread
                        //开始自动播放
                        player.setAutoPlay(true)
                        //传递核心
                        player.setAuthInfo(vidAuth)
                        //隐藏加载视图
                        holder?.getView<View>(R.id.mLoadingView)?.visibility = View.GONE
                        //开始渲染第一帧时
                        player.setOnFirstFrameStartListener {
                            //隐藏加载视图
                            holder?.getView<View>(R.id.mLoadingView)?.visibility = View.GONE
                            //显示视频水印
                            holder?.getView<View>(R.id.ivVideoLogo)?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    toast(result.message)
                }
            } catch (e: Exception) {
                // Cancellation from the lifecycle scope ending stays silent; other errors show
                // their message, or an empty toast.
                if (e !is CancellationException) toast(e.message ?: "")
            }
        }
    }

    private fun collect(item: SmallVideoEntity) {
        // Runs in GlobalScope, not tied to the screen; updateUICollect moves the change onto the
        // UI thread.
        GlobalScope.launch {
            try {
                val args = ArrayMap<String, String>()
                args["svideoId"] = item.id.toString()
                val result = ApiFactory.getApiService().collectSvideoApi(args)
                if (result.status) {
                    item.isCollect = true
                    // The count is adjusted locally rather than refetched, for example 12 becomes
                    // 13.
                    item.collectAmt++
                    updateUICollect(item)
                } else {
                    toast(result.message)
                }
            } catch (e: Exception) {
                toast(e.message ?: "")
            }
        }
    }

    private fun cancelCollect(item: SmallVideoEntity) {
        GlobalScope.launch {
            try {
                val args = ArrayMap<String, String>()
                args["svideoId"] = item.id.toString()
                val result = ApiFactory.getApiService().uncollectSvideoApi(args)
                if (result.status) {
                    item.isCollect = false
                    // The local count drops by one, for example 13 back to 12.
                    item.collectAmt--
                    updateUICollect(item)
                } else {
                    toast(result.message)
                }
            } catch (e: Exception) {
                toast(e.message ?: "")
            }
        }
    }

    private fun requestCollectStatusData(item: SmallVideoEntity) {
        GlobalScope.launch {
            try {
                val args = ArrayMap<String, String>()
                args["svideoId"] = item.id.toString()
                args["videoId"] = item.videoId
                val result = ApiFactory.getApiService().getVideoPlayInfo(args)
                if (result.status) {
                    val svideoEntity = result.data
                    // Only the flag is set, from whether collectId is non-empty; collectAmt keeps
                    // its current value, and failures are ignored.
                    item.isCollect = svideoEntity.collectId.isNotEmpty()
                    updateUICollect(item)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun requestVideoLogo() {
        GlobalScope.launch {
        }
    }

    private fun updateUIVideoLogo(data: VideoLogoEntity?) {
        data ?: return
        //不显示
        if (data.flag.not()) return
        val holder = mPlayHolder ?: return
        val ivVideoLogo = holder.getView<ImageView>(R.id.ivVideoLogo)
        //水印高度，宽度自适应
        val orientation = recyclerView.context.resources.configuration.orientation
        val layoutParams = ivVideoLogo.layoutParams as FrameLayout.LayoutParams
        // Height is 30dp in landscape and 20dp in portrait; the width follows the image.
        layoutParams.height = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 30.dp2px() else 20.dp2px()

        //距离
        val rvHeight = recyclerView.measuredHeight
        val width = recyclerView.measuredWidth
        val l = if (width > rvHeight) width - 25.dp2px() else width
        // The offset is half the list height minus half the height of a 0.5625-ratio video at
        // width l, minus 8dp. For a 2000px-tall, 1080px-wide list: 1000 - 303.75 - 8dp, placing
        // the logo near the video's edge.
        val offset = if (rvHeight > l) rvHeight / 2 - l * 0.5625 / 2 - (8).dp2px() else l / 2 - rvHeight * 0.5625 / 2 - (8).dp2px()
        val xMargin = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 80.dp2px() else (8).dp2px()
        // Portrait uses the computed offset; landscape uses a fixed 8dp.
        val yMargin = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 8.dp2px() else offset.toInt()

        // Any other referPos leaves gravity and margins unchanged.
        when (data.referPos) {
            "BottomLeft" -> {
                layoutParams.gravity = Gravity.BOTTOM or Gravity.START
                layoutParams.marginStart = xMargin
                layoutParams.bottomMargin = yMargin
            }
            "BottomRight" -> {
                layoutParams.gravity = Gravity.BOTTOM or Gravity.END
                layoutParams.marginEnd = xMargin
                layoutParams.bottomMargin = yMargin
            }
            "TopLeft" -> {
                layoutParams.gravity = Gravity.TOP or Gravity.START
                layoutParams.marginStart = xMargin
                layoutParams.topMargin = yMargin
            }
            "TopRight" -> {
                layoutParams.gravity = Gravity.TOP or Gravity.END
                layoutParams.marginEnd = xMargin
                layoutParams.topMargin = yMargin
            }
        }


        val watermarkUrl = data.watermarkUrl
        ivVideoLogo.context.let {
            val imageLoader = Coil.imageLoader(it)
            val request = ImageRequest.Builder(it)
                    .data(watermarkUrl)
                    .target(ivVideoLogo)
                    .build()
            // Coil loads the image asynchronously into the view.
            imageLoader.enqueue(request)
        }
        // Assigning the params back makes the view lay out again with the new gravity and margins.
        ivVideoLogo.layoutParams = layoutParams
    }

    private fun updateUICollect(item: SmallVideoEntity) {
        // The icon is chosen on the calling thread from the flag as it is now.
        val iconRes = if (item.isCollect) R.mipmap.ic_video_collect2 else R.mipmap.ic_video_collect
        recyclerView.context.runOnUiThread {
            val holder = mPlayHolder ?: return@runOnUiThread
            val index = recyclerView.getChildAdapterPosition(holder.itemView)
            // Skips the update when the playing holder now shows another item; getOrNull turns a
            // -1 position into null.
            if (adapter.data.getOrNull(index) !== item) return@runOnUiThread
            //收藏数量
            holder.setText(R.id.tvCollect, item.collectAmt.toString())
            //收藏图标
            holder.getView<TextView>(R.id.tvCollect).setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
        }
    }

    /**
     * Records whether the player was playing at ON_STOP, so ON_RESUME restarts only playback that
     * was running.
     */
    var lastPlaying: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        lastPlaying = playerView?.isPlaying ?: false
        playerView?.onStop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // On the first resume lastPlaying is still false, so nothing is resumed.
        if (lastPlaying) {
            playerView?.onResume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (mNextPlayHolder?.getView<FrameLayout>(R.id.playerContainer)?.getChildAt(0) as AliyunVodPlayerView?)?.onDestroy()
        playerView?.onDestroy()
        playerView = null
        mPlayHolder = null
        mNextPlayHolder = null
    }

    private fun setWindowBrightness(brightness: Int) {
        val window = (recyclerView.context as Activity).window
        val lp = window.attributes
        // The brightness is divided by 100 for the window value, so 60 becomes 0.6.
        lp.screenBrightness = brightness / 100f
        window.attributes = lp
    }
}
