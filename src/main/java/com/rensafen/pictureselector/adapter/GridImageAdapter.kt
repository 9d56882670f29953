/*
 * Binds a MutableList of LocalMedia to thumbnail cells, plus one add cell when there is room under
 * selectMax. getItemCount, getItemViewType and isShowAddItem work only from list.size and
 * selectMax, so the add cell has no state of its own. Picture cells pick a cut, compressed or
 * original path for Glide, show a duration for video, and remove themselves through the delete
 * icon. Clicks and long presses go to the listeners given to setOnItemClickListener and
 * setItemLongClickListener, and setList and getData share one list by reference with the caller.
 */
package com.rensafen.pictureselector.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DateUtils
import com.rensafen.pictureselector.R
import com.rensafen.pictureselector.listener.OnItemLongClickListener

/**
 * Grid of picked pictures; while fewer than selectMax are picked, the last cell is the add tile
 * (view type [TYPE_CAMERA]).
 */
class GridImageAdapter(context: Context, private val mOnAddPicClickListener: OnAddPicClickListener) :
    RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    companion object {
        const val TYPE_CAMERA = 1
        const val TYPE_PICTURE = 2
    }

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * setList replaces this reference without notifying, so the caller must refresh the
     * RecyclerView afterwards.
     */
    private var list: MutableList<LocalMedia> = ArrayList()
    private var selectMax = 9
    private var mItemClickListener: ((View, Int) -> Unit)? = null
    private var mItemLongClickListener: OnItemLongClickListener? = null

    interface OnAddPicClickListener {
        fun onAddPicClick()
    }

    fun setSelectMax(selectMax: Int) {
        // No notify happens here. getItemCount reads the new limit on the next layout.
        this.selectMax = selectMax
    }

    fun setList(list: MutableList<LocalMedia>) {
        this.list = list
    }

    fun getData(): MutableList<LocalMedia> {
        return list
    }

    fun remove(position: Int) {
        // Out-of-range positions are ignored, and no notify call is made.
        if (position in list.indices) {
            list.removeAt(position)
        }
    }

    fun setOnItemClickListener(listener: (view: View, position: Int) -> Unit) {
        mItemClickListener = listener
    }

    fun setItemLongClickListener(listener: OnItemLongClickListener) {
        mItemLongClickListener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mImg: ImageView = view.findViewById(R.id.fiv)
        val mIvDel: ImageView = view.findViewById(R.id.iv_del)
        val tvDuration: TextView = view.findViewById(R.id.tv_duration)
    }

    override fun getItemCount(): Int {
        // With selectMax 9 and 3 items this gives 4 cells, the last being the add cell. With 9
        // items it gives 9 cells and no add cell.
        return if (list.size < selectMax) list.size + 1 else list.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) TYPE_CAMERA else TYPE_PICTURE
    }

    private fun isShowAddItem(position: Int): Boolean {
        // At the limit, no position reaches list.size, so the add cell exists only when
        // getItemCount counted it.
        return position == list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Both view types inflate the same layout, so onBindViewHolder has to reset listeners and
        // visibility for whichever type a recycled holder now shows.
        return ViewHolder(mInflater.inflate(R.layout.gv_filter_image, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.mvvm_ic_add_image)
            holder.mImg.setOnClickListener { mOnAddPicClickListener.onAddPicClick() }
            holder.mIvDel.visibility = View.INVISIBLE
            holder.tvDuration.visibility = View.GONE
            // Clearing these stops a holder that last showed a picture from firing item clicks or
            // long presses on the add cell.
            holder.itemView.setOnClickListener(null)
            holder.itemView.setOnLongClickListener(null)
            return
        }
        // Undoes the add cell's image click when a holder is reused for a picture.
        holder.mImg.setOnClickListener(null)
        holder.mImg.isClickable = false
        holder.mIvDel.visibility = View.VISIBLE
        holder.mIvDel.setOnClickListener {
            // The position is read at click time, because earlier removals shift items after
            // binding. NO_POSITION means the holder has no current position, and the click is
            // dropped.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION && list.size > index) {
                list.removeAt(index)
                notifyItemRemoved(index)
                // Rebinds the items from index onward, after the removed one.
                notifyItemRangeChanged(index, list.size)
            }
        }
        val media = list[position]
        // A cut but uncompressed item shows cutPath. Any compressed item shows compressPath, even
        // if it was also cut. Everything else shows the original path.
        val path = when {
            media.isCut && !media.isCompressed -> media.cutPath
            media.isCompressed -> media.compressPath
            else -> media.path
        }
        // The duration label is visible only for video MIME types.
        holder.tvDuration.visibility = if (PictureMimeType.isHasVideo(media.mimeType)) View.VISIBLE else View.GONE
        holder.tvDuration.text = DateUtils.formatDurationTime(media.duration)
        // Audio items get a fixed placeholder and skip Glide.
        if (PictureMimeType.isHasAudio(media.mimeType)) {
            holder.mImg.setImageResource(R.drawable.picture_audio_placeholder)
        } else {
            // Only an original path that PictureMimeType.isContent accepts is parsed to a Uri. Cut
            // and compressed outputs are passed as strings.
            Glide.with(holder.itemView.context)
                .load(if (PictureMimeType.isContent(path) && !media.isCut && !media.isCompressed) Uri.parse(path) else path)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mImg)
        }
        holder.itemView.setOnClickListener { v ->
            mItemClickListener?.invoke(v, holder.adapterPosition)
        }
        holder.itemView.setOnLongClickListener { v ->
            mItemLongClickListener?.onItemLongClick(holder, holder.adapterPosition, v)
            // Returning true consumes the long press even when no listener is set, so no click
            // follows it.
            true
        }
    }
}
