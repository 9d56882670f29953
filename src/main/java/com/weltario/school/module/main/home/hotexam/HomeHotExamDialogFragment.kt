/*
 * Shows one hot-exam entry as a dialog that the user must close, either with the close icon or the
 * back key. The entry is read by position from the list held in the host activity's HomeViewModel.
 * newInstance stores that position in the arguments, and the list needs a value before the view is
 * created. The entry button opens a paper-detail screen when pushContent is 0 and a browser page
 * otherwise. It then reports the push as read in the background and closes the dialog.
 */
package com.weltario.school.module.main.home.hotexam

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.weltario.school.R
import com.weltario.school.module.main.home.HomeViewModel
import com.weltario.school.moduleexam.module.paperinfo.PaperInfoActivity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.browser.BrowserActivity

import kotlinx.coroutines.launch

class HomeHotExamDialogFragment : DialogFragment() {

    // 与宿主Activity共享的ViewModel
    private val mViewModel: HomeViewModel by lazy {
        // Scoped to the activity, so this reads the same hotExamLiveData the host screen has
        // already loaded.
        requireActivity().viewModels<HomeViewModel>().value
    }

    companion object {
        private const val ARG_INDEX = "arg_index"

        fun newInstance(index: Int): HomeHotExamDialogFragment {
            val fragment = HomeHotExamDialogFragment()
            val args = Bundle()
            args.putInt(ARG_INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }

    private val index: Int by lazy {
        // When arguments are missing, the first entry (0) is used.
        arguments?.getInt(ARG_INDEX) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back is handled here because isCancelable is set to false in onStart. Returning true
        // consumes the key.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
        return inflater.inflate(R.layout.fragment_home_hot_exam, container)
    }

    override fun onStart() {
        super.onStart()
        isCancelable = false //点击外部不可dismiss
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, a screen 1080 px wide gives a dialog 972 px wide; the height is kept from
        // the window attributes.
        val dialogWidth = (displayMetrics.widthPixels * 0.9).toInt() // 宽度为屏幕宽度的90%
        dialog!!.window!!.setLayout(dialogWidth, dialog!!.window!!.attributes.height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when the LiveData has no value yet, and the null cases below depend on it.
        val item = mViewModel.hotExamLiveData.value?.get(index)
        val tvType: TextView = view.findViewById(R.id.tvType)
        // Only pushContent 0 gets the paper label. Any other value, including a null item, gets
        // the link label.
        if (item?.pushContent == 0) {
            view.findViewById<View>(R.id.tvType)
            tvType.text = "试卷"
        } else {
            tvType.text = "链接"
        }
        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.btnEntry).setOnClickListener {
            if (item?.pushContent == 0) {
                PaperInfoActivity.start(requireContext(), item.paperId)//试卷详情
            } else {
                BrowserActivity.start(requireContext(), item?.title, item?.link)//浏览器打开
            }
            // This runs on the activity's scope so the request can keep going after the dismiss()
            // just below. Failures are ignored so they do not affect navigation.
            requireActivity().lifecycleScope.launch {
                try {
                    ApiFactory.apiService.readAcPush(item?.id ?: "")
                } catch (e: Exception) {
                }
            }
            dismiss()
        }
        // Title, time range and intro are filled only when an entry exists; otherwise they keep
        // their layout defaults.
        item?.also { hotExamItemEntity ->
            view.findViewById<TextView>(R.id.tvTitle).text = hotExamItemEntity.title
            view.findViewById<TextView>(R.id.tvTime).text =
                hotExamItemEntity.startTimeFormat + " 至 " + hotExamItemEntity.endTimeFormat
            view.findViewById<TextView>(R.id.tvInfo).text = hotExamItemEntity.intro
        }
    }
}
