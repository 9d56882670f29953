/*
 * Implements PictureSelector's ImageEngine with Glide. Plain loads go straight into an ImageView,
 * while folder and grid thumbnails are decoded at fixed override sizes with a placeholder. The
 * preview load decodes a Bitmap and, by its shape, chooses between the ordinary ImageView and a
 * SubsamplingScaleImageView, reporting loading through the optional OnImageCompleteCallback. One
 * shared instance comes from createGlideEngine, and the private constructor keeps other code from
 * creating its own.
 */
package com.rensafen.pictureselector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector image loading through Glide.
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // Loads with Glide defaults, with no placeholder, size override or callback.
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Preview: long images go to the scalable long-image view, others to the ImageView.
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        // Decoding asBitmap gives setResource the pixel width and height needed for the long-image
        // test, and a Bitmap the long view can take directly.
        Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                // The loading indicator is shown here and hidden by both onLoadFailed and
                // setResource.
                callback?.onShowLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }

            override fun setResource(resource: Bitmap?) {
                callback?.onHideLoading()
                // The indicator is hidden before the null check, so a null result does not leave
                // it showing.
                if (resource == null) return
                // MediaUtils.isLongImg decides from width and height alone. The two views'
                // visibilities are then set opposite to each other.
                val isLongImage = MediaUtils.isLongImg(resource.width, resource.height)
                longImageView?.visibility = if (isLongImage) View.VISIBLE else View.GONE
                imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                if (isLongImage && longImageView != null) {
                    longImageView.setQuickScaleEnabled(true)
                    longImageView.setZoomEnabled(true)
                    longImageView.setDoubleTapZoomDuration(100)
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                    longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                    // The decoded bitmap is reused through cachedBitmap instead of loading the URL
                    // again. ImageViewState gives the starting scale, centre point and
                    // orientation.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), ImageViewState(0f, PointF(0f, 0f), 0))
                } else {
                    imageView.setImageBitmap(resource)
                }
            }
        })
    }

    /**
     * Album cover with rounded corners.
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // The request is for 180x180, and sizeMultiplier 0.5 halves that, so about 90x90 px is
        // decoded before the centre crop.
        Glide.with(context).asBitmap().load(url)
            .override(180, 180)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .placeholder(R.drawable.picture_image_placeholder)
            .into(object : BitmapImageViewTarget(imageView) {
                override fun setResource(resource: Bitmap?) {
                    // setResource is overridden so the bitmap is wrapped in a rounded drawable
                    // with an 8 px corner radius instead of being set as is.
                    val drawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                    drawable.cornerRadius = 8f
                    imageView.setImageDrawable(drawable)
                }
            })
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Grid cells decode at 200x200 and centre-crop, whatever the cell's actual size.
        Glide.with(context).load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    companion object {
        private var instance: GlideEngine? = null

        @JvmStatic
        fun createGlideEngine(): GlideEngine {
            // The first null check avoids locking once the instance exists. The second, inside the
            // lock, keeps two threads that both saw null from each creating one.
            return instance ?: synchronized(GlideEngine::class.java) {
                instance ?: GlideEngine().also { instance = it }
            }
        }
    }
}
