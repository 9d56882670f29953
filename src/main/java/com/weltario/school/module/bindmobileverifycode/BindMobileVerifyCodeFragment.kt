/*
 * Shows where the code was sent, starts the resend countdown and registers the user once six
 * digits are typed. The WeChat user entity is parsed from the fragment arguments and passed to the
 * ViewModel for both resending and registering.
 */
package com.weltario.school.module.bindmobileverifycode

import com.google.gson.Gson
import com.weltario.school.R
import com.weltario.school.databinding.FragmentBindmobileVerifyCodeBinding
import com.weltario.school.wxapi.WXUserInfoEntity
import com.lorvinix.basic.base.BaseVMDBFragment

class BindMobileVerifyCodeFragment : BaseVMDBFragment<BindMobileVerifyCodeViewModel, FragmentBindmobileVerifyCodeBinding>() {

    /**
     * Parsed once, on first access, from a JSON string stored under the entity's simple class
     * name. Missing or malformed JSON leaves it null.
     */
    private val wxUserInfoEntity: WXUserInfoEntity? by lazy {
        try {
            Gson().fromJson(arguments?.getString(WXUserInfoEntity::class.java.simpleName), WXUserInfoEntity::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun initView() {
        // With no entity, nothing is bound, no countdown starts and no click listener is set.
        if (wxUserInfoEntity == null) return
        binding.vm = mViewModel
        binding.tvMobile.text = "验证码已发送至+86 ${wxUserInfoEntity?.mobile}"
        mViewModel.startCountDown()
        binding.tvSendCode.setOnClickListener {
            mViewModel.sendSms(wxUserInfoEntity!!.mobile)
        }
    }

    override fun initObserve() {
        super.initObserve()

        // Register as soon as a complete six-digit code has been entered
        mViewModel.verifyCodeLiveData.observe(this) {
            if (it.length == 6) {
                mViewModel.register(wxUserInfoEntity!!)
            }
        }
    }

    override fun layoutRes(): Int = R.layout.fragment_bindmobile_verify_code

    companion object {
        fun newInstance(): BindMobileVerifyCodeFragment {
            return BindMobileVerifyCodeFragment()
        }
    }
}
