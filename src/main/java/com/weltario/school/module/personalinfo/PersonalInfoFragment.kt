/*
 * Profile editing screen where each row opens a dialog or picker and sends the chosen value to
 * mViewModel.saveUserInfo under a field name. Portrait picks go to mViewModel.generatePostPolicy
 * instead of being saved directly. The layout's data comes from the cached user in
 * UserAccountManger. It is bound once in initData and bound again whenever the view model's
 * user-info event fires. WeChat authorization results arrive as WXUserInfoEntity on RxBus and are
 * saved through the same view model.
 */
package com.weltario.school.module.personalinfo

import android.content.DialogInterface
import android.text.InputType
import android.util.ArrayMap
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.common.WeiXinUtils
import com.weltario.school.databinding.FragmentPersonalInfoBinding
import com.weltario.school.dialog.AddressDialogFragment
import com.weltario.school.module.changepassword.ChangePasswordActivity
import com.weltario.school.wxapi.WXUserInfoEntity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.dialog.DateDialogFragment
import com.lorvinix.basic.dialog.SelectPhotoDialogFragment
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.extensions.YYYYMMDD
import com.lorvinix.basic.utils.RegexUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PersonalInfoFragment :
    BaseVMDBFragment<PersonalInfoViewModel, FragmentPersonalInfoBinding>(), View.OnClickListener {
    companion object {
        fun newInstance() = PersonalInfoFragment()
    }

    override fun layoutRes() = R.layout.fragment_personal_info

    /**
     * Nickname and email share onClick below, while the other rows get their own lambdas.
     */
    override fun initView() {
        super.initView()
        binding.vNickname.setOnClickListener(this)
        binding.vEmail.setOnClickListener(this)
        binding.flPortrait.setOnClickListener {
            val fragment = SelectPhotoDialogFragment.newInstance(true)
            // The picked photo goes to generatePostPolicy instead of saveUserInfo.
            fragment.setOnBackListener { mViewModel.generatePostPolicy(it) }
            fragment.show(childFragmentManager, null)
        }
        binding.vChangePassword.setOnClickListener {
            ChangePasswordActivity.start(requireContext())
        }
        binding.vSex.setOnClickListener {
            // The tapped index is sent as the gender value, so tapping the third item saves "2".
            val sex = arrayOf("未知", "男", "女")
            AlertDialog.Builder(requireContext())
                .setItems(sex) { _, which -> mViewModel.saveUserInfo("gender", "$which") }
                .show()
        }
        binding.vWx.setOnClickListener {
            // With no openid, authorization starts at once. Otherwise the user confirms a rebind
            // first. The result comes back through the RxBus subscription in initObserve.
            if (UserAccountManger.getUser()?.openid.isNullOrEmpty()) {
                WeiXinUtils.authUserInfo()
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage("是否重新绑定微信?")
                    .setPositiveButton("去绑定") { _, _ ->
                        WeiXinUtils.authUserInfo()
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
        binding.vBirthday.setOnClickListener {
            val fragment = DateDialogFragment.newInstance()
            fragment.setOnSelectedListener {
                // The picked date is formatted by the YYYYMMDD extension before it is saved.
                mViewModel.saveUserInfo("birthday", it.YYYYMMDD)
            }
            fragment.show(childFragmentManager, null)
        }
        binding.vAddress.setOnClickListener {
            val fragment = AddressDialogFragment.newInstance()
            fragment.setOnSelectedListener { country, province, city ->
                val userInfo = ArrayMap<String, String>()
                userInfo["country"] = country
                userInfo["province"] = province
                userInfo["city"] = city
                mViewModel.saveUserInfo("language", "$country-$province-$city", userInfo)
            }
            fragment.show(childFragmentManager, null)
        }

    }

    /**
     * A new input dialog is built on every click. The positive button gets a null listener here
     * and is rewired after show, so a failed check keeps the dialog open instead of letting
     * AlertDialog dismiss it.
     */
    override fun onClick(v: View) {
        val layout = View.inflate(context, R.layout.layout_personal_info_input, null)
        val etInput = layout.findViewById<EditText>(R.id.etInput)
        etInput.isFocusable = true
        val builder = AlertDialog.Builder(requireContext())
            .setView(layout)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", null)
        // For any other view id nothing is shown.
        when (v.id) {
            R.id.vEmail -> {
                etInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                etInput.hint = "请输入邮箱"
                // Prefilled with the current email. With no cached user the field stays empty.
                etInput.setText(UserAccountManger.getUser()?.userEmail)
                builder.setTitle("邮箱")
                // show must come first because getButton has no button until the dialog is
                // created.
                val dialog = builder.show()
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    val email = etInput.text.toString()
                    // The empty check runs before the format check, so each case gets its own
                    // message.
                    if (email.isEmpty()) {
                        toast("请输入邮箱")
                        return@setOnClickListener
                    }
                    if (!RegexUtils.isEmail(email)) {
                        toast("邮箱格式错误")
                        return@setOnClickListener
                    }
                    // The dialog is dismissed only after a value passes both checks.
                    mViewModel.saveUserInfo("userEmail", email)
                    dialog.dismiss()
                }
            }
            R.id.vNickname -> {
                etInput.inputType = InputType.TYPE_CLASS_TEXT
                etInput.hint = "请输入呢称"
                etInput.setText(UserAccountManger.getUser()?.nickName)
                builder.setTitle("昵称")
                val dialog = builder.show()
                // Same pattern as the email dialog but without a format check.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    val nickname = etInput.text.toString()
                    if (nickname.isEmpty()) {
                        toast("请输入昵称")
                        return@setOnClickListener
                    }
                    mViewModel.saveUserInfo("nickName", nickname)
                    dialog.dismiss()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Binds whatever user is cached at this point. It may be null.
        binding.data = UserAccountManger.getUser()
    }

    override fun initObserve() {
        super.initObserve()
        // The event payload is ignored. The user is read from UserAccountManger again, so the
        // binding shows whatever the cache holds after the save.
        mViewModel.getUserInfoLiveEvent().observe(this) {
            binding.data = UserAccountManger.getUser()
        }
        // observeOn moves delivery to the main thread, so saveUserInfo runs there whatever thread
        // posted the entity. The subscription is handed to addDisposable rather than kept in a
        // field.
        addDisposable(RxBus.getDefaultInstance().toObservable(WXUserInfoEntity::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mViewModel.saveUserInfo(it) }
        )
    }
}
