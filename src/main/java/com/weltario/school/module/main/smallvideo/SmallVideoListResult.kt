/*
 * Adds an isRecommend flag to the paged small video list response.
 */
package com.weltario.school.module.main.smallvideo

import com.lorvinix.basic.net.model.HttpListResult

class SmallVideoListResult<T> : HttpListResult<T>() {
    var isRecommend = false
}
