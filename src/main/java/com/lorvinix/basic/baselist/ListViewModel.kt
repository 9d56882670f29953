/*
 * Runs one paged list request at a time: refresh resets to page one and loadMore asks for the
 * current page, both sending current and size in params. Each request cancels the one before,
 * publishes the returned rows through pageLiveData, marks the end when a page is short, and
 * advances pageIndex.
 */
package com.lorvinix.basic.baselist

import androidx.collection.ArrayMap
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.livedata.SingleLiveEvent
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult
import com.lorvinix.basic.net.model.toResponse
import kotlinx.coroutines.Job
import retrofit2.http.Body

abstract class ListViewModel<T> : BaseViewModel() {
    //列表数据
    val list: MutableList<T> = mutableListOf()

    //存放了请求携带的参数
    val params = ArrayMap<String, String>()

    //存放回调的数据
    val pageLiveData = SingleLiveEvent<List<T>>()

    //当前页，从1开始
    var pageIndex = 1

    //是否加载到了末尾
    var isLoadMoreEnd = false

    //一页的数量
    var pageCount = 20

    //请求接口 占位只是展示 参数的意义 实现方法的时候自己替换
    abstract suspend fun requestApi(@Body params: Map<String, String>): HttpBaseResult<HttpListResult<T>>

    private var job: Job? = null

    //刷新
    fun refresh() {
        pageIndex = 1
        request()
    }

    //加载更多
    fun loadMore() {
        request()
    }

    private fun request() {
        //设置请求体中pageSize，pageIndex的参数
        params["current"] = pageIndex.toString()
        params["size"] = pageCount.toString()
        //先取消请求
        job?.cancel()
        //开始请求
        job = launchOnUi {
            val result = requestApi(params).toResponse().rows

            //是否加载到最后一页了
            isLoadMoreEnd = result.size < pageCount
            pageLiveData.value = result
            pageIndex++
        }
    }
}
