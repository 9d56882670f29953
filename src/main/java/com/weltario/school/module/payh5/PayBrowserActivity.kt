/*
 * Shows a payment web page for one order in AgentWeb and keeps the screen on meanwhile. The order
 * number and the current user's tokens go into the page URL. The client middleware steers
 * navigation: it hands non-http links to outside apps and treats the success page as completion,
 * which posts PaySuccessEvent and closes the screen. Page titles pass through setTitle to the
 * toolbar, and leaving by back or up asks for confirmation first.
 */
package com.weltario.school.module.payh5

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.MiddlewareWebClientBase
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.event.PaySuccessEvent
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.setupActionBar
import com.lorvinix.basic.utils.L

class PayBrowserActivity : AppCompatActivity() {

    private lateinit var mAgentWeb: AgentWeb

    /**
     * Reads 0 when the extra is absent, including when start was given a null courseId.
     */
    private val courseId by lazy { intent.getLongExtra(ARG_ID, 0) }
    private val orderNum by lazy { intent.getStringExtra(ARG_NO) ?: "" }

    companion object {
        private const val ARG_ID = "arg_id"

        private const val ARG_NO = "arg_no"

        /**
         * courseId is stored as a boxed Long and read back with getLongExtra; a null context
         * starts nothing.
         */
        fun start(context: Context?, courseId: Long?, orderNum: String) {
            val intent = Intent(context, PayBrowserActivity::class.java).apply {
                putExtra(ARG_ID, courseId)
                putExtra(ARG_NO, orderNum)
            }
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mvvm_activity_base)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupActionBar(R.color.colorWhite)
        initView()
    }

    private fun initView() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.mvvm_ic_close_black)

        val url = Uri.parse("https://www.school-pay.example/H5/payH5/payment.html")
            .buildUpon().apply {
                appendQueryParameter("orderNum", orderNum)
                appendQueryParameter("apptoken", UserAccountManger.getUser()?.appToken)
                appendQueryParameter("token", UserAccountManger.getUser()?.token)
            }.toString()

        // 不输出带令牌的查询参数
        L.d("构建的url：${url.substringBefore('?')}")

        // Both middleware properties are initialised at construction, before onCreate, so they are
        // already set when they are passed here; the web view fills R.id.content.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById(R.id.content), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .useMiddlewareWebChrome(mMiddlewareWebChromeBase)
            .useMiddlewareWebClient(mMiddlewareWebClientBase)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    private val mMiddlewareWebChromeBase: MiddlewareWebChromeBase = object : MiddlewareWebChromeBase() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // setTitle leads to onTitleChanged below, which copies the page title into the
            // toolbar.
            setTitle(title)
        }
    }

    private val mMiddlewareWebClientBase: MiddlewareWebClientBase = object : MiddlewareWebClientBase() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            val url = request.url
            L.d("支付页面拦截的url=$url")
            // contains matches both http and https.
            return if (url?.scheme?.contains("http") == true) {
                val redirectUrl = url.getQueryParameter("redirect_url")
                // When redirect_url is present, the same URL is reloaded with that value as its
                // Referer header, and returning true skips the default handling.
                if (!redirectUrl.isNullOrEmpty()) {
                    view?.loadUrl(request.url.toString(), hashMapOf("Referer" to redirectUrl))
                    return true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            } else {
                // Any other scheme is stopped in the web view and offered to the system as
                // ACTION_VIEW; returning true keeps the web view from loading it.
                view?.stopLoading()
                try {
                    val intent = Intent(Intent.ACTION_VIEW, url)
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this@PayBrowserActivity, "未找到可处理该支付的应用", Toast.LENGTH_SHORT).show()
                }
                return true
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            L.d("onPageStarted=${url?.substringBefore('?')}")
            // Payment counts as done as soon as the success page starts loading: the event carries
            // courseId and orderNum, and the activity closes.
            if (url?.contains("payH5/success.html") == true) {
                RxBus.defaultInstance.post(PaySuccessEvent(courseId, orderNum))
                finish()
            }
        }
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        // Looks for toolbar_title inside the content view; the safe call leaves things as they are
        // when the layout has no such view.
        findViewById<ViewGroup>(android.R.id.content)
            .findViewById<TextView>(R.id.toolbar_title)
            ?.text = title
    }

    override fun onSupportNavigateUp(): Boolean {
        alertExit()
        return true
    }

    override fun onBackPressed() {
        // Back first walks the web history; the cancel dialog appears only when AgentWeb reports
        // it could not go back.
        if (!mAgentWeb.back()) {
            alertExit()
        }
    }

    private fun alertExit() {
        AlertDialog.Builder(this).apply {
            setMessage("确定要取消支付吗？")
            // The null listener only dismisses the dialog, so the payment page stays open.
            setNegativeButton("继续支付", null)
            setPositiveButton("确定") { _, _ ->
                finish()
            }
            show()
        }
    }

    override fun onDestroy() {
        mAgentWeb.destroy()
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


}
