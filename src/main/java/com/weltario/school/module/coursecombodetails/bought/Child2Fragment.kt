/*
 * Shows the combo's remarkHtml in a WebView that is added in code to the layout's frameLayout, and
 * reloads it on each courseDetailsLiveData emission.
 */
package com.weltario.school.module.coursecombodetails.bought

import android.content.res.Configuration
import android.webkit.WebView
import com.weltario.school.R
import com.weltario.school.databinding.LayoutScrollviewBinding
import com.weltario.school.module.coursecombodetails.CourseComboDetailsViewModel
import com.lorvinix.basic.base.BaseVMDBFragment

class Child2Fragment : BaseVMDBFragment<CourseComboDetailsViewModel, LayoutScrollviewBinding>() {

    companion object {
        fun newInstance() = Child2Fragment()
    }

    /**
     * Built lazily when initView first reads it, which needs the fragment to be attached to an
     * activity.
     */
    private val mWebView: WebView by lazy {
        WebView(requireActivity().createConfigurationContext(Configuration()))
    }

    override fun layoutRes(): Int = R.layout.layout_scrollview

    override fun initView() {
        super.initView()
        binding.frameLayout.addView(mWebView)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.courseDetailsLiveData.observe(this) {
            // With a null base URL, the page loads as about:blank, so relative links in remarkHtml
            // have no site to resolve against.
            mWebView.loadDataWithBaseURL(null, it.baseInfo.remarkHtml, "text/html", "utf-8", null)
        }
    }
}
