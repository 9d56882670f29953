/*
 * Shows the news list for one category: newInstance puts the id into the arguments bundle, and
 * lazyInit copies it into the view model's params before the first load.
 */
package com.weltario.school.module.news.child

import android.os.Bundle
import com.weltario.school.adapter.HotNewsAdapter
import com.weltario.school.entity.NewsEntity
import com.lorvinix.basic.baselist.LazyListFragment

class NewsListFragment : LazyListFragment<NewsListViewModel, NewsEntity>() {

    /**
     * Falls back to 1 when the arguments or the key are absent.
     */
    private val categoryId by lazy { arguments?.getLong(ARG_ID, 1) ?: 1 }

    override fun providerAdapter() = HotNewsAdapter()

    override fun lazyInit() {
        mViewModel.params["id"] = categoryId.toString()
        firstLoad()
    }

    companion object {
        private const val ARG_ID = "arg_id"

        fun newInstance(id: Long): NewsListFragment {
            return NewsListFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ID, id)
                }
            }
        }
    }

}
