/*
 * Runs the course playback screen using the course details held by the activity-scoped
 * CourseViewModel. It sets up the player or a banner image, the tabs, and the share, handout and
 * download actions. Playback is driven by events. initData posts a PreparePlayEvent for the
 * last-watched video after a delay. Each CourseNodeItemEntity received on RxBus becomes the
 * current node and is either opened in PlayerWebViewActivity or played through PlayerHelper. On
 * completion, the next node's PreparePlayEvent is posted. A three-step guide runs until its finish
 * flag is stored in SPUtils.
 */
package com.weltario.school.module.course.play

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.google.android.material.tabs.TabLayoutMediator
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.databinding.FragmentCoursePlayBinding
import com.weltario.school.dialog.ShareDialogFragment
import com.weltario.school.entity.event.PreparePlayEvent
import com.weltario.school.module.course.CourseViewModel
import com.weltario.school.module.course.download.DownloadDialogFragment
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.weltario.school.module.course.entity.CourseNodeItemEntity
import com.weltario.school.module.course.play.catalog.CatalogFragment
import com.weltario.school.module.course.play.info.InfoFragment
import com.weltario.school.module.course.play.statistics.StatisticsFragment
import com.weltario.school.module.coursehandout.CourseHandoutActivity
import com.weltario.school.module.coursehandoutsupplier.CourseHandoutSupplierActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.setStatusBarColor
import com.lorvinix.basic.extensions.setupActionBar
import com.lorvinix.basic.utils.SPUtils
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.CurtainFlow
import com.qw.curtain.lib.flow.CurtainFlowInterface
import com.qw.curtain.lib.shape.RoundShape

class PlayFragment : BaseVMDBFragment<CourseViewModel, FragmentCoursePlayBinding>() {

    /**
     * Current node, set only by the RxBus subscription in initObserve. The download dialog, the
     * resume check and the completion handler read it, and it stays null until the first node
     * event arrives.
     */
    private var mNodeEntity: CourseNodeItemEntity? = null

    /**
     * Read once, on first access, from the view model's current value. Later updates to
     * courseDetailsLiveData are not seen here. When it is null, initView and initData return
     * early.
     */
    private val data: CourseDetailsEntity? by lazy { activityViewModels<CourseViewModel>().value.courseDetailsLiveData.value }

    /**
     * Lazy because it looks up the player inside the fragment's view. Its first access is
     * addObserver in initView, after the view exists.
     */
    private val mPlayerHelper: PlayerHelper by lazy {
        val playerView: AliyunVodPlayerView? = view?.findViewById(R.id.playerView)
        playerView?.setUserMarquee(UserAccountManger.getUser()?.displayName)
        PlayerHelper(playerView, activity)
    }

    override fun layoutRes(): Int = R.layout.fragment_course_play

    override fun onBackPressed(): Boolean = false

    override fun initView() {
        super.initView()
        // With no details, nothing is wired, not even the player helper's lifecycle observer.
        if (data == null) return
        lifecycle.addObserver(mPlayerHelper)
        // Courses from the "chaosiwei" supplier hide the embedded player and show the banner
        // image, because their lessons open in PlayerWebViewActivity instead.
        if (data!!.baseInfo.supplierName == "chaosiwei") {
            binding.playerView.visibility = View.GONE
            binding.ivLogo.visibility = View.VISIBLE
            val ivLogo = binding.ivLogo
            ivLogo.load(data!!.baseInfo.bannerImg)
            (activity as AppCompatActivity?)?.setupActionBar()
        } else {
            activity?.setStatusBarColor(R.color.colorBlack)
        }
        initTabs()
        binding.tvShare.setOnClickListener {
            ShareDialogFragment.shareCourse(
                childFragmentManager, data?.baseInfo?.id, data?.baseInfo?.name, mViewModel.shareUrlLiveData.value
            )
        }
        binding.tvHandout.setOnClickListener {
            if (data?.baseInfo?.supplierName == "chaosiwei") {
                CourseHandoutSupplierActivity.start(
                    context,
                    data!!.baseInfo.platformSeriesId,
                    data!!.baseInfo.name,
                    data!!.baseInfo.bannerImg,
                )
            } else {
                CourseHandoutActivity.start(
                    requireContext(),
                    data!!.baseInfo.id,
                    data!!.baseInfo.name,
                    data!!.baseInfo.bannerImg,
                )
            }
        }
        // Only dims the button. Clicks still reach the listener below, which shows the online-only
        // toast.
        if (data!!.baseInfo.supplierName == "chaosiwei") {
            binding.tvDownload.alpha = 0.5f
        }
        binding.tvDownload.setOnClickListener {
            if (data!!.baseInfo.supplierName == "chaosiwei") {
                longToast("该课程仅线上播放")
                return@setOnClickListener
            }
            binding.tvDownload.isEnabled = false
            DownloadDialogFragment.newInstance(mNodeEntity).showNow(childFragmentManager, null)
            binding.tvDownload.isEnabled = true
        }
        initPlayer()
        // The flag is written only in the guide's onFinish, so the guide appears on each open
        // until a run of the flow finishes.
        if (!SPUtils.getBoolean("PlayFragmentGuide", false)) {
            showInitGuide()
        }
    }

    private fun initPlayer() {
        // 跳转到上次播放的时间
        binding.playerView.setOnFirstFrameStartListener {
            // lastWatchTime is multiplied by 1000 for seekTo, so 90 becomes 90000.
            val continuePlayTime = data!!.baseInfo.lastWatchTime * 1000
            val continuePlayVid = data!!.baseInfo.lastWatchItemVid
            // The resume seek applies only when the first frame belongs to the last-watched video.
            if (continuePlayVid == mNodeEntity?.videoId && continuePlayTime > 0) {
                // Cleared so later first frames of the same video, such as a replay, start from
                // the beginning instead of seeking again.
                data!!.baseInfo.lastWatchTime = 0
                binding.playerView.seekTo(continuePlayTime)
            }
        }
        // 视频播放完自动切换下一个视频
        binding.playerView.setOnCompletionListener {
            findNextNode(mNodeEntity!!.videoId)
        }
    }

    /**
     * Scans nodes in section order. With sections [a, b] and [c] and vid b, the flag is set at b
     * and c is posted on the next step. The return inside the inline forEach leaves the whole
     * function. If vid is the last node or is not found, nothing is posted.
     */
    private fun findNextNode(vid: String?) {
        // The flag spans all sections so the next node may be in the following section
        var isFind = false
        data?.items?.forEach {
            it.children.forEach { nodeItem ->
                when {
                    isFind -> {
                        RxBus.defaultInstance.post(PreparePlayEvent(nodeItem.videoId))
                        return
                    }
                    vid == nodeItem.videoId -> {
                        isFind = true
                    }
                }
            }
        }
    }

    private fun initTabs() {
        // The statistics tab is left out for "chaosiwei" courses, so createFragment's else branch
        // runs only at position 2.
        val tabs = if (data!!.baseInfo.supplierName == "chaosiwei") {
            arrayOf("章节", "课程")
        } else {
            arrayOf("章节", "课程", "统计")
        }
        // Keeps every tab page alive, so swiping doesn't recreate the pages.
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> CatalogFragment.newInstance()
                1 -> InfoFragment.newInstance()
                else -> StatisticsFragment.newInstance(data?.baseInfo?.id ?: 0L)
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
    }

    override fun initData() {
        super.initData()
        if (data == null) return
        // 初始化播放器
        if (data?.baseInfo?.lastWatchItemVid.isNullOrEmpty()) {
            if (data?.baseInfo?.supplierName != "chaosiwei") {
                data?.baseInfo?.lastWatchItemVid = data?.items?.firstOrNull()?.children?.firstOrNull()?.videoId ?: ""
            }
        }
        if (!data?.baseInfo?.lastWatchItemVid.isNullOrEmpty()) {
            // The event is posted 500 ms later on the player view's handler, not immediately.
            binding.playerView.postDelayed({
                RxBus.defaultInstance.post(PreparePlayEvent(data?.baseInfo?.lastWatchItemVid ?: ""))
            }, 500)
        }
    }

    override fun initObserve() {
        super.initObserve()
        addDisposable(
            RxBus.defaultInstance.toObservable(CourseNodeItemEntity::class.java).subscribe {
                mNodeEntity = it
                if (it.supplierName == "chaosiwei") {
                    PlayerWebViewActivity.start(requireContext(), it.supplierLessonId)
                } else {
                    mViewModel.recordWatchTime(
                        mapOf("seriesId" to it.courseId.toString(), "lastWatchItemId" to it.id.toString(), "lastWatchItemVid" to it.videoId)
                    )
                    mPlayerHelper.submitWatch()
                    mPlayerHelper.requestPlay(it)
                }
            },
        )
        // Each notBuyLiveEvent message is shown in a plain dialog with a single confirm button.
        mViewModel.notBuyLiveEvent.observe(this) {
            AlertDialog.Builder(requireContext()).apply {
                setMessage(it)
                setPositiveButton("确定", null)
            }.show()
        }
        // The share button stays hidden until a share URL arrives. Its click handler reads that
        // LiveData's current value.
        mViewModel.shareUrlLiveData.observe(this) {
            binding.tvShare.visibility = View.VISIBLE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded so the player helper can react to the new configuration.
        mPlayerHelper.onConfigurationChanged(newConfig)
    }

    private fun showInitGuide() {
        // Step ids 1 to 3 highlight vGuide0, the handout button and the download button in that
        // order.
        CurtainFlow.Builder()
            .with(1, createStepGuide(binding.vGuide0, R.layout.view_guide_course_play1))
            .with(2, createStepGuide(binding.tvHandout, R.layout.view_guide_course_play2))
            .with(3, createStepGuide(binding.tvDownload, R.layout.view_guide_course_play3))
            .create().start(object : CurtainFlow.CallBack {

                override fun onProcess(currentId: Int, curtainFlow: CurtainFlowInterface) {
                    // A loader is built on each step. It uses ImageDecoderDecoder on API 28 and
                    // above and GifDecoder below, so the guide images can be decoded as
                    // animations.
                    val imageLoader = ImageLoader.Builder(requireContext())
                        .componentRegistry {
                            if (SDK_INT >= Build.VERSION_CODES.P) {
                                add(ImageDecoderDecoder())
                            } else {
                                add(GifDecoder())
                            }
                        }.build()
                    val ivTip: ImageView = curtainFlow.findViewInCurrentCurtain(R.id.ivTip) as ImageView
                    when (currentId) {
                        1 -> {
                            ivTip.load(
                                R.mipmap.ic_guide_play1,
                                imageLoader
                            )
                            // Places the tip below vGuide0. The top margin is the view's screen y,
                            // plus its height, minus 12dp. For example, y 200, height 400 and 12dp
                            // equal to 36 px give 564.
                            val loc = IntArray(2)
                            binding.vGuide0.getLocationOnScreen(loc)
                            (ivTip.layoutParams as FrameLayout.LayoutParams?)?.setMargins(
                                24.dp2px(), loc[1] + binding.vGuide0.height - 12.dp2px(), 0, 0
                            )
                        }
                        2 -> ivTip.load(
                            R.mipmap.ic_guide_play2,
                            imageLoader
                        )
                        else -> ivTip.load(
                            R.mipmap.ic_guide_play3,
                            imageLoader
                        )
                    }
                    // btnFinish ends the flow, which triggers onFinish. btnConfirm pushes on to
                    // the next step.
                    curtainFlow.findViewInCurrentCurtain(R.id.btnFinish)?.setOnClickListener {
                        curtainFlow.finish()
                    }
                    curtainFlow.findViewInCurrentCurtain(R.id.btnConfirm)?.setOnClickListener {
                        curtainFlow.push()
                    }
                }

                override fun onFinish() {
                    SPUtils.putBoolean("PlayFragmentGuide", true)
                }
            })
    }

    /**
     * Highlights the view with a 6dp rounded shape and shows the given layout as the overlay
     * content.
     */
    private fun createStepGuide(view: View, @LayoutRes layoutId: Int): Curtain =
        Curtain(this).apply {
            withShape(view, RoundShape(6.dp2px().toFloat()))
            setTopView(layoutId)
        }

    companion object {
        fun newInstance() = PlayFragment()
    }
}
