/*
 * Supplies the footer layout for the adapter library's load-more feature and names the child view
 * shown for the loading, complete, end and failure states.
 */
package com.lorvinix.basic.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvinix.basic.R

class MyLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.mvvm_recyclerview_loadmore, parent, false)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.llLoading)
    }

    /**
     * Complete and end both return tvLoadEnd, so one view serves both states.
     */
    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.tvLoadEnd)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.tvLoadEnd)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.tvLoadFail)
    }
}
