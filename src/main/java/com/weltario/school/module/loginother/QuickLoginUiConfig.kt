/*
 * Builds the layout of the SDK login screen, with setters grouped from top to bottom. It sets a
 * white status bar with dark icons and a titled navigation bar with a close icon. Below come the
 * launcher icon as logo, the masked phone number, the slogan and the login button. At the foot are
 * the privacy line, its checkbox images and the terms page header. Vertical offsets stack down
 * from the top: logo 50, number 128, slogan 200, button 250. The privacy text is the exception,
 * anchored 20 from the bottom. Icons and the button background are given as resource names in
 * strings, not as resource ids.
 */
package com.weltario.school.module.loginother

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.weltario.school.R
import com.lorvinix.basic.utils.AppUtils
import com.lorvinix.basic.utils.Utils
import com.netease.nis.quicklogin.helper.UnifyUiConfig

/**
 * Holds no state, so each call builds a fresh builder and a fresh config.
 */
object QuickLoginUiConfig {

    /**
     * The context passed in is used only by build(). The logo drawable and the app name come from
     * the application instead.
     */
    fun getUiConfig(context: Context): UnifyUiConfig {


        /* ***************************状态栏****************************** */
        //设置状态栏颜色
        //设置状态栏字体图标 true为黑色 false为白色
        val builder = UnifyUiConfig.Builder().setStatusBarColor(Color.WHITE)
            .setStatusBarDarkColor(true)


            /* *************************导航栏****************************** */
            .setNavigationTitle("一键登录")
            .setNavigationTitleColor(Color.BLACK)
            .setNavigationBackgroundColor(Color.WHITE)
            .setNavigationIcon("ic_nav_close")
            .setNavigationBackIconWidth(25)
            .setNavigationBackIconHeight(25)
            .setHideNavigation(false)


            /* *********************logo********************************* */
            .setLogoIconDrawable(ContextCompat.getDrawable(Utils.getApp(), R.mipmap.ic_launcher))
            .setLogoWidth(70)
            .setLogoHeight(70)
            .setLogoXOffset(0)
            .setLogoTopYOffset(50)
            .setHideLogo(false)

            .setMaskNumberColor(Color.BLACK)
            .setMaskNumberSize(18)
            .setMaskNumberXOffset(0)
            .setMaskNumberTopYOffset(128)
            .setMaskNumberBottomYOffset(0)


            /* *********************slogan************************************** */
            .setSloganSize(15)
            .setSloganColor(Color.GRAY)
            .setSloganXOffset(0)
            .setSloganTopYOffset(200)
            .setSloganBottomYOffset(0)


            /* *********************登录按钮********************************* */
            .setLoginBtnText("本机一键登录")
            .setLoginBtnTextColor(Color.WHITE)
            .setLoginBtnBackgroundRes("tab_indicator")
            .setLoginBtnWidth(320)
            .setLoginBtnHeight(45)
            .setLoginBtnTextSize(15)
            .setLoginBtnXOffset(0)
            .setLoginBtnTopYOffset(250)
            .setLoginBtnBottomYOffset(0)


            /* *********************隐私协议***************************** */
            .setPrivacyTextStart("登录即同意")
            .setPrivacyTextEnd("且授权" + AppUtils.getAppName() + "使用本机号码")
            .setPrivacyTextColor(Color.GRAY)
            .setPrivacyProtocolColor(Color.BLUE)
            .setPrivacyMarginLeft(0)
            .setPrivacyState(true)
            .setPrivacySize(12)
            .setPrivacyBottomYOffset(20)
            .setPrivacyTextGravityCenter(true)
            //设置check样式
            .setCheckedImageName("ic_checkbox_selected")
            .setUnCheckedImageName("ic_checkbox_unenable")


            /* *********************条款页************************************ */
            //协议页面标题
            .setProtocolPageNavTitle("" + AppUtils.getAppName() + "一键登录服务条款")
            //协议页面返回按钮的资源图片drawable 文件名
            .setProtocolPageNavBackIcon("ic_nav_close")
            //协议页面标题区背景颜色
            .setProtocolPageNavColor(Color.WHITE)

        // Each setter returns the builder, so the whole chain above is a single expression. The
        // app name is read into the privacy and terms text on every call.
        return builder.build(context)
    }

}
