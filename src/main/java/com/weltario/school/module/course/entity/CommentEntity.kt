/*
 * Holds one course comment as a plain mutable record, with every field defaulting to an empty
 * string or zero.
 */
package com.weltario.school.module.course.entity

/**
 * 课程评论
 */
class CommentEntity {
    var avatarUrl: String = ""
    var content: String = ""
    var courseId: Long = 0
    var creatTime: Long = 0
    var distributorId: Long = 0
    var id: Long = 0
    var lastTime: Long = 0
    var name: String = ""
    var nickName: String = ""
    var openid: Long = 0
}
