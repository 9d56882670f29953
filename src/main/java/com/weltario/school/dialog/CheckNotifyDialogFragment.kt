/*
 * Shows an alert dialog that asks the user to open this app's notification settings. Its checkbox
 * is read when either button is pressed, and if checked, the current time is stored under
 * "SP_CHECKNOTIFY" through SPUtils. Only the positive button then goes on to launch system
 * settings. If starting the notification-settings screen throws, it falls back to the app-details
 * settings screen. onStart resizes the window once the dialog exists.
 */
package com.weltario.school.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.weltario.school.R
import com.lorvinix.basic.utils.SPUtils

class CheckNotifyDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): CheckNotifyDialogFragment {
            return CheckNotifyDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(context, R.layout.dialog_check_notify, null)
        // Both button listeners capture this box, so its checked state is read at click time, not
        // when the dialog is built.
        val box = view.findViewById<CheckBox>(R.id.checkBox)

        val builder = AlertDialog.Builder(requireContext()).apply {
            setView(view)
            setNegativeButton("取消") { dialog, which ->
                if (box.isChecked) {
                    // The stored value is epoch milliseconds, so each checked dismissal overwrites
                    // the earlier time under the same key.
                    SPUtils.putLong("SP_CHECKNOTIFY", System.currentTimeMillis())
                }
            }
            setPositiveButton("确定") { dialog, which ->
                if (box.isChecked) {
                    // The time is saved before openNotifySetting runs, so it is recorded even if
                    // launching settings fails.
                    SPUtils.putLong("SP_CHECKNOTIFY", System.currentTimeMillis())
                }
                openNotifySetting()
            }
        }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // The window only exists after the dialog is created, which is why this runs in onStart.
        // For example, a 1080 px display gives a width of 864 px, and the current height attribute
        // is kept.
        dialog!!.window!!.setLayout((metrics.widthPixels * 0.8).toInt(), dialog!!.window!!.attributes.height)
    }


    private fun openNotifySetting() {
        val mPackageName = requireContext().packageName
        val mUid = requireContext().applicationInfo.uid
        val intent = Intent()
        try {
            // API 26 and above use the notification-settings action; older versions use the same
            // action with the package and uid extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", mPackageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", mUid)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", requireContext().packageName)
                intent.putExtra("app_uid", mUid)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // This reuses the same Intent, so the extras from the try block stay on it. The
            // "package:<name>" data URI points the details screen at this app. An exception from
            // this second startActivity is not caught.
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.putExtra("package", mPackageName)
            intent.data = Uri.fromParts("package", mPackageName, null)
            startActivity(intent)
        }

    }
}
