/*
 * Shows the chosen pictures as a four-column grid that also opens the picker, previews items and
 * reorders them by dragging. GridImageAdapter holds the list. The add button launches
 * PictureSelector with that list as the current selection, and MyResultCallback replaces the
 * adapter's list with what the picker returns. Tapping an item opens the library's external
 * preview, and a delete made there arrives as a local broadcast that removes the same index here.
 * Long-press starts an ItemTouchHelper drag that reorders the adapter list in place and times the
 * lift and drop scaling through the needScaleBig and needScaleSmall flags.
 */
package com.rensafen.pictureselector

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.broadcast.BroadcastManager
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ScreenUtils
import com.luck.picture.lib.tools.ToastUtils
import com.rensafen.pictureselector.adapter.GridImageAdapter
import com.rensafen.pictureselector.listener.OnItemLongClickListener
import java.lang.ref.WeakReference
import java.util.Collections

class PictureSelectorView : RecyclerView {
    /**
     * Cap shared by the adapter, the picker request and the long-press rule that keeps the last
     * cell fixed once nine items are present.
     */
    private val maxSelectNum=9
    private val chooseMode = PictureMimeType.ofImage()
    private var isUpward = false
    /**
     * needScaleBig and needScaleSmall are one-shot flags. Long-press arms both, the first
     * onChildDraw grows the item and disarms both, and getAnimationDuration re-arms needScaleSmall
     * so a later draw shrinks it back.
     */
    private var needScaleBig = true
    private var needScaleSmall = true
    private lateinit var mAdapter: GridImageAdapter
    /**
     * Created near the end of initView and read later by the long-press listener, so it is
     * nullable and dereferenced with !!.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null

    /**
     * Property initializers such as onAddPicClickListener run before either constructor body, so
     * initView can already hand them to the adapter.
     */
    constructor(context: Context) : super(context){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context,attrs){
        initView()
    }

    private fun initView(){
        overScrollMode = OVER_SCROLL_NEVER
        // Four columns, matching imageSpanCount(4) in the picker request and the span count given
        // to the spacing decoration.
        layoutManager= GridLayoutManager(context,4)
        addItemDecoration(GridSpacingItemDecoration(4, ScreenUtils.dip2px(context, 8f), false))
        mAdapter= GridImageAdapter(context, onAddPicClickListener)
        mAdapter.setSelectMax(maxSelectNum)
        adapter=mAdapter
        //播放
        mAdapter.setOnItemClickListener{view,position->
            val selectList = mAdapter.getData()
            // Preview starts at the tapped position within the whole current list, and an empty
            // list opens nothing. The cast requires the view's context to be an Activity.
            if (selectList.size > 0) {
                PictureSelector.create(context as Activity)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, selectList)
            }
        }

        //item长按拖动
        mAdapter.setItemLongClickListener(object : OnItemLongClickListener {
            // Arms both scale flags before the drag starts so onChildDraw enlarges the item
            // exactly once.
            override fun onItemLongClick(holder : ViewHolder?, position : Int, v : View?) {
                needScaleBig = true
                needScaleSmall = true
                val size = mAdapter.getData().size
                //已选满时最后一项不能拖拽
                if (size != maxSelectNum) {
                    mItemTouchHelper!!.startDrag(holder!!)
                } else {
                    // Example: with 9 items the holder at layout position 8 is not dragged, while
                    // with 5 items any holder is.
                    if (holder!!.layoutPosition != size - 1) {
                        mItemTouchHelper!!.startDrag(holder)
                    }
                }
            }
        })


        // Drag-only callback that reorders mAdapter's list in place; the zero swipe flags disable
        // swiping, so onSwiped has nothing to do.
        mItemTouchHelper =  ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView : RecyclerView,
                viewHolder : ViewHolder
            ): Int {
                // Dims the item when the helper asks for its flags; clearView restores full
                // opacity after the drop, and the add cell keeps its look.
                if (viewHolder.itemViewType != GridImageAdapter.TYPE_CAMERA) {
                    viewHolder.itemView.alpha = 0.7F
                }
                // 设置拖拽方向为上下左右
                val dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN
                return makeMovementFlags(dragFlags, 0)
            }

            override fun onMove(
                recyclerView : RecyclerView,
                viewHolder : ViewHolder,
                target : ViewHolder
            ): Boolean {
                try {
                    // adapterPosition already reflects earlier moves, so each onMove call shifts
                    // the item from where the previous call left it.
                    val fromPosition = viewHolder.adapterPosition
                    val toPosition = target.adapterPosition
                    // 不是同一个Type不能拖拽换位置
                    if (target.itemViewType != GridImageAdapter.TYPE_CAMERA) {
                        // Adjacent swaps walk the dragged element to its target while the items in
                        // between shift by one. Example: [A,B,C,D] from 0 to 2 swaps (0,1) then
                        // (1,2), giving [B,C,A,D].
                        if (fromPosition < toPosition) {
                            for (i in fromPosition until toPosition) {
                                Collections.swap(mAdapter.getData(), i, i + 1)
                            }
                        } else {
                            // Mirror walk downward: [A,B,C] from 2 to 0 swaps (2,1) then (1,0),
                            // giving [C,A,B].
                            for (i in fromPosition downTo toPosition + 1) {
                                Collections.swap(mAdapter.getData(), i, i - 1)
                            }
                        }
                        // Reports the same single move so RecyclerView's animation matches the
                        // data.
                        mAdapter.notifyItemMoved(fromPosition, toPosition)
                    }
                } catch (e : Exception) {
                  e.printStackTrace()
                }
                // Returns true even when the target is the add cell and nothing moved, or when a
                // swap threw.
                return true

            }

            override fun onSwiped(viewHolder : ViewHolder, direction : Int) {

            }

            override fun onChildDraw(
                c : Canvas,
                recyclerView : RecyclerView,
                viewHolder : ViewHolder,
                dX : Float,
                dY : Float,
                actionState : Int,
                isCurrentlyActive : Boolean
            ) {
                if (viewHolder.itemViewType != GridImageAdapter.TYPE_CAMERA) {
                    // Grows the lifted item by 10% once per drag; clearing both flags keeps the
                    // shrink below from firing in the same frame.
                    if (needScaleBig) {
                        viewHolder.itemView.animate().scaleXBy(0.1f).scaleYBy(0.1f).setDuration(100)
                        needScaleBig = false
                        needScaleSmall = false
                    }
                    // Re-armed by getAnimationDuration when the released item animates back, so
                    // the item shrinks by the same 10%.
                    if (needScaleSmall) {
                        viewHolder.itemView.animate().scaleXBy(-0.1f).scaleYBy(-0.1f).setDuration(100)
                        needScaleSmall = false
                    }
                    // TYPE_CAMERA holders skip the default draw, so the add item is never
                    // translated with the finger.
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }
            }

            override fun onSelectedChanged(viewHolder : ViewHolder?, actionState : Int) {
                // A null holder, as when the selection is cleared, is treated as TYPE_CAMERA and
                // not forwarded.
                if ((viewHolder?.itemViewType ?: GridImageAdapter.TYPE_CAMERA) != GridImageAdapter.TYPE_CAMERA) {
                    super.onSelectedChanged(viewHolder, actionState)
                }
            }

            override fun getAnimationDuration(
                recyclerView : RecyclerView,
                animationType : Int,
                animateDx : Float,
                animateDy : Float
            ): Long {
                // The helper asks for this duration when it animates the released item back, which
                // is the point the shrink in onChildDraw is re-armed.
                needScaleSmall = true
                isUpward = true
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
            }

            override fun clearView(recyclerView : RecyclerView, viewHolder : ViewHolder) {
                if (viewHolder.itemViewType != GridImageAdapter.TYPE_CAMERA) {
                    viewHolder.itemView.alpha = 1F
                    super.clearView(recyclerView, viewHolder)
                    // Rebinds every cell after the drop so each holder shows its item at its new
                    // position.
                    mAdapter.notifyDataSetChanged()
                    resetState()
                }
            }

            override fun isLongPressDragEnabled() : Boolean {
                // 启用长按拖拽
                return true
            }

        })
        mItemTouchHelper!!.attachToRecyclerView(this)
    }

    /**
     *  恢复默认状态
     */
    private fun resetState() {
        isUpward = false
    }

    /**
     * Opens the gallery with the current list preselected, so the returned result is the complete
     * new selection rather than additions.
     */
    private val onAddPicClickListener=object: GridImageAdapter.OnAddPicClickListener{
        override fun onAddPicClick() {
            PictureSelector.create(context as Activity)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isWithVideoImage(true)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频max数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//横竖屏控制
                .isZoomAnim(true)//图片列表点击 缩放效果
                .synOrAsy(false)//同步true或异步false 压缩
                .selectionData(mAdapter.getData())// 传入已选择的数据
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(MyResultCallback(mAdapter))
        }
    }
    /**
     * Removes the item deleted in the external preview, whose index the broadcast carries in its
     * extras.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if ("com.luck.picture.lib.action.delete_preview_position" == action) {
                val bundle = intent.extras
                if (bundle != null) {
                    // getInt returns 0 when the key is absent, so a bundle without a position
                    // removes the first item.
                    val position = bundle.getInt("position")
                    ToastUtils.s(context, "delete image index:$position")
                    mAdapter.remove(position)
                    mAdapter.notifyItemRemoved(position)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on each attach; onDetachedFromWindow removes it with the same action string.
        BroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BroadcastManager.getInstance(context)
            .unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position")
    }

    /**
     * Returns the list the adapter gives from getData, in its current order after any drags.
     */
    fun getImages():List<LocalMedia>{
        return mAdapter.getData()
    }


    private class MyResultCallback constructor(adapter:GridImageAdapter) : OnResultCallbackListener<LocalMedia> {
        /**
         * Weak reference so a pending picker callback does not keep the adapter alive; if it has
         * been collected, the result is dropped.
         */
        private val mAdapterWeakReference = WeakReference<GridImageAdapter>(adapter)

        override fun onResult(result : MutableList<LocalMedia>) {
            mAdapterWeakReference.get()?.run {
                // Replaces the whole list with a copy of the result, since the picker was given
                // the full selection.
                setList(result.toMutableList())
                notifyDataSetChanged()
            }
        }

        /**
         * Cancelling leaves the current list unchanged.
         */
        override fun onCancel() {
        }
    }

}
