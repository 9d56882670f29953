/*
 * Data-binding adapters that let layout XML load an image into an ImageView, hide a view, round a
 * view's corners and group phone digits while typing. Each function stands alone and runs when
 * binding applies its attributes. With requireAll = false, attributes not set in XML arrive as the
 * type's default value: null or 0.
 */
package com.lorvinix.basic.adapter

import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import coil.Coil
import coil.request.ImageRequest

import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.utils.L

@BindingAdapter(value = ["imageUrl", "placeholder", "error"], requireAll = false)
fun loadImage(
    view: ImageView,
    imageUrl: String?,
    placeholder: Drawable?,
    error: Drawable?,
) {
    // The request targets the view, so Coil draws the loaded image into it; enqueue returns at
    // once and loads in the background.
    val loader = Coil.imageLoader(view.context)
    val request = ImageRequest.Builder(view.context)
        .data(imageUrl)
        .target(view)
        .apply {
            // Placeholder and error are passed even when null, so an unset attribute simply gives
            // no drawable.
            placeholder(placeholder)
            error(error)
        }.build()
    loader.enqueue(request)
}

@BindingAdapter("isGone")
fun isGone(view: View, isGone: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view also takes no space in the layout.
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}

/**
 * 给View设置圆角
 * 使用背景填充色背景(注意如果背景是shapeDrawable,则设置的填充色无作用，请设置solid), 如果有其他属性的背景图，请使用outlineProvider作为替换，圆角切边
 */
@BindingAdapter(
    value = ["radius", "topLeftRadius", "topRightRadius", "bottomLeftRadius", "bottomRightRadius"],
    requireAll = false
)
fun setViewRadius(
    view: View?,
    radius: Float = 0.0f,
    topLeftRadius: Float = 0.0f,
    topRightRadius: Float = 0.0f,
    bottomLeftRadius: Float = 0.0f,
    bottomRightRadius: Float = 0.0f
) {
    // Nothing happens when the view or its background is null.
    val background = view?.background ?: return
    // A ColorDrawable has no corners, so it is replaced by a GradientDrawable filled with the same
    // color.
    if (background is ColorDrawable) {
        val shape = GradientDrawable()
        shape.setColor(background.color)
        // A positive uniform radius wins; the four per-corner values are used only when radius is
        // 0 or less.
        if (radius > 0) {
            shape.cornerRadius = radius.dp2px()
        } else {
            // cornerRadii takes 8 values, an x and y pair per corner, ordered top-left, top-right,
            // bottom-right, bottom-left; topLeftRadius 8 fills the first two slots with 8.dp2px().
            val radiusArray = floatArrayOf(
                topLeftRadius.dp2px(),
                topLeftRadius.dp2px(),
                topRightRadius.dp2px(),
                topRightRadius.dp2px(),
                bottomRightRadius.dp2px(),
                bottomRightRadius.dp2px(),
                bottomLeftRadius.dp2px(),
                bottomLeftRadius.dp2px()
            )
            shape.cornerRadii = radiusArray
        }
        view.background = shape
    } else if (background is GradientDrawable) {
        if (radius > 0) {
            background.cornerRadius = radius.dp2px()
        } else {
            val radiusArray = floatArrayOf(
                topLeftRadius.dp2px(),
                topLeftRadius.dp2px(),
                topRightRadius.dp2px(),
                topRightRadius.dp2px(),
                bottomRightRadius.dp2px(),
                bottomRightRadius.dp2px(),
                bottomLeftRadius.dp2px(),
                bottomLeftRadius.dp2px()
            )
            background.cornerRadii = radiusArray
        }
    } else {
        // Any other background is kept as it is and the view is clipped to a rounded outline
        // instead; this branch uses only the uniform radius, never the per-corner values.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline?) {
                val width = v.width
                val height = v.height
                // Width and height are read each time the outline is asked for, so the rounding
                // follows the view's current size.
                outline?.setRoundRect(0, 0, width, height, radius.dp2px())
            }
        }
        view.clipToOutline = true
        // This makes the view query the new provider again, so the clip takes effect.
        view.invalidateOutline()
    }
}

@BindingAdapter("phoneFormat")
fun phoneFormat(view: EditText, phoneFormat: Boolean) {
    // Each call with true adds another watcher to the EditText; false adds nothing.
    if (!phoneFormat) return
    view.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Spaces are dropped except at index 3 and 8, and a space is inserted before the 4th
            // and 9th character, giving 3-4-4 groups: "13812345678" becomes "138 1234 5678".
            if (s == null || s.trim().isEmpty()) return
            val builder = StringBuilder()
            for (i in 0..s.length - 1) {
                if (i != 3 && i != 8 && s[i] == ' ') {
                    continue
                } else {
                    builder.append(s[i])
                    if ((builder.length == 4 || builder.length == 9)
                        && (builder[builder.length - 1] != ' ')
                    ) {
                        builder.insert(builder.length - 1, ' ')
                    }
                }
            }
            L.d(builder.toString())
            L.d(builder.length)
            // setText below triggers this callback again; returning when the text is already
            // formatted ends that loop.
            if (builder.toString() == s.toString()) return
            // start + 1 is just past the edited character. If a space now sits at start, the
            // cursor moves past it on insert (before == 0) or back on delete. Otherwise a
            // one-character delete moves it back by one.
            var index = start + 1
            index = if (builder.getOrNull(start) == ' ') {
                if (before == 0) {
                    index + 1
                } else {
                    index - 1
                }
            } else {
                if (before == 1) {
                    index - 1
                } else {
                    index
                }
            }
            view.setText(builder.toString())
            // Clamped so the selection never goes past the end of the rewritten text.
            view.setSelection(index.coerceAtMost(builder.length))
        }

        override fun afterTextChanged(s: Editable?) {}
    })
}
