/*
 * Shows one live session: the view model fetches it by the "arg_id" argument on every resume, the
 * observer fills the binding and an HTML WebView, and one action button is relabelled and
 * re-routed by the session's liveStatus and its start and end timestamps. A click may toggle a
 * booking through the view model, open a web player, log in to the live SDK and launch its
 * classroom screen, or open playback. Booking results come back through subscribeLiveData, are
 * written onto the cached detail entity and posted on RxBus. An EmptyView overlay reports load
 * errors and retries the fetch.
 */
package com.weltario.school.module.livedetail

import android.content.res.Configuration
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity
import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller
import com.easefun.polyv.livecommon.module.config.PLVLiveScene
import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult
import com.easefun.polyv.livescenes.config.PolyvLiveChannelType
import com.easefun.polyv.livescenes.feature.login.IPLVSceneLoginManager
import com.easefun.polyv.livescenes.feature.login.PLVSceneLoginManager
import com.easefun.polyv.livescenes.feature.login.PolyvLiveLoginResult
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.databinding.FragmentLiveDetailBinding
import com.weltario.school.entity.LiveItemEntity2
import com.weltario.school.module.course.play.PlayerWebViewActivity
import com.weltario.school.module.livebackplay.LiveBackPlayActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.toColorStateList
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus
import com.plv.thirdpart.blankj.utilcode.util.ToastUtils

class LiveDetailFragment : BaseVMDBFragment<LiveDetailViewModel, FragmentLiveDetailBinding>() {

    private val mEmptyView: EmptyView by lazy {
        EmptyView(requireContext())
    }

    /**
     * Built lazily from a context made with an empty Configuration; the first access is in
     * initView, which puts it in flWebView.
     */
    private val mWebView: WebView by lazy {
        WebView(requireActivity().createConfigurationContext(Configuration()))
    }

    /**
     * An absent argument gives an empty id, which is still passed to every getData call.
     */
    private val id: String by lazy { arguments?.getString("arg_id") ?: "" }

    override fun initView() {
        // The WRAP_CONTENT height lets the WebView grow with the loaded HTML inside the scroll view.
        binding.flWebView.addView(mWebView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        (view?.parent as ViewGroup).addView(mEmptyView)
        // The empty view is added to the parent of the fragment's root view as an overlay, so the
        // root must already have a parent. Reload runs the same fetch as onResume.
        mEmptyView.setOnReloadListener {
            mViewModel.getData(id)
        }

        binding.run {
            ivBack1.setOnClickListener {
                activity?.finish()
            }
            // The top bar fades in over the first 120dp of scrolling while the second bar fades
            // out. If 120dp is 360px, then scrollY 180 gives alpha 0.5 for both bars, and anything
            // past 360px is held at 1.
            mNestedScrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                var alpha = scrollY / 120.dp2px().toFloat()
                alpha = if (alpha > 1) 1F
                else alpha
                flToolbar.alpha = alpha
                flToolbar2.alpha = 1 - flToolbar.alpha
            }
            btnOption.setOnClickListener {
                val liveItemEntity2 = mViewModel.detailLiveData.value ?: return@setOnClickListener
                // Statuses handled here match updateBtnOption only in part: status 2 and unknown
                // values do nothing on click.
                when (liveItemEntity2.liveStatus) {
                    0 -> {
                        val currentTime = System.currentTimeMillis()
                        // Booking is allowed only before the start time; after it, status 0
                        // ignores the click, matching the ended or waiting labels.
                        if (liveItemEntity2.startTimestamp > currentTime) {
                            if (liveItemEntity2.subscriptionId.isNotEmpty()) {
                                AlertDialog.Builder(requireContext()).run {
                                    setMessage("确定要取消预约吗？")
                                    setNegativeButton("取消", null)
                                    // The same subscribeLive call both books and cancels; the
                                    // outcome is read from subscribeLiveData.
                                    setPositiveButton("确定") { _, _ ->
                                        mViewModel.subscribeLive(liveItemEntity2.scheduleId)
                                    }
                                    show()
                                }
                            } else mViewModel.subscribeLive(liveItemEntity2.scheduleId)
                        }
                    }

                    1 -> {
                        // A ready-made url goes straight to the web player; without one, the SDK
                        // login path picks the classroom screen.
                        if (liveItemEntity2.url.isNotEmpty()) PlayerWebViewActivity.start(
                            requireContext(),
                            liveItemEntity2.url
                        )
                        else loginLive(liveItemEntity2)
                    }

                    3 -> longToast("直播回放生成中,稍后可观看")

                    // Statuses 2 and 3 never reach playback; only status 4 opens it, keyed by
                    // scheduleId.
                    4 -> LiveBackPlayActivity.start(requireContext(), liveItemEntity2.scheduleId)
                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.run {
            // Each fetch hides the empty view, rebinds, reloads the HTML description and refreshes
            // the button, so onResume keeps the page current.
            detailLiveData.observe(this@LiveDetailFragment) { data ->
                mEmptyView.status = PageStatus.GONG
                binding.data = data
                val description = data.description
                mWebView.loadDataWithBaseURL(null, description, "text/html", "utf-8", null)
                updateBtnOption()
            }

            subscribeLiveData.observe(this@LiveDetailFragment) {
                val detail = detailLiveData.value ?: return@observe
                // An empty returned subscription id means the booking was cancelled; any other
                // value is the new booking.
                if (it.isEmpty()) longToast("取消预约成功") else longToast("预约成功")
                // The cached entity is changed in place, so updateBtnOption and the later click
                // handler see the new state without a refetch.
                detail.subscriptionId = it
                updateBtnOption()
                // The updated entity is broadcast so other screens can update their copy of this
                // session.
                RxBus.getDefaultInstance().post(detail)
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The overlay's reload listener retries with the same id.
        mEmptyView.status = PageStatus.ERROR
    }

    /**
     * 按直播状态更新操作按钮
     */
    private fun updateBtnOption() {
        // Nothing is drawn until detail data exists, so early booking results are ignored too.
        val data = mViewModel.detailLiveData.value ?: return
        val colorGreen = Color.parseColor("#32CE8E")
        val colorLightBlue = Color.parseColor("#278DFC")
        val colorGrey = Color.parseColor("#F5F5F5")
        val colorCyan = Color.parseColor("#28CADA")
        val colorLightCyan = Color.parseColor("#E5FDFF")
        when (data.liveStatus) {
            0 -> {
                // Status 0 splits three ways by time: before the start is the booking state, after
                // the end reads as ended, and in between shows as waiting.
                val currentTime = System.currentTimeMillis()
                if (data.startTimestamp > currentTime) {
                    if (data.subscriptionId.isNotEmpty()) {
                        binding.btnOption.text = "已预约"
                        binding.btnOption.backgroundTintList = colorGrey.toColorStateList()
                        binding.btnOption.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.textColorNights
                            )
                        )
                    } else {
                        binding.btnOption.text = "立即预约"
                        binding.btnOption.backgroundTintList = colorLightBlue.toColorStateList()
                        binding.btnOption.setTextColor(Color.WHITE)
                    }
                } else if (data.endTimestamp < currentTime) {
                    // A tint of 0 gives a fully transparent background, the same look as status 2.
                    binding.btnOption.backgroundTintList = 0.toColorStateList()
                    binding.btnOption.text = "直播结束"
                    binding.btnOption.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.textColorNights
                        )
                    )
                } else {
                    binding.btnOption.backgroundTintList = colorLightCyan.toColorStateList()
                    binding.btnOption.text = "待直播"
                    binding.btnOption.setTextColor(colorCyan)
                }
            }

            1 -> {
                binding.btnOption.backgroundTintList = colorGreen.toColorStateList()
                binding.btnOption.text = "进入学习"
                binding.btnOption.setTextColor(Color.WHITE)
            }

            2 -> {
                binding.btnOption.backgroundTintList = 0.toColorStateList()
                binding.btnOption.text = "直播结束"
                binding.btnOption.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textColorNights
                    )
                )
            }

            3 -> {
                binding.btnOption.backgroundTintList = colorLightCyan.toColorStateList()
                binding.btnOption.text = "回放准备"
                binding.btnOption.setTextColor(colorCyan)
            }

            else -> {
                // Status 4 and any other unknown value share the playback label.
                binding.btnOption.backgroundTintList = colorCyan.toColorStateList()
                binding.btnOption.text = "课程回看"
                binding.btnOption.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * Created on first login and reused for later attempts.
     */
    private val loginManager: PLVSceneLoginManager by lazy {
        PLVSceneLoginManager()
    }


    private fun loginLive(item: LiveItemEntity2) {
        val channelId = item.channelId
        val userId = UserAccountManger.user?.id.toString()
        // Nickname and avatar fall back to empty strings when no user or value is set.
        val nickname = UserAccountManger.user?.liveDisplayName ?: ""
        val avatar = UserAccountManger.user?.avatarUrl ?: ""
        // The progress dialog is dismissed in both the success and failure callbacks.
        showDialog()
        loginManager.loginLive("YOUR_APP_ID",
            "YOUR_APP_SECRET",
            "YOUR_USER_ID",
            channelId,
            object : IPLVSceneLoginManager.OnLoginListener<PolyvLiveLoginResult?> {
                override fun onLoginSuccess(polyvLiveLoginResult: PolyvLiveLoginResult?) { //登录成功
                    dismissDialog()
                    PLVLiveChannelConfigFiller.setupAccount(
                        "YOUR_USER_ID",
                        "YOUR_APP_ID",
                        "YOUR_APP_SECRET"
                    )
                    val launchResult: PLVLaunchResult
                    // 频道类型为null时默认走云课堂
                    val type = if (polyvLiveLoginResult?.channelType == null) {
                        PolyvLiveChannelType.PPT
                    } else {
                        polyvLiveLoginResult.channelType
                    }
                    // 云课堂支持该频道类型时进入云课堂
                    if (PLVLiveScene.isCloudClassSceneSupportType(type)) {
                        // If the fragment has lost its activity by the time login returns, the
                        // launch is skipped silently.
                        launchResult = PLVLCCloudClassActivity.launchLive(activity ?: return,
                            channelId,
                            type,
                            userId,
                            nickname,
                            avatar)
                    } else {
                        // Channel types the classroom scene cannot host stop here with a toast and
                        // no launch.
                        ToastUtils.showShort(R.string.plv_scene_login_toast_cloudclass_no_support_type)
                        return
                    }
                    // Failed launches show the SDK's own error message.
                    if (!launchResult.isSuccess) {
                        ToastUtils.showShort(launchResult.errorMessage)
                    }
                }

                override fun onLoginFailed(msg: String?, throwable: Throwable?) { //登录失败
                    dismissDialog()
                    ToastUtils.showShort("老师还没准备好哦！")
                    // A failed login refetches the detail, so a changed status or url is picked up
                    // for the next click.
                    mViewModel.getData(id)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every return to the screen, such as after the player or playback activity
        // closes.
        mViewModel.getData(id)
    }

    override fun layoutRes() = R.layout.fragment_live_detail

    companion object {
        /**
         * No arguments are attached here, so a fragment made this way reads an empty id.
         */
        fun newInstance() = LiveDetailFragment()
    }
}
