/*
 * Shows a 24-hour time picker in a dialog and reports the chosen time, in milliseconds, when the
 * positive button is pressed. onCreateDialog seeds mCurrentTime from the arguments. initView binds
 * the picker and label and rewrites mCurrentTime on each change, and the positive button passes
 * that value to the listener. onStart widens the window.
 */
package com.lorvinix.basic.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.lorvinix.basic.R
import com.lorvinix.basic.extensions.getHHMM

import java.util.Calendar

/**
 * 选择时间
 */
class TimeDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_TIME = "time"
        /**
         * The default start time is the moment of the call.
         */
        fun newInstance(time: Long = System.currentTimeMillis()): TimeDialogFragment {
            val bundle = Bundle()
            bundle.putLong(ARG_TIME, time)
            return TimeDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    private var mOnSelectedListener: ((Long) -> Unit)? = null

    /**
     * Shared between the picker callback and the positive button.
     */
    private var mCurrentTime = 0L
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The current time is used if the key is missing, and 0 if there are no arguments at all.
        mCurrentTime = arguments?.getLong(ARG_TIME, System.currentTimeMillis()) ?: 0L
        val container = View.inflate(context, R.layout.mvvm_dialog_time, null)
        initView(container)
        return AlertDialog.Builder(requireContext()).apply {
            setView(container)
            setNegativeButton("取消", null)
            // The negative button has no handler, so it only closes the dialog.
            setPositiveButton("确定") { _, _ ->
                mOnSelectedListener?.invoke(mCurrentTime)
            }
        }.create()
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // The width becomes 80% of the screen, so 1080 px gives 864, while the height is kept from
        // the current window attributes.
        dialog!!.window!!.setLayout((dm.widthPixels * 0.8).toInt(), dialog!!.window!!.attributes.height)
    }

    fun setOnSelectedListener(listener: (Long) -> Unit) {
        mOnSelectedListener = listener
    }

    private fun initView(view: View) {
        val tvTime = view.findViewById<TextView>(R.id.tvTime)
        val timePicker1 = view.findViewById<TimePicker>(R.id.timePicker)
        timePicker1.setIs24HourView(true)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mCurrentTime
        tvTime.text = mCurrentTime.getHHMM()
        timePicker1.currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker1.currentMinute = calendar.get(Calendar.MINUTE)
        // Only the hour and minute change, so the date, seconds and milliseconds of the start time
        // carry over: 10:15:30 with 14:05 picked gives 14:05:30 on the same day.
        timePicker1.setOnTimeChangedListener { _, hour, minute ->
            calendar.let { c ->
                c.set(Calendar.HOUR_OF_DAY, hour)
                c.set(Calendar.MINUTE, minute)
                val millis = c.time.time
                tvTime.text = millis.getHHMM()
                mCurrentTime = millis
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mOnSelectedListener = null
    }
}
