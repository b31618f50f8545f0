package com.solrovia.commonlib.webview;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * @Description 下拉刷新布局
 */

public class WebSwipeRefreshLayout extends SwipeRefreshLayout {

    protected WebSwipeRefreshLayout() {
        super(null);
    }

    @Override
    public boolean canChildScrollUp() {
        return super.canChildScrollUp();
    }
}
