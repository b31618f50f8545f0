/*
 * Wires a WebView to a WebViewConfigurator, to the page clients and to a WebSwipeRefreshLayout,
 * all inside the constructor. It applies settings through the configurator, installs a WebClient
 * and a ProgressChromeClient that drives the spinner and the title, and later forwards destroy and
 * the refresh switch.
 */
package com.solrovia.commonlib.webview;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * @Description 管理WebViewClient和WebChromeClient
 */
public class WebViewManager {

    private Context context;
    private WebView webView;
    private TextView titleView;
    private WebViewConfigurator configurator;
    private WebSwipeRefreshLayout swipeRefresh;

    public WebViewManager(Context context, WebView web, TextView titleView,
                          WebSwipeRefreshLayout swipeRefresh) {
        this.context = context;
        this.webView = web;
        this.titleView = titleView;
        this.swipeRefresh = swipeRefresh;
        init();
    }

    private void init() {
        setupClients();
    }

    private void setupClients() {
        configurator = new WebViewConfigurator(context, webView);
        webView.setWebViewClient(new WebClient());
        // swipeRefresh must be non-null here, because the chrome client sets its listener at once.
        webView.setWebChromeClient(new ProgressChromeClient(context, titleView, swipeRefresh,
                webView));
    }

    public void destroy() {
        if (configurator != null) {
            configurator.destroy();
        }
    }

    /**
     * 下拉刷新是否可用
     *
     * @param enabled
     */
    public void setRefreshEnabled(boolean enabled) {
        // Only the pull gesture is switched; the WebView and its clients are not touched.
        swipeRefresh.setEnabled(enabled);
    }
}
