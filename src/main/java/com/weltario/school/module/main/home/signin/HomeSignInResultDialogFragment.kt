package com.weltario.school.module.main.home.signin

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * 扫码签到成功
 */
class HomeSignInResultDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = HomeSignInResultDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("签到成功")
            .setPositiveButton("确定", null)
            .create()
    }
}
