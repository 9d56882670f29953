/*
 * Holds one supplier handout's ids, name, URL and progress, and derives its per-user download
 * path.
 */
package com.weltario.school.module.coursehandoutsupplier

import com.weltario.school.common.Const
import com.weltario.school.common.UserAccountManger
import java.io.File

class CourseHandoutSupplierEntity() {
    var courseSeriesId = 0L
    var progress = 0
    var supplierLessonId = 0L
    var name = ""
    var loadUrl = ""

    /**
     * Path is dir + user id/lesson id/name.ext, with ext from the URL's last dot segment minus any
     * query: "a/b.pdf?x=1" gives "pdf"; a null user gives "null".
     */
    val localFile: File
        get() = File("${Const.HANDOUT_DOWNLOAD_DIR}${UserAccountManger.user?.id}/$supplierLessonId/${name}.${loadUrl.split(".").last().split('?').first()}")
}
