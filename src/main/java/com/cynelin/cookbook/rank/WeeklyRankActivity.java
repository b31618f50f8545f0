/*
 * Shows a paged list of cookbook items for the fixed category "weekclick", with pull-to-refresh
 * and load-more on an XRecyclerView. onCreate wires views and listeners, then calls
 * loadData(true), which requests page 1 and replaces the adapter's contents. Scrolling to the end
 * calls loadNextPage, which requests the next page and appends it. Both paths share the page
 * field, so any full reload resets paging and the next load-more continues from page 2.
 */
package com.cynelin.cookbook.rank;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;

import com.ActivityUtils;
import com.ArticleList;
import com.BaseActivity;
import com.CookbookAdapter;
import com.CookbookItem;
import com.JsonResponseHandler;
import com.RankDataRequest;
import com.ResponseUtils;
import com.AdSdkException;
import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.cookbook.R;

import java.util.List;

public class WeeklyRankActivity extends BaseActivity {

    private LoadingView loadingView;
    private XRecyclerView recyclerView;
    private CookbookAdapter adapter;
    private CustomLinearLayoutManager layoutManager;
    /**
     * Sent unchanged with every RankDataRequest, for the first page and for later pages.
     */
    private String category = "weekclick";
    /**
     * Number of the last page requested: loadData sets it to 1, and loadNextPage raises it before
     * each request and lowers it again on failure.
     */
    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_rank);
        initViews();
        initListeners();
        loadData(true);
    }

    /**
     * Asks for the page after the current one. For example, after the first load page is 1, so
     * this requests page 2. An invalid or empty response marks the list as having no more pages;
     * otherwise the items are added after the existing ones.
     */
    private void loadNextPage() {
        page++;
        new RankDataRequest(page, category).execute(new JsonResponseHandler<ArticleList>() {
            @Override
            public void onFailure(AdSdkException exception) {
                // The failed page is asked for again on the next load-more.
                page--;
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(ArticleList result) {
                recyclerView.loadMoreComplete();
                // An invalid response is treated like an empty page, so load-more stops instead of
                // retrying.
                if (ResponseUtils.isInvalid(result)) {
                    recyclerView.setNoMore(true);
                    return;
                }
                List<CookbookItem> data = result.getData();
                if (data.size() <= 0) {
                    recyclerView.setNoMore(true);
                } else {
                    adapter.appendData(data);
                }

            }
        });
    }

    private void initListeners() {
        // Pull-to-refresh reloads without driving the LoadingView, while its retry button reloads
        // with it.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadData(true);
            }
        });
    }

    private void initViews() {
        ActivityUtils.initTitleBar(this, getString(R.string.weekly_recommend), true, false);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setHasFixedSize(false);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CookbookAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseAds();
        }
    }

    /**
     * Reloads from page 1 and replaces the adapter data. showLoading is true for the first load
     * and for a retry, and false for a pull-to-refresh, so LoadingView states 1, 2 and 3 are only
     * set on the former. State 4 is set on every successful response. An invalid or empty response
     * leaves the current adapter data unchanged.
     */
    public void loadData(final boolean showLoading) {
        if (showLoading) {
            loadingView.setState(1);
        }
        // Resetting here makes a later load-more continue from page 2 whatever page was reached
        // before.
        page = 1;
        new RankDataRequest(page, category).execute(new JsonResponseHandler<ArticleList>() {
            @Override
            public void onFailure(AdSdkException exception) {
                if (showLoading) {
                    loadingView.setState(2);
                }
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(ArticleList result) {
                loadingView.setState(4);
                recyclerView.refreshComplete();
                if (ResponseUtils.isInvalid(result)) {
                    if (showLoading) {
                        loadingView.setState(3);
                    }
                    return;
                }
                List<CookbookItem> data = result.getData();
                if (data.size() <= 0) {
                    if (showLoading) {
                        loadingView.setState(3);
                    }
                } else {
                    adapter.setData(data);
                    recyclerView.refreshComplete();
                }
            }
        });

    }

}
