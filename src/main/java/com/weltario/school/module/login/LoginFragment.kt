/*
 * Binds the login screen to LoginViewModel, embeds LoginOtherFragment in flLoginOther and opens
 * username login on tap. It watches for the portrait URL that the view model stores after sending
 * an SMS, and loads it with Coil into ivPortrait. When a LoginEvent is posted on RxBus after a
 * successful login, it finishes the hosting activity.
 */
package com.weltario.school.module.login

import android.view.View
import coil.ImageLoader
import coil.request.ImageRequest
import com.weltario.school.R
import com.weltario.school.module.loginother.LoginOtherFragment
import com.weltario.school.databinding.FragmentLoginBinding
import com.weltario.school.entity.event.LoginEvent
import com.weltario.school.module.loginbyusername.LoginByUsernameActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.utils.AppUtils

class LoginFragment :
    BaseVMDBFragment<LoginViewModel, FragmentLoginBinding>() {

    companion object {
        fun newInstance() = LoginFragment()
    }

    override fun layoutRes() = R.layout.fragment_login

    override fun initView() {
        // The register link is shown only when the app name equals this exact string; otherwise it
        // keeps its layout visibility.
        if (AppUtils.appName == "示例书院") {
            binding.tvNewRegister.visibility = View.VISIBLE
        }

        binding.vm = mViewModel

        childFragmentManager.beginTransaction().replace(R.id.flLoginOther, LoginOtherFragment.newInstance()).commit()
        binding.tvUsernameLogin.setOnClickListener {
            LoginByUsernameActivity.start(requireContext())
        }
    }

    override fun initObserve() {
        super.initObserve()

        mViewModel.userPortraitLiveData.observe(this) {
            // A new ImageLoader is built for each emitted URL, and only onSuccess touches the
            // view, so a failed load leaves the previous image in place.
            ImageLoader(requireContext()).enqueue(
                ImageRequest.Builder(requireContext())
                    .data(it)
                    .target(
                        onStart = { placeholder ->
                        },
                        onSuccess = { result ->
                            binding.ivPortrait.setImageDrawable(result)
                        },
                        onError = {
                        },
                    )
                    .build()
            )
        }

        // The subscription is kept through addDisposable; if the fragment is no longer attached,
        // activity is null and finish is skipped.
        addDisposable(RxBus.defaultInstance.toObservable(LoginEvent::class.java).subscribe {
            activity?.finish()
        })
    }
}
