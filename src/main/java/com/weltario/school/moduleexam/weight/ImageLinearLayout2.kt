/*
 * Turns an HTML string into a vertical stack of views, splitting it at img tags so that each image
 * becomes its own image view and each stretch of text between images becomes a TextView. setText
 * rebuilds all children from scratch, while setTextColor and setFontSize restyle only the
 * TextViews already present and skip image children. The fontSize field is shared: setText reads
 * it for new TextViews, setFontSize updates it, and setTextColor applies a size without storing
 * it. Tapping an image opens a preview through PictureSelector, which needs the view's context to
 * be an Activity.
 */
package com.weltario.school.moduleexam.weight

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.text.Html
import android.util.AttributeSet
import android.util.Base64
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import coil.load
import com.weltario.school.R
import com.weltario.school.moduleexam.utils.StringUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.utils.L
import com.rensafen.pictureselector.GlideEngine

class ImageLinearLayout2 : LinearLayout {

    private var fontSize: Float = 16f

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        orientation = VERTICAL
    }

    fun setText(content: String) {
        // Clearing first makes repeated calls replace the content instead of appending to it.
        this.removeAllViews()
        StringUtils.cutStringByImgTag(content).forEachIndexed { _, span ->
            if (span.contains("<img")) {
                val src = StringUtils.getImgSrc(span)
                L.d(src)
                val view = AppCompatImageView(context)
                // The view is added before its image is set, so images keep their place among the
                // spans even when loading finishes later.
                this.addView(view)
                // Inline base64 data URI: decode directly instead of loading from a URL
                if (src.startsWith("data:image/png")) {
                    // For a URI such as data:image/png;base64,XYZ, taking the last comma-separated
                    // piece leaves only XYZ to decode.
                    val bytes = Base64.decode(src.split(",").last(), Base64.DEFAULT)
                    view.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                } else {
                    view.load(src) {}
                }
                // Tapping an image opens it in a full-screen preview
                view.setOnClickListener {
                    // This cast throws at tap time unless the view's context is an Activity.
                    PictureSelector.create(context as Activity)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(0, mutableListOf(LocalMedia().apply { path = src }))
                }
            } else {
                val view = TextView(context)
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                view.text = Html.fromHtml(span, null, HtmlTagHandler("myFont"))
                view.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
                view.setPadding(0, 8.dp2px(), 0, 8.dp2px())
                this.addView(view)
            }
        }
    }

    /**
     * The size defaults to the stored fontSize but is not saved, so a later setText builds
     * TextViews at the stored size again.
     */
    fun setTextColor(color: Int, fontSize: Float = this.fontSize) {
        (0..this.childCount).forEach {
            (this.getChildAt(it) as? TextView)?.apply {
                this.setTextColor(color)
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
            }
        }
    }

    fun setFontSize(size: Float) {
        // Stored so that TextViews created by later setText calls also use the new size.
        this.fontSize = size
        (0..this.childCount).forEach {
            (this.getChildAt(it) as? TextView)?.apply {
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            }
        }
    }

}
