/*
 * Shows notices in a paged list backed by InformListViewModel and InformListAdapter. The first
 * load starts in initData, and a menu action asks the view model to mark everything read; when its
 * event arrives, every loaded entry is flagged read and the whole list is redrawn.
 */
package com.weltario.school.module.informlist

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.weltario.school.R
import com.lorvinix.basic.baselist.ListFragment
import com.lorvinix.basic.decoration.SpacesItemDecoration
import com.lorvinix.basic.extensions.dp2px

/**
 * @desc：公告
 */
class InformListFragment : ListFragment<InformListViewModel, InformEntity>() {

    companion object {
        fun newInstance(): InformListFragment {
            return InformListFragment()
        }
    }

    override fun providerAdapter(): InformListAdapter {
        return InformListAdapter()
    }

    override fun initView() {
        super.initView()
        mRecyclerView.addItemDecoration(SpacesItemDecoration(15.dp2px()))
        // Without this the menu callbacks below are never called, so the mark-all action would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun initData() {
        super.initData()
        firstLoad()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.allReadLiveEvent.observe(this) {
            // Only entries already loaded are changed; nothing is refetched.
            mAdapter.data.forEach {
                it.isRead = 1
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_all_read, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_read) {
            mViewModel.readAll()
        }
        return super.onOptionsItemSelected(item)
    }
}
