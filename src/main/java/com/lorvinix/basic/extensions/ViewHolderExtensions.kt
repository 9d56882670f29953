/*
 * Loads a URL into an ImageView of a BaseViewHolder by enqueuing an asynchronous request on Coil's
 * shared image loader.
 */
package com.lorvinix.basic.extensions

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun BaseViewHolder.loadImage(id: Int, url: String) {
    getView<ImageView>(id).apply {
        Coil.imageLoader(context)
            .enqueue(ImageRequest.Builder(context).data(url).target(this).build())
    }
}
