// Stand-in for AgentWeb's chrome middleware (io.github.justson:agentweb-core, not served here).
// The stand-in AgentWeb sets it as the WebView's WebChromeClient, so the WebView calls the app's
// overrides (onReceivedTitle ...) directly.
package com.just.agentweb;

import android.webkit.WebChromeClient;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
