/*
 * Applies a fixed set of WebSettings to a WebView and exposes a BaseJsObject to its pages under
 * the name android. The constructor does all of this at once through init, and subclasses can
 * change the steps by overriding init, configureSettings or addJsInterface. The settings enable
 * JavaScript, DOM storage, geolocation and the application cache, and keep cache files in private
 * app directories. destroy frees and destroys the WebView, and the WebView must not be used after
 * it.
 */
package com.solrovia.commonlib.webview;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * @Description webview配置，包括JavascriptInterface、WebSettings
 */
public class WebViewConfigurator {

    protected WebSettings settings;
    protected WebView webView;
    protected Context context;

    public WebViewConfigurator(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        // Settings are in place as soon as the configurator exists; a null WebView skips both
        // steps and leaves settings null.
        init();
    }

    protected void addJsInterface() {
        BaseJsObject appInterface = new BaseJsObject(context);
        // Page scripts reach this object under the name android.
        webView.addJavascriptInterface(appInterface, "android");
    }

    protected void init() {
        if (webView != null) {
            configureSettings();
            addJsInterface();
        }
    }

    public void destroy() {
        if (webView != null) {
            webView.freeMemory();
            webView.destroy();
        }
    }

    protected void configureSettings() {
        // Stored in the field, which stays null until this runs.
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持缩放，默认为true(是下面那个的前提。)
        settings.setSupportZoom(false);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        // 使用宽视口
        settings.setUseWideViewPort(true);

        settings.setAppCacheEnabled(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 开启定位
        settings.setGeolocationEnabled(true);
        // Sets the largest possible cap on the application cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Each path is a private app directory that getDir creates when it is missing.
        settings.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE)
                .getPath());
        settings.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE)
                .getPath());
        settings.setGeolocationDatabasePath(context.getDir("geolocation",
                Context.MODE_PRIVATE).getPath());

        // The later of the two built-in zoom calls above sets it to true; this line hides only the
        // on-screen zoom buttons.
        settings.setDisplayZoomControls(false);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // 从xml布局文件中加载的View, 其hasFocus默认为false
        webView.requestFocus();
    }
}
