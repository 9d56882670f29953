/*
 * Declares a single ImageView extension that takes another ImageView.
 */
package com.lorvinix.basic.extensions

import android.widget.ImageView

fun ImageView.xx(view: ImageView) {
}
