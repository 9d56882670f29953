/*
 * Lets the user enter a phone number and request an SMS code for it, while showing the portrait
 * from the entity's headimgurl. The entity is parsed once, on first access, from the fragment
 * arguments. initView loads the image with Coil and wires the button. The button validates the
 * number, then either hands the entity with its new mobile to the view model or posts an error.
 * initObserve shows every message on sendSmsErrorLiveData in a shaking error label, whether the
 * message comes from local validation or from the view model.
 */
package com.weltario.school.module.bindmobile

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.google.gson.Gson
import com.weltario.school.R
import com.weltario.school.databinding.FragmentBindmobileBinding
import com.weltario.school.wxapi.WXUserInfoEntity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.utils.RegexUtils

class BindMobileFragment : BaseVMDBFragment<BindMobileViewModel, FragmentBindmobileBinding>() {

    companion object {
        fun newInstance(): BindMobileFragment {
            return BindMobileFragment()
        }
    }

    // The entity arrives as JSON in the arguments, keyed by its class simple name
    private val wxUserInfoEntity by lazy {
        // This stays null if there are no arguments or if parsing throws, and every later use
        // reads this single lazy value.
        var data: WXUserInfoEntity? = null
        val arguments = arguments
        if (arguments != null) {
            try {
                data = Gson().fromJson(arguments.getString(WXUserInfoEntity::class.java.simpleName), WXUserInfoEntity::class.java)
            } catch (e: Exception) {
            }
        }
        data
    }


    override fun layoutRes(): Int {
        return R.layout.fragment_bindmobile
    }

    override fun initView() {

        ImageLoader(requireContext()).enqueue(
            ImageRequest.Builder(requireContext())
                .data(wxUserInfoEntity?.headimgurl)
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {
                    }

                    override fun onSuccess(result: Drawable) {
                        binding.ivPortrait.setImageDrawable(result)
                    }

                    override fun onError(error: Drawable?) {
                    }
                }).build()
        )

        // Starts the number as empty, because the string template below would turn a null into the
        // text "null".
        binding.mobile = ""

        binding.btnGetCode.setOnClickListener {
            // Hides the previous error first, and INVISIBLE keeps the label's layout space so
            // nothing shifts.
            binding.tvError.visibility = View.INVISIBLE
            // Spaces are removed before validation, so "138 1234 5678" becomes "13812345678".
            val bindMobile = "${binding.mobile}".replace(" ", "")
            if (RegexUtils.isMobileSimple(bindMobile)) {
                // The entity is changed in place, so the same object carries the number into
                // sendSms.
                wxUserInfoEntity?.mobile = bindMobile
                mViewModel.sendSms(wxUserInfoEntity!!)
            } else {
                // Local validation errors go through the same LiveData, so they are shown the same
                // way as server errors.
                mViewModel.sendSmsErrorLiveData.value = "手机号格式错误"
            }
        }
    }

    override fun initObserve() {
        super.initObserve()

        mViewModel.sendSmsErrorLiveData.observe(this) {
            binding.tvError.text = it
            binding.tvError.visibility = View.VISIBLE
            // With CycleInterpolator(2.5f) the label swings between -8 dp and +8 dp 2.5 times per
            // 500 ms run and ends at rest, since sin(5π) is 0; repeatCount 1 plays this twice.
            val animation = TranslateAnimation(0f, 8.dp2px().toFloat(), 0f, 0f)
            animation.duration = 500
            animation.interpolator = CycleInterpolator(2.5f)
            animation.repeatCount = 1
            binding.tvError.startAnimation(animation)
        }
    }
}
