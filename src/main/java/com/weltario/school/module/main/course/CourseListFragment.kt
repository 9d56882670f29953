/*
 * Shows a two-column course grid whose query is built from the selected category and a typed
 * search key, and whose search bar slides in and out with the scroll direction. Each category
 * change from CategoryManger and each search action writes "name" and "categoryId" into the view
 * model's params and then calls firstLoad. Scroll events feed showSearchView. That method reuses
 * one ValueAnimator to shift the search bar's top margin. searchViewIsShow and the animator's
 * running state together decide whether a new toggle may start.
 */
package com.weltario.school.module.main.course

import android.animation.Animator
import android.animation.ValueAnimator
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
import com.weltario.school.adapter.CourseAdapter
import com.weltario.school.common.CategoryManger
import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.module.selectedcategory.SelectedCategoryActivity
import com.weltario.school.weight.CourseDecoration
import com.lorvinix.basic.baselist.ListFragment
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.setStatusBarMode
import com.lorvinix.basic.utils.L
import kotlin.math.abs

class CourseListFragment : ListFragment<CourseListViewModel, CourseItemEntity>() {

    companion object {
        fun newInstance(): CourseListFragment = CourseListFragment()
    }

    /**
     * Each view is looked up from the fragment's root view on first use and then cached by lazy.
     */
    private val mCustomHeader by lazy { view?.findViewById<View>(R.id.mCustomHeader) }
    private val tvTitle by lazy { view?.findViewById<TextView>(R.id.tvTitle) }
    private val ivFilter by lazy { view?.findViewById<ImageView>(R.id.ivFilter) }
    private val etSearch by lazy { view?.findViewById<EditText>(R.id.etSearch) }
    private val flSearch by lazy { view?.findViewById<FrameLayout>(R.id.flSearch) }

    /**
     * A single animator from 0 to 52.dp2px() serves both directions; each toggle swaps in
     * listeners for that direction.
     */
    private var valueAnim = ValueAnimator.ofInt(0, 52.dp2px())
    /**
     * Starts as true because the bar is shown at first, so the first request to show it is
     * ignored.
     */
    private var searchViewIsShow = true //搜索框是否显示

    /**
     * Kept so that a category change sends the current search text along with the new category id.
     */
    private var searchKey: String = ""

    override fun layoutRes(): Int {
        return R.layout.fragment_main_course_list
    }

    override fun providerAdapter(): CourseAdapter {
        return CourseAdapter()
    }

    override fun initView() {
        super.initView()

        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 10 courses loaded, position 10 is the extra row after the data, and it
                // spans both columns.
                if (position == mAdapter.data.size) { //最后一条加载网络状态条目占两个位置
                    return 2
                }
                return 1
            }
        }
        mRecyclerView.layoutManager = gridLayoutManager
        mRecyclerView.addItemDecoration(CourseDecoration(2, 16.dp2px(), 16.dp2px()))

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Moves of 5 pixels or less are ignored, so small jitters don't toggle the bar;
                // scrolling toward the top (dy <= 0) shows it and scrolling down hides it.
                if (abs(dy) > 5) {
                    showSearchView(dy <= 0)
                }
            }
        })

        ivFilter?.setOnClickListener {
            SelectedCategoryActivity.start(requireContext())
        }

        etSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKey = etSearch?.text.toString()
                mViewModel.params["name"] = searchKey
                firstLoad()
            }
            true
        }

    }

    private fun showSearchView(isShow: Boolean) {
        // Calls made while an animation runs are dropped, and the state flag only changes at its
        // end, so repeated scroll events during the 300 ms cause no restart.
        if (searchViewIsShow == isShow || valueAnim.isRunning) {
            return
        }
        valueAnim.duration = 300

        // drop the listeners of the previous toggle so they don't pile up
        valueAnim.removeAllUpdateListeners()
        valueAnim.removeAllListeners()

        valueAnim.addUpdateListener {
            val value = it.animatedValue as Int
            // With H = 52.dp2px(), showing moves the margin from -H up to 0 and hiding moves it
            // from 0 down to -H; at value H/2 both give -H/2.
            var topMargin = if (isShow) (-(52.dp2px() - value)) else -value
            L.d(topMargin)
            val layoutParams =
                flSearch?.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, topMargin, 0, 0)
            flSearch?.layoutParams = layoutParams
        }

        valueAnim.addListener(object : Animator.AnimatorListener {
            // The header is hidden while the bar moves and is shown again only if the animation
            // ends in the shown state.
            override fun onAnimationStart(animation: Animator) {
                mCustomHeader?.visibility = View.GONE
            }

            override fun onAnimationRepeat(p0: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The state is committed here, at the end, which is what lets the guard above
                // block overlapping toggles.
                searchViewIsShow = isShow
                if (searchViewIsShow) {
                    mCustomHeader?.visibility = View.VISIBLE
                } else {
                    mCustomHeader?.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(p0: Animator) {}
        })

        valueAnim.start()
    }

    override fun initObserve() {
        super.initObserve()
        CategoryManger.INSTANCE.observe(this) {
            // Every category emission refreshes the title, writes both query params and starts a
            // new load.
            tvTitle?.text = "${it.parentName} • ${it.name}"
            mViewModel.params["name"] = searchKey
            mViewModel.params["categoryId"] = CategoryManger.INSTANCE.value?.id.toString()
            firstLoad()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Sets the light status bar mode each time the fragment becomes visible again.
            activity?.setStatusBarMode(Mode.LIGHT)
        }
    }
}
