/*
 * Binds the username login form to its view model and closes the hosting activity in two cases:
 * when the user taps to switch to code login, or when a LoginEvent arrives on the shared RxBus,
 * which the view model posts after a successful login.
 */
package com.weltario.school.module.loginbyusername

import com.weltario.school.R
import com.weltario.school.databinding.FragmentLoginByUsernameBinding
import com.weltario.school.entity.event.LoginEvent
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus

class LoginByUsernameFragment :
    BaseVMDBFragment<LoginByUsernameViewModel, FragmentLoginByUsernameBinding>() {

    companion object {
        fun newInstance(): LoginByUsernameFragment {
            return LoginByUsernameFragment()
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_login_by_username
    }

    override fun initView() {
        // Exposes the view model to the layout's vm variable so the bindings can reach its fields.
        binding.vm = mViewModel
        binding.tvCodeLogin.setOnClickListener {
            // Switching to code login only finishes this activity, dropping back to whatever
            // screen opened it.
            activity?.finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Registered through addDisposable so the base class can dispose it. A LoginEvent from any
        // login path closes this screen, not just one from this form.
        addDisposable(RxBus.defaultInstance.toObservable(LoginEvent::class.java)
            .subscribe{
                activity?.finish()
            })
    }

}
