/*
 * Shows a date picker in an AlertDialog and reports the chosen day as epoch milliseconds.
 * newInstance stores the start time in the fragment arguments, and onCreateDialog reads it into
 * mCurrentTime before initView builds the picker. Each picker change rewrites mCurrentTime and the
 * label. Only the confirm button hands mCurrentTime to the listener, and the listener lives only
 * in a field, so it must be set again on any new instance.
 */
package com.lorvinix.basic.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lorvinix.basic.R
import com.lorvinix.basic.extensions.getYYYYMMDD
import java.util.Calendar

class DateDialogFragment : DialogFragment() {
    private var mCurrentTime: Long = 0L//当前选中的时间
    private var mOnSelectedListener: ((Long) -> Unit)? = null//选中回调

    companion object {
        private const val ARG_TIME = "time"
        /**
         * The time defaults to now; keeping it in arguments lets the fragment rebuild with the
         * same start value.
         */
        fun newInstance(time: Long = System.currentTimeMillis()): DateDialogFragment {
            val args = Bundle()
            args.putLong(ARG_TIME, time)
            val fragment = DateDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //获取传过来的参数
        mCurrentTime = arguments?.getLong(ARG_TIME, System.currentTimeMillis()) ?: 0L
        val view = View.inflate(context, R.layout.mvvm_dialog_date, null)
        initView(view)
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(view)
        builder.setNegativeButton("取消", null)
        // The cancel button and outside dismissal never call the listener; only confirm reports
        // the current value.
        builder.setPositiveButton("确定") { _, _ -> mOnSelectedListener?.invoke(mCurrentTime) }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Sets the width to 80% of the screen and keeps the current height. For example, a 1080 px
        // wide screen gives 864 px.
        this.dialog!!.window!!.setLayout((displayMetrics.widthPixels * 0.8).toInt(), dialog!!.window!!.attributes.height)
    }

    //设置监听
    fun setOnSelectedListener(listener: (Long) -> Unit) {
        this.mOnSelectedListener = listener
    }

    private fun initView(view: View) {
        val tvTime = view.findViewById<TextView>(R.id.tvTime)
        val datePicker = view.findViewById<DatePicker>(R.id.datePicker)
        val calendar = Calendar.getInstance()
        // The calendar starts from the full start time, and only the date fields change later. The
        // time of day and seconds carry into the result, so 14:30 on one day picked as another day
        // stays 14:30.
        calendar.timeInMillis = mCurrentTime
        tvTime.text = mCurrentTime.getYYYYMMDD()
        //监听日期变化
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) { _, year, monthOfYear, dayOfMonth ->
            calendar.set(Calendar.YEAR, year) //设置年份
            // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged.
            calendar.set(Calendar.MONTH, monthOfYear) //设置月份
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth) //设置日
            val currentTime = calendar.time.time
            tvTime.text = currentTime.getYYYYMMDD()
            mCurrentTime = currentTime
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback so the destroyed fragment no longer holds the caller's lambda.
        mOnSelectedListener = null
    }


}
