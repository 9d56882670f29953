/*
 * Shows a dialog asking the user to accept a service agreement and a privacy policy, each of which
 * opens in BrowserActivity from a tappable span. onCreateDialog builds and shows an AlertDialog,
 * then rewires its positive button so that acceptance is reported only while the checkbox is
 * ticked. The negative button reports refusal, and the host registers the callback with
 * setOnSelectedListener.
 */
package com.weltario.school.common

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.weltario.school.R
import com.lorvinix.basic.browser.BrowserActivity
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.utils.SpannableStringUtils

class UserAgreementDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): UserAgreementDialogFragment {
            return UserAgreementDialogFragment()
        }
    }

    /**
     * Gets true on acceptance and false on refusal; while it is null, every ?.invoke drops the
     * result.
     */
    private var mOnSelectedListener: ((Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(context, R.layout.dialog_user_agreement, null)
        initView(view)
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(view)
        builder.setNegativeButton("暂不使用") { _, _ ->
            mOnSelectedListener?.invoke(false)
        }
        // A null listener is enough here because the button's click handler is replaced after
        // show().
        builder.setPositiveButton("我同意", null)
        val dialog = builder.create()
        // Shown here because getButton returns null until the AlertDialog has been shown, and the
        // code below needs the buttons.
        dialog.show()
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(Color.GRAY)
        // Replace the default listener so the dialog stays open until the agreement is checked
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // Neither branch dismisses the dialog: an unchecked tap only shows a toast.
        positiveButton.setOnClickListener {
            val isChecked = view.findViewById<CheckBox>(R.id.checkBox).isChecked
            if (isChecked) mOnSelectedListener?.invoke(true)
            else longToast("请勾选用户协议")
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // Keeps the current height and sets the width to 90% of the display, for example a 1080 px
        // display gives 972 px.
        dialog!!.window!!.setLayout((dm.widthPixels * 0.9).toInt(), dialog!!.window!!.attributes.height)
    }

    fun setOnSelectedListener(listener: (value: Boolean) -> Unit) {
        mOnSelectedListener = listener
    }

    private fun initView(view: View) {
        val builder = SpannableStringUtils.getBuilder("我已阅读并同意")
        builder.append("用户服务协议")
        // Each link's click span, underline and color are set right after its text is appended and
        // before the next append.
        builder.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.start(requireContext(), "用户服务协议", "https://www.campus-portal.example/H5/xieyi/user_agreement.html", false)
            }
        })
        builder.setUnderline()
        builder.setForegroundColor(ContextCompat.getColor(requireContext(), R.color.textColorSecondary))
        builder.append("和")
        builder.append("隐私政策")
        builder.setUnderline()
        builder.setForegroundColor(ContextCompat.getColor(requireContext(), R.color.textColorSecondary))
        builder.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.start(requireContext(), "隐私政策", "https://www.campus-portal.example/H5/xieyi/user_privacy_agreement.html", false)
            }
        })
        val tvAgreement = view.findViewById<TextView>(R.id.tvAgreement)
        // Without LinkMovementMethod, the ClickableSpan handlers would not fire on taps.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.text = builder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback so the destroyed fragment no longer holds the caller.
        mOnSelectedListener = null
    }
}
