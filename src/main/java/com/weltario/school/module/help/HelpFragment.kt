/*
 * Shows help contact details and turns each one into an action: a chat link, a dialer call or an
 * email chooser. Data flows from the request in initData through HelpViewModel.helpLiveData into
 * updateUI, which hides the overlay view. onError switches that overlay to its error state
 * instead. The EmptyView is added to the parent of the fragment's view, so it sits over the
 * content and lets the user reload.
 */
package com.weltario.school.module.help

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import com.weltario.school.R
import com.weltario.school.databinding.FragmentHelpBinding
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.utils.Utils
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class HelpFragment : BaseVMDBFragment<HelpViewModel, FragmentHelpBinding>() {
    companion object {
        fun newInstance() = HelpFragment()
    }

    override fun layoutRes() = R.layout.fragment_help


    /**
     * Created lazily, the first time initView touches it; reload reruns the same request that
     * initData starts.
     */
    private val mEmptyView by lazy {
        EmptyView(requireContext()).also {
            it.setOnReloadListener {
                mViewModel.requestData()
            }
        }
    }

    override fun initView() {
        super.initView()
        (view?.parent as ViewGroup).addView(mEmptyView)

        binding.apply {
            vOnlineHelp.setOnClickListener {
                try {
                    // Reads the latest value at click time; before any data arrives qq is null,
                    // and the template puts the text null into the link.
                    val qq = mViewModel.helpLiveData.value?.qq
                    val url = "mqqwpa://im/chat?chat_type=wpa&uin=$qq"
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {

                }
            }
            // toString turns a missing number into the text null instead of throwing.
            vTel.setOnClickListener { Utils.startDial(context, mViewModel.helpLiveData.value?.serviceTel.toString()) }
            vEmail.setOnClickListener {
                val data = Uri.parse("mailto:${mViewModel.helpLiveData.value?.email}")
                // The same address is passed both as the mailto target and as the only CC entry.
                val cc = arrayOf(mViewModel.helpLiveData.value?.email.toString())

                val intent = Intent(Intent.ACTION_SENDTO, data)
                intent.putExtra(Intent.EXTRA_CC, cc)
                intent.putExtra(Intent.EXTRA_SUBJECT, "这是邮件的主题部分")
                intent.putExtra(Intent.EXTRA_TEXT, "这是邮件的正文部分")
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that
                // scheme.
                startActivity(Intent.createChooser(intent, "请选择邮件类应用"))
            }
            vQuestion.setOnClickListener {
            }
        }

    }

    override fun initData() {
        super.initData()
        mViewModel.requestData()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.helpLiveData.observe(this) {
            updateUI(it)
        }
    }

    private fun updateUI(data: HelpEntity) {
        // Every successful update hides the overlay, including after an earlier error.
        mEmptyView.setStatus(PageStatus.GONG)
        binding.apply {
            tvQQ.text = "QQ：${data.qq}"
            tvTel.text = "${data.serviceTel}   7*24*365"
            tvEmail.text = data.email
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        mEmptyView.setStatus(PageStatus.ERROR)
    }


}
