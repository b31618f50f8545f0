/*
 * Shows one ranking list (day, week or month) in a pull-to-refresh, load-more recycler view,
 * choosing the period from the positionValue argument. onViewCreated runs setup in a fixed order.
 * The period is parsed first because loading and the ad key depend on it, and the views and
 * adapter are built before anything fills the adapter. The ad key is set last, just before ads
 * load. Full refreshes fetch page 1 and replace the items, load-more fetches the next page and
 * appends, and pageIndex is the page counter the two share.
 */
package com;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import yupeiwnv.fun.vv.R;

/**
 *排行榜数据页面
 *
 */
public class RankDataFragment extends BaseFragment {
    private Context context;
    private CustomLinearLayoutManager layoutManager;
    private String rankType;
    private LoadingView loadingView;
    private XRecyclerView recyclerView;
    private RankAdapter rankAdapter;
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_data;
    }

    @Override
    public void onViewCreated(View view) {
        context = getActivity();
        parseRankType();
        initViews();
        setListeners();
        loadRankData();
        setupAdapter();
    }

    
    private void loadRankData() {
        // Only the day ranking may use the cached dayRankData list; any other period, or an empty
        // or missing cache, goes to the network with a full refresh.
        List rankList = CacheManager.getInstance().getList("dayRankData"
                , CookbookItem.class);
        if(TextUtils.equals("dayclick", rankType) && rankList != null
                && rankList.size() > 0) {
            rankAdapter.setItems(rankList);
        } else {
            refreshData(true);
        }
    }
    
    

    private void initViews() {
        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);

        // The progress style codes are passed straight to XRecyclerView; pull-refresh and
        // load-more are both enabled and handled in setListeners.
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setHasFixedSize(false);

        layoutManager = new CustomLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        rankAdapter = new RankAdapter(getActivity());
        recyclerView.setAdapter(rankAdapter);
    }

    private void parseRankType() {
        Bundle bundle = getArguments();
        // Values 0, 1 and 2 map to day, week and month; any other value leaves rankType null,
        // which is then passed to RankDataRequest as is and falls through to the default ad key.
        int arg = bundle.getInt("positionValue");
        switch (arg) {
            case 0:
                rankType = "dayclick";
                break;
            case 1:
                rankType = "weekclick";
                break;
            case 2:
                rankType = "monthclick";
                break;
        }
    }

    private void setupAdapter() {
        // Day, month and an unmatched type use the saverListNative slot, and week uses
        // chufangListNaive; these must match the keys written by AdConfigHelper.cacheAdConfig.
        if(TextUtils.equals(rankType, "dayclick")) {
            rankAdapter.setAdKey("saverListNative");
        } else if(TextUtils.equals(rankType, "weekclick")) {
            rankAdapter.setAdKey("chufangListNaive");
        } else {
            rankAdapter.setAdKey("saverListNative");
        }
        rankAdapter.loadAds();
    }

    private void setListeners() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // A retry from the loading view is a full refresh, so refreshData sets state 1 again.
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                refreshData(true);
            }
        });
    }

    private void loadMore() {
        // Pre-increments the shared counter: right after a refresh pageIndex is 1, so the first
        // load-more asks for page 2.
        int next = ++pageIndex;
        new RankDataRequest(next, rankType).request(
                new JsonResponseHandler<ArticleList>() {
                    @Override
                    public void onSuccess(ArticleList response) {
                        recyclerView.loadMoreComplete();
                        // An invalid or empty page ends paging with setNoMore(true); pageIndex
                        // keeps its advanced value here, unlike on failure.
                        if(ResponseUtils
                                .isInvalidResponse(response)) {
                            
                            recyclerView.setNoMore(true);
                            return;
                        }
                        List data = response.getData();
                        if(data.size() <= 0) {
                            recyclerView.setNoMore(true);
                            return;
                        }
                        rankAdapter.addItems(data);
                    }

                    @Override
                    public void onFailure(AdSdkException e) {
                        // The failed page is asked for again on the next load-more.
                        pageIndex--;
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    /**
     * Resets paging to page 1 and replaces the adapter items. With refresh true (first load or
     * retry) the loading view goes to state 1, then to 4 on any success, 3 on invalid or empty
     * data, or 2 on failure. With refresh false (pull-to-refresh) only state 4 on success is set,
     * and an invalid or empty result keeps the current items.
     */
    public void refreshData(final boolean refresh) {
        if (refresh) {
            loadingView.setState(1);
        }
        pageIndex = 1;
        RankDataRequest rankRequest = new RankDataRequest(1,
                rankType);
        rankRequest.request(new JsonResponseHandler<ArticleList>() {
            @Override
            public void onSuccess(ArticleList response) {
                loadingView.setState(4);
                recyclerView.refreshComplete();
                if (ResponseUtils
                        .isInvalidResponse(response)) {
                    if (refresh) {
                        loadingView.setState(3);
                    }
                    return;
                }
                List data = response.getData();
                if(data.size() <= 0) {
                    if (refresh) {
                        loadingView.setState(3);
                    }
                    return;
                }
                rankAdapter.setItems(data);
                recyclerView.refreshComplete();
            }

            @Override
            public void onFailure(AdSdkException e) {
                if (refresh) {
                    loadingView.setState(2);
                }
                recyclerView.refreshComplete();
            }
        });
    }

}
