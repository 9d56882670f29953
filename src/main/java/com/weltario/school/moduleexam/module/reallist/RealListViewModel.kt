/*
 * Supplies the fetch step for the paper list: requestApi passes its parameter map unchanged to
 * findPaperPage on the exam API service and returns the paged result.
 */
package com.weltario.school.moduleexam.module.reallist

import com.weltario.school.moduleexam.entity.PaperEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.baselist.ListViewModel
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult

class RealListViewModel : ListViewModel<PaperEntity>() {
    override suspend fun requestApi(params: Map<String, String>): HttpBaseResult<HttpListResult<PaperEntity>> {
        return ApiFactory.examApiService.findPaperPage(params)
    }
}
