/*
 * Activity that shows one web page in a WebView, optionally under a header with a back button and
 * a title taken from the page. onCreate reads the URL and the refresh and header flags from the
 * Intent, then finds the views and builds the WebViewManager, then loads the URL. That order
 * matters because initViews reads the flags. The activity is registered on the default EventBus
 * from readIntentData until onDestroy, which also releases the WebView through the manager.
 */
package com.solrovia.commonlib.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BaseActivity;
import com.Dimension;
import com.solrovia.commonlib.R;
import com.solrovia.commonlib.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private RelativeLayout headerLayout;
    private ImageView backButton;
    private TextView titleView;

    private WebViewManager webViewManager;
    private boolean showHeader;
    private boolean pullDownRefresh = false;
    private WebSwipeRefreshLayout swipeRefreshLayout;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x5webview_main_layout);
        // Must run before initViews, which reads showHeader and pullDownRefresh; when the extras
        // are absent, the header shows and pull-down refresh is off.
        readIntentData();
        initViews();
        loadWebPage();
    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("WEBVIEW_URL");
            pullDownRefresh = intent.getBooleanExtra("PULLDOWN_FRFRESH", false);
            showHeader = intent.getBooleanExtra("SHOW_HEADER", true);
        }
        // Paired with the unregister in onDestroy, so network events stop reaching the activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.webview_header);
        // Can only hide the header; nothing here shows it again.
        updateHeaderVisibility();
        backButton = (ImageView) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        webView = (WebView) findViewById(R.id.webview);
        swipeRefreshLayout = (WebSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        backButton.setOnClickListener(this);
        initWebViewManager();
    }

    private void initWebViewManager() {
        // The manager applies settings, clients and the refresh listener to these views, so all of
        // them must be found first.
        webViewManager = new WebViewManager(this, webView, titleView, swipeRefreshLayout);
        webViewManager.setRefreshEnabled(pullDownRefresh);
    }

    private void updateHeaderVisibility() {
        if (!showHeader) {
            headerLayout.setVisibility(View.GONE);
        }
    }

    private void loadWebPage() {
        webView.loadUrl(url);
    }

    /** Reloads the page when the network comes back (NetworkStateReceiver posts the change). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChanged(Dimension event) {
        // The event's contents are not read: any posted event triggers the check, and the page
        // reloads only while the device is connected.
        if (webView != null && NetworkUtils.isConnected(this)) {
            webView.reload();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_back) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webViewManager != null) {
            webViewManager.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                // Going back stops at the starting URL: with history [start, A], back from A
                // returns to start, and back on start closes the activity even if earlier entries,
                // such as a redirect, still exist.
                if (!webView.getUrl().equals(url)) {
                    webView.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
            // Every back press is consumed here; other keys return false.
            return true;
        }
        return false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }
}
