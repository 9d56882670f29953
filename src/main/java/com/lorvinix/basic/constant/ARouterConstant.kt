/*
 * Holds shared integer constants in one singleton object for lookup.
 */
package com.lorvinix.basic.constant

object ARouterConstant {
    const val LOGIN_NEEDED = 9999//网络请求重新登录
}
