/*
 * Shows a cancelable loading dialog that, once created, requests a pending pay order and, on
 * success, opens the payment browser with the order number. The request runs in GlobalScope, so it
 * is not tied to the dialog's lifecycle. On success, server rejection or exception alike, the
 * dialog is dismissed on the UI thread afterwards.
 */
package com.weltario.school.dialog

import android.content.Context
import android.os.Bundle
import android.util.ArrayMap
import androidx.appcompat.app.AppCompatDialog
import com.weltario.school.R
import com.weltario.school.entity.PayOrderEntity
import com.weltario.school.module.payh5.PayBrowserActivity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.extensions.toast
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread

class PayParamsLoadingDialog(context: Context, private val courseId: Long, private val typeId: Long) : AppCompatDialog(context, R.style.MyLoadingDialog) {

    init {
        setCancelable(true)
        setContentView(R.layout.mvvm_layout_loading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request starts when the dialog is first created on show, not when it is constructed.
        requestData()

    }

    private fun requestData() {
        val params = ArrayMap<String, String>()
        // The courseId constructor value is sent under the "seriesId" key.
        params["typeId"] = typeId.toString()
        params["seriesId"] = courseId.toString()

        GlobalScope.launch {
            try {
                val result = ApiFactory.getApiService().createWaitPayOrder(params)
                // A false status shows the server's message; any exception shows the
                // network-failure toast instead.
                if (result.status) {
                    startPay(result.data)
                } else {
                    toast(result.message)
                }
            } catch (e: Exception) {
                toast("抱歉，网络连接失败")
            }

            // The launch uses the default dispatcher, so dismiss is posted to the UI thread.
            context.runOnUiThread {
                dismiss()
            }
        }
    }

    /**
     * 启动支付activity
     * @param orderInfo
     */
    internal fun startPay(orderInfo: PayOrderEntity) {
        // The courseId and the returned orderNum are the only values handed on.
        PayBrowserActivity.start(context, courseId, orderInfo.orderNum)
    }
}
