package com.lorvinix.basic.widget

/**
 * 页面状态
 */
enum class PageStatus {
    ERROR,  //页面错误
    NO_DATA, //没有数据
    LOADING, //加载中
    /**
     * EmptyView sets itself GONE for this value.
     */
    GONG //隐藏页面
}
