/*
 * Shows the home screen: a list fed by HomeRequest, with a search bar, a header from HeaderHelper
 * and an optional Lottie animation. initViews wires up the views, then registers the listeners,
 * then calls restoreData to decide how to load. If HomeData is cached under the key "homeData", it
 * is shown at once while a silent request refreshes the cache. Without a cache, the request runs
 * with the loading view and its result is shown. Every successful response is written back to the
 * cache, so the next restore starts from the newest data.
 */
package com;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solrovia.commonlib.utils.ConfigUtils;
import com.solrovia.commonlib.utils.DeviceUtils;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import yupeiwnv.fun.vv.R;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the one fragment that getInstance returns; it is created on the first call and reused
     * after that.
     */
    private static BaseFragment instance;
    /**
     * 搜索栏
     */
    private LinearLayout searchLayout;
    /**
     * 加载布局
     */
    private LoadingView loadingView;
    /**
     * 内容布局
     */
    private XRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private HomeAdapter adapter;
    private LottieAnimationView lottieView;
    private HeaderHelper headerHelper;
    private Context context;

    public static BaseFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    /**
     * Needs adapter and headerHelper to be built already, because the cached branch calls showData
     * straight away.
     */
    private void restoreData() {
        HomeData data = CacheManager.getInstance().get("homeData", HomeData.class);
        if (data != null) {
            // Background refresh: no progress or error states and no redraw, but the new data
            // still lands in the cache for the next restore.
            loadData(false, false);
            showData(data);
        } else {
            loadData(true, true);
        }
    }

    private void setListeners() {
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                // A retry repeats the full visible load, showing progress and then the result.
                loadData(true, true);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.u863() {

            @Override
            public void onRefresh() {
                // Keeps the current list on screen instead of the progress view, and replaces the
                // list when data arrives.
                loadData(false, true);
            }

            @Override
            public void ࡠ() {

            }
        });

        lottieView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openAction(getActivity());
            }
        });
    }

    private void showData(HomeData data) {
        adapter.setData(data);
        headerHelper.refresh();
    }

    /**
     * @param showProgress 是否显示进度条及错误界面
     * @param showResult   是否用加载到的数据刷新界面
     */
    private void loadData(final boolean showProgress, final boolean showResult) {
        // Only visible loads set state 1 here, but state 4 is set on every success, including
        // background loads.
        if (showProgress) {
            loadingView.setState(1);
        }
        HomeRequest request = new HomeRequest();
        request.load(new JsonResponseHandler<HomeResponse>() {

            @Override
            public void onSuccess(HomeResponse response) {
                // Set for every success before the error check; an error response then switches to
                // state 3, but only when showProgress is true.
                loadingView.setState(4);
                if (ResponseUtils.isError(response)) {
                    if (showProgress) {
                        loadingView.setState(3);
                    }
                    return;
                }
                HomeData data = response.getData();
                // Cached even when showResult is false, which is how the background reload in
                // restoreData keeps the cache current.
                CacheManager.getInstance().put("homeData", data);
                if (showResult) {
                    showData(data);
                }
                recyclerView.Ⴧ();

            }

            @Override
            public void onFailure(AdSdkException e) {
                if (showProgress) {
                    // A network failure uses state 2, separate from the state 3 used for an error
                    // response.
                    loadingView.setState(2);
                }
                recyclerView.Ⴧ();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the search layout registers this fragment as its click listener.
        if (v.getId() == R.id.ll_search) {
            Navigator.openSearch(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // lottieView is still null if initViews never ran, so this guard prevents a crash when the
        // fragment is destroyed early.
        if (lottieView != null && lottieView.ࡧ()) {

            lottieView.ࡡ();
        }
    }


    @Override
    public void initViews(View view) {
        // The header is pushed down by the status bar height; with a 24 px status bar, its top
        // margin becomes 24 and the other margins stay 0.
        int statusBarHeight = DeviceUtils.getStatusBarHeight(getActivity());
        LinearLayout headerLayout = (LinearLayout) rootView.findViewById(R.id.main_header);
        // The cast assumes the header's parent in the layout is a RelativeLayout; with any other
        // parent this throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                headerLayout.getLayoutParams();
        lp.setMargins(0,statusBarHeight,0,0);
        headerLayout.setLayoutParams(lp);

        context = getActivity();
        searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_search);
        searchLayout.setOnClickListener(this);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(3);
        // Load-more and pull-to-refresh are both turned off here, even though setListeners still
        // registers a loading listener.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setItemViewCacheSize(200);
        recyclerView.setNestedScrollingEnabled(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        headerHelper = new HeaderHelper(getActivity());
        if (headerHelper.getHeaderView() != null) {
            recyclerView.ৼ(headerHelper.getHeaderView());
        }
        adapter = new HomeAdapter(context);
        recyclerView.setAdapter(adapter);
        lottieView = (LottieAnimationView) rootView.findViewById(R.id.lottie_view);


        // The animation shows only when the entry is enabled and the device is outside a major
        // market; for example, entry enabled on a major-market device gives GONE.
        boolean entryEnabled = ConfigUtils.isEntryEnabled(getActivity());
        boolean majorMarket = DeviceUtils.isMajorMarket(getContext());
        if (!majorMarket && entryEnabled) {
            lottieView.setVisibility(View.VISIBLE);
        } else {
            lottieView.setVisibility(View.GONE);
        }

        // Listeners go on before restoreData, so a retry on the loading view works from the very
        // first load.
        setListeners();
        restoreData();
        initLottie();
    }

    private void initLottie() {
        lottieView.setAnimation("video/data.json");
        lottieView.setImageAssetsFolder("video/images/");
        lottieView.ࡨ(false);
        lottieView.ࡩ();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }
}
