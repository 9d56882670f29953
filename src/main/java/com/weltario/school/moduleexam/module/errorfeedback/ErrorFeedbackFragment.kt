/*
 * Collects an error report for one question: the report text, a phone number prefilled from the
 * current user, and optional images picked in the grid. Choosing the submit menu item first checks
 * that the content is not empty. With no images, the report is submitted at once. With images, the
 * view model is asked for an upload policy. The arrival of that policy starts the uploads, and the
 * resulting URL array then triggers submit.
 */
package com.weltario.school.moduleexam.module.errorfeedback

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.google.gson.JsonObject
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.extensions.toast
import com.weltario.school.databinding.FragmentErrorFeedbackBinding

class ErrorFeedbackFragment : BaseVMDBFragment<ErrorFeedbackViewModel, FragmentErrorFeedbackBinding>() {

    /**
     * Read lazily on first use. Both values are null when the arguments or the key are absent.
     */
    private val title: String? by lazy { arguments?.getString("arg_title") }

    private val questionId: String? by lazy { arguments?.getString("arg_id") }

    override fun initView() {
        setHasOptionsMenu(true)
        // Calling toString on a null title shows the text "null" in the field.
        binding.llTitle.setText(title.toString())
        val user = UserAccountManger.getUser()
        binding.etMobile.setText(user?.userTel)
    }

    override fun initObserve() {
        super.initObserve()
        // Each policy event reads the grid's images again at that moment and uploads those.
        mViewModel.ossPolicyLiveData.observe(this, {
            val images = binding.mImageGridView.getImages()
            mViewModel.uploadFiles(images)
        })

        // Any new array value leads to a submit with the current form fields.
        mViewModel.imagesLiveData.observe(this, {
            submit()
        })
    }

    private fun submit() {
        val content = binding.etContent.text.toString()
        val mobile = binding.etMobile.text.toString()
        val json = JsonObject()
        json.addProperty("questionId", questionId)
        json.addProperty("errorContent", content)
        json.addProperty("userTel", mobile)
        // On the no-image path this is null,
        // which Gson stores as JsonNull.
        json.add("picUrls", if (binding.mImageGridView.getImages().isNotEmpty()) mViewModel.imagesLiveData.value else null)
        mViewModel.submit(json)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_submit, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_submit) {
            checkInput()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun checkInput() {
        val content = binding.etContent.text.toString()
        if (content.isEmpty()) {
            toast("请输入内容")
            return
        }
        // Images need an upload policy first; the upload then triggers the submit
        if (binding.mImageGridView.getImages().isNotEmpty()) {
            mViewModel.generatePostPolicy()
        } else {
            this.submit()
        }
    }

    override fun layoutRes() = R.layout.fragment_error_feedback

    companion object {

        fun newInstance() = ErrorFeedbackFragment()
    }
}
