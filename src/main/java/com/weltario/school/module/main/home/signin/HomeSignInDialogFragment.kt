/*
 * Shows a dialog with one tab per entry in the shared face list: each tab's title is the entry's
 * logogram, and each page is a HomeSignInChildFragment for that position. The dialog is 90% of the
 * screen width. Outside taps don't close it, but the back key and the ivClose view both dismiss
 * it.
 */
package com.weltario.school.module.main.home.signin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.weltario.school.R
import com.weltario.school.module.main.home.HomeViewModel

class HomeSignInDialogFragment : DialogFragment() {
    private val mViewModel: HomeViewModel by lazy { requireActivity().viewModels<HomeViewModel>().value }

    companion object {
        fun newInstance() = HomeSignInDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Title and background are set here in onCreateView, which runs after the dialog object
        // exists, so dialog is non-null.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置Dialog监听
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                // Returning true consumes the back key, so the dialog closes through dismiss even
                // though isCancelable is false.
                return@setOnKeyListener true
            }
            false
        }
        return inflater.inflate(R.layout.dialog_home_sign_in, container)
    }

    override fun onStart() {
        super.onStart()
        isCancelable = false
        //获取屏幕的分辨率
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        //根据屏幕分辨率，设置dialog的宽度
        val dialogWidth = (displayMetrics.widthPixels * 0.90).toInt()
        //原始宽高属性数值，避免重写了高，被改写，强制写成原样式
        val dialogHeight: Int =
            dialog!!.window!!.attributes.height // original height
        dialog!!.window!!.setLayout(dialogWidth, dialogHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        initTabs()
    }

    private fun initTabs() {
        val tabLayout = view?.findViewById<TabLayout>(R.id.tabLayout)
        val viewPager2 = view?.findViewById<ViewPager2>(R.id.viewPager2)

        // The titles are read once, when the tabs are built. Because map keeps the list order,
        // each tab position equals the index that the child page reads.
        val tabs = mViewModel.faceListLiveData.value?.map { it.logogram } ?: emptyList()

        if (tabs.isNotEmpty()) {
            // Keeping every page alive stops pages from being rebuilt when swiping. The empty case
            // is skipped because ViewPager2 rejects a limit of 0.
            viewPager2?.offscreenPageLimit = tabs.size
        }

        viewPager2?.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabs.size
            }

            override fun createFragment(position: Int): Fragment {
                // The position becomes the page's index into faceListLiveData.
                return HomeSignInChildFragment.newInstance(position)
            }
        }

        // Attached after the adapter is set, so the mediator creates one tab per page, each titled
        // from tabs.
        TabLayoutMediator(tabLayout!!, viewPager2!!) { tab, position ->
            tab.text = tabs[position]
        }.attach()
    }
}
