/*
 * Adds a toolbar to an activity at runtime and keeps the status bar in step with it. The toolbar
 * background's brightness picks a light or dark toolbar layout. setupActionBar calls
 * setStatusBarColor, which calls setStatusBarMode, so the status bar colour, icon mode and
 * fullscreen flag all come from one colour resource. The file also has a shortcut for starting an
 * activity by class and a check for whether the soft keyboard is open.
 */
package com.lorvinix.basic.extensions

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lorvinix.basic.R
import com.lorvinix.basic.utils.BarUtils
import org.jetbrains.anko.dimen
import android.app.Activity

fun AppCompatActivity.setupActionBar(
    @ColorRes colorRes: Int = android.R.color.white,
    hasShadow: Boolean = true,
    contentFit: Boolean = false
) {

    // Returns early when an action bar already exists, so a second call does not stack another
    // toolbar.
    if (supportActionBar != null)
        return

    val actionBarHeight = dimen(R.dimen.toolbar_height)

    val isLight = ContextCompat.getColor(this, colorRes).isLightColor()

    setStatusBarColor(colorRes, contentFit)

    // The brightness of the background colour chooses which of the two toolbar layouts is
    // inflated.
    val layoutId = if (isLight) R.layout.mvvm_toolbar_light else R.layout.mvvm_toolbar_dark

    val appBarLayout = (View.inflate(this, layoutId, null) as Toolbar).apply {
        // With contentFit the toolbar is transparent and overlays the page content.
        setBackgroundResource(if (contentFit) R.color.colorTransparent else colorRes)
    }

    val layoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight)

    // In contentFit mode the status bar is laid out over the content, so the toolbar is pushed
    // down by the status bar height to stay below it.
    layoutParams.topMargin = if (contentFit) BarUtils.statusBarHeight else 0

    addContentView(appBarLayout, layoutParams)

    setSupportActionBar(appBarLayout)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)

    if (hasShadow) {
        val shadowView = View(this).apply {
            setBackgroundResource(R.drawable.mvvm_toolbar_divide)
        }
        addContentView(
            shadowView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                8.dp2px()
            ).also {
                // The shadow strip sits right under the toolbar: toolbar top margin plus toolbar
                // height. For example, 0 + 56px gives 56px.
                it.topMargin = layoutParams.topMargin + actionBarHeight
            }
        )
    }

    ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
        ?.layoutParams as FrameLayout.LayoutParams?)?.apply {

        // Child 0 of the content frame is taken as the page layout, so setContentView must run
        // before this. That child is shifted below the toolbar, or left at 0 in contentFit mode so
        // it slides under the transparent bar.
        topMargin = if (contentFit) 0 else actionBarHeight
    }
}


fun FragmentActivity.setStatusBarColor(
    @ColorRes colorRes: Int = R.color.colorPrimary,
    isFullscreen: Boolean = false
) {
    val color = ContextCompat.getColor(this, colorRes)
    window?.statusBarColor = color
    setStatusBarMode(mode = if (color.isLightColor()) Mode.LIGHT else Mode.DARK, isFullscreen = isFullscreen)
}


fun FragmentActivity.setStatusBarMode(mode: Mode, isFullscreen: Boolean = true) {

    val isLight = mode == Mode.LIGHT

    // The light-status-bar flag exists only from API 23. Below that, the icons keep the default
    // look whatever the mode.
    var systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isLight)
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    else
        0

    if (isFullscreen){
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Fullscreen clears the status bar colour, which overrides the colour setStatusBarColor
        // has just applied.
        window?.statusBarColor = Color.TRANSPARENT
    }

    // This assignment replaces every earlier systemUiVisibility flag rather than adding to them.
    window.decorView.systemUiVisibility = systemUiVisibility
}


inline fun Activity.startActivity(clazz: Class<out Activity>) {
    startActivity(Intent(this, clazz))
}

fun FragmentActivity.isKeyboardShown():Boolean {
    val rootView = window.decorView.findViewById<View>(android.R.id.content)
    val r = Rect()
    rootView.getWindowVisibleDisplayFrame(r)
    val dm = rootView.resources.displayMetrics
    //键盘的高度=整个屏幕的高度-(变化后)窗口底部到顶部的距离
    val heightDiff = rootView.bottom - r.bottom
    // The threshold is 100dp in pixels. At density 3 the gap must exceed 300px to count as an open
    // keyboard.
    return heightDiff > 100 * dm.density
}
