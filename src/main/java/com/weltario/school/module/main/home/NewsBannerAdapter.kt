/*
 * Binds news rows: loads the banner image into the logo view with Coil, fills title and creation
 * time, and on tap opens the in-app browser on the news detail page.
 */
package com.weltario.school.module.main.home

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.NewsEntity
import com.lorvinix.basic.browser.BrowserActivity

class NewsBannerAdapter : BaseQuickAdapter<NewsEntity, BaseViewHolder>(R.layout.item_news) {
    override fun convert(holder: BaseViewHolder, item: NewsEntity) {
        val view = holder.getView<ImageView>(R.id.ivLogo)
        Coil.imageLoader(view.context).enqueue(
            ImageRequest.Builder(view.context).data(item.bannerImg).target(view).build()
        )

        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvTime, item.createTime)
        holder.itemView.setOnClickListener {
            // The detail address comes from the system property app.newsDetailUrl or a built-in
            // fallback, with the current user's app token and the news id appended as query
            // parameters.
            BrowserActivity.start(
                holder.itemView.context,
                item.title,
                System.getProperty("app.newsDetailUrl", "https://api.school.example/api/v1/hnInfo/getInfoDetailById") + "?appToken=${UserAccountManger.getUser()?.appToken}&id=${item.id}"
            )
        }
    }
}
