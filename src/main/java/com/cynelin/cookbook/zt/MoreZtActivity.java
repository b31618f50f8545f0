/*
 * Lists topics of one type, hottest or newest, with paging through an XRecyclerView. The type
 * comes from comparing the intent's title with the hots_zt string. onCreate resolves the type
 * before building views, because the title bar uses the title, then binds listeners and runs a
 * first refresh with the loading view. refresh sets the page counter to 1 and passes the first
 * page to setZtItems; loadMore advances the counter and passes later pages to addZtItems. Both
 * share the page field, which is why a failed load-more steps it back.
 */
package com.cynelin.cookbook.zt;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.BaseActivity;
import com.ResponseUtils;
import com.ResourceList;
import com.JsonResponseHandler;
import com.ZtListAdapter;
import com.AdSdkException;
import com.ActivityUtils;
import com.Entity;
import com.ZtTypes;
import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.cookbook.R;
import com.ZtListRequest;

import java.util.List;

/**
 * @description 更多专题
 */
public class MoreZtActivity extends BaseActivity {

    private LoadingView loadingView;
    private XRecyclerView recyclerView;
    private ZtListAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Number of the last page requested. refresh sets it to 1 and each load-more adds one.
     */
    private int page = 1;

    private String ztTitle;
    private String ztType;

    private void loadMore() {
        // The page advances before the request and goes back if the request fails.
        page++;
        new ZtListRequest(page, ztType)
                .execute(new JsonResponseHandler<ResourceList>() {
                    @Override
                    public void onError(AdSdkException e) {
                        // The failed page is asked for again on the next load-more.
                        page--;
                        recyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(ResourceList resourceList) {

                        // An error response or an empty page marks the list as having no more
                        // pages, and the page counter stays advanced.
                        if (ResponseUtils.isError(resourceList)) {
                            recyclerView.setNoMore(true);
                            return;
                        }
                        List<Entity> entityList = resourceList.getData();
                        if (entityList.size() <= 0) {
                            recyclerView.setNoMore(true);
                            return;
                        }
                        adapter.addZtItems(entityList);
                        recyclerView.loadMoreComplete();

                    }
                });
    }

    private void refresh(final boolean showLoading) {
        if (showLoading) {
            // Only the first load and retries pass true, and only then do error and empty results
            // change the loading view. A refresh from the list listener leaves those states alone.
            loadingView.setState(1);
        }
        page = 1;
        new ZtListRequest(page, ztType)
                .execute(new JsonResponseHandler<ResourceList>() {
                    @Override
                    public void onError(AdSdkException e) {
                        if (showLoading) {
                            loadingView.setState(2);
                        }
                        recyclerView.refreshComplete();
                    }

                    @Override
                    public void onSuccess(ResourceList resourceList) {
                        // State 4 is set on every success before the checks. For a silent refresh,
                        // an error or empty response therefore leaves the loading view in this
                        // state.
                        loadingView.setState(4);

                        if (ResponseUtils.isError(resourceList)) {
                            if (showLoading) {
                                loadingView.setState(3);
                            }
                            return;
                        }
                        List<Entity> entityList = resourceList.getData();
                        if (entityList.size() <= 0) {
                            if (showLoading) {
                                loadingView.setState(3);
                            }
                            return;
                        }

                        adapter.setZtItems(entityList);
                        recyclerView.refreshComplete();
                    }
                });
    }

    private void resolveZtType() {
        ztTitle = getIntent().getStringExtra("title");
        // TextUtils.equals tolerates null, so a missing title compares unequal to the string and
        // the type falls back to NEWS.
        boolean isHot = TextUtils.equals(ztTitle, getString(R.string.hots_zt));
        if (isHot) {
            ztType = ZtTypes.HOT;
        } else {
            ztType = ZtTypes.NEWS;
        }
    }

    private void bindListeners() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Retry goes through the same loading-view path as the first load.
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                refresh(true);
            }
        });
    }

    private void initView() {
        ActivityUtils.initTitleBar(this, ztTitle, true, false);

        recyclerView = findViewById(R.id.recycler_view);

        // Pull-to-refresh is off, so refreshing happens only through the first load and
        // loading-view retries; load-more is not switched off here.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreProgressStyle(3);
        adapter = new ZtListAdapter(this);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        loadingView = findViewById(R.id.loading_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_zt);
        // The order matters: initView needs ztTitle for the title bar, bindListeners needs the
        // views, and refresh needs ztType and the adapter.
        resolveZtType();
        initView();
        bindListeners();
        refresh(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null only if the screen is destroyed before initView ran; otherwise the
        // adapter's ads are released along with the screen.
        if (adapter != null) {
            adapter.destroyAds();
        }
    }
}
