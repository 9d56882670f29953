/*
 * Binds news entries into paged rows showing a cover image, title and creation time. A tap opens
 * the article in the in-app browser, using a URL that is assembled at click time.
 */
package com.weltario.school.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.NewsEntity
import com.lorvinix.basic.browser.BrowserActivity

class HotNewsAdapter :
    BaseQuickAdapter<NewsEntity, BaseViewHolder>(R.layout.item_news2),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: NewsEntity) {
        holder.apply {
            getView<ImageView>(R.id.ivLogo).load(item.bannerImg)
            setText(R.id.tvTitle, item.title)
            setText(R.id.tvTime, item.createTime)
        }

        holder.itemView.setOnClickListener {
            // The base URL comes from the app.newsDetailUrl system property when it is set, and
            // from the built-in default otherwise. The current user's appToken and the item id are
            // appended as query parameters.
            val url =
                System.getProperty("app.newsDetailUrl", "https://edugw.example/api/v1/hnInfo/getInfoDetailById") + "?appToken=" + UserAccountManger.user?.appToken + "&id=" + item.id
            BrowserActivity.start(holder.itemView.context, item.title, url)
        }
    }
}
