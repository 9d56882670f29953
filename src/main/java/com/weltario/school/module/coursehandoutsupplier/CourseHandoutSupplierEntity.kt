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
     * The extension comes from the URL's last dot with the query removed: "a/b.pdf?x=1" gives
     * "pdf".
     */
    val localFile: File
        get() {
            val dir = File("${Const.HANDOUT_DOWNLOAD_DIR}${UserAccountManger.user?.id}/$supplierLessonId")
            // Until loadUrl is fetched the extension is unknown, so a saved copy is found by its name.
            if (loadUrl.isEmpty()) dir.listFiles()?.firstOrNull { it.name.substringBeforeLast('.') == name }?.let { return it }
            return File(dir, "${name}.${loadUrl.split(".").last().split('?').first()}")
        }
}
