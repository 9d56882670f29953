// Stand-in for AgentWeb's client middleware (io.github.justson:agentweb-core, not served here).
// The stand-in AgentWeb sets it as the WebView's WebViewClient, so the WebView calls the app's
// overrides (shouldOverrideUrlLoading, onPageStarted ...) directly; the supers load in the WebView.
package com.just.agentweb;

import android.webkit.WebViewClient;

public class MiddlewareWebClientBase extends WebViewClient {
}
