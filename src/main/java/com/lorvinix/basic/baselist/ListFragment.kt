/*
 * Drives a paged list screen backed by a ListViewModel. initView binds the adapter to the view
 * model's list and wires refresh, load-more, reload and item clicks. firstLoad and refresh ask for
 * page one and loadMore for the next. Each result comes through pageLiveData to updateView, which
 * replaces or appends rows and sets the footer state.
 */
package com.lorvinix.basic.baselist

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvinix.basic.R
import com.lorvinix.basic.base.BaseVMFragment
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.MyLoadMoreView
import com.lorvinix.basic.widget.PageStatus
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class ListFragment<VM : ListViewModel<T>, T> : BaseVMFragment<VM>() {
    /**
     * These call requireContext or requireView, so touch them only after the view exists. The
     * views are looked up on each use, so a view made again is the one used.
     */
    val mEmptyView by lazy {
        EmptyView(requireContext())
    }

    private val llHeader
        get() = requireView().findViewById<LinearLayout>(R.id.llHeader)

    val mRefreshLayout
        get() = requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)

    val mRecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)

    val mAdapter: BaseQuickAdapter<T, BaseViewHolder> by lazy {
        providerAdapter()
    }

    override fun layoutRes(): Int {
        return R.layout.mvvm_list
    }

    override fun initView() {
        mEmptyView.setOnReloadListener { firstLoad() }
        mAdapter.run {
            // setNewInstance keeps this same list as the adapter's data, so adapter edits also
            // change the view model's list.
            setNewInstance(mViewModel.list)
            setEmptyView(mEmptyView)
            loadMoreModule.loadMoreView = MyLoadMoreView()
            loadMoreModule.setOnLoadMoreListener { this@ListFragment.loadMore() }
            setOnItemClickListener { _, _, position ->
                onItemClick(data[position], position)
            }
            // Returning true marks the long press as consumed.
            setOnItemLongClickListener { _, _, position ->
                onItemLongClick(data[position], position)
                true
            }
        }
        //刷新控件
        mRefreshLayout.setOnRefreshListener { refresh() }
        //第一次加载，已经设置了数据，此时禁用刷新
        mRefreshLayout.isEnabled = false

        //初始化RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    override fun initObserve() {
        super.initObserve()
        // The !! assumes the view model never publishes null.
        mViewModel.pageLiveData.observe(this@ListFragment) { list ->
            updateView(list!!)
        }
    }

    //首次加载
    @SuppressLint("NotifyDataSetChanged")
    fun firstLoad() {
        //第一次加载，已经设置了数据，此时禁用刷新
        mRefreshLayout.isEnabled = false
        //设置成加载中
        mEmptyView.setStatus(PageStatus.LOADING)
        //先清除之前数据
        mAdapter.data.clear()
        // A full notify is needed because clearing the data list directly does not tell the
        // adapter.
        mAdapter.notifyDataSetChanged()
        //开始加载
        mViewModel.refresh()
    }

    //刷新
    fun refresh() {
        mRefreshLayout.autoRefresh()
        mViewModel.refresh()
    }

    //加载更多
    private fun loadMore() {
        mViewModel.loadMore()
    }

    //更新列表数据
    private fun updateView(list: List<T>) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.isEnabled = true
        //设置成无数据
        mEmptyView.setStatus(PageStatus.NO_DATA)
        // Rows replace the list on a refresh, on page one or when nothing is shown; otherwise they
        // are appended. Example: after 20 first-page rows, a load-more page arrives with pageIndex
        // above 1, so its rows follow the 20.
        if (mRefreshLayout.isRefreshing || mViewModel.pageIndex == 1 || mAdapter.data.isEmpty()) {
            mAdapter.setList(list)
        } else {
            mAdapter.addData(list)
        }
        //本次加载到最后一页了
        if (mViewModel.isLoadMoreEnd) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        val adapter = mAdapter
        // Only an empty list switches to the error page; rows already shown stay.
        if (adapter.data.isEmpty()) {
            mEmptyView.setStatus(PageStatus.ERROR)
        }
        // Failure is reported to the footer only while a load-more is running.
        if (adapter.loadMoreModule.isLoading) {
            adapter.loadMoreModule.loadMoreFail()
        }
        mRefreshLayout.finishRefresh()
    }

    /**
     * 适配器样式
     */
    abstract fun providerAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    open fun onItemClick(item: T, position: Int) {}

    open fun onItemLongClick(item: T, position: Int) {}

    fun addHeader(view: View) {
        // Each call shows the container and adds the view after any earlier headers.
        llHeader?.visibility = View.VISIBLE
        llHeader?.addView(view)

    }

    override fun onDestroy() {
        // Clearing the store clears this fragment's view models along with the fragment.
        viewModelStore.clear()
        super.onDestroy()
    }
}
