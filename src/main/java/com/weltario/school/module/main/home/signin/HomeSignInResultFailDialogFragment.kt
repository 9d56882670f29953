package com.weltario.school.module.main.home.signin

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * 扫码签到失败，显示失败原因
 */
class HomeSignInResultFailDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_MESSAGE = "arg_message"

        fun newInstance(message: String): HomeSignInResultFailDialogFragment {
            val fragment = HomeSignInResultFailDialogFragment()
            fragment.arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("签到失败")
            .setMessage(arguments?.getString(ARG_MESSAGE))
            .setPositiveButton("确定", null)
            .create()
    }
}
