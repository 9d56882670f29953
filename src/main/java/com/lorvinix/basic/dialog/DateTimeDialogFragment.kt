/*
 * Shows a date picker and a time picker in one AlertDialog and reports the combined moment as
 * epoch milliseconds. newInstance keeps the start time in the arguments, and onCreateDialog loads
 * it into mCurrentTime. initView then points both pickers at one shared Calendar. Each picker
 * changes only its own fields, so a date change keeps the chosen hour and minute, and a time
 * change keeps the chosen day. Only confirm passes mCurrentTime to the listener, which is held
 * only in a field.
 */
package com.lorvinix.basic.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lorvinix.basic.R
import com.lorvinix.basic.extensions.getYYYYMMDDHHMM
import java.util.Calendar

class DateTimeDialogFragment : DialogFragment() {
    private var mCurrentTime: Long = 0L//当前选中的时间
    private var mOnSelectedListener: ((Long) -> Unit)? = null//选中回调


    companion object {
        private const val ARG_TIME = "time"
        /**
         * The default is the current moment; the value travels in arguments so a recreated
         * fragment starts from it.
         */
        fun newInstance(time: Long = System.currentTimeMillis()): DateTimeDialogFragment {
            val args = Bundle()
            args.putLong(ARG_TIME, time)
            val fragment = DateTimeDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //获取传过来的参数
        mCurrentTime = arguments?.getLong(ARG_TIME, System.currentTimeMillis()) ?: 0L
        val view = View.inflate(context, R.layout.mvvm_dialog_date_time, null)
        initView(view)
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(view)
        builder.setNegativeButton("取消", null)
        // Cancel passes a null handler, so dismissing never reports a time.
        builder.setPositiveButton("确定") { _, _ -> mOnSelectedListener?.invoke(mCurrentTime) }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Sets the width to 80% of the screen, for example 864 px on a 1080 px display, and leaves
        // the height as the window already has it.
        this.dialog!!.window!!.setLayout((displayMetrics.widthPixels * 0.8).toInt(), dialog!!.window!!.attributes.height)
    }

    //设置监听
    fun setOnSelectedListener(listener: (Long) -> Unit) {
        this.mOnSelectedListener = listener
    }

    private fun initView(view: View) {
        val tvTime = view.findViewById<TextView>(R.id.tvTime)
        val datePicker = view.findViewById<DatePicker>(R.id.datePicker)
        val timePicker = view.findViewById<TimePicker>(R.id.timePicker)
        val calendar = Calendar.getInstance()
        // Seconds and milliseconds of the start time stay in the calendar, since neither picker
        // sets them.
        calendar.timeInMillis = mCurrentTime
        tvTime.text = mCurrentTime.getYYYYMMDDHHMM()
        //监听日期变化
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) { _, year, monthOfYear, dayOfMonth ->
            calendar.set(Calendar.YEAR, year) //设置年份
            // Both Calendar.MONTH and the picker's monthOfYear count from zero, so no shift is
            // needed.
            calendar.set(Calendar.MONTH, monthOfYear) //设置月份
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth) //设置日
            val currentTime = calendar.time.time
            tvTime.text = currentTime.getYYYYMMDDHHMM()
            mCurrentTime = currentTime
        }
        // The picker is filled from the 24-hour field HOUR_OF_DAY, so 15:05 shows as hour 15.
        timePicker.currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker.currentMinute = calendar.get(Calendar.MINUTE)
        //监听时间变化
        timePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay) //设置小时数
            // Setting the minute does not reset the seconds left over from the start time.
            calendar.set(Calendar.MINUTE, minute)         //设置分钟数
            val currentTime = calendar.time.time
            tvTime.text = currentTime.getYYYYMMDDHHMM()
            mCurrentTime = currentTime
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback so the caller's lambda is not kept past the fragment's life.
        mOnSelectedListener = null
    }


}
