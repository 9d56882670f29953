/*
 * Reads the old password and the new one typed twice, checks them in a fixed order, and passes a
 * valid pair to the view model's resetPassword. Each failed check shows one toast and returns, so
 * only the first problem found is reported. The view model and binding types come from the base
 * fragment's type arguments, and layoutRes gives the layout resource for that binding.
 */
package com.weltario.school.module.changepassword

import com.weltario.school.R
import com.weltario.school.databinding.FragmentChangePasswordBinding
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.extensions.closeKeyboard

/**
 * @Package:        com.weltario.school.module.changepassword
 * @ClassName:      ChangePasswordFragment
 */
class ChangePasswordFragment : BaseVMDBFragment<ChangePasswordViewModel, FragmentChangePasswordBinding>() {

    override fun initView() {
        binding.btnConfirm.setOnClickListener { submit() }
    }

    private fun submit() {
        val oldPassword = binding.etOldPassword.text.toString()
        val newPassword = binding.etNewPassword1.text.toString()
        val confirmPassword = binding.etNewPassword2.text.toString()

        // The keyboard is closed before any check, so it is hidden whether validation passes or
        // fails.
        binding.etOldPassword.closeKeyboard()

        if (oldPassword.isEmpty()) {
            toast("请输入旧密码")
            return
        }
        // Either blank new field fails here, before the comparison, so two empty fields are never
        // treated as a match.
        if (newPassword.isEmpty() || confirmPassword.isEmpty()) {
            toast("请输入新密码")
            return
        }
        if (newPassword != confirmPassword) {
            toast("两次密码不一至")
            return
        }
        // Length is checked only after the match test; for example, "abc12" typed twice passes the
        // match but stops here because 5 < 6.
        if (newPassword.length < 6) {
            toast("请输入最低6位长度的密码")
            return
        }
        // The old password is only checked for being non-empty; no length rule applies to it.
        mViewModel.resetPassword(oldPassword, newPassword)
    }

    override fun layoutRes(): Int = R.layout.fragment_change_password

    companion object {
        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }
}
