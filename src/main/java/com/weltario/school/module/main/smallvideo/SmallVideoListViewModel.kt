/*
 * Loads pages of small videos through ApiFactory and, on every successful response, republishes
 * the response's isRecommend flag through isRecommendLiveData for the fragment's tip header.
 */
package com.weltario.school.module.main.smallvideo

import androidx.lifecycle.MutableLiveData

import com.weltario.school.entity.SmallVideoEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.IViewModelProviderOfApplication
import com.lorvinix.basic.baselist.ListViewModel
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult

class SmallVideoListViewModel : ListViewModel<SmallVideoEntity>(), IViewModelProviderOfApplication {

    val isRecommendLiveData = MutableLiveData<Boolean>()

    override suspend fun requestApi(params: Map<String, String>): HttpBaseResult<HttpListResult<SmallVideoEntity>> {
        @Suppress("UNCHECKED_CAST")
        return (ApiFactory.apiService.getSmallVideoList(params) as HttpBaseResult<HttpListResult<SmallVideoEntity>>).apply {
            if (status) {
                // Requires data to be a SmallVideoListResult. Assigning LiveData.value must happen
                // on the main thread.
                isRecommendLiveData.value = (data as SmallVideoListResult<*>).isRecommend
            }
        }
    }

}
