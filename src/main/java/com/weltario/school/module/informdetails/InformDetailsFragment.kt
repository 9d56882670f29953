/*
 * Displays a notice's HTML page in a WebView and sends the signed-in user's token and apptoken as
 * request headers. The WebView is the fragment's whole view. A centered loading spinner is added
 * beside it in the parent and hidden when the page finishes. The id from the arguments is appended
 * as a query parameter.
 */
package com.weltario.school.module.informdetails

import android.content.res.Configuration
import android.os.Bundle
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.weltario.school.common.UserAccountManger
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.widget.LoadingView

class InformDetailsFragment : Fragment() {
    companion object {
        fun newInstance() = InformDetailsFragment()
    }


    private val id by lazy {

        // Falls back to 0 when there are no arguments, and getLong also returns 0 when the key is
        // absent.
        arguments?.getLong("arg_id") ?: 0
    }


    private val loadView by lazy {
        val params = FrameLayout.LayoutParams(36.dp2px(), 36.dp2px()).apply {
            bottomMargin = 32.dp2px()
            gravity = Gravity.CENTER
        }


        return@lazy LoadingView(requireContext()).apply {
            layoutParams = params
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WebView(requireActivity().createConfigurationContext(Configuration()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as ViewGroup).addView(loadView)
        val headers = ArrayMap<String, String>()
        // With no user or no token, the header is sent with an empty value instead of being left
        // out.
        headers["token"] = UserAccountManger.user?.token ?: ""
        headers["apptoken"] = UserAccountManger.user?.appToken ?: ""
        // A system property can override the base address; for example, id 42 yields the base
        // address followed by ?id=42.
        var url = System.getProperty("app.informDetailUrl", "https://edugw.school.example/api/course/v3/hnInform/getHnInformDetailHtml") + "?id=$id"

        (view as WebView).loadUrl(url, headers)
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loadView.visibility = View.GONE
            }
        }
    }
}
