/*
 * Models the handout list as a two-level tree for the node adapter: collapsible groups hold
 * downloadable files, and each file tracks its download progress and where its local copy lives
 * under the current user's download folder.
 */
package com.weltario.school.module.coursehandout

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.weltario.school.common.Const
import com.weltario.school.common.UserAccountManger
import java.io.File

class CourseHandoutEntity : BaseExpandNode() {

    var itemName: String = ""

    var children: List<CourseHandoutChildEntity> = arrayListOf()

    init {
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode>? get() = children.toMutableList()

    class CourseHandoutChildEntity : BaseNode() {

        override val childNode: MutableList<BaseNode>? get() = null

        var progress: Int = 0

        var seriesId: Long = 0
        var textbookSize: Long = 0
        var textbookName: String = ""
        var textbookUrl: String = ""

        // <download dir><user id>/<series id>/<name>.<extension taken from the url>
        fun getLocalFile(): File {
            val fileName = "${toFileNamePart(textbookName)}.${toFileNamePart(textbookUrl.split(".").last())}"
                    .let { if (it == "." || it == "..") it.replace('.', '_') else it }
            // With no signed-in user the id segment is the text "null".
            val path = "${Const.HANDOUT_DOWNLOAD_DIR}${UserAccountManger.getUser()?.id}/${seriesId}/${fileName}"
            return File(path)
        }

        private fun toFileNamePart(value: String): String =
                value.replace('/', '_').replace('\\', '_')
    }

}
