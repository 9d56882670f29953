/*
 * Runs the home tab: a two-column course list from the list base class, topped by one header view
 * that holds a banner, a news banner, an eight-item shortcut menu, a horizontal hot-exam strip and
 * a two-page statistics pager. initView builds the header, the grid and every listener. initData
 * asks the view model for the banner, statistics, news, logo and face list. initObserve binds
 * those LiveData results into the header, and on each category change it sets the categoryId param
 * and calls firstLoad. The first banner result starts a one-time guide overlay over the menu,
 * which is followed by an app update check. The sign-in icon is shown only when the face list is
 * non-empty, pulses when an entry can be scanned, and slides aside while the list scrolls.
 */
package com.weltario.school.module.main.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.weltario.school.R
import com.weltario.school.adapter.CourseAdapter
import com.weltario.school.common.AppUpdate
import com.weltario.school.common.CategoryManger
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.entity.event.ExamTabEvent
import com.weltario.school.entity.event.MainTabEvent
import com.weltario.school.entity.event.PaperType
import com.weltario.school.entity.event.QrCodeEvent
import com.weltario.school.module.livelist2.LiveListActivity
import com.weltario.school.module.main.exam.MockViewModel
import com.weltario.school.module.main.home.hotexam.HomeHotExamDialogFragment
import com.weltario.school.module.main.home.signin.HomeSignInDialogFragment
import com.weltario.school.module.main.home.signin.HomeSignInResultDialogFragment
import com.weltario.school.module.main.home.signin.HomeSignInResultFailDialogFragment
import com.weltario.school.module.mycourse.MyCourseListActivity
import com.weltario.school.module.news.NewsActivity
import com.weltario.school.module.selectedcategory.SelectedCategoryActivity
import com.weltario.school.module.videodownload.CourseCacheActivity
import com.weltario.school.moduleexam.module.error.ErrorActivity
import com.weltario.school.moduleexam.module.everyday.EveryDayActivity
import com.weltario.school.weight.HomeCourseDecoration
import com.weltario.school.weight.HomeStatisticsIndicatorView
import com.lorvinix.basic.baselist.ListFragment
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.setStatusBarMode
import com.lorvinix.basic.extensions.utcToLocalTime
import com.lorvinix.basic.utils.SPUtils
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.CurtainFlow
import com.qw.curtain.lib.ViewGetter
import com.qw.curtain.lib.flow.CurtainFlowInterface
import com.qw.curtain.lib.shape.RoundShape
import com.to.aboomy.pager2banner.Banner

/**
 * The course list rows come from the base ListFragment, while this class fills the single header
 * view and runs the sign-in, guide and hot-exam popups around it.
 */
class HomeFragment : ListFragment<HomeViewModel, CourseItemEntity>() {
    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Set by showFaceDialog when it cannot open the sign-in dialog yet. The news observer clears
     * it and opens the dialog on the next non-empty news list, so it stays true while news stays
     * empty.
     */
    private var isShowNoticeFace = false
    /**
     * The lazy lookup caches its first result, null included, so these properties must first be
     * read after the fragment's view exists.
     */
    private val ivLogo: ImageView? by lazy { view?.findViewById(R.id.ivLogo) }
    private val tvTitleCategory: TextView? by lazy { view?.findViewById(R.id.tvTitleCategory) }
    private val ivSignIn: ImageView? by lazy { view?.findViewById(R.id.ivSignIn) }

    /**
     * Inflated with no parent and added to the adapter as its header in initView. The lazy lookups
     * below search this header, not the fragment root.
     */
    private val mHeaderView: View by lazy { View.inflate(context, R.layout.layout_home_header, null) }
    private val mBanner by lazy { mHeaderView.findViewById<Banner>(R.id.mBanner) }
    private val mNewsBanner by lazy { mHeaderView.findViewById<Banner>(R.id.mNewsBanner) }
    private val vNewsMore by lazy { mHeaderView.findViewById<View>(R.id.vNewsMore) }
    private val llNews by lazy { mHeaderView.findViewById<View>(R.id.llNews) }
    private val rvMenu by lazy { mHeaderView.findViewById<RecyclerView>(R.id.rvMenu) }
    private val rvHotExam by lazy { mHeaderView.findViewById<RecyclerView>(R.id.rvHotExam) }

    private val vpStatistics by lazy { mHeaderView.findViewById<ViewPager2>(R.id.viewPager2) }
    private val vStatisticsIndicator by lazy { mHeaderView.findViewById<HomeStatisticsIndicatorView>(R.id.vStatisticsIndicator) }

    /**
     * Both holders are registered as lifecycle observers in initView and receive their lists from
     * the banner and news observers.
     */
    private val mBannerCreateHolder by lazy { BannerCreateHolder(mBanner) }
    private val mNewsBannerCreateHolder by lazy { NewsCreateHolder(mNewsBanner) }
    private val mHotExamAdapter by lazy { HotExamAdapter() }
    /**
     * Kept so that a successful QR sign-in can dismiss the open scan dialog before showing the
     * result.
     */
    private var mSignInDialogFragment: HomeSignInDialogFragment? = null

    override fun providerAdapter(): CourseAdapter {
        return CourseAdapter()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_main_home
    }

    override fun initView() {
        super.initView()
        ivSignIn?.visibility = View.GONE
        // Position 0 is the header and the courses fill positions 1 to data.size. With 6 courses,
        // positions 0 and 7 take both spans and positions 1 to 6 take one span each.
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0 || position == mAdapter.data.size + 1) {
                    2
                } else {
                    1
                }
            }
        }
        mRecyclerView.layoutManager = gridLayoutManager
        mRecyclerView.addItemDecoration(HomeCourseDecoration(2, 16.dp2px(), 16.dp2px()))
        // Turns off the adapter's empty-view state for this list.
        mAdapter.isUseEmpty = false
        mAdapter.addHeaderView(mHeaderView)
        lifecycle.addObserver(mBannerCreateHolder)
        lifecycle.addObserver(mNewsBannerCreateHolder)

        // The order matters: the guide in showInitGuide highlights positions 4, 0 and 5 by index,
        // and clicks are matched on the name text, so renaming a label without changing its when
        // branch silently drops its click.
        val menuList = mutableListOf(
            MenuCategoryEntity("我的课程", R.mipmap.ic_home05),
            MenuCategoryEntity("推荐课程", R.mipmap.ic_home01),
            MenuCategoryEntity("缓存课程", R.mipmap.ic_home06),
            MenuCategoryEntity("名师直播", R.mipmap.ic_home02),
            MenuCategoryEntity("天天练", R.mipmap.ic_home03),
            MenuCategoryEntity("章节练习", R.mipmap.ic_home09),
            MenuCategoryEntity("历年真题", R.mipmap.ic_home04),
            MenuCategoryEntity("错题本", R.mipmap.ic_home07),
        )

        rvMenu.layoutManager = GridLayoutManager(requireContext(), 4)
        val menuAdapter = MenuCategoryAdapter(menuList)
        rvMenu.adapter = menuAdapter
        menuAdapter.setOnItemClickListener { _, _, position ->
            when (menuList[position].name) {
                "推荐课程" -> {
                    RxBus.defaultInstance.post(MainTabEvent(1))
                }
                "名师直播" -> {
                    LiveListActivity.start(requireContext())
                }
                "我的课程" -> {
                    MyCourseListActivity.start(requireContext())
                }
                "缓存课程" -> {
                    CourseCacheActivity.start(requireContext())
                }
                "天天练" -> {
                    EveryDayActivity.start(requireContext())
                }
                "错题本" -> {
                    ErrorActivity.start(requireContext())
                }
                "历年真题" -> {
                    RxBus.defaultInstance.post(MainTabEvent(2))
                }
                "章节练习" -> {
                    // Reads the exam data shared at activity scope through MockViewModel. The
                    // toast fires only when that data is loaded and its practiseList is present
                    // but empty; a null value or a null list falls through to navigation.
                    val examPractice = ViewModelProviders.of(requireActivity()).get(MockViewModel::class.java).examLiveEvent.value
                    val isPractiseListEmpty = examPractice != null && examPractice.practiseList != null && examPractice.practiseList!!.isEmpty()
                    if (isPractiseListEmpty) {
                        "您的课程暂无章节练习".longToast()
                    } else {
                        //练习 历年真题
                        RxBus.defaultInstance.post(MainTabEvent(2))
                        RxBus.defaultInstance.post(ExamTabEvent(PaperType.CHAPTER))
                    }
                }
            }
        }

        rvHotExam.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvHotExam.adapter = mHotExamAdapter

        // Shows the stored user's channel logo at once; the logoLiveData observer replaces it when
        // getLogo returns.
        ivLogo?.let {
            //加载图片
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context)
                    .target(it).data(UserAccountManger.getUser()?.channelLogo)
                    .build()
            )
        }

        // Two fixed pages owned by this fragment, so they share its lifecycle and child fragment
        // manager.
        vpStatistics.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): BaseVMDBFragment<HomeViewModel, out ViewDataBinding> {
                return if (position == 0) {
                    CourseChildStatistics1Fragment.newInstance()
                } else {
                    CourseChildStatistics2Fragment.newInstance()
                }
            }

        }
        // Links the indicator to the pager, so its position follows the pages.
        vStatisticsIndicator.setViewPager(vpStatistics)

        tvTitleCategory?.setOnClickListener {
            SelectedCategoryActivity.start(requireContext())
        }
        vNewsMore.setOnClickListener {
            NewsActivity.start(requireContext())
        }
        // Pull-to-refresh repeats all header requests through initData and then reloads the course
        // list.
        mRefreshLayout.setOnRefreshListener {
            initData()
            refresh()
        }
        ivSignIn?.click {
            mSignInDialogFragment = HomeSignInDialogFragment.newInstance()
            mSignInDialogFragment?.show(childFragmentManager, null)
        }
        mRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {

                super.onScrollStateChanged(recyclerView, newState)
                // While the list moves, the sign-in icon slides aside; once scrolling settles it
                // slides back.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startPopsAnimTrans(true)
                } else {
                    startPopsAnimTrans(false)
                }
            }
        })
        // Opens the dialog at the tapped index, the same index the automatic popup in initObserve
        // uses.
        mHotExamAdapter.setOnItemClickListener { adapter, view, position ->
            HomeHotExamDialogFragment.newInstance(position).show(childFragmentManager, null)
        }
    }

    /**
     * Five independent header requests; their results arrive through the LiveData observed in
     * initObserve.
     */
    override fun initData() {
        super.initData()
        mViewModel.getBanner()
        mViewModel.getStatisticsTotal()
        mViewModel.getNews()
        mViewModel.getLogo()
        mViewModel.requestFaceList()
    }

    override fun initObserve() {
        super.initObserve()
        // Each scannable entry calls faceShotAnim, which cancels any running pulse first, so
        // several scannable entries still leave one pulse running.
        mViewModel.faceListLiveData.observe(this) {
            if (it == null || it.isEmpty()) {
                ivSignIn?.visibility = View.GONE
            } else {
                ivSignIn?.visibility = View.VISIBLE
                it.forEach { entity ->
                    if (entity.canScan()) {
                        faceShotAnim(ivSignIn!!)
                    }
                }
            }
        }
        // The value is a Kotlin Result, so exactly one branch runs: success replaces the scan
        // dialog with the result dialog, and failure shows the exception message, or an empty
        // string when it has none.
        mViewModel.qrcodeLiveEvent.observe(this) {
            if (it.isSuccess) {
                mSignInDialogFragment?.dismiss()
                //签到结果
                HomeSignInResultDialogFragment.newInstance()
                    .show(childFragmentManager, null)
            }
            it.exceptionOrNull()?.let {
                HomeSignInResultFailDialogFragment.newInstance(it.message ?: "")
                    .show(childFragmentManager, null)
            }
        }
        mViewModel.bannerLiveData.observe(this) {
            mBannerCreateHolder.setList(it)

            // Posted so the menu has laid out its items before the guide looks them up by
            // position. It runs on every banner emission, but the stored flag lets the guide run
            // only once; later emissions go straight to the update check.
            rvMenu.post {
                //引导图
                if (SPUtils.getBoolean("sp_is_show_home_guide", true)) {
                    showInitGuide()
                    // The flag is cleared as soon as the guide starts, so leaving the guide early
                    // still stops it from showing again.
                    SPUtils.putBoolean("sp_is_show_home_guide", false)
                } else {
                    //检查
                    checkAppUpdate()
                }
            }
        }
        mViewModel.logoLiveData.observe(this) { entity ->
            ivLogo?.let {
                //加载图片
                Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                        .target(it).data(entity.logoUrl)
                        .build()
                )
            }
        }
        // An empty news list hides the whole news block. A pending request from showFaceDialog is
        // served only on a non-empty list.
        mViewModel.newsLiveData.observe(this) {
            mNewsBannerCreateHolder.setList(it)
            if (it.isEmpty()) {
                llNews.visibility = View.GONE
            } else {
                llNews.visibility = View.VISIBLE
                if (isShowNoticeFace) {
                    isShowNoticeFace = false
                    mSignInDialogFragment = HomeSignInDialogFragment.newInstance()
                    mSignInDialogFragment?.show(childFragmentManager, null)
                }
            }
        }

        mViewModel.hotExamLiveData.observe(this) { list ->
            mHotExamAdapter.setNewInstance(list.toMutableList())
            // Finds the first entry with closePush == 1 whose popup window contains the current
            // time, both bounds exclusive. For a window from 10:00 to 12:00, a load at 11:00 shows
            // the dialog; a load at exactly 12:00 does not.
            val currentTimeMillis = System.currentTimeMillis()
            val first = list.firstOrNull {
                it.closePush == 1 && currentTimeMillis > it.popupStartTime.utcToLocalTime() && currentTimeMillis < it.popupEndTime.utcToLocalTime()
            }
            first?.let {
                HomeHotExamDialogFragment.newInstance(list.indexOf(first)).show(childFragmentManager, null)
            }
        }

        // A null category leaves the title empty and stores the string "null" as categoryId,
        // because toString on a null value returns that text.
        CategoryManger.INSTANCE.observe(this) {
            tvTitleCategory?.text = it?.name
            mViewModel.params["categoryId"] = it?.id.toString()
            firstLoad()
        }

        // QR results posted on RxBus are sent to the view model for sign-in. The subscription goes
        // through addDisposable, so it is tracked with the fragment's other disposables.
        addDisposable(RxBus.defaultInstance.toObservable(QrCodeEvent::class.java).subscribe {
            mViewModel.qrCodeSignIn(it.data)
        })
    }

    /**
     * Four steps: step 0 highlights vGuide0, and steps 1 to 3 highlight the menu items at
     * positions 4, 0 and 5 with a rounded shape, each with its own top layout.
     */
    private fun showInitGuide() {
        CurtainFlow.Builder()
            .with(0, createStepGuide0())
            .with(1, createStepGuide(4, R.layout.view_guide_flow1))
            .with(2, createStepGuide(0, R.layout.view_guide_flow2))
            .with(3, createStepGuide(5, R.layout.view_guide_flow3))
            .create()
            .start(object : CurtainFlow.CallBack {
                override fun onProcess(currentId: Int, curtainFlow: CurtainFlowInterface) {
                    // A new loader with animated-image decoding is built for each step:
                    // ImageDecoderDecoder on Android P and newer, GifDecoder below that.
                    val imageLoader = ImageLoader.Builder(requireContext()).componentRegistry {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            add(ImageDecoderDecoder())
                        } else {
                            add(GifDecoder())
                        }
                    }.build()
                    if (currentId == 0) {
                        // In step 0 the next control is an ImageView, so it gets an image as well
                        // as the next-step click set below.
                        val ivJumpImg: ImageView = curtainFlow.findViewInCurrentCurtain(R.id.tv_to_next) as ImageView
                        imageLoader.enqueue(
                            ImageRequest.Builder(ivJumpImg.context)
                                .target(ivJumpImg).data(R.mipmap.ic_guide_ok)
                                .build()
                        )
                    } else {
                        val ivTip = curtainFlow.findViewInCurrentCurtain(R.id.ivTip) as ImageView
                        // Each branch returns the same menu index that the matching
                        // createStepGuide call highlights, so the tip lines up under the
                        // highlighted item.
                        val position = when (currentId) {
                            1 -> {
                                imageLoader.enqueue(
                                    ImageRequest.Builder(ivTip.context)
                                        .target(ivTip).data(R.mipmap.ic_guide_01)
                                        .build()
                                )
                                4
                            }

                            2 -> {
                                imageLoader.enqueue(
                                    ImageRequest.Builder(ivTip.context)
                                        .target(ivTip).data(R.mipmap.ic_guide_02)
                                        .build()
                                )
                                0
                            }

                            else -> {
                                imageLoader.enqueue(
                                    ImageRequest.Builder(ivTip.context)
                                        .target(ivTip).data(R.mipmap.ic_guide_03)
                                        .build()
                                )
                                5
                            }
                        }
                        val view = ViewGetter.getFromRecyclerView(rvMenu, position)
                        val arrayOfInt = IntArray(2)
                        // If the item is not found, the array stays at zero and the tip's top
                        // margin is just 48dp. For example, an item whose top is at 600px, with
                        // 48dp at 144px, gives a top margin of 744px.
                        view?.getLocationOnScreen(arrayOfInt)
                        val layoutParams = ivTip.layoutParams as FrameLayout.LayoutParams?
                        layoutParams?.setMargins(24.dp2px(), arrayOfInt[1] + 48.dp2px(), 0, 0)
                    }
                    // Skip ends the whole flow, which triggers onFinish; the next control pushes
                    // to the following step.
                    curtainFlow.findViewInCurrentCurtain(R.id.btnJump)
                        .setOnClickListener {
                            curtainFlow.finish()
                        }
                    curtainFlow.findViewInCurrentCurtain(R.id.tv_to_next)
                        .setOnClickListener {
                            curtainFlow.push()
                        }
                }

                // Reached on both skip and completion, so the first run gets its update check here
                // instead of from the banner observer.
                override fun onFinish() {
                    checkAppUpdate()
                }

            })
    }

    /**
     * Used only by startPopsAnimTrans; the local variable of the same name in faceShotAnim shadows
     * this field and leaves it untouched.
     */
    private var objectAnimatorX: ObjectAnimator? = null
    private var faceAnimSet: AnimatorSet? = null
    private fun faceShotAnim(iv: ImageView) {
        faceAnimSet?.cancel()
        val set = AnimatorSet()
        // One 1 to 1.2 to 1 pulse takes 1200ms and repeats indefinitely. The set is kept so the
        // previous pulse is cancelled before a new one starts.
        val objectAnimatorX = ObjectAnimator.ofFloat(iv, "scaleX", 1f, 1.2f, 1f)
        val objectAnimatorY = ObjectAnimator.ofFloat(iv, "scaleY", 1f, 1.2f, 1f)
        objectAnimatorY.repeatCount = ValueAnimator.INFINITE
        objectAnimatorX.repeatCount = ValueAnimator.INFINITE
        set.play(objectAnimatorX).with(objectAnimatorY)
        set.duration = 1200
        faceAnimSet = set
        set.start()
    }

    /**
     * One animator, created on first use, moves the sign-in icon's translationX to 60dp over
     * 200ms. Showing plays it in reverse. Hiding starts it only while animatedValue reads 0f, so
     * repeated non-idle scroll states do not restart a hide that is already running or finished.
     */
    private fun startPopsAnimTrans(isShow: Boolean) {
        objectAnimatorX?.isRunning
        val type = "translationX"
        val end = 60.dp2px().toFloat()
        if (objectAnimatorX == null) {
            // The non-null assertion needs the fragment's view to exist when the first scroll
            // event arrives.
            objectAnimatorX = ObjectAnimator.ofFloat(ivSignIn!!, type, end)
            objectAnimatorX?.duration = 200
        }
        val animatedValue = objectAnimatorX!!.animatedValue as Float
        if (isShow) {
            objectAnimatorX!!.reverse()
        }
        if (!isShow && animatedValue == 0f) {
            objectAnimatorX!!.start()
        }
    }

    /**
     * Called from outside the fragment. Without a news value yet, it leaves isShowNoticeFace set
     * and calls requestFaceList, and the news observer opens the dialog later; otherwise it opens
     * the dialog at once and clears the flag.
     */
    fun showFaceDialog() {
        isShowNoticeFace = true
        if (mViewModel.newsLiveData.value == null) {
            mViewModel.requestFaceList()
        } else {
            mSignInDialogFragment = HomeSignInDialogFragment.newInstance()
            mSignInDialogFragment?.show(childFragmentManager, null)
            isShowNoticeFace = false
        }
    }

    private fun createStepGuide0(): Curtain {
        val curtain = Curtain(this)
        // vGuide0 is searched in the fragment root, not the header, and must exist or the
        // assertion throws.
        curtain.with(view?.findViewById<View>(R.id.vGuide0)!!)
        curtain.setTopView(R.layout.view_guide_flow0)
        return curtain
    }

    private fun createStepGuide(
        position: Int,
        topView: Int
    ): Curtain {
        val curtain = Curtain(this)
        // The menu item at this index must already be laid out, which is why the guide starts from
        // rvMenu.post.
        val view = ViewGetter.getFromRecyclerView(rvMenu, position)!!
        curtain.withShape(view, RoundShape(6.dp2px()))
        curtain.setTopView(topView)
        return curtain
    }

    /**
     * 检查更新
     */
    private fun checkAppUpdate() {
        // The false argument is passed through to AppUpdate.checkUpdate unchanged.
        AppUpdate.checkUpdate(requireActivity(), false)
    }

    /**
     * Stops the refresh spinner and re-enables pull-to-refresh after a failed load, so the user
     * can try again.
     */
    override fun onError(e: Throwable) {
        mRefreshLayout.isEnabled = true
        mRefreshLayout.finishRefresh()
    }

    override fun onDestroyView() {
        // The pulse repeats without end, so it is cancelled here before the view goes away.
        faceAnimSet?.cancel()
        faceAnimSet = null
        super.onDestroyView()
    }

    /**
     * When the tab is shown again after being hidden, it restores the light status bar mode.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            activity?.setStatusBarMode(Mode.LIGHT)
        }
    }

}
