/*
 * Builds styled text in pieces. append records where the new piece starts in mStart, and every
 * setter spans from mStart to the current end. Setters therefore style only the piece appended
 * last, and several setters after one append stack their spans on the same range.
 */
package com.lorvinix.basic.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
object SpannableStringUtils {

    fun getBuilder(text: CharSequence): Builder {
        return Builder(text)
    }

    class Builder(text: CharSequence) {
        private val mBuilder = SpannableStringBuilder()
        private var mStart = 0

        init {
            append(text)
        }

        fun append(text: CharSequence): Builder {
            // mStart must be read before appending. For example, with "Hi " held, appending
            // "there" sets mStart to 3 and later setters style the range 3 to 8.
            mStart = mBuilder.length
            mBuilder.append(text)
            return this
        }

        fun setClickSpan(clickSpan: ClickableSpan): Builder {
            return setSpan(clickSpan)
        }

        fun setUnderline(): Builder {
            return setSpan(UnderlineSpan())
        }

        fun setForegroundColor(color: Int): Builder {
            return setSpan(ForegroundColorSpan(color))
        }

        private fun setSpan(span: Any): Builder {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from widening this span.
            mBuilder.setSpan(span, mStart, mBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        fun create(): SpannableStringBuilder {
            // Returns the builder itself, not a copy, so later appends on this Builder change the
            // returned text too.
            return mBuilder
        }
    }
}
