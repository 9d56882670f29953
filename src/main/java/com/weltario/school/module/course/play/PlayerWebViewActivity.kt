/*
 * Shows a web page in a WebView that fills the content frame of the base layout. onCreate
 * configures the view, then loads the url extra. When that extra is absent or empty, it asks the
 * server for a play url by the id extra and loads the returned url instead. Back and Up walk the
 * page's history first, and resume, pause and destroy are forwarded to the WebView in step with
 * the activity.
 */
package com.weltario.school.module.course.play

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.weltario.school.R
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.setupActionBar
import kotlinx.coroutines.launch

/**
 * Plays a page in a web view: a live room's url, or a supplier ("chaosiwei") lesson whose play url
 * is first asked from the server by its supplierLessonId.
 */
class PlayerWebViewActivity : AppCompatActivity() {

    /**
     * Created with the activity as its context on first use in onCreate; the lifecycle overrides
     * below reuse the same instance.
     */
    private val mWebView: WebView by lazy { WebView(this) }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mvvm_activity_base)
        // Keeps the screen on while this activity is shown, so playback is not cut by the display
        // timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupActionBar()

        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.domStorageEnabled = true
        // Lets pages start audio or video without a tap.
        mWebView.settings.mediaPlaybackRequiresUserGesture = false
        // A plain WebViewClient keeps link navigation inside this view rather than handing it to
        // another app.
        mWebView.webViewClient = WebViewClient()
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The page title becomes the activity title shown in the action bar.
                this@PlayerWebViewActivity.title = title
            }
        }
        findViewById<FrameLayout>(R.id.content).addView(
            mWebView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        val url = intent.getStringExtra(ARG_URL)
        // A url extra takes precedence. Without one, a missing id extra reads as 0 and is still
        // sent to the server.
        if (!url.isNullOrEmpty()) {
            mWebView.loadUrl(url)
        } else {
            requestSupplierVideoUrl(intent.getLongExtra(ARG_ID, 0))
        }
    }

    /**
     * 获取供应商视频地址
     */
    private fun requestSupplierVideoUrl(supplierLessonId: Long) {
        lifecycleScope.launch {
            try {
                val params = mapOf("supplierLessonId" to supplierLessonId.toString())
                // On success, response.data is the play url loaded into the view; otherwise the
                // server's message is shown.
                val response = ApiFactory.apiService.getMyVideoUrlBySupplier(params)
                if (response.status) {
                    mWebView.loadUrl(response.data)
                } else {
                    longToast(response.message)
                }
            } catch (e: Exception) {
                // Any failure, including a bad response, shows the same network-failure message
                // and leaves the page blank.
                longToast("抱歉，网络连接失败")
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed through back, so it also steps back through web history before leaving.
        onBackPressed()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        mWebView.onResume()
    }

    override fun onPause() {
        // The WebView is paused before the activity itself, so media stops while the activity is
        // still active.
        mWebView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Frees the WebView before the activity is torn down; it is not used after this.
        mWebView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val ARG_ID = "arg_id"
        private const val ARG_URL = "arg_url"

        /**
         * Plays a supplier lesson; its url is asked from the server.
         */
        fun start(context: Context?, supplierLessonId: Long) {
            val intent = Intent(context, PlayerWebViewActivity::class.java)
            // Stored as a Long, matching getLongExtra in onCreate. No url extra is set, which
            // selects the server lookup.
            intent.putExtra(ARG_ID, supplierLessonId)
            context?.startActivity(intent)
        }

        /**
         * Opens the given url (a live room).
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, PlayerWebViewActivity::class.java)
            // Only the url extra is set, so onCreate loads it directly without a server call.
            intent.putExtra(ARG_URL, url)
            context.startActivity(intent)
        }
    }
}
