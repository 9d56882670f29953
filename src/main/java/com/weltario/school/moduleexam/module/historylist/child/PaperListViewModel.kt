/*
 * Supplies the list request for PaperListFragment. requestApi forwards the params map unchanged to
 * the user exam history endpoint and returns its wrapped list result.
 */
package com.weltario.school.moduleexam.module.historylist.child

import com.weltario.school.moduleexam.entity.PaperEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.baselist.ListViewModel
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult

class PaperListViewModel : ListViewModel<PaperEntity>() {

    override suspend fun requestApi(params: Map<String, String>): HttpBaseResult<HttpListResult<PaperEntity>> {
        return ApiFactory.getExamApiService().queryUserExamHistoryList(params)
    }

}
