/*
 * Supplies course list pages to the shared list base class by passing its params map, which
 * CourseListFragment fills with "name" and "categoryId", to the course list API.
 */
package com.weltario.school.module.main.course

import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.baselist.ListViewModel
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult

class CourseListViewModel : ListViewModel<CourseItemEntity>() {
    override suspend fun requestApi(params: Map<String, String>): HttpBaseResult<HttpListResult<CourseItemEntity>> {
        return ApiFactory.apiService.getCourseList(params)
    }
}
