/*
 * Renders question content that may mix HTML text with an <img> tag, stacking one image view above
 * one text view in a vertical layout. Each constructor adds both children and hides them. setText
 * then splits the content, loads the image source with Coil, renders text parts as HTML and shows
 * only the views it fills. setTextColor and setFontSize restyle the text child afterwards.
 */
package com.weltario.school.moduleexam.weight

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.ImageRequest

import com.weltario.school.R
import com.weltario.school.moduleexam.utils.StringUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.utils.ScreenUtils
import com.rensafen.pictureselector.GlideEngine

class ImageLinearLayout : LinearLayout {

    /**
     * The box is half the screen width by a quarter of it, for example 540 by 270 pixels on a
     * 1080-pixel-wide screen. FIT_START scales the picture to fit the box, aligned to its
     * top-left.
     */
    private val image: AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_START
            layoutParams = LayoutParams(ScreenUtils.getAppScreenWidth() / 2, ScreenUtils.getAppScreenWidth() / 4)
        }
    }

    private val textView: TextView by lazy {
        TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
            setPadding(0, 8.dp2px(), 0, 8.dp2px())
        }
    }

    /**
     * All three constructors do the same setup, and both children start GONE, so an empty layout
     * takes no space until setText fills a view.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        addView(image)
        addView(textView)
        image.visibility = View.GONE
        textView.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
        addView(image)
        addView(textView)
        image.visibility = View.GONE
        textView.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        orientation = VERTICAL
        addView(image)
        addView(textView)
        image.visibility = View.GONE
        textView.visibility = View.GONE
    }

    /**
     * Each segment from cutStringByImgTag is routed by whether it contains "<img". There is only
     * one view of each kind, so a later segment of the same kind replaces the earlier one, and a
     * view shown by a previous call stays visible.
     */
    fun setText(content: String) {
        StringUtils.cutStringByImgTag(content).forEach {
            if (it.contains("<img")) {
                val imgSrc = StringUtils.getImgSrc(it)
                image.apply {
                    Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(imgSrc).target(this).build())
                    visibility = View.VISIBLE
                    // Tapping the image opens a full-screen preview
                    setOnClickListener {
                        val media = LocalMedia().apply {
                            path = imgSrc
                        }
                        // The cast needs the view's context to be an Activity; any other context
                        // throws ClassCastException on tap.
                        PictureSelector.create(this@ImageLinearLayout.context as Activity)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, mutableListOf(media))
                    }
                }
            } else {
                textView.apply {
                    text = Html.fromHtml(it, null, HtmlTagHandler("myFont"))
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Only the text child passes the TextView check; the image child is an AppCompatImageView and
     * is skipped.
     */
    fun setTextColor(color:Int){
        for (index in 0..childCount) {
            val child = this.getChildAt(index)
            if (child is TextView) {
                child.setTextColor(color)
            }
        }
    }

    fun setFontSize(size:Float){
        for (index in 0..childCount) {
            val child = this.getChildAt(index)
            if (child is TextView) {
                child.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            }
        }
    }


}
