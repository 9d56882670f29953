/*
 * Shows a date picker with its day column hidden, so the user picks a year and month, and reports
 * the result in milliseconds when the positive button is pressed. onCreateDialog seeds
 * mCurrentTime from the arguments. initView binds the picker and label and rewrites mCurrentTime
 * on each change, and the positive button passes that value to the listener. onStart widens the
 * window to 80% of the screen width.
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
import com.lorvinix.basic.extensions.getYYYYMM

import java.util.Calendar

/**
 * 选择年月
 */
class YearMonthDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_TIME = "time"
        fun newInstance(time: Long = System.currentTimeMillis()): YearMonthDialogFragment {
            val bundle = Bundle()
            bundle.putLong(ARG_TIME, time)
            return YearMonthDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    private var mOnSelectedListener: ((Long) -> Unit)? = null

    private var mCurrentTime = 0L
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The current time is used if the key is missing, and 0 if there are no arguments at all.
        mCurrentTime = arguments?.getLong(ARG_TIME, System.currentTimeMillis()) ?: 0L
        val container = View.inflate(context, R.layout.mvvm_dialog_date, null)
        initView(container)
        return AlertDialog.Builder(requireContext()).apply {
            setView(container)
            // The negative button has no handler, so it only closes the dialog.
            setNegativeButton("取消", null)
            setPositiveButton("确定") { _, _ ->
                mOnSelectedListener?.invoke(mCurrentTime)
            }
        }.create()
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // For example, a 1080 px wide screen gives an 864 px dialog, with the height kept as it
        // is.
        dialog!!.window!!.setLayout((dm.widthPixels * 0.8).toInt(), dialog!!.window!!.attributes.height)
    }

    fun setOnSelectedListener(listener: (Long) -> Unit) {
        mOnSelectedListener = listener
    }

    private fun initView(view: View) {
        // Hide the day column so only year and month can be picked
        val dayID = resources.getIdentifier("android:id/day", null, null)
        // getIdentifier returns 0 when no such id exists; findViewById then gives null, and the
        // safe call hides nothing.
        view.findViewById<View>(dayID)?.visibility = View.GONE
        val tvTime = view.findViewById<TextView>(R.id.tvTime)
        val datePicker1 = view.findViewById<DatePicker>(R.id.datePicker)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mCurrentTime
        tvTime.text = mCurrentTime.getYYYYMM()
        // Calendar months start at 0, which matches what the picker expects and reports, so
        // January is month 0.
        datePicker1.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) { _, year, monthOfYear, dayOfMonth ->
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            val millis = calendar.time.time
            tvTime.text = millis.getYYYYMM()
            // The positive button reports this value.
            mCurrentTime = millis
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mOnSelectedListener = null
    }
}
