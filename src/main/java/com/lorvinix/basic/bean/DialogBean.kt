/*
 * Holds a dialog's visibility flag and message text, shown by default.
 */
package com.lorvinix.basic.bean

class DialogBean {
    /**
     * 是否显示
     */
    var isShow: Boolean = true

    /**
     * 提示文字
     */
    var msg: String = "正在加载..."
}
