/*
 * Splash screen: after a two-second delay it shows the user agreement until accepted, or goes to
 * the main screen when logged in or to login otherwise, then closes itself. The delay is
 * rescheduled on each resume and cancelled on pause or destroy, so no navigation happens while the
 * screen is in the background. Logged-in starts also send an analytics event.
 */
package com.weltario.school.module.launcher

import android.os.Bundle
import android.util.ArrayMap

import androidx.appcompat.app.AppCompatActivity

import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.common.UserAgreementDialogFragment
import com.weltario.school.module.login.LoginActivity
import com.weltario.school.module.main.MainActivity
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.getYYYYMMDDHHMMSS
import com.lorvinix.basic.extensions.setStatusBarMode
import com.lorvinix.basic.utils.SPUtils
import com.umeng.analytics.MobclickAgent

import java.util.Timer
import java.util.TimerTask

class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        setStatusBarMode(Mode.LIGHT)

        if (UserAccountManger.isLogin()){
            val map: MutableMap<String, String?> = ArrayMap()
            // If the user is null the template yields the text "null".
            map["userId"] = "${UserAccountManger.getUser()?.id}"
            map["username"] = UserAccountManger.getUser()?.username
            map["time"] = System.currentTimeMillis().getYYYYMMDDHHMMSS()
            //友盟统计
            MobclickAgent.onEvent(this,"startApp",map)
        }
    }

    private var mTimer: Timer? = null

    private var mTimerTask: TimerTask? = null

    override fun onResume() {
        super.onResume()
        startTimerTask()
    }

    override fun onPause() {
        super.onPause()
        cancelTimer()
    }

    /**
     * 开启计时器
     */
    private fun startTimerTask() {
        mTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the dialog and navigation are
                // posted to the main thread.
                runOnUiThread { runTask() }
            }
        }
        mTimerTask = task
        // Runs once after 2000 ms; a pause before then cancels it and the next resume starts a
        // full new wait.
        mTimer?.schedule(task, 2000)
    }

    /**
     * 页面跳转
     */
    private fun runTask() {
        // The flag defaults to true, so the agreement shows until accepted, and only when the
        // package name matches exactly.
        if (SPUtils.getBoolean("isShowUserAgreement",true) && packageName == "com.weltario.school"){
            showAgreementDialog()
        } else {
            pushNextPage()
        }
    }

    /**
     * 显示协议弹窗
     */
    private fun showAgreementDialog() {
        // A dialog still showing from before a pause or a recreation is reused, so only one shows.
        val fragment = supportFragmentManager.fragments.filterIsInstance<UserAgreementDialogFragment>().firstOrNull()
            ?: UserAgreementDialogFragment.newInstance().also { it.show(supportFragmentManager, null) }
        fragment.isCancelable = false
        // Accepting saves the flag so later starts skip the dialog; any other answer closes this
        // screen.
        fragment.setOnSelectedListener {
            when(it){
                true -> {
                    SPUtils.putBoolean("isShowUserAgreement",false)
                    pushNextPage()
                }
                else ->{
                    finish()
                }
            }
        }
    }

    /**
     * 跳主页或登录页
     */
    private fun pushNextPage() {
        if (UserAccountManger.isLogin()){
            MainActivity.start()
        } else {
            LoginActivity.start(this)
        }
        // Finishing removes the splash from the back stack.
        finish()
    }


    /**
     * 取消计时
     */
    private fun cancelTimer(){
        mTimer?.cancel()
        mTimerTask?.cancel()
        mTimer = null
        mTimerTask = null
    }

    override  fun onDestroy() {
        cancelTimer()
        super.onDestroy()
    }
}
