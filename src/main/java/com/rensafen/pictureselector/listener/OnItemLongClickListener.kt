package com.rensafen.pictureselector.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Long press on a picture of GridImageAdapter.
 */
interface OnItemLongClickListener {
    fun onItemLongClick(holder: RecyclerView.ViewHolder?, position: Int, v: View?)
}
