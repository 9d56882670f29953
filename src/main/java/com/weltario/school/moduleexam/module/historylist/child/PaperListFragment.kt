/*
 * Lists one course's papers of a single type. It loads lazily and reloads when a paper is
 * submitted or redone.
 */
package com.weltario.school.moduleexam.module.historylist.child

import android.os.Bundle

import com.weltario.school.moduleexam.entity.PaperEntity
import com.weltario.school.moduleexam.entity.event.RedoPaperEvent
import com.weltario.school.moduleexam.entity.event.SubmitPaperEvent
import com.lorvinix.basic.baselist.LazyListFragment
import com.lorvinix.basic.common.RxBus

class PaperListFragment : LazyListFragment<PaperListViewModel, PaperEntity>() {


    override fun providerAdapter(): PaperListAdapter = PaperListAdapter()

    override fun initView() {
        super.initView()
        // Every SubmitPaperEvent and RedoPaperEvent calls firstLoad, so a new result or status
        // appears without a manual refresh; the subscriptions are handed to addDisposable.
        val disposable = RxBus.defaultInstance.toObservable(SubmitPaperEvent::class.java).subscribe {
            // 提交试卷后 刷新页面
            firstLoad()
        }
        addDisposable(disposable)
        val disposable2 = RxBus.defaultInstance.toObservable(RedoPaperEvent::class.java).subscribe {
            // 重做后刷新页面
            firstLoad()
        }
        addDisposable(disposable)
        addDisposable(disposable2)
    }

    private val id by lazy { arguments?.getString("arg_id") ?: "" }
    private val type by lazy { arguments?.getString("arg_type") ?: "" }

    /**
     * courseId and type are written into the view model's params before firstLoad runs. Each falls
     * back to an empty string when its argument is missing.
     */
    override fun lazyInit() {
        mViewModel.params["courseId"] = id
        mViewModel.params["type"] = type
        firstLoad()
    }

    companion object {

        /**
         * The keys written here, "arg_id" and "arg_type", must match the ones the id and type
         * delegates read.
         */
        fun newInstance(id: String, type: String): PaperListFragment {
            return PaperListFragment().apply {
                arguments = Bundle().apply {
                    this.putString("arg_id", id)
                    this.putString("arg_type", type)
                }
            }
        }

    }

}
