/*
 * Shows the paper list lazily: on first load it puts the course id and the type "real" into the
 * view model's params, then starts loading.
 */
package com.weltario.school.moduleexam.module.reallist

import com.weltario.school.moduleexam.entity.PaperEntity
import com.lorvinix.basic.baselist.LazyListFragment

class RealListFragment : LazyListFragment<RealListViewModel, PaperEntity>() {

    companion object {
        fun newInstance() = RealListFragment()
    }

    /**
     * Falls back to an empty string when the fragment has no arguments or no "arg_id" entry.
     */
    private val id by lazy { arguments?.getString("arg_id")?:"" }

    override fun providerAdapter() = RealListAdapter()

    override fun initView() {
        super.initView()
        // Consume long clicks without further action
        mAdapter.setOnItemLongClickListener { _,_,_->
            true
        }
    }

    override fun lazyInit() {
        mViewModel.params["courseId"]=id
        mViewModel.params["type"]="real"
        firstLoad()
    }


    override fun initObserve() {
        super.initObserve()
    }
}
