package com.weltario.school.module.about

import android.view.View
import com.weltario.school.R
import com.weltario.school.databinding.FragmentAboutBinding
import com.lorvinix.basic.base.BaseDBFragment
import com.lorvinix.basic.browser.BrowserActivity
import com.lorvinix.basic.utils.AppUtils

/**
 * A simple [Fragment] subclass.
 * Use the [AboutFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AboutFragment : BaseDBFragment<FragmentAboutBinding>() {

    companion object {
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }
    }

    override fun layoutRes() = R.layout.fragment_about
    override fun initView() {
        // Prefixes v, so version name 1.2.0 displays as v1.2.0.
        binding.vVersion.setContentString("v${AppUtils.getAppVersionName()}")
        binding.tvCopyright.text = "Copyright©2020-2021\n" +
                "${AppUtils.getAppName()}版权所有"

        //隐私政策和用户协议只在包名含 com.weltario.school 时显示
        val packageName = requireContext().packageName
        // Uses contains, not equals: any package name holding com.weltario.school, such as a
        // suffixed build, shows both links.
        if (packageName.contains("com.weltario.school")) {
            binding.vPrivacyPolicy.visibility = View.VISIBLE
            binding.vAgreement.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden rows take no layout space.
            binding.vPrivacyPolicy.visibility = View.GONE
            binding.vAgreement.visibility = View.GONE
        }

        binding.vPrivacyPolicy.setOnClickListener {
            BrowserActivity.start(requireContext(), "隐私政策", "https://www.school.example/H5/xieyi/user_privacy_agreement.html", false)
        }
        binding.vAgreement.setOnClickListener {
            BrowserActivity.start(requireContext(), "用户服务协议", "https://www.school.example/H5/xieyi/user_agreement.html", false)
        }
    }
}
