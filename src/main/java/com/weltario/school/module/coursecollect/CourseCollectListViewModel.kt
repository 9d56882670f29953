/*
 * Fetches collected courses by passing whatever params map it receives, unchanged, to
 * getCourseCollectList and returning the wrapped list result for ListViewModel to handle.
 */
package com.weltario.school.module.coursecollect

import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.baselist.ListViewModel
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult

/**
 * 我的收藏
 */
class CourseCollectListViewModel: ListViewModel<CourseItemEntity>() {

    override suspend fun requestApi(params: Map<String, String>)
            : HttpBaseResult<HttpListResult<CourseItemEntity>>
            = ApiFactory.getApiService().getCourseCollectList(params)
}
