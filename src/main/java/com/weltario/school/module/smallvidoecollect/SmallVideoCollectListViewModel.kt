/*
 * Supplies the collected small-video list to the shared list logic: requestApi passes the paging
 * parameters unchanged to getSmallVideoCollectList and returns its wrapped list result.
 */
package com.weltario.school.module.smallvidoecollect

import com.weltario.school.entity.SmallVideoEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.IViewModelProviderOfApplication
import com.lorvinix.basic.baselist.ListViewModel
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult

class SmallVideoCollectListViewModel : ListViewModel<SmallVideoEntity>(), IViewModelProviderOfApplication {

    override suspend fun requestApi(params: Map<String, String>): HttpBaseResult<HttpListResult<SmallVideoEntity>> {
        return ApiFactory.apiService.getSmallVideoCollectList(params)
    }
}
