/*
 * Base fragment that creates its view model in onCreate from the subclass's first generic type
 * argument. The scope comes from marker interfaces: activity, application, or this fragment. After
 * the view exists, it observes the model's error, loading-dialog and finish events. Errors end in
 * onError, which closes the dialog and shows a long toast mapped from the exception type.
 */
package com.lorvinix.basic.base

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.google.gson.JsonSyntaxException
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.Utils

import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.TimeoutCancellationException

import okio.Timeout

import retrofit2.HttpException

abstract class BaseVMFragment<VM : BaseViewModel> : BaseFragment() {
    lateinit var mViewModel: VM
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so mViewModel exists before onViewCreated, where initObserve reads it.
        initVM()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super, so initView and initData have already run.
        initObserve()
    }

    private fun initVM() {
        val type = this.javaClass.genericSuperclass
        // Reads the first type argument of the direct superclass: for class X :
        // BaseVMFragment<MyVM>() or BaseVMDBFragment<MyVM, B>(), index 0 is MyVM.
        val vmCls: Class<VM> = (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
        mViewModel = if (IViewModelProviderOfActivity::class.java.isAssignableFrom(vmCls)) {
            // activity作用域，同一activity下的fragment可共享
            ViewModelProviders.of(requireActivity())[vmCls]
        } else if (IViewModelProviderOfApplication::class.java.isAssignableFrom(vmCls)) {
            // application作用域
            Utils.getApp().getAppViewModelProvider()[vmCls]
        } else {
            // 当前fragment作用域
            ViewModelProviders.of(this)[vmCls]
        }
    }

    open fun initObserve() {
        //请求异常信息回调
        mViewModel.exceptionLiveEvent.observe(viewLifecycleOwner) {
            onError(it)
        }

        //请求时的对话框
        mViewModel.showDialogLiveEvent.observe(viewLifecycleOwner) {
            if (it.isShow) {
                showDialog(it.msg)
            } else {
                dismissDialog()
            }
        }

        //关闭当前页面
        mViewModel.finishActivityLiveEvent.observe(viewLifecycleOwner) {
            // The event may come from a shared view model, so the activity is finished only when
            // it carries this fragment's own instance.
            if (it == mViewModel) {
                activity?.finish()
            }
        }
    }

    open fun onError(e: Throwable) {
        dismissDialog()
        // Network and timeout errors keep this default message.
        var errorMsg = "抱歉，网络连接失败"
        when (e) {
            is ConnectException,
            is HttpException,
            is UnknownHostException,
            is TimeoutException,
            is TimeoutCancellationException,
            is SocketTimeoutException,
            is CancellationException,
            is Timeout,
            -> {
                errorMsg = "抱歉，网络连接失败"
            }
            is JsonSyntaxException -> {
                errorMsg = "数据异常，请联系管理员"
            }
            else -> {
                // Other errors show their own message, or an empty toast when they have none.
                errorMsg = e.message ?: ""
            }
        }
        L.d(e.toString())
        longToast(errorMsg)
    }
}
