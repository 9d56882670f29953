/*
 * Binds the settings rows: it shows the app version and wires each row to a dialog or screen. The
 * two choice rows open item lists, and the picked entry is written back as the row's text. The
 * version row starts an update check and the about row opens AboutActivity. Both logout controls
 * ask for confirmation before calling UserAccountManger.logout.
 */
package com.weltario.school.module.settings

import androidx.appcompat.app.AlertDialog
import com.weltario.school.R
import com.weltario.school.common.AppUpdate
import com.weltario.school.common.UserAccountManger
import com.weltario.school.databinding.FragmentSettingsBinding
import com.weltario.school.module.about.AboutActivity
import com.lorvinix.basic.base.BaseDBFragment
import com.lorvinix.basic.utils.AppUtils

class SettingsFragment: BaseDBFragment<FragmentSettingsBinding>() {

    companion object {
        fun newInstance() = SettingsFragment()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_settings
    }

    override fun initView() {
        // Prefixes the version name with "v", so a version name of 1.2.0 shows as v1.2.0.
        binding.vVersion.setContentString("v${AppUtils.getAppVersionName()}")

        binding.vAuto.setOnClickListener {
            val list = listOf("使用移动流量和Wi-Fi", "仅Wi-Fi", "不允许自动播放")
            val builder = AlertDialog.Builder(requireContext())
            // which is the tapped position in list, so picking the second item sets the row text
            // to list[1].
            builder.setItems(list.toTypedArray()) { _, which ->
                binding.vAuto.setContentString(list[which])
            }
            builder.show()
        }

        binding.vCacheVideo.setOnClickListener {
            val list = listOf("使用移动流量和Wi-Fi", "仅Wi-Fi")
            val builder = AlertDialog.Builder(requireContext())
            builder.setItems(list.toTypedArray()) { _, which ->
                binding.vCacheVideo.setContentString(list[which])
            }
            builder.show()
        }

        binding.vVersion.setOnClickListener {
            AppUpdate.checkUpdate(requireActivity(), true)
        }

        binding.vAbout.setOnClickListener {
            AboutActivity.start(requireContext())
        }

        binding.vLogoutUser.setOnClickListener {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage("确定要注销用户吗?")
            // A null listener leaves the cancel button to only close the dialog, without logging
            // out.
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton("确定") { _, _ ->
                UserAccountManger.logout()
            }
            builder.show()
        }

        binding.btnLogout.setOnClickListener {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage("确定要退出登录吗?")
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton("确定") { _, _ ->
                UserAccountManger.logout()
            }
            builder.show()
        }
    }
}
