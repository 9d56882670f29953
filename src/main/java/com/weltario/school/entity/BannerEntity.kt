/*
 * Mutable banner record with images, link, title and series id; type defaults to 2.
 */
package com.weltario.school.entity

class BannerEntity {

    var id = 0
    var imageUrl = ""
    var imageUrlApp = ""
    var linkUrl = ""
    var title = ""
    var seriesId = 0L

    var type = 2

}
