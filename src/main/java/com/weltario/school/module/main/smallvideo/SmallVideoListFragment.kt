/*
 * Shows small videos in a two-column grid, filtered by the category from CategoryManger and by a
 * typed search query. Category changes and search submits both write into the view model's params
 * and then call firstLoad, so each reload sends the latest category and query together. Scrolling
 * slides the search bar in or out by animating its top margin with one reused animator, and
 * mCustomHeader is hidden while the bar moves.
 */
package com.weltario.school.module.main.smallvideo

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltario.school.R
import com.weltario.school.adapter.SmallVideoAdapter
import com.weltario.school.common.CategoryManger
import com.weltario.school.entity.SmallVideoEntity
import com.weltario.school.module.selectedcategory.SelectedCategoryActivity
import com.weltario.school.module.smallvideoplay.SmallVideoPlayActivity
import com.weltario.school.weight.SmallVideoDecoration
import com.lorvinix.basic.baselist.ListFragment
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.setStatusBarMode
import com.lorvinix.basic.utils.L

import kotlin.math.abs

class SmallVideoListFragment : ListFragment<SmallVideoListViewModel, SmallVideoEntity>() {

    private val mCustomHeader: View? by lazy { view?.findViewById(R.id.mCustomHeader) }
    private val tvTitle: TextView? by lazy { view?.findViewById(R.id.tvTitle) }
    private val ivFilter: ImageView? by lazy { view?.findViewById(R.id.ivFilter) }
    private val etSearch: EditText? by lazy { view?.findViewById(R.id.etSearch) }
    private val flSearch: FrameLayout? by lazy { view?.findViewById(R.id.flSearch) }
    /**
     * Built once and reused by every showSearchView call; it counts from 0 to the bar's travel
     * distance of 52 dp.
     */
    private val valueAnim: ValueAnimator = ValueAnimator.ofInt(0, dp2px(52))
    /**
     * Starts true, so the first large downward scroll triggers a hide.
     */
    private var searchViewIsShow = true

    /**
     * Kept so a later category change re-sends the last submitted query.
     */
    private var searchKey = ""

    companion object {
        fun newInstance(): SmallVideoListFragment {
            return SmallVideoListFragment()
        }
    }

    override fun providerAdapter(): SmallVideoAdapter {
        return SmallVideoAdapter()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        requireView().findViewById<EditText>(R.id.etSearch).hint = "请输入微视名称"

        val manager = GridLayoutManager(context, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 is the tip header added in initObserve, and position data.size + 1 is
                // the row just past the last item; both span two columns. For example, with 4
                // items, positions 0 and 5 are full width and positions 1 to 4 take one column
                // each.
                return if (position == 0 || position == mAdapter.data.size + 1) 2 else 1
            }
        }
        mRecyclerView.layoutManager = manager
        mRecyclerView.addItemDecoration(SmallVideoDecoration(2, dp2px(16), dp2px(16)))

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Moves of 5 px or less are ignored. A larger downward scroll (dy > 0) hides the
                // bar, and an upward one shows it.
                if (abs(dy) > 5) showSearchView(dy <= 0);
            }
        })

        ivFilter?.setOnClickListener { SelectedCategoryActivity.start(requireContext()) }

        etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The query is saved here as well as in params, so the category observer can reuse
                // it.
                searchKey = etSearch?.text.toString()
                mViewModel.params["query"] = searchKey
                firstLoad()
            }
            //返回true表示消耗该事件
            true
        }
    }

    private fun showSearchView(isShow: Boolean) {
        // Returns when the bar is already in the wanted state or still animating, so a direction
        // change during the 300 ms run is dropped until the next scroll event.
        if (searchViewIsShow == isShow || valueAnim.isRunning) return
        valueAnim.duration = 300
        // Listeners are cleared because the animator is shared; otherwise listeners from earlier
        // calls would stack up and act on their own stale isShow.
        valueAnim.removeAllUpdateListeners()
        valueAnim.removeAllListeners()
        valueAnim.addUpdateListener {
            val curValue = it.animatedValue as Int
            // With H = 52 dp, hiding moves the margin from 0 to -H, and showing moves it from -H
            // back to 0. At curValue = H/2, both directions give -H/2.
            val distance = if (isShow) -(dp2px(52) - curValue) else -curValue
            L.d(distance)
            // Requires flSearch to sit inside a LinearLayout.
            val params = flSearch?.layoutParams as LinearLayout.LayoutParams;
            params.setMargins(0, distance, 0, 0)
            flSearch?.layoutParams = params
        }
        valueAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The state changes only on a normal end; onAnimationCancel leaves
                // searchViewIsShow unchanged.
                searchViewIsShow = isShow
                if (searchViewIsShow) {
                    mCustomHeader?.visibility = View.VISIBLE
                } else {
                    mCustomHeader?.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                // The header is hidden for the whole run in both directions and comes back only
                // when the bar ends up shown.
                mCustomHeader?.visibility = View.GONE
            }

        })
        valueAnim.start()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        super.initObserve()

        CategoryManger.INSTANCE.observe(this) {
            tvTitle?.text = "${it.parentName} • ${it.name}"
            mViewModel.params["query"] = searchKey
            // Reads the manager's current value rather than it; if that value is null, the string
            // "null" is sent.
            mViewModel.params["svideoClassifyId"] = CategoryManger.INSTANCE.value?.videoCategoryId.toString()
            firstLoad()
        }

        /*
            增加一个头部提示
         */
        val headerView = TextView(requireContext())
        headerView.setPadding(dp2px(16), dp2px(12), 0, 0)
        headerView.text = "抱歉暂未相关微视内容，或许其他推荐你也喜欢"
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        headerView.maxLines = 1
        headerView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tip_01, 0, 0, 0)
        headerView.compoundDrawablePadding = dp2px(8)
        // Adding it here makes it adapter position 0, which the span lookup in initView treats as
        // full width.
        mAdapter.addHeaderView(headerView)

        mViewModel.isRecommendLiveData.observe(this) {
            if (it) {
                headerView.visibility = View.VISIBLE
            } else {
                headerView.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(item: SmallVideoEntity, position: Int) {
        super.onItemClick(item, position)
        SmallVideoPlayActivity.start(requireContext(), position)
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fires when a fragment transaction shows this fragment again, restoring the light status
        // bar.
        if (!hidden) activity?.setStatusBarMode(Mode.LIGHT)
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_main_course_list
    }

}
