package com.weltario.school.moduleexam.utils

/**
 * Helpers for question HTML that mixes text with <img> tags.
 */
object StringUtils {

    private val imgTag = Regex("<img[^>]*>", RegexOption.IGNORE_CASE)
    private val imgSrc = Regex("src\\s*=\\s*['\"]?([^'\"\\s>]+)", RegexOption.IGNORE_CASE)

    /**
     * Splits [content] into text segments and whole `<img …>` tags, in their original order.
     * Empty segments are left out.
     */
    fun cutStringByImgTag(content: String): List<String> {
        val list = mutableListOf<String>()
        var start = 0
        imgTag.findAll(content).forEach {
            if (it.range.first > start) list.add(content.substring(start, it.range.first))
            list.add(it.value)
            start = it.range.last + 1
        }
        if (start < content.length) list.add(content.substring(start))
        return list
    }

    /**
     * The src attribute of an `<img …>` tag, or "" when it has none.
     */
    fun getImgSrc(tag: String): String {
        return imgSrc.find(tag)?.groupValues?.get(1) ?: ""
    }
}
