/*
 * Base ViewModel that gives screens one-shot LiveData events for errors, dialog visibility and
 * closing the activity, plus helpers that launch coroutines in viewModelScope. launchOnUi runs its
 * block through tryCatch, which posts any failure other than cancellation to exceptionLiveEvent
 * and rethrows cancellation. launchOnUiTryCatch instead passes every Throwable to the caller's
 * block and posts nothing.
 */
package com.lorvinix.basic.base

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorvinix.basic.common.ActivityManager
import com.lorvinix.basic.livedata.DialogLiveEvent
import com.lorvinix.basic.livedata.SingleLiveEvent
import com.lorvinix.basic.utils.L
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

open abstract class BaseViewModel : ViewModel() {

    //请求异常事件
    val exceptionLiveEvent = SingleLiveEvent<Throwable>()

    //显示对话框事件
    val showDialogLiveEvent = DialogLiveEvent()
    fun showDialog() {
        showDialogLiveEvent.value = true
    }

    fun dismissDialog() {
        showDialogLiveEvent.value = false
    }
    //销毁activity事件
    val finishActivityLiveEvent = SingleLiveEvent<ViewModel>()
    fun finishActivity(){
        // The ViewModel itself is the payload, so an observer can tell which ViewModel asked to
        // close.
        finishActivityLiveEvent.value=this
    }
    //设置异常信息
    fun setError(ex: Throwable?) {
        exceptionLiveEvent.setValue(ex)
    }

    fun setError(ex: String?) {
        // Wraps the text in an Exception so observers always receive a Throwable; a null message
        // gives an Exception with no message.
        exceptionLiveEvent.setValue(Exception(ex))
    }

    fun getActivity(): Activity? {
        return ActivityManager.lastOrNull()
    }



    /**
     * ViewModel作用域协程快速启动
     * @param tryBlock 执行的操作
     */
    fun launchOnUi(tryBlock: suspend CoroutineScope.() -> Unit)= viewModelScope.launch {
        // The catch and finally blocks are empty, so setError inside tryCatch is the only error
        // handling here.
        tryCatch(tryBlock,{

        },{

        })
    }

    /**
     * ViewModel作用域协程快速启动
     * @param tryBlock 执行的操作
     * @param catchBlock 捕捉异常后
     */
    fun launchOnUiTryCatch(tryBlock: suspend CoroutineScope.() -> Unit,
                           catchBlock: suspend CoroutineScope.(Throwable)->Unit)= viewModelScope.launch {
        try {
            tryBlock()
        }catch (e:Throwable){
          catchBlock(e)
        }
    }

    /**
     * 捕捉协程异常
     */
    private suspend fun tryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit
    ) {
        // coroutineScope supplies the CoroutineScope receiver and waits for coroutines started by
        // tryBlock, so their failures also reach this catch.
        coroutineScope {
            try {
                tryBlock()
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine can finish cancelling instead of being
                // reported as an error.
                if (e !is CancellationException) {
                    catchBlock(e)
                    setError(e)
                } else {
                    throw e
                }
            } finally {
                finallyBlock()
            }
        }
    }



    override fun onCleared() {
        super.onCleared()
        L.d("onDestroy: $this"+"onCleared")
    }


}
