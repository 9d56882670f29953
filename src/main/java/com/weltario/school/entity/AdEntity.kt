/*
 * Plain mutable record of an ad's id, category, picture URL, link and title.
 */
package com.weltario.school.entity

class AdEntity {

    var category = 0

    var id = 0
    var picUrl = ""
    var linkUrl = ""
    var title = ""

}
