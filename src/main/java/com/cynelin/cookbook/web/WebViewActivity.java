/*
 * Shows a web page in a WebView. The launching intent supplies the page title, the URL and a flag
 * that hides the header bar. onCreate inflates the layout, sets up the views, binds the back
 * button and only then reads the title and URL, because that last step writes to the title view
 * and web view created earlier. The hide flag also changes what the system back key does.
 */
package com.cynelin.cookbook.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BaseActivity;
import com.cynelin.cookbook.R;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout headerLayout;
    private ImageView backButton;
    private TextView titleView;
    private WebView webView;

    private String title, url;
    /**
     * 隐藏tool bar标识（若true则隐藏）
     */
    private boolean isHidden;

    private void loadTitleAndUrl() {
        title = getIntent().getStringExtra("title");
        titleView.setText(title);

        url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    private void initViews() {
        // A missing extra defaults to false, so the header stays visible and back keeps its
        // default behaviour.
        isHidden = getIntent().getBooleanExtra("isHiden", false);

        headerLayout = findViewById(R.id.rl_header);
        headerLayout.setVisibility(isHidden ? View.GONE : View.VISIBLE);

        backButton = findViewById(R.id.common_back);
        titleView = findViewById(R.id.common_title);

        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Every load goes to the network rather than the cache, and zoom is off for both gestures
        // and on-screen controls.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    /**
     * The page start, finish and error callbacks add nothing beyond the default WebViewClient
     * handling.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }
    };

    @Override
    public void onBackPressed() {
        // With the header shown, back behaves as the default. With it hidden, back first walks the
        // WebView's history and finishes the screen only when no earlier page remains.
        if (!isHidden) {
            super.onBackPressed();
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only common_back is registered here, so this closes the screen directly instead of
        // stepping back through page history.
        if (v.getId() == R.id.common_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initViews();
        bindListeners();
        loadTitleAndUrl();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
