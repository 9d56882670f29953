/*
 * Holds one news category: NewsFragment uses id to build each list page and name as that page's
 * tab title.
 */
package com.weltario.school.module.news

class NewsCategoryEntity {
    var id: Long = 0L
    var name: String = ""
    var sort: Int = 0
    var creatId: Int = 0
    var creatTime: Long = 0L
    var lastId: Int = 0
    var lastTime: Long = 0L
    var isOpen: Int = 0
    var distributorId: Int = 0
    var action: Int = 0
}
