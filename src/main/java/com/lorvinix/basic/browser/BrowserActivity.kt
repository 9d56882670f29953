/*
 * Shows a URL in an AgentWeb view placed in the activity's content container. start() packs the
 * title, URL and menu flag into extras, which the lazy properties read during onCreate. Page
 * titles go from the chrome middleware into the activity title, and onTitleChanged then copies
 * them into the toolbar text view. Links whose scheme is not http-like are handed to other apps.
 * The back key steps through web history before the activity closes.
 */
package com.lorvinix.basic.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.MiddlewareWebClientBase
import com.lorvinix.basic.R
import com.lorvinix.basic.extensions.setupActionBar
import com.lorvinix.basic.utils.ClipboardUtils
import com.lorvinix.basic.utils.IntentUtils

/**
 * Activity 独立浏览器
 */
class BrowserActivity : AppCompatActivity() {

    /**
     * These lazy values are read from the launching intent only, so intents that later reach
     * onNewIntent do not change them.
     */
    private val titleStr by lazy { this.intent.getStringExtra(ARG_TITLE) }
    private val url by lazy { this.intent.getStringExtra(ARG_URL) }
    private val showMenu by lazy { this.intent.getBooleanExtra(ARG_SHOW_MENU, true) }

    private lateinit var mAgentWeb: AgentWeb
    private lateinit var mPreAgentWeb: AgentWeb.PreAgentWeb


    /**
     * Each title the page reports becomes the activity title, which in turn fires onTitleChanged
     * below.
     */
    private val mMiddlewareWebChromeBase = object : MiddlewareWebChromeBase() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            this@BrowserActivity.title = title
        }
    }

    private val mMiddlewareWebClientBase = object : MiddlewareWebClientBase() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            val scheme = uri?.scheme
            // Any scheme containing "http", so https as well, loads normally. Other schemes, or a
            // null URL, stop loading and are sent out as an ACTION_VIEW intent.
            return if (uri != null && scheme != null && scheme.contains("http")) {
                super.shouldOverrideUrlLoading(view, request)
            } else {
                view?.stopLoading()
                // If no app can handle the URI, the exception is swallowed. Returning true still
                // keeps the web view from loading it.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (ignored: Exception) {
                }
                true
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mvvm_activity_base)
        setupActionBar(android.R.color.white)
        initView()
    }

    private fun initView() {
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.mvvm_ic_close_black)
        }

        this.title = titleStr

        // The web view fills the content container.
        val web = AgentWeb.with(this).setAgentWebParent(this.findViewById(R.id.content), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .useMiddlewareWebChrome(mMiddlewareWebChromeBase)
            .useMiddlewareWebClient(mMiddlewareWebClientBase)
            .createAgentWeb()
            .ready()
        // The prepared builder is kept so that onNewIntent can load another URL without building a
        // new web view.
        mPreAgentWeb = web
        mAgentWeb = web.go(url)
    }


    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        // The lookup gives null when the layout has no toolbar_title view, and then only the base
        // title handling applies.
        val titleView = window.findViewById<ViewGroup>(android.R.id.content).findViewById<TextView>(R.id.toolbar_title)
        if (titleView != null) {
            titleView.text = title
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // When showMenu is false nothing is inflated, so these menu ids never reach
        // onOptionsItemSelected.
        if (showMenu) {
            menuInflater.inflate(R.menu.mvvm_menu_browser, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The URL used here is the page shown now, which may differ from the URL the activity was
        // launched with.
        val webView = mAgentWeb.webCreator.webView
        val currentUrl = webView.url
        when (item.itemId) {
            R.id.action_share -> startActivity(IntentUtils.getShareTextIntent(currentUrl))
            R.id.action_copy -> ClipboardUtils.copyText(currentUrl)
            R.id.action_browser -> {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(currentUrl)
                // A chooser is forced so the user picks which browser opens the page.
                startActivity(Intent.createChooser(intent, "请选择浏览器"))
            }
            R.id.action_refresh -> webView.reload()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        // The back key first goes to AgentWeb's back(), and the activity handles it normally only
        // when that call returns false.
        if (!mAgentWeb.back()) {
            super.onBackPressed()
        }
    }

    /**
     * A later launch delivered here replaces the title and loads its URL through the saved
     * builder. showMenu keeps its first-launch value.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val extras = intent?.extras
        if (extras != null) {
            this.title = extras.getString(ARG_TITLE)
            val url = extras.getString(ARG_URL)
            mPreAgentWeb.go(url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the AgentWeb instance once the activity is being destroyed.
        mAgentWeb.destroy()
    }


    companion object {
        const val ARG_TITLE = "arg_title"
        const val ARG_URL = "arg_url"
        const val ARG_SHOW_MENU = "arg_show_menu"

        /**
         * @param context 上下文
         * @param title 标题
         * @param url 地址
         * @param showMenu 是否显示菜单 默认显示
         */
        fun start(context: Context?, title: String?, url: String?, showMenu: Boolean = true) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. A null context
            // makes the whole call a no-op.
            val starter = Intent(context, BrowserActivity::class.java)
                .putExtra(ARG_TITLE, title)
                .putExtra(ARG_URL, url)
                .putExtra(ARG_SHOW_MENU, showMenu)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(starter)
        }
    }
}
