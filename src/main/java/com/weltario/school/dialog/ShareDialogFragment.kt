/*
 * Shows a bottom-sheet dialog that shares a course link to WeChat. Two companion entry points
 * build a description from the app name and a link from a URL prefix and course id. They pack
 * these with the title into arguments and show the fragment. The fragment reads those arguments
 * lazily and passes them to WeiXinUtils.share, with scene 0 for the session button and 1 for the
 * timeline button. Either share button then dismisses the sheet.
 */
package com.weltario.school.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weltario.school.R

import com.weltario.school.common.WeiXinUtils
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.Utils

/**
 * 分享弹窗
 */
class ShareDialogFragment : BottomSheetDialogFragment() {

    /**
     * This is read lazily on the first click; if the argument is absent it yields an empty string.
     */
    private val title by lazy {
        arguments?.getString(ARG_TITLE) ?: ""
    }
    private val description by lazy {
        arguments?.getString(ARG_VALUE) ?: ""
    }
    private val url by lazy {
        arguments?.getString(ARG_DATA) ?: ""
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_VALUE = "arg_value"//描述
        private const val ARG_DATA = "arg_data"//分享数据

        fun shareCourse(fragmentManager: FragmentManager, courseId: Long?, title: String?, urlPrefix: String?) {
            val value = Utils.getApp().resources.getString(R.string.app_name) + "APP是一款从知识点学习到题目练习到重点复习的在线教育软件"
            // For example, prefix "P" and id 12 give "P/#/details?id=12". A null prefix or id is
            // interpolated as the text "null".
            val data = "$urlPrefix/#/details?id=$courseId"
            val fragment = ShareDialogFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_VALUE, value)
            bundle.putString(ARG_DATA, data)
            fragment.arguments = bundle
            // The arguments are set before show, so the lazy fields can read them. The fragment is
            // added without a tag.
            fragment.show(fragmentManager, null)
            L.d("分享连接: $urlPrefix/#/details?id=$courseId")
        }

        /**
         * Unlike shareCourse, this uses the "setCourse" path and takes a non-null course id.
         */
        fun shareCourseCombo(fragmentManager: FragmentManager, courseId: Long, title: String?, urlPrefix: String?) {
            val value = Utils.getApp().resources.getString(R.string.app_name) + "APP是一款从知识点学习到题目练习到重点复习的在线教育软件"
            val data = "$urlPrefix/#/setCourse?id=$courseId"
            val fragment = ShareDialogFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_VALUE, value)
            bundle.putString(ARG_DATA, data)
            fragment.arguments = bundle
            fragment.show(fragmentManager, null)
            L.d("分享连接: $urlPrefix/#/setCourse?id=$courseId")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here in onCreate rather
        // than later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_share, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        // By onViewCreated the view is set, so these safe calls skip a listener only when an id is
        // absent from the layout.
        view?.findViewById<View>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        view?.findViewById<View>(R.id.tvWxSession)?.setOnClickListener {
            // 0: 微信会话
            WeiXinUtils.share(title, description, url, 0)
            // The sheet closes right after handing off to WeiXinUtils, without waiting for the
            // share result.
            dismiss()
        }
        view?.findViewById<View>(R.id.tvWxTimeline)?.setOnClickListener {
            // 1: 微信朋友圈
            WeiXinUtils.share(title, description, url, 1)
            dismiss()
        }
    }
}
