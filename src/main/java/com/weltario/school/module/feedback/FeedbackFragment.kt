/*
 * Feedback form that checks the input, optionally uploads the selected images, then posts the
 * suggestion. Tapping the submit menu item runs checkInput. With images selected, it asks the view
 * model for an upload policy; the policy observer then starts the upload of the grid's images, and
 * the images observer calls submit once the URLs arrive. Without images, checkInput calls submit
 * directly.
 */
package com.weltario.school.module.feedback

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.google.gson.JsonObject
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.databinding.FragmentFeedbackBinding
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.extensions.toast

/**
 * 功能描述：反馈页面
 *
 */
class FeedbackFragment : BaseVMDBFragment<FeedbackViewModel, FragmentFeedbackBinding>() {
    companion object {
        fun newInstance(): FeedbackFragment {
            return FeedbackFragment()
        }
    }

    override fun layoutRes() = R.layout.fragment_feedback
    override fun initView() {
        // Needed so that onCreateOptionsMenu is called and the submit action appears.
        setHasOptionsMenu(true)
        binding.etMobile.setText(UserAccountManger.getUser()?.userTel)
    }

    override fun initObserve() {
        super.initObserve()

        // Fires after generatePostPolicy succeeds, and the upload has to wait for it because each
        // upload reads the stored policy.
        mViewModel.ossPolicyLiveData.observe(this) {
            mViewModel.uploadFiles(binding.mImageGridView.getImages())
        }
        // This is set only after the whole upload loop finishes without a failed upload, so a
        // failed upload never leads to a submit.
        mViewModel.imagesLiveData.observe(this) {
            submit()
        }
    }

    private fun submit() {
        val content = binding.etContent.text.toString()
        val mobile = binding.etMobile.text.toString()
        val jsonObject = JsonObject()
        jsonObject.run {
            addProperty("suggestionContent", content)
            addProperty("userTel", mobile)
            // If no radio button is checked, the type property is left out of the JSON.
            when (binding.radioGroup.checkedRadioButtonId) {
                R.id.radio1 -> addProperty("type", "function")
                R.id.radio2 -> addProperty("type", "improvement")
                R.id.radio3 -> addProperty("type", "other")
            }
            // Holds the URLs from the last successful upload. It is null when no upload has run
            // or no images are selected, and Gson then stores JSON null.
            add("picUrls", if (binding.mImageGridView.getImages().isNotEmpty()) mViewModel.imagesLiveData.value else null)
        }
        mViewModel.submit(jsonObject)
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
        // Only empty content is rejected; the phone field is not checked.
        if (binding.etContent.text.toString().isEmpty()) {
            toast("请输入内容")
            return
        }
        if (binding.mImageGridView.getImages().isNotEmpty()) {
            mViewModel.generatePostPolicy()
        } else {
            submit()
        }
    }
}
