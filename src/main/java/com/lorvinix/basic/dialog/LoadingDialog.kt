/*
 * A styled loading dialog that the user cannot dismiss, with an optional message line.
 */
package com.lorvinix.basic.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.lorvinix.basic.R

/**
 * 全局加载Dialog
 */
class LoadingDialog(context: Context) : AppCompatDialog(context, R.style.MyLoadingDialog) {
    init {
        // The back key and outside touches do not close it, so callers must dismiss it themselves.
        setCancelable(false)
        setContentView(R.layout.mvvm_dialog_loading)
    }

    fun setMessage(msg: String) {
        // Makes the title visible before showing msg.
        findViewById<TextView>(R.id.tv_title)!!.apply {
            visibility = View.VISIBLE
            text = msg
        }

    }
}
