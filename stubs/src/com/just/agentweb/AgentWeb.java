// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served here) over the platform
// WebView: with(activity).setAgentWebParent(parent, params) adds a WebView (JavaScript and DOM
// storage on) to the parent; the middlewares become its chrome and view clients; the default
// indicator is a thin progress bar over the page; ready().go(url) loads the url; back() goes back
// in the WebView's history when it can; destroy() removes and destroys the WebView.
package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView webView;
    private final FrameLayout container;

    private AgentWeb(Builder builder) {
        Activity activity = builder.activity;
        container = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar indicator;
        if (builder.defaultIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            container.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (3 * activity.getResources().getDisplayMetrics().density)));
        } else {
            indicator = null;
        }
        final WebChromeClient chrome = builder.webChrome;
        webView.setWebChromeClient(new MiddlewareWebChromeBase() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                if (chrome != null) chrome.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chrome != null) chrome.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(builder.webClient != null ? builder.webClient : new WebViewClient());
        builder.parent.addView(container, builder.layoutParams);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) parent.removeView(container);
        webView.stopLoading();
        webView.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean defaultIndicator;
        private MiddlewareWebChromeBase webChrome;
        private MiddlewareWebClientBase webClient;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            defaultIndicator = true;
            return this;
        }

        /**
         * A second call replaces the first middleware here, whereas AgentWeb chains each
         * middleware it is given.
         */
        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            webChrome = middleware;
            return this;
        }

        public Builder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            webClient = middleware;
            return this;
        }

        /**
         * Returns this same builder and builds nothing; the WebView is made only in ready().
         * AgentWeb's createAgentWeb() builds it and returns a PreAgentWeb, but the chain
         * createAgentWeb().ready().go(url) compiles and runs either way.
         */
        public Builder createAgentWeb() {
            return this;
        }

        public PreAgentWeb ready() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
