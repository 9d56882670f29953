/*
 * Holds a course category tree, where each item lists its children, and the last picked item.
 */
package com.weltario.school.entity

class CourseCategoryEntity {


    var categories = arrayListOf<CategoriesItem>()


    class CategoriesItem {
        var id = 0

        var parentId = 0

        var name: String = ""

        var examCategoryId = ""

        var videoCategoryId = ""

        var parentName: String = ""

        var children = arrayListOf<CategoriesItem>()

    }

    // Defaults to the first child of the first category
    var lastPick: CategoriesItem? = null
        get() {
            // Fills the pick with the first child of the first category and caches it; if either
            // list is empty, it stays null and is tried again on the next read.
            if (field == null) {
                field = categories.firstOrNull()?.children?.firstOrNull()
            }
            return field
        }


}
