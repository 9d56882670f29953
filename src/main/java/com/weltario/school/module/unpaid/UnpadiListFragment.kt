/*
 * Shows the user's orders in a paged list, with UnpaidListViewModel supplying pages and
 * UnpaidAdapter drawing rows. Deleting goes from the adapter's confirm dialog to the view model,
 * whose deleteLiveEvent carries the id back so the row is removed here. Paying opens the pay
 * browser, and a PaySuccessEvent on RxBus later marks the matching row paid.
 */
package com.weltario.school.module.unpaid

import com.weltario.school.R
import com.weltario.school.entity.event.PaySuccessEvent
import com.weltario.school.module.payh5.PayBrowserActivity
import com.lorvinix.basic.baselist.ListFragment
import com.lorvinix.basic.common.RxBus

class UnpadiListFragment : ListFragment<UnpaidListViewModel, UnpaidItemEntity>() {

    companion object {

        fun newInstance(): UnpadiListFragment {
            return UnpadiListFragment()
        }

    }

    override fun providerAdapter(): UnpaidAdapter {
        return UnpaidAdapter()
    }

    override fun initView() {
        super.initView()
        mRecyclerView?.setBackgroundResource(R.color.colorWhite)

        (mAdapter as UnpaidAdapter).setOnDeleteListener {
            mViewModel.delete(it.id)
        }

        (mAdapter as UnpaidAdapter).setOnPayListener {
            PayBrowserActivity.start(requireContext(), it.seriesId, it.orderNum)
        }
    }

    override fun initData() {
        super.initData()
        firstLoad()
    }

    override fun initObserve() {
        super.initObserve()
        // Looks the row up by id; if it is already gone, nothing happens.
        mViewModel.deleteLiveEvent.observe(this) { id ->
            mAdapter.data.find {
                it.id == id
            }?.let {
                mAdapter.remove(it)
            }
        }

        // Matches rows by orderNum rather than id, since the pay event identifies the order by its
        // number.
        // Handed to addDisposable so the subscription is disposed with the fragment's other
        // disposables.
        addDisposable(RxBus.defaultInstance.toObservable(PaySuccessEvent::class.java)
            .subscribe { payEvent ->
                val item = mAdapter.data.find {
                    it.orderNum == payEvent.orderNum
                }
                // Status 1 falls into the adapter's paid branch, so the pay button hides on
                // redraw.
                item?.orderStatus = 1
                if (item != null) mAdapter.notifyItemChanged(mAdapter.data.indexOf(item))
            })
    }
}
