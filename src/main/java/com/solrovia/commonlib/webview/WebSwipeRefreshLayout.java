/*
 * Swipe-to-refresh layout used by the web view screens; it only forwards canChildScrollUp to
 * SwipeRefreshLayout, so that check can be overridden in one place.
 */
package com.solrovia.commonlib.webview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * @Description 下拉刷新布局
 */

public class WebSwipeRefreshLayout extends SwipeRefreshLayout {

    protected WebSwipeRefreshLayout() {
        super(null);
    }

    public WebSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        return super.canChildScrollUp();
    }
}
