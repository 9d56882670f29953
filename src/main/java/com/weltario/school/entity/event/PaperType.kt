package com.weltario.school.entity.event

/**
 * Adding a value here forces every exhaustive when to handle it.
 */
enum class PaperType {
    REAL, //真题
    MOCK, //模考
    CHAPTER //章节练习
}
