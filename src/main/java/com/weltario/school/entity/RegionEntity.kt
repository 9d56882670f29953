package com.weltario.school.entity

/**
 * One region of api/v3/user/getRegin; children are requested with this id as parentId.
 */
class RegionEntity {
    var id: Int = 0
    var parentId: Int = 0
    var name: String = ""
}
