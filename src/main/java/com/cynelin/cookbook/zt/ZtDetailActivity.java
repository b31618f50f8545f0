/*
 * Shows one topic's recipes in a two-column staggered grid under a header. The topic comes from
 * the intent's ztInfo extra, and the screen closes at once if it is missing. When the cache holds
 * data for the topic id, that data is shown immediately while a silent request refreshes the
 * cache; otherwise a request with the loading view fills the screen. Binding data also loads an
 * interstitial ad unless isHuaweiMarket is true. Leaving through the back key or back button shows
 * that ad first if it has loaded, and the adLoaded and adShown flags set by the ad callbacks
 * decide whether the exit waits for it.
 */
package com.cynelin.cookbook.zt;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.AdListener;
import com.AdManager;
import com.AdSdkException;
import com.BaseActivity;
import com.CacheManager;
import com.CookbookItem;
import com.Entity;
import com.JsonResponseHandler;
import com.ResponseUtils;
import com.ZtDetailAdapter;
import com.ZtDetailData;
import com.ZtDetailRequest;
import com.ZtDetailResponse;
import com.solrovia.commonlib.utils.DeviceInfoUtils;
import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.utils.NetworkUtils;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.cookbook.R;

import java.util.List;

/**
 * @description 专题详情
 */
public class ZtDetailActivity extends BaseActivity {

    private LoadingView loadingView;
    private XRecyclerView recyclerView;
    private ZtDetailAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private ZtDetailHeaderHelper headerHelper;

    private ImageView backButton;
    private TextView titleView;
    private Entity ztInfo;

    /**
     * Set true by onLoaded and cleared on close or error; exitWithAd shows the ad only while it is
     * true.
     */
    private boolean adLoaded = false;
    /**
     * True from the ad's onShow until it closes or errors. The delayed exit check finishes the
     * screen only when it is false.
     */
    private boolean adShown = false;

    /**
     * showLoading drives the loading view, and bindResult decides whether the response is bound to
     * the screen. Every usable response is written to the cache either way, so a silent call only
     * refreshes what the next visit reads.
     */
    private void loadDetail(final boolean showLoading, final boolean bindResult) {
        if (showLoading) {
            loadingView.setState(1);
        }
        new ZtDetailRequest(1, ztInfo.getZtid())
                .execute(new JsonResponseHandler<ZtDetailResponse>() {
                    @Override
                    public void onError(AdSdkException e) {
                        if (showLoading) {
                            loadingView.setState(2);
                        }
                        recyclerView.refreshComplete();
                    }

                    @Override
                    public void onSuccess(ZtDetailResponse ztDetailResponse) {

                        loadingView.setState(4);

                        if (ResponseUtils.isError(ztDetailResponse)) {
                            if (showLoading) {
                                loadingView.setState(3);
                            }
                            return;
                        }
                        ZtDetailData detailData = ztDetailResponse.getData();
                        List<CookbookItem> cookbookList = detailData.getCookbookList();
                        // A null or empty recipe list counts as no data: nothing is cached or
                        // bound.
                        if (cookbookList == null || cookbookList.size() <= 0) {
                            if (showLoading) {
                                loadingView.setState(3);
                            }
                            return;
                        }

                        CacheManager.getInstance().put(ztInfo.getZtid(), detailData);
                        if (bindResult) {
                            bindData(detailData);
                        }
                        recyclerView.refreshComplete();
                    }
                });
    }

    private void readZtInfo() {
        ztInfo = (Entity) getIntent().getSerializableExtra("ztInfo");//传递序列化的数据，如对象，直接在传输过程中写入对象，读取时读出对象，会将序列化后的数据转换回原对象
        if (ztInfo == null) {
            finish();
        }
    }

    private void bindListeners() {
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setLoadingMoreEnabled(false);

        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadDetail(true,true);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitWithAd();
            }
        });
    }

    private void initViews() {
        // An empty or missing topic name falls back to the zt_detail string.
        String title = TextUtils.isEmpty(ztInfo.getZtname()) ? getString(R.string.zt_detail) : ztInfo.getZtname();
        titleView = findViewById(R.id.common_title);
        titleView.setText(title);
        backButton = findViewById(R.id.common_back);

        loadingView = findViewById(R.id.loading_view);

        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new ZtDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        headerHelper = new ZtDetailHeaderHelper(this);
        // The header is added only if the helper produced a view.
        if (headerHelper.getHeaderView() != null) {
            recyclerView.addHeaderView(headerHelper.getHeaderView());
        }
    }

    /**
     * If the ad is on screen, finishing is left to its onClosed callback.
     */
    private void finishIfAdNotShown() {
        if (!adShown) {
            finish();
        }
    }

    private void loadInterstitialAd() {
        // With no network, adLoaded stays false, so exitWithAd then finishes at once.
        if (!NetworkUtils.isConnected(this)) {//如果无网络连接，则直接退出
            return;
        }

        AdManager.getInstance().loadInterstitial(this, "ztDetailIns", new AdListener() {
            @Override
            public void onLoaded() {
                adLoaded = true;
            }

            @Override
            public void onClosed() {
                // When the exit went through the ad, closing the ad is what finishes the screen.
                adLoaded = false;
                adShown = false;
                finish();
            }

            @Override
            public void onShow() {
                adShown = true;
            }

            @Override
            public void onError(int code, String msg) {
                adLoaded = false;
                adShown = false;
            }

            @Override
            public void onClick() {

            }
        });
    }

    private void bindData(ZtDetailData detailData) {
        adapter.setCookbookList(detailData.getCookbookList());
        headerHelper.bindHeader(ztInfo, detailData);
        if (!DeviceInfoUtils.isHuaweiMarket(this)) {
            loadInterstitialAd();
        }
    }

    private void initData() {

        ZtDetailData detailData = CacheManager.getInstance().get(ztInfo.getZtid(), ZtDetailData.class);
        if (detailData != null) {
            // bindResult false keeps the fresh response from rebinding over the cached data; it
            // only replaces the cache entry.
            loadDetail(false, false);
            bindData(detailData);
        } else {
            loadDetail(true, true);
        }
    }

    @Override
    public void onBackPressed() {
        exitWithAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zt_detail);
        readZtInfo();
        // readZtInfo may already have called finish(), which does not end onCreate. Returning here
        // skips the setup that reads ztInfo.
        if (ztInfo == null) {
            return;
        }
        initViews();
        bindListeners();
        initData();
    }

    @Override
    public void onDestroy() {
        ImageLoader.getInstance().cancelRequests(this);
        // headerHelper is null when onCreate returned early because ztInfo was missing.
        if (headerHelper != null) {
            headerHelper.destroyBanner();
        }

        AdManager.getInstance().destroyInterstitial("ztDetailIns");

        adLoaded = false;
        adShown = false;
        super.onDestroy();
    }

    public void exitWithAd() {
        // Example: the ad has loaded and back is pressed. The ad is asked to show, and 1500 ms
        // later the screen finishes if onShow never arrived; if it did arrive, the screen waits
        // for onClosed. loadingView serves only to post the delayed check.
        if (adLoaded) {
            AdManager.getInstance().showInterstitial("ztDetailIns");
            loadingView.postDelayed(() -> finishIfAdNotShown(), 1500);
        } else {
            finish();
        }
    }
}
