/*
 * Shows a paged list of cookbook items for one class id taken from the starting intent. onCreate
 * reads the intent extras, builds the list and the loading view, wires their listeners and then
 * calls loadData(true) to fetch page 1. loadData resets the shared page counter and replaces the
 * adapter's items, while loadMore raises the counter and appends the next page. The LoadingView
 * switches between loading, failed, empty and content states. Retry from that view starts again at
 * page 1, and onDestroy asks the adapter to release its ads.
 */
package com.cynelin.cookbook.more;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.ActivityUtils;
import com.AdSdkException;
import com.ArticleList;
import com.BaseActivity;
import com.ClassifyRequest2;
import com.CookbookAdapter;
import com.CookbookItem;
import com.JsonResponseHandler;
import com.ResponseUtils;
import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.cookbook.R;

import java.util.List;

public class MoreByClassifyActivity extends BaseActivity{

    private XRecyclerView recyclerView;

    private CookbookAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Last page requested: loadData sets it to 1, and loadMore moves it up before each request and
     * back down on failure.
     */
    private int page = 1;
    /**
     * Falls back to 0 when the intent has no classId extra, and that 0 is then sent with every
     * request.
     */
    private long classId;
    private String title;

    private LoadingView loadingView;

    private void loadArguments(){
        classId = getIntent().getLongExtra("classId",0);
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
        // Uses title, so loadArguments has to run first; a missing extra leaves title null here.
        ActivityUtils.initTitleBar(this,title,true,false);

        recyclerView = findViewById(R.id.recycler_view);
        // Pull-to-refresh is switched off, so a full reload comes only from the retry listener or
        // from onCreate.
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
        setContentView(R.layout.activity_more_byclass);

        // The order matters: initViews needs title from loadArguments, and initListeners and
        // loadData use the views that initViews finds, so swapping these calls would reach null
        // fields.
        loadArguments();
        initViews();
        initListeners();
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null only if onCreate stopped before initViews ran.
        if(adapter!=null)
            adapter.releaseAds();
    }

    public void loadData(final boolean refresh){
        if (refresh){
            // loading
            loadingView.setState(1);
        }
        // Each load starts over at page 1, so the next loadMore asks for page 2.
        page = 1;
        new ClassifyRequest2(page,classId,"").execute(new JsonResponseHandler<ArticleList>() {
            @Override
            public void onFailure(AdSdkException e) {
                // With refresh false, the rows already shown stay in place and only the header is
                // ended.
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
                // The content state is set before the reply is checked, so an error reply with
                // refresh false keeps the old rows under the content state.
                if(!ResponseUtils.isError(response)){
                    List<CookbookItem> items = response.getData();
                    if (items == null||items.size()<=0){
                        if(refresh){
                            // empty
                            loadingView.setState(3);
                        }
                        // This return skips the refreshComplete below, so on an empty page only
                        // the loading view changes.
                        return;
                    }
                    // Replaces the adapter's items instead of adding to them, which matches the
                    // reset to page 1.
                    adapter.setData(items);
                }else if(refresh){
                    loadingView.setState(3);
                }
                recyclerView.refreshComplete();
            }
        });
    }

    /**
     * page is raised before the request, so the first call after loadData asks for page 2. An
     * error or empty page sets no-more, which stops further load-more calls. A failure ends the
     * footer and lowers page again, so scrolling tries the same page again.
     */
    public void loadMore(){
        new ClassifyRequest2(++page,classId,"").execute(new JsonResponseHandler<ArticleList>() {
            @Override
            public void onFailure(AdSdkException e) {
                page--;
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(ArticleList response) {
                if(!ResponseUtils.isError(response)){
                    List<CookbookItem> items = response.getData();
                    // A null list is treated the same as a list of size 0.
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
