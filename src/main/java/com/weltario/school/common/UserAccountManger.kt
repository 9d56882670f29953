/*
 * Keeps the logged-in user in memory and in SPUtils, and ties the cloud push alias to the
 * username. Assigning user stores the value and registers the alias for a non-null user. init must
 * run first to restore a saved user. logout removes the alias, clears the user and hands over to
 * startLogin.
 */
package com.weltario.school.common

import android.app.NotificationManager
import android.content.Context
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.weltario.school.module.login.LoginActivity
import com.lorvinix.basic.bean.UserBean
import com.lorvinix.basic.common.ActivityManager
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.SPUtils
import com.lorvinix.basic.utils.Utils

object UserAccountManger {

    @get:JvmName("userProperty")
    @set:JvmName("userProperty")
    var user: UserBean? = null
        set(value) {
            // Null is stored too, so clearing the user also clears the saved copy.
            SPUtils.putObject(Const.SP_USER_INFO, value)
            field = value
            if (null != value) {
                val pushService = PushServiceFactory.getCloudPushService()
                pushService.addAlias(value.username, object : CommonCallback {
                    override fun onSuccess(p0: String?) {
                        L.d("设置别名成功:" + p0)
                    }

                    override fun onFailed(p0: String?, p1: String?) {
                        L.d("设置别名失败:" + p0 + " : " + p1)
                    }

                })
            }
        }

    fun getUser(): UserBean? = user

    fun setUser(value: UserBean?) {
        user = value
    }

    fun init() {
        // This goes through the setter, so each call stores the restored user again and re-adds
        // its alias.
        user = SPUtils.getObject(Const.SP_USER_INFO, UserBean::class.java)
    }

    fun isLogin(): Boolean {
        return user != null
    }

    fun saveUserInfo() {
        // Needed after changing fields of user in place, because only reassigning user runs the
        // setter.
        SPUtils.putObject(Const.SP_USER_INFO, user)
    }

    fun logout() {
        if (isLogin()) {
            val pushService = PushServiceFactory.getCloudPushService()
            // The username is read here, before user is cleared below.
            pushService.removeAlias(user?.username, object : CommonCallback {
                override fun onSuccess(p0: String?) {
                    L.d("清除别名成功:" + p0)
                }

                override fun onFailed(p0: String?, p1: String?) {
                    L.d("清除别名失败:" + p0 + " : " + p1)
                }

            })
            user = null
        }
        // Runs even when no one is logged in.
        startLogin()
    }


    fun startLogin() {
        //清空通知消息
        val nm = Utils.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancelAll()
        //跳转至登录页面
        LoginActivity.start(ActivityManager.lastOrNull() ?: Utils.app)
        ActivityManager.getAllActivity().forEach {
            // Existing LoginActivity instances are kept, and every other tracked activity is
            // finished.
            if (it !is LoginActivity) {
                it.finish()
            }
        }
    }
}
