/*
 * Gives ListViewModel its data source: each page request forwards the params map, including the
 * "id" set by NewsListFragment, to getAllInfoListById.
 */
package com.weltario.school.module.news.child

import com.weltario.school.entity.NewsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.baselist.ListViewModel
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult

class NewsListViewModel : ListViewModel<NewsEntity>() {

    override suspend fun requestApi(params: Map<String, String>): HttpBaseResult<HttpListResult<NewsEntity>> {
        return ApiFactory.getApiService().getAllInfoListById(params)
    }

}
