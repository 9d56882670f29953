/*
 * Application subclass whose onCreate starts the SDKs the app uses: routing, analytics, the video
 * player and its license data, user accounts, push messaging with phone-vendor channels, live
 * streaming and a shared download manager. The steps run in a fixed order when the process starts.
 * ARouter is set up first and is torn down in onTerminate.
 */
package com.weltario.school.common

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.MeizuRegister
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.alibaba.sdk.android.push.register.OppoRegister
import com.alibaba.sdk.android.push.register.VivoRegister
import com.aliyun.player.AliPlayerFactory
import com.aliyun.private_service.PrivateService
import com.easefun.polyv.livecommon.module.config.PLVLiveSDKConfig
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy
import com.lorvinix.basic.base.MvvmApplication
import com.lorvinix.basic.extensions.closeQuietly
import com.lorvinix.basic.utils.L
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.io.InputStream
import kotlin.io.readBytes

open class BaseApplication : MvvmApplication() {
    override fun onCreate() {
        super.onCreate()
        ARouter.init(this)
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "", 1,
            null
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        AliPlayerFactory.createAliPlayer(this)
        // Declared outside try so finally can close the stream; it stays null if the asset cannot
        // be opened.
        var stream: InputStream? = null
        try {
            stream = assets.open("encrypt/encryptedApp.dat")
            // The player's private service gets the whole asset as bytes; any failure to open or
            // read it is caught, and startup goes on.
            PrivateService.initService(
                applicationContext,
                stream.readBytes()
            )
        } catch (e: Exception) {
        } finally {
            stream?.closeQuietly()
        }
        UserAccountManger.init()
        initCloudChannel(this)
        initNotificationChannel()
        PLVLiveSDKConfig.init(
            PLVLiveSDKConfig.Parameter(this)
                .isOpenDebugLog(false)
                .isEnableHttpDns(false)
        )

        //初始化全局单例 OkDownload
        val builder = OkDownload
            .Builder(this)
            .processFileStrategy(CustomProcessFileStrategy())
        // The library accepts a custom singleton only once, before its default instance is
        // created, so this must come before any other OkDownload use.
        OkDownload.setSingletonInstance(builder.build())

    }

    /**
     * Initialises the cloud push service and registers the device, then registers the vendor push
     * channels; the outcome is only logged and does not affect startup.
     */
    private fun initCloudChannel(applicationContext: Application) {
        // 初始化SDK
        PushServiceFactory.init(applicationContext)
        val pushService = PushServiceFactory.getCloudPushService()
        pushService.register(applicationContext, object : CommonCallback {
            override fun onSuccess(response: String) {
                L.d("init cloudchannel success")
                L.d("推送设备id: ${PushServiceFactory.getCloudPushService().deviceId}")
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                L.d("init cloudchannel failed -- errorcode:$errorCode -- errorMessage:$errorMessage")
            }
        })
        HuaWeiRegister.register(applicationContext)
        MiPushRegister.register(
            applicationContext,
            "YOUR_MIPUSH_APP_ID",
            "YOUR_MIPUSH_APP_KEY"
        )
        OppoRegister.register(
            applicationContext,
            "YOUR_OPPO_APP_KEY",
            "YOUR_OPPO_APP_SECRET"
        )
        MeizuRegister.register(
            applicationContext, "YOUR_MEIZU_APP_ID",
            "YOUR_MEIZU_APP_KEY"
        )
        VivoRegister.register(applicationContext)
    }

    private fun initNotificationChannel() {
        // Notification channels exist only from Android 8.0 (API 26); older versions post without
        // one, so nothing is created there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "1024"
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val title = "提醒"
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Once a channel exists the system keeps its settings, so changes to these fields need
            // a new channel id.
            val channel = NotificationChannel(channelId, title, importance)
            channel.description = "直播开播提醒"
            channel.enableLights(true)
            //指定闪光是的灯光颜色
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            //设置震动方式
            channel.vibrationPattern = longArrayOf(
                100, 200, 300, 400, 500, 400, 300, 200, 400
            )

            manager.createNotificationChannel(channel)
        }
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated processes, never on production devices, so
        // this cleanup cannot be relied on.
        ARouter.getInstance().destroy()
        super.onTerminate()
    }

}
