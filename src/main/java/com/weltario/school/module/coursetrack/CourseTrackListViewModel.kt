/*
 * Supplies the list's network request: requestApi forwards the given params to
 * apiService.getMyFoot and returns its result unchanged.
 */
package com.weltario.school.module.coursetrack

import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.baselist.ListViewModel

class CourseTrackListViewModel : ListViewModel<CourseItemEntity>() {
    //网络请求
    override suspend fun requestApi(params: Map<String, String>) =
        ApiFactory.apiService.getMyFoot(params)
}
