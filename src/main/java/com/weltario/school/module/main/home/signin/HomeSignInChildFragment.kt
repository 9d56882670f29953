/*
 * Shows one entry of the activity-scoped HomeViewModel's face list, chosen by an index that
 * newInstance puts in the arguments and onCreate reads back. onViewCreated fills the text views,
 * turns the address into a tappable copy link and wires the sign-in button. The button asks for
 * the camera permission, writes the page index to faceIndex and starts CaptureActivity with
 * request code 1024. onActivityResult then posts the scanned text as a QrCodeEvent on RxBus.
 * Because faceIndex is written before the scanner opens, it still names the launching page when
 * that event is posted.
 */
package com.weltario.school.module.main.home.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.weltario.school.R
import com.weltario.school.entity.event.QrCodeEvent
import com.weltario.school.module.main.home.HomeViewModel
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.utils.SpannableStringUtils
import com.lorvinix.basic.utils.Utils
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig

class HomeSignInChildFragment: Fragment(R.layout.fragment_home_sign_in_child) {
    /**
     * Built from the host activity, so this page and HomeSignInDialogFragment share one
     * HomeViewModel instance; lazy delays requireActivity until first use, after the fragment is
     * attached.
     */
    private val mViewModel: HomeViewModel by lazy { requireActivity().viewModels<HomeViewModel>().value }
    private var index = 0

    companion object {
        @JvmStatic
        fun newInstance(index: Int) = HomeSignInChildFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one read in onCreate, or every page falls back to index
                // 0.
                putInt("arg_index", index)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, index keeps its default of 0 and the page shows the first entry.
        arguments?.let {
            index = it.getInt("arg_index")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before touching any view when the list has no value yet, so the page keeps the
        // layout's default texts.
        val faceEntity = mViewModel.faceListLiveData.value?.get(index) ?: return
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvClassName: TextView = view.findViewById(R.id.tvClassName)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvTime: TextView = view.findViewById(R.id.tvTime)
        val tvAddress: TextView = view.findViewById(R.id.tvAddress)
        val tvInfo: TextView = view.findViewById(R.id.tvInfo)
        val btnSignIn: TextView = view.findViewById(R.id.btnSignIn)

        // An empty course name hides both the label view and the name, so no bare label is left
        // showing.
        if (faceEntity.courseName.isEmpty()) {
            view.findViewById<View>(R.id.textView).visibility = View.GONE
            tvName.visibility = View.GONE
        }
        if (faceEntity.canScan()) {
            btnSignIn.visibility = View.VISIBLE
        } else {
            btnSignIn.visibility = View.GONE
        }

        tvTitle.text = faceEntity.title
        tvClassName.text = faceEntity.majorName
        tvName.text = faceEntity.courseName
        // Joins the two times with the separator, e.g. start "08:00" and end "09:30" give "08:00 至
        // 09:30".
        tvTime.text = faceEntity.startTime + " 至 " + faceEntity.endTime

        //监听地址 复制
        val spannableStringBuilder =
            SpannableStringUtils.getBuilder(faceEntity.loc + " ")
                .append("复制地址")
                .setUnderline()
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Copies only loc, not the appended link text or the space before it.
                        Utils.copyToClipboard(requireContext(), faceEntity.loc)
                    }
                })
                .setForegroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.blue_2d8bff
                    )
                )
                .create()
        tvAddress.text = spannableStringBuilder
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan, so the
        // copy link would do nothing.
        tvAddress.movementMethod = LinkMovementMethod.getInstance()
        tvInfo.text = faceEntity.remark

        btnSignIn?.click {
            XXPermissions.with(activity)
                .permission(Permission.CAMERA)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // Stored before the scanner opens; the scan result carries no index of its
                        // own.
                        mViewModel.faceIndex = index
                        val intent = Intent(requireContext(), CaptureActivity::class.java)
                        /*ZxingConfig是配置类   可以设置是否显示底部布局，闪光灯，相册，           是否播放提示音  震动  和设置扫描框颜色等            */
                        val config = ZxingConfig()
                        config.setShowbottomLayout(true)
                        config.isPlayBeep = true
                        config.isShake = true
                        config.setShowAlbum(false) //是否显示相册
                        config.isShowFlashLight = true //是否显示闪光灯
                        intent.putExtra("zxingConfig", config)
                        // The code 1024 must equal the one checked in onActivityResult, or the
                        // result is ignored.
                        startActivityForResult(intent, 1024)
                    }

                    // When the camera is refused, a dialog explains where to grant it, and its
                    // positive button opens the system settings.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        AlertDialog.Builder(requireContext())
                            .setMessage(
                                "在设置-应用-" + getString(
                                    R.string.app_name
                                ) + "-权限中开启相机权限，以正常使用扫一扫功能。"
                            )
                            .setNegativeButton("取消", null)
                            .setPositiveButton("去设置") { dialog, which ->
                                val intent = Intent()
                                // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI opens
                                // this app's own details page, where its permissions can be
                                // changed.
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                intent.data = Uri.parse(
                                    "package:" + requireActivity().packageName
                                )
                                startActivity(intent)
                            }
                            .show()
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan, or one with no data, posts nothing.
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK && data != null) {
            val result = data.getStringExtra("codedContent")
            // A missing "codedContent" extra becomes an empty string, so the event never carries
            // null.
            RxBus.getDefaultInstance().post(QrCodeEvent(result ?: ""))
        }
    }
}
