/*
 * Offers two alternative logins. One tap starts the OneKeyLoginHelper flow, whose auth callback
 * passes its two tokens to the view model. The other starts WeChat authorization through
 * WeiXinUtils. The WeChat result arrives later as a WXUserInfoEntity on the RxBus, is observed on
 * the main thread and is forwarded to loginByWx.
 */
package com.weltario.school.module.loginother

import android.view.View

import com.weltario.school.R
import com.weltario.school.common.WeiXinUtils
import com.weltario.school.databinding.FragmentLoginOtherBinding
import com.weltario.school.wxapi.WXUserInfoEntity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.click

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class LoginOtherFragment : BaseVMDBFragment<LoginOtherViewModel,FragmentLoginOtherBinding>() {

    companion object {
        fun newInstance(): LoginOtherFragment {
            return LoginOtherFragment()
        }
    }

    /**
     * Created lazily on first use in initView and released in onDestroy.
     */
    private val mOneKeyLoginHelper: OneKeyLoginHelper by lazy { OneKeyLoginHelper() }

    override fun layoutRes() = R.layout.fragment_login_other


    override fun initView() {
        // The listener is set before either click can start the flow, so the callback is already
        // in place when a result comes back.
        mOneKeyLoginHelper.setOnAuthListener { YDToken, accessCode ->
            mViewModel.loginByYDToken(YDToken, accessCode)
        }
        // Views are looked up on the fragment view rather than the binding. If view is null, no
        // listener is attached.
        view?.findViewById<View>(R.id.tvLoginByMobile)?.click {
            mOneKeyLoginHelper.startLogin()
        }
        view?.findViewById<View>(R.id.tvWxLogin)?.click {
            WeiXinUtils.authUserInfo()
        }
    }

    override fun initObserve() {
        super.initObserve()

        addDisposable(RxBus.defaultInstance.toObservable(WXUserInfoEntity::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            mViewModel.loginByWx(it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mOneKeyLoginHelper.onDestroy()
    }

}
