/*
 * Adds Fragment helpers for placing child fragments, starting activities and checking whether the
 * soft keyboard is showing. The fragment helpers use `childFragmentManager` and tag each fragment
 * with its class simple name.
 */
package com.lorvinix.basic.extensions

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment

fun Fragment.addFragmentToView(frameId: Int, fragment: Fragment) {
    // A fragment that is already added is skipped, because adding it a second time throws.
    if(fragment.isAdded) return
    val tran = childFragmentManager.beginTransaction()
    // The tag is the class simple name, so two fragments of the same class share one tag.
    tran.add(frameId, fragment, fragment.javaClass.simpleName)
    // `commit` schedules the transaction, so the fragment is not yet attached when this returns.
    tran.commit()
}

fun Fragment.replaceFragmentToView(frameId: Int, fragment: Fragment) {
    if(fragment.isAdded) return
    val tran = childFragmentManager.beginTransaction()
    tran.replace(frameId, fragment, fragment.javaClass.simpleName)
    tran.commit()
}

fun Fragment.startActivity(clazz: Class<out Activity>) {
    startActivity(Intent(context, clazz))
}

/**
 * Treats the keyboard as shown when the visible window frame ends more than 100dp above the bottom
 * of the content view.
 */
fun Fragment.isKeyboardShown(): Boolean {
    val activity = activity
    val rootView = activity?.window?.decorView?.findViewById<View>(android.R.id.content)
    val r = Rect()
    rootView?.getWindowVisibleDisplayFrame(r)
    val displayMetrics = rootView?.resources?.displayMetrics
    // With no root view, the empty `Rect` gives 0 here, but the density check below then returns
    // false.
    val heightDiff = rootView?.bottom?.minus(r.bottom) ?: 0.minus(r.bottom)
    // The pixel gap is divided by 100dp in pixels: a bottom of 2400, a visible bottom of 1500 and
    // density 3 give 900 / 300 = 3, so the result is true.
    val convertedValue = heightDiff / (100 * (displayMetrics?.density ?: return false))
    return convertedValue > 1f
}
