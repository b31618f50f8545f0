/*
 * Shows a paged list of cookbook items for one meal type read from the starting intent. This
 * screen enables pull-to-refresh, so a pull calls loadData(false), which reloads page 1 without
 * touching the loading view. onCreate reads the extras, builds the views, sets listeners and calls
 * loadData(true). loadData resets the shared page counter and replaces the adapter's rows, and
 * loadMore raises it and appends rows. Retry reloads with the loading view shown, and onDestroy
 * releases the adapter's ads.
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
import com.JsonResponseHandler;
import com.MealsRequest;
import com.ResponseUtils;
import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.cookbook.R;

import java.util.List;

public class MoreByMealsActivity extends BaseActivity{

    private XRecyclerView recyclerView;

    private CookbookAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Last page requested: loadData resets it to 1, and loadMore raises it before sending and
     * lowers it on failure.
     */
    private int page = 1;
    private int mealType;
    private String title;

    private LoadingView loadingView;

    private void loadArguments(){
        // Falls back to 1 when the intent has no "meals" extra.
        mealType = getIntent().getIntExtra("meals",1);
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
        // This is the pull gesture that reaches onRefresh and so loadData(false).
        recyclerView.setPullRefreshEnabled(true);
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
        setContentView(R.layout.activity_more_meals);

        // The order matters: initViews needs title, and initListeners and loadData need the views
        // that initViews finds.
        loadArguments();
        initViews();
        initListeners();
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers an onCreate that stopped before the adapter was built.
        if(adapter!=null)
            adapter.releaseAds();
    }

    public void loadData(final boolean refresh){
        if (refresh){
            // loading
            loadingView.setState(1);
        }
        // A pull refresh also resets paging, so after it the next loadMore asks for page 2.
        page = 1;
        new MealsRequest(page,mealType).execute(new JsonResponseHandler<ArticleList>() {
            @Override
            public void onFailure(AdSdkException e) {
                // On a failed pull refresh the old rows stay and only the header is ended.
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
                // An error reply and an empty reply set the same flag and are handled the same
                // way, so both end the header below.
                boolean isEmpty = false;
                if(!ResponseUtils.isError(response)){
                    List<CookbookItem> items = response.getData();
                    // A null list counts as empty, just like size 0.
                    if (items != null&&items.size()>0){
                        adapter.setData(items);
                    }else{
                        isEmpty = true;
                    }
                }else{
                    isEmpty = true;
                }
                if(isEmpty){
                    // On a pull refresh with no data, the earlier rows stay under the content
                    // state set above.
                    if(refresh){
                        // empty
                        loadingView.setState(3);
                    }
                }
                // always end the pull-to-refresh header, also on an empty page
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
        new MealsRequest(++page,mealType).execute(new JsonResponseHandler<ArticleList>() {
            @Override
            public void onFailure(AdSdkException e) {
                page--;
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(ArticleList response) {
                if(!ResponseUtils.isError(response)){
                    List<CookbookItem> items = response.getData();
                    // Anything other than a non-empty list marks the end of the data.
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
