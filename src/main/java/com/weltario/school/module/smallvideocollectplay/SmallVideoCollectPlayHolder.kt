/*
 * Drives autoplay for a list of short videos. It gives each list item a fresh player when the
 * item's view is attached and destroys that player when the view is detached. At most one holder
 * is current and at most one is waiting as next; when the current one leaves the screen, the next
 * one is promoted and `startPlay` fetches its playback credentials and wires its collect button.
 * Collect toggles update the entity in place and redraw its row. Lifecycle callbacks pause, resume
 * and finally destroy every player still on screen.
 */
package com.weltario.school.module.smallvideocollectplay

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
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.utils.L

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.runOnUiThread

/**
 * describe：列表播放器辅助类
 */
class SmallVideoCollectPlayHolder(
    private val recyclerView: RecyclerView,   //RecyclerView
    var adapter: SmallVideoCollectPlayAdapter,  //Adapter
) : LifecycleObserver {
    //播放器控件
    var playerView: AliyunVodPlayerView?
    var mPlayHolder: BaseViewHolder? = null
    /**
     * Only the most recently attached non-current holder is kept here; each later attach
     * overwrites it.
     */
    var mNextPlayHolder: BaseViewHolder? = null

    /**
     * Captured in `onStop` so that `onResume` restarts only a player that was actually running.
     */
    var lastPlaying = false //上次是否播放

    init {
        playerView = null //播放器控件，开始播放时取容器中的播放器

        requestVideoLogo() //请求水印

        //item进入屏幕
        adapter.setOnViewAttachedToWindowListener { holder ->
            try {
                // Every attach adds a new player view, and the detach listener removes every view
                // in the container, so a container holds one player while visible.
                val mPlayerContainer: FrameLayout =
                    holder.getView(R.id.playerContainer) //播放器容器
                mPlayerContainer.addView(
                    AliyunVodPlayerView(recyclerView.context)
                ) //播放器添加到容器

                holder.getView<View>(R.id.mLoadingView).visibility = View.VISIBLE //显示加载提示控件
                holder.getView<View>(R.id.ivVideoLogo).visibility = View.GONE //隐藏水印

                // The first item attached while nothing is current starts playing at once; later
                // items only queue as next.
                if (mPlayHolder == null) {
                    mPlayHolder = holder
                    startPlay()
                } else {
                    mNextPlayHolder = holder
                }
            } catch (ignored: Exception) {
            }
        }

        //item离开屏幕
        adapter.setOnViewDetachedFromWindowListener { holder ->
            try {
                //播放器container
                val playerContainer: FrameLayout = holder.getView(R.id.playerContainer)
                (playerContainer[0] as AliyunVodPlayerView?)?.onDestroy() //销毁播放器
                playerContainer.removeAllViews() //移除容器中的播放器

                // Detaching a non-current holder only frees its player; detaching the current one
                // hands playback to the queued holder, or to nothing if none is queued, because
                // `startPlay` returns when `mPlayHolder` is null.
                if (mPlayHolder == holder) {
                    mPlayHolder = mNextPlayHolder //设置当前正在播放的holder
                    mNextPlayHolder = null
                    startPlay()
                }

                L.d("22222")
            } catch (ignored: Exception) {
            }
        }
    }

    //开始播放
    private fun startPlay() {
        // The player is read from index 0 of the container, which the attach listener filled; if
        // the container is empty, `playerView` keeps its previous value.
        val playHolder = mPlayHolder ?: return
        val mPlayerContainer: FrameLayout = playHolder.getView(R.id.playerContainer) //播放器容器
        if (mPlayerContainer.childCount > 0) {
            playerView = mPlayerContainer[0] as AliyunVodPlayerView?
        }

        //当前播放的小视频
        val item =
            adapter.data[recyclerView.getChildAdapterPosition(playHolder.itemView)]
        //请求数据
        requestData(item)

        //点击收藏
        val tvCollect = playHolder.getView<TextView>(R.id.tvCollect)
        // A non-zero `id` means the item is collected, so the same button either uncollects or
        // collects depending on that field.
        tvCollect?.setOnClickListener {
            if (item.id != 0L) {
                cancelCollect(item) //取消收藏
            } else {
                collect(item) //收藏
            }
        }
    }

    /**
     * 请求视频数据
     */
    private fun requestData(item: SmallVideoEntity) {
        val activity = recyclerView.context as FragmentActivity?
        if (activity != null) {
            // The holder and player at request time; the response only applies while they are current.
            val holder = mPlayHolder
            val player = playerView
            activity.lifecycleScope.launch {
                try {
                    //请求视频的Auth权限
                    val map = ArrayMap<String, String>()
                    // The nested video's id is preferred, and the item's own `videoId` is used
                    // only when the nested object is null.
                    map["videoId"] = item.hnSvideoVideo?.videoId ?: item.videoId

                    val baseResult = ApiFactory.getApiService().getVideoAuth(map)
                    if (baseResult.status) {
                        // Identity comparison: both the holder and its player must still be
                        // current, because a detach and re-attach creates a different player
                        // instance.
                        if (holder !== mPlayHolder || player !== playerView) return@launch
                        val model = baseResult.data
                        val vidAuth = VidAuth().apply {
                            setVid(model.videoMeta.videoId) //设置视频id
                            setPlayAuth(model.playAuth) //设置播放凭证
                        }
                        recyclerView.context.runOnUiThread {
                            //视频是否直接播放
                            playerView?.setAutoPlay(true)
                            playerView?.setAuthInfo(vidAuth)
                            mPlayHolder?.getView<View>(R.id.mLoadingView)?.visibility = View.GONE //隐藏加载提示控件
                        }

                        //第一帧渲染
                        playerView?.setOnFirstFrameStartListener {
                            mPlayHolder?.getView<View>(R.id.mLoadingView)?.visibility = View.GONE //隐藏加载提示控件
                            mPlayHolder?.getView<View>(R.id.ivVideoLogo)?.visibility =
                                View.VISIBLE //显示logo水印
                        }
                    } else {
                        baseResult.message.toast()
                    }
                } catch (e: Exception) {
                    // A cancelled `lifecycleScope` job (the activity was destroyed) ends quietly;
                    // any other failure shows the network error toast.
                    if (e !is CancellationException) "抱歉，网络连接失败".longToast()
                }
            }
        }
    }

    /**
     * 收藏
     */
    private fun collect(item: SmallVideoEntity) {
        // GlobalScope is not tied to the activity, so the request finishes even after the screen
        // closes; `updateUICollect` switches back to the UI thread itself.
        GlobalScope.launch {
            try {
                val map = ArrayMap<String, String>()
                map["svideoId"] = item.hnSvideoVideo?.id.toString()
                val baseResult = ApiFactory.getApiService().collectSvideoApi(map)
                if (baseResult.status) {
                    // Any non-zero value marks the item as collected for `startPlay` and
                    // `updateUICollect`; the count is changed locally rather than re-fetched.
                    item.id = 99999 //收藏
                    item.hnSvideoVideo!!.collectAmt += 1

                    updateUICollect(item)
                } else {
                    baseResult.message.toast()
                }
            } catch (e: Exception) {
                "抱歉，网络连接失败".longToast()
            }
        }
    }

    /**
     * 取消收藏
     */
    private fun cancelCollect(item: SmallVideoEntity) {
        GlobalScope.launch {
            try {
                val map = ArrayMap<String, String>()
                map["svideoId"] = item.hnSvideoVideo?.id.toString()
                val baseResult = ApiFactory.getApiService().uncollectSvideoApi(map)
                if (baseResult.status) {
                    // Resetting `id` to zero flips the click handler back to collect on the next
                    // tap.
                    item.id = 0 //取消收藏
                    item.hnSvideoVideo!!.collectAmt -= 1

                    updateUICollect(item)
                } else {
                    baseResult.message.longToast()
                }
            } catch (e: Exception) {
                "抱歉，网络连接失败".longToast()
            }
        }
    }

    /**
     * 请求视频水印数据
     */
    private fun requestVideoLogo() {
        GlobalScope.launch {
        }
    }

    /**
     * 更新UI 视频水印
     */
    private fun updateUIVideoLogo(data: VideoLogoEntity?) {
        // Nothing is changed when there is no data or the flag is off.
        data ?: return
        if (!data.flag) {
            return
        }
        val playHolder = mPlayHolder ?: return
        val ivVideoLogo: ImageView = playHolder.getView(R.id.ivVideoLogo) //视频logo
        val orientation = recyclerView.context.resources.configuration.orientation
        //要修改 gravity属性需要 FrameLayout.LayoutParams
        val layoutParams = ivVideoLogo.layoutParams as FrameLayout.LayoutParams
        //设置 水印高度
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = 30.dp2px()
        } else {
            layoutParams.height = 20.dp2px()
        }

        val recyclerViewHeight = recyclerView.measuredHeight
        var recyclerViewWidth = recyclerView.measuredWidth

        // Worked example at 3x density: a 1920×1080 view loses 25dp (75px), giving a width of
        // 1845. Height is then smaller, so offset = 1845/2 − 1080·0.5625/2 − 24 = 922.5 − 303.75 −
        // 24 = 594.75.
        if (recyclerViewWidth > recyclerViewHeight) {
            recyclerViewWidth -= 25.dp2px() //宽大于高时减去 25dp
        }
        //横屏坐标 参考 recyclerView高 / 2 - 视频太高 / 2
        val offset = if (recyclerViewHeight > recyclerViewWidth) {
            // Portrait example at 3x density: a 1080×1920 view gives 960 − 1080·0.5625/2 − 24 =
            // 632.25, which becomes a 632px vertical margin.
            recyclerViewHeight / 2 - recyclerViewWidth * 0.5625 / 2 - 8.dp2px()
        } else {
            recyclerViewWidth / 2 - recyclerViewHeight * 0.5625 / 2 - 8.dp2px()
        }

        val xOffset = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 80.dp2px() else 8.dp2px() //水平边距
        // In landscape the computed offset is ignored, and the margin is a fixed 8dp.
        val yOffset = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 8.dp2px() else offset.toInt() //垂直边距

        //视频水印布局(右上、左下、左上、右下)
        when (data.referPos) {
            "TopRight" -> {
                layoutParams.gravity = Gravity.END or Gravity.TOP
                layoutParams.marginEnd = xOffset
                layoutParams.topMargin = yOffset
            }
            "BottomLeft" -> {
                layoutParams.gravity = Gravity.START or Gravity.BOTTOM
                layoutParams.marginStart = xOffset
                layoutParams.bottomMargin = yOffset
            }
            "TopLeft" -> {
                layoutParams.gravity = Gravity.START or Gravity.TOP
                layoutParams.marginStart = xOffset
                layoutParams.topMargin = yOffset
            }
            "BottomRight" -> {
                layoutParams.gravity = Gravity.END or Gravity.BOTTOM
                layoutParams.marginEnd = xOffset
                layoutParams.bottomMargin = yOffset
            }
        }
        //加载水印图片
        val url = data.watermarkUrl
        val loader = Coil.imageLoader(ivVideoLogo.context)
        loader.enqueue(
            ImageRequest.Builder(ivVideoLogo.context)
                .data(url)
                .target(ivVideoLogo)
                .build()
        )

        // The edited params are assigned back so that the view lays itself out again with the new
        // height, gravity and margins.
        ivVideoLogo.layoutParams = layoutParams //设置参数
    }

    private fun updateUICollect(item: SmallVideoEntity) {
        val imageResource =
            if (item.id != 0L) R.mipmap.ic_video_collect2 else R.mipmap.ic_video_collect
        recyclerView.context.runOnUiThread {
            // The row is found by the item's index, using `indexOf`'s equality. When that row is
            // off screen the holder is null and only the entity keeps the change.
            val holder = recyclerView.findViewHolderForAdapterPosition(adapter.data.indexOf(item)) as BaseViewHolder?
            holder?.setText(R.id.tvCollect, item.hnSvideoVideo?.collectAmt.toString())
            holder?.getView<TextView>(R.id.tvCollect)
                ?.setCompoundDrawablesWithIntrinsicBounds(0, imageResource, 0, 0)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        //暂停播放
        lastPlaying = playerView?.isPlaying ?: false
        playerView?.onStop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        //只在之前处于播放状态时恢复
        if (lastPlaying) {
            playerView?.onResume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        //销毁其他容器中的播放器
        for (i in 0 until recyclerView.childCount) {
            // Not every child is guaranteed to have a container, hence the nullable lookup.
            val container: FrameLayout? = recyclerView.getChildAt(i).findViewById(R.id.playerContainer)
            val player = container?.getChildAt(0) as AliyunVodPlayerView?
            if (player != null && player !== playerView) {
                player.onDestroy()
                container?.removeAllViews()
            }
        }
        //销毁播放器
        playerView?.onDestroy()
        playerView = null

        // Clearing both holders means any later attach or detach starts from an empty state.
        mPlayHolder = null
        mNextPlayHolder = null
    }
}
