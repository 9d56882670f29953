/*
 * Holds a video's play URL and definition code, and maps the code to a display label.
 */
package com.lorvinix.basic.bean

/**
 * 功能：点播视频信息 Item
 */
class PlayInfoItemEntity {
    /**
     * 文件地址
     */
    val playURL: String = ""
    /**
     * 定义
     */
    val definition: String = "FD"

    /**
     * 获取视频清晰度
     */
    val definitionText: String get() {
            // Matching is case-sensitive, so an unlisted code such as "2K" gets the same label as
            // "OD".
            return when(definition) {
                "FD" -> "流畅"
                "LD" -> "标清"
                "SD" -> "高清"
                "HD" -> "超清"
                "2k" -> "2K"
                "4k" -> "4K"
                "OD" -> "原画"
                else -> "原画"
            }
        }
}
