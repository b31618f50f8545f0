/*
 * Chrome client that ties page load progress to the spinner of a WebSwipeRefreshLayout and page
 * titles to a TextView. The constructor stores the views and wires the refresh listener at once,
 * so swipeRefresh and webView must be non-null when it is built; titleView may be null. A
 * pull-down reloads the current URL, and the progress ticks of that reload keep the spinner
 * running until progress reaches 100 and stops it.
 */
package com.solrovia.commonlib.webview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.solrovia.commonlib.R;

/**
 * @Description 控制标题栏和下拉刷新进度
 */

public class ProgressChromeClient extends WebChromeClient {

    protected TextView titleView;
    protected WebSwipeRefreshLayout swipeRefresh;
    protected WebView webView;

    public ProgressChromeClient(Context context, TextView tv,
                                WebSwipeRefreshLayout swipeRefresh, WebView webView) {
        this.titleView = tv;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
        setupSwipeRefresh();
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        /*
         * 加载完成时隐藏旋转图标，否则显示
		 */
        if (progress == 100) {
            swipeRefresh.setRefreshing(false);
        } else {
            // The spinner is switched on only when it is off, so repeated ticks below 100 leave it
            // running as is.
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // An empty or null title keeps the previous text.
        if (!TextUtils.isEmpty(title) && null != titleView) {
            titleView.setText(title);
        }
    }

    /**
     * 设置刷新图标颜色，下拉时重新加载当前页面
     */
    public void setupSwipeRefresh() {
        swipeRefresh.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no URL loaded there is nothing to reload, so the spinner started by the
                // pull gesture is stopped here; otherwise a progress of 100 stops it.
                if (!TextUtils.isEmpty(webView.getUrl())) {
                    webView.loadUrl(webView.getUrl());
                } else if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }
}
