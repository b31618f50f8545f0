/*
 * Shows a paged list of popular cookbook items, where each request carries only the page number.
 * onCreate reads the title extra, sets up the list and loading view, attaches listeners and calls
 * loadData(true) for page 1. loadData resets the shared page counter and replaces the adapter's
 * rows. loadMore raises the counter and appends rows, and it undoes the raise when the request
 * fails. Retry on the loading view reloads from page 1, and onDestroy releases the adapter's ads.
 */
package com.cynelin.cookbook.more;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.ActivityUtils;
import com.AdSdkException;
import com.ArticleList;
import com.BaseActivity;
import com.CookbookAdapter;
import com.CookbookItem;
import com.HotsRequest;
import com.JsonResponseHandler;
import com.ResponseUtils;
import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.cookbook.R;

import java.util.List;

public class MoreByHotsActivity extends BaseActivity{

    private XRecyclerView recyclerView;

    private CookbookAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Page of the last request: 1 after loadData, raised by loadMore and lowered again when that
     * request fails.
     */
    private int page = 1;
    private String title;

    private LoadingView loadingView;

    private void loadArguments(){
        // A missing "title" extra gives null, which goes straight to the title bar.
        title = getIntent().getStringExtra("title");
    }

    private void initListeners(){
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadData(true);
            }
        });
    }

    private void initViews(){
        ActivityUtils.initTitleBar(this,title,true,false);

        recyclerView = findViewById(R.id.recycler_view);
        // Pull-to-refresh is off, so a full reload comes only from onCreate or the retry listener.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreProgressStyle(3);
        adapter = new CookbookAdapter(this);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_hots);

        // initViews reads title, and initListeners and loadData use the views found by initViews,
        // so these calls must stay in this order.
        loadArguments();
        initViews();
        initListeners();
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that failed before the adapter was built.
        if(adapter!=null)
            adapter.releaseAds();
    }

    public void loadData(final boolean refresh){
        if (refresh){
            // loading
            loadingView.setState(1);
        }
        // Resetting to 1 here makes the following loadMore request page 2.
        page = 1;
        new HotsRequest(page).execute(new JsonResponseHandler<ArticleList>() {
            @Override
            public void onFailure(AdSdkException e) {
                // Only a refresh load shows the failed state with retry; otherwise the current
                // rows remain.
                if(refresh){
                    // failed, offer retry
                    loadingView.setState(2);
                }
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(ArticleList response) {
                // normal content
                loadingView.setState(4);
                // Content state comes first, so an error reply on a non-refresh load leaves the
                // earlier rows shown.
                if(!ResponseUtils.isError(response)){
                    List<CookbookItem> items = response.getData();
                    if (items == null||items.size()<=0){
                        if(refresh){
                            // empty
                            loadingView.setState(3);
                        }
                        // Returning here skips refreshComplete, so an empty page changes only the
                        // loading view.
                        return;
                    }
                    // setData replaces the rows, since this is page 1 again.
                    adapter.setData(items);
                }else if(refresh){
                    loadingView.setState(3);
                }
                recyclerView.refreshComplete();
            }
        });
    }

    /**
     * page is raised before sending, so after loadData the first call asks for page 2. An error or
     * empty reply sets no-more and stops further paging. A failure ends the footer and lowers
     * page again, so scrolling retries the same page.
     */
    public void loadMore(){
        new HotsRequest(++page).execute(new JsonResponseHandler<ArticleList>() {
            @Override
            public void onFailure(AdSdkException e) {
                page--;
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(ArticleList response) {
                if(!ResponseUtils.isError(response)){
                    List<CookbookItem> items = response.getData();
                    // A null list and an empty list both count as the end of the data.
                    if (items != null&&items.size()>0){
                        adapter.appendData(items);
                        recyclerView.loadMoreComplete();
                    }else{
                        recyclerView.setNoMore(true);
                    }
                }else{
                    recyclerView.setNoMore(true);
                }
            }
        });
    }
}
