/*
 * Keeps one shared, lazily created list of activities that every caller uses through the
 * companion, so screens can be added, removed, found by exact class and finished together.
 */
package com.lorvinix.basic.common

import android.app.Activity
import java.util.LinkedList

class ActivityManager {
    companion object {
        private val mActivityList by lazy { LinkedList<Activity>() }

        // 添加 Activity
        fun addActivity(activity: Activity) = mActivityList.add(activity)

        // 移除
        fun removeActivity(activity: Activity) = mActivityList.remove(activity)

        // 栈内是否存在指定类型的 Activity
        fun hasActivity(clazz: Class<out Activity>): Boolean {
            // This is an exact class match, so a subclass of clazz is not found.
            return mActivityList.any { it::class.java == clazz }
        }

        // 获取最后加入的 Activity，没有则返回 null
        fun lastOrNull() = mActivityList.lastOrNull()

        // 获取 activity 管理的列表
        fun getAllActivity() = mActivityList

        // 清空 activity 列表
        fun clear() = mActivityList.clear()

        // 退出
        fun exitApp() {
            // Every entry is finished, but this method leaves the list itself as it is.
            mActivityList.forEach {
                it.finish()
            }
        }
    }
}
