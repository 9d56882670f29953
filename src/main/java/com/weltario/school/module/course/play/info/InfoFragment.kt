/*
 * Shows the course details held by the shared CourseViewModel: binds them to the layout, renders
 * the course's HTML remarks in a WebView and drives a collect toggle. A tap on the toggle disables
 * it and sends a collect or cancel request. The button comes back on through one of two paths: a
 * new value on collectLiveData, or onError.
 */
package com.weltario.school.module.course.play.info

import android.content.res.Configuration
import android.webkit.WebView

import com.weltario.school.R
import com.weltario.school.databinding.FragmentCoursePlayInfoBinding
import com.weltario.school.module.course.CourseViewModel
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.weltario.school.module.teacherlist.TeacherListActivity
import com.lorvinix.basic.base.BaseVMDBFragment

class InfoFragment : BaseVMDBFragment<CourseViewModel, FragmentCoursePlayInfoBinding>() {

    private val mWebView: WebView by lazy {
        WebView(requireActivity().createConfigurationContext(Configuration()))
    }

    /**
     * Lazy, so this keeps whatever value courseDetailsLiveData had at first access, and later
     * updates are not seen; it is null if the details have not loaded by then.
     */
    private val data: CourseDetailsEntity? by lazy {
        mViewModel.courseDetailsLiveData.value
    }

    override fun layoutRes(): Int = R.layout.fragment_course_play_info

    override fun initView() {
        super<BaseVMDBFragment>.initView()

        // The WebView is created in code and added to the container here, so initData can load
        // HTML into it.
        binding.flWebView.addView(mWebView)

        binding.vMoreTeachers.setOnClickListener {
            TeacherListActivity.start(requireContext(), data?.teachers)
        }

        binding.ivCollect.setOnClickListener {
            // It stays disabled until updateUICollect or onError turns it back on, which stops
            // repeated taps while a request is pending.
            binding.ivCollect.isEnabled = false

            // A collectId of 0 means not collected; cancelling names the course.
            if (data?.baseInfo?.collectId == 0L) {
                mViewModel.requestCollect(data!!.baseInfo.id)
            } else {
                mViewModel.requestCancelCollect(data?.baseInfo?.id ?: -1)
            }
        }
    }

    override fun initData() {
        super.initData()

        // Without details the method returns early, leaving the WebView empty and the icon
        // unchanged.
        val data: CourseDetailsEntity = this.data ?: return

        binding.data = data

        // A missing baseInfo is treated as 0, which shows the icon as not collected.
        updateUICollect(data.baseInfo?.collectId ?: 0)

        mWebView.loadDataWithBaseURL(
            null,
            data.baseInfo?.remarkHtml,
            "text/html",
            "utf-8",
            null
        )

    }

    private fun updateUICollect(collectId: Long) {
        // This re-enables the button, ending the disabled state set by the click handler.
        binding.ivCollect.isEnabled = true
        if (collectId == 0L) {
            binding.ivCollect.setImageResource(R.mipmap.ic_collection)
        } else {
            binding.ivCollect.setImageResource(R.mipmap.ic_collection_selected)
        }
    }

    override fun initObserve() {
        super.initObserve()

        mViewModel.collectLiveData.observe(this) {
            // This writes the result back into the shared entity so the next tap picks the right
            // branch; a result of 7 makes the next tap cancel, and 0 makes it collect again.
            data?.baseInfo?.collectId = it
            updateUICollect(it)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // A failed request turns the button back on so it is not left disabled.
        binding.ivCollect.isEnabled = true
    }

    companion object {
        fun newInstance(): InfoFragment = InfoFragment()
    }

}
