/*
 * Shows one recipe, chosen by the COOK_BOOK_ID intent extra, and keeps its collection and history
 * entries plus two ad placements. On create it reads the collection state and builds the views. It
 * then shows a cached copy of the recipe while refreshing it quietly, or, with no cache, loads the
 * recipe from the network behind the loading view. The collection and history lists live in
 * CacheManager under fixed keys, which toggleCollection and saveHistory rewrite. An interstitial
 * is preloaded for the exit path and also shown after each collection toggle, and a scroll
 * listener swaps the title and fades in the header background.
 */
package com.cynelin.cookbook.detail;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ActivityTracker;
import com.AdManager;
import com.BaseActivity;
import com.CacheManager;
import com.CookBook;
import com.DetailAdapter;
import com.DetailRequest;
import com.DetailResponse;
import com.InterstitialAdListener;
import com.NativeAdListener;
import com.RequestCallback;
import com.RequestException;
import com.ResponseUtils;
import com.solrovia.commonlib.utils.DeviceUtils;
import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.utils.NetworkUtils;
import com.solrovia.commonlib.utils.ScreenUtils;
import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.cookbook.R;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity {


    /**
     * Placement keys passed to AdManager when loading, showing and releasing the two ads.
     */
    private final static String INTERSTITIAL_DETAIL = "detailIns";
    private final static String NATIVE_DETAIL = "detailNative";
    private ImageView coverImage;
    private CookBook cookBook;
    private TextView titleText;
    private XRecyclerView recyclerView;
    private DetailHeaderManager headerManager;
    private LoadingView loadingView;
    private View statusBarView;
    private LinearLayout headerLayout;
    private ImageView backButton;
    private String cookBookId;
    /**
     * Cached collection list with the newest addition first.
     */
    private List<CookBook> collectionList;
    /**
     * True when cookBookId is found in collectionList; it drives the header's collection state.
     */
    private boolean collected = false;
    private LinearLayoutManager layoutManager;
    private DetailAdapter detailAdapter;
    /**
     * insAutoShow decides whether a loaded interstitial is shown at once and whether closing it
     * keeps the page open. insLoaded and insShowing carry the ad's state from its listener
     * callbacks to exitPage.
     */
    private boolean insAutoShow = false;
    private boolean insLoaded = false;
    private boolean insShowing = false;

    @Override
    public void onBackPressed() {
        // Back goes through exitPage so that a loaded interstitial can appear before the page
        // closes.
        exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(false);
        setContentView(R.layout.activity_detail);
        ActivityTracker.attach(this);
        // Must run before initViews, which passes collected to the header manager. It also reads
        // cookBookId, which loadCachedDetail uses.
        loadCollectionState();
        initViews();
        setupListeners();
        loadCachedDetail();
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        ImageLoader.getInstance().cancel(this);
        super.onDestroy();
        // Records the recipe in history when the activity is destroyed; nothing is saved if the
        // detail never loaded.
        saveHistory();
        if (headerManager != null) {
            headerManager.releaseAds();
        }
        AdManager.getInstance().releaseNativeAd(NATIVE_DETAIL);
        AdManager.getInstance().releaseInterstitial(INTERSTITIAL_DETAIL);
        insLoaded = false;
        insShowing = false;
        ActivityTracker.detach();
    }

    /**
     * Sets cookBookId, then sets collected if the first matching id is found in the cached list; a
     * null list leaves collected false. It also preloads the interstitial without auto-show, so
     * closing that ad finishes the page.
     */
    private void loadCollectionState() {
        cookBookId = getIntent().getStringExtra("COOK_BOOK_ID");
        collectionList = CacheManager.getInstance().getList("collectionList", CookBook.class);
        if (collectionList != null) {
            for (int i = 0; i < collectionList.size(); i++) {
                CookBook book = collectionList.get(i);
                if (TextUtils.equals(book.getId(), cookBookId)) {
                    collected = true;
                    break;
                }
            }
        }
        loadInsAd(false);
    }

    private void initViews() {
        titleText = findViewById(R.id.common_title);
        titleText.setVisibility(View.GONE);
        backButton = findViewById(R.id.common_back);
        backButton.setImageResource(R.drawable.icon_back_white);
        coverImage = findViewById(R.id.iv_cover);
        statusBarView = findViewById(R.id.status_bar);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        lp.height = DeviceUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(lp);
        headerLayout = findViewById(R.id.rl_header);
        RelativeLayout.LayoutParams headerLp = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        // The header grows by the status bar height so its content sits below the bar; a 56 px
        // header with a 24 px bar becomes 80 px.
        headerLp.height = DeviceUtils.getStatusBarHeight(this) + headerLp.height;
        headerLayout.setLayoutParams(headerLp);
        headerLayout.setBackgroundResource(R.drawable.gardient_detail_head_bg);
        // The header starts transparent over the cover, and the scroll listener raises its alpha.
        headerLayout.getBackground().setAlpha(0);
        loadingView = findViewById(R.id.loading_view);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setPullRefreshEnabled(false);
        detailAdapter = new DetailAdapter(this);
        recyclerView.setAdapter(detailAdapter);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        headerManager = new DetailHeaderManager(this);
        if (headerManager.getHeaderView() != null) {
            recyclerView.addHeaderView(headerManager.getHeaderView());
        }
        headerManager.updateCollectionState(collected);
    }

    private void setupListeners() {
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setLoadingMoreEnabled(false);
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                // A retry shows the loading state and redraws the views, like a first load with no
                // cache.
                requestDetail(true, true);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });

        // Scroll thresholds are converted from dp to pixels. Past the first, the title shows; from
        // the second on, the header is fully opaque.
        final int titleVisibleDis = ScreenUtils.dp2px(245.0F);
        final int bgGradientDis = ScreenUtils.dp2px(360.0F);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sum of every dy since the listener was added, so it tracks the list's net scroll
            // offset; it is never reset.
            int totalDy;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // show the title once the list has scrolled past the cover
                totalDy += dy;
                // At exactly titleVisibleDis neither branch runs, so the title keeps its current
                // state; the back icon switches together with it.
                if (Math.abs(totalDy) > titleVisibleDis && titleText.getVisibility() == View.GONE) {
                    backButton.setImageResource(R.drawable.icon_back);
                    titleText.setVisibility(View.VISIBLE);
                } else if (Math.abs(totalDy) < titleVisibleDis && titleText.getVisibility() == View.VISIBLE) {
                    backButton.setImageResource(R.drawable.icon_back_white);
                    titleText.setVisibility(View.GONE);
                }

                // 背景过渡显示
                if (totalDy > 0) {
                    // Below titleVisibleDis the alpha is 0, then it jumps to
                    // totalDy*255/bgGradientDis. With thresholds of 245 and 360 px, totalDy 200
                    // gives 0, 245 gives 173 and 300 gives 212; from 360 on the alpha is 255.
                    if (totalDy < bgGradientDis) {
                        int a = 0;
                        if (totalDy >= titleVisibleDis) {
                            a = totalDy;
                        }
                        headerLayout.getBackground().setAlpha(a * 255 / bgGradientDis);
                    } else {
                        headerLayout.getBackground().setAlpha(255);
                    }
                } else if (totalDy < 0) {
                    // Negative totals use the same curve on the absolute value; a total of exactly
                    // 0 leaves the alpha unchanged.
                    if (Math.abs(totalDy) > bgGradientDis) {
                        headerLayout.getBackground().setAlpha(255);
                    } else {
                        int a = 0;
                        if (Math.abs(totalDy) >= titleVisibleDis) {
                            a = Math.abs(totalDy);
                        }
                        headerLayout.getBackground().setAlpha(a * 255 / bgGradientDis);
                    }
                }
            }
        });
    }

    /**
     * Without a network it returns before insAutoShow is changed. With autoShow set and an ad
     * already loaded, it shows that ad. Otherwise it starts a new load, whose listener shows the
     * ad on load only if insAutoShow is still true.
     */
    private void loadInsAd(boolean autoShow) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        insAutoShow = autoShow;
        if (autoShow && insLoaded) {
            AdManager.getInstance().showInterstitial(INTERSTITIAL_DETAIL);
        } else {
            AdManager.getInstance().loadInterstitial(this, INTERSTITIAL_DETAIL, new InterstitialAdListener() {
                @Override
                public void onClosed() {
                    // After an ad preloaded for exit closes (insAutoShow false), the page
                    // finishes; an ad shown after a collection toggle leaves the page open.
                    insLoaded = false;
                    insShowing = false;
                    if (!insAutoShow) {
                        finish();
                    }
                }

                @Override
                public void onLoaded() {
                    insLoaded = true;
                    if (insAutoShow) {
                        AdManager.getInstance().showInterstitial(INTERSTITIAL_DETAIL);
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    insLoaded = false;
                    insShowing = false;
                }

                @Override
                public void onShow() {
                    insShowing = true;
                }

                @Override
                public void onClick() {
                }
            });
        }
    }

    private void loadCachedDetail() {
        // The recipe is cached under its own id. With a cached copy, the page draws it at once and
        // refreshes quietly, with no loading view and no redraw, only a new cache entry.
        cookBook = CacheManager.getInstance().getObject(cookBookId, CookBook.class);
        if (cookBook != null) {
            requestDetail(false, false);//缓存下次使用
            headerManager.bindDetail(cookBook);
            showBook(cookBook);
        } else {
            requestDetail(true, true);
        }
    }

    /**
     * showLoading decides whether the loading view changes on start, failure or an error response,
     * and updateView decides whether a good response is drawn. A good response is always cached
     * under cookBookId.
     */
    private void requestDetail(final boolean showLoading, final boolean updateView) {
        if (showLoading) {
            loadingView.setState(1);
        }
        new DetailRequest(cookBookId).execute(new RequestCallback<DetailResponse>() {
            @Override
            public void onFailure(RequestException exception) {
                if (showLoading) {
                    loadingView.setState(2);
                }
            }

            @Override
            public void onSuccess(DetailResponse bean) {
                loadingView.setState(4);
                if (!ResponseUtils.isError(bean)) {
                    cookBook = bean.getData();
                    if (updateView) {
                        headerManager.bindDetail(cookBook);
                        showBook(cookBook);
                    }
                    CacheManager.getInstance().putObject(cookBookId, cookBook);
                } else {
                    if (showLoading) {
                        loadingView.setState(3);
                    }
                }
            }
        });
    }

    /**
     * Moves the recipe to the front of the cached history: the first entry with the same id is
     * removed, then the current recipe is inserted at index 0. So [A, B, C] after viewing B
     * becomes [B, A, C]. A missing or empty list starts a new one.
     */
    private void saveHistory() {
        if (cookBook == null) return;
        List<CookBook> list = CacheManager.getInstance().getList("historyList", CookBook.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CookBook book = list.get(i);
                if (book != null && book.getId() != null && TextUtils.equals(book.getId(), cookBookId)) {
                    list.remove(i);
                    break;
                }
            }
        } else {
            list = new ArrayList<>();
        }
        list.add(0, cookBook);
        CacheManager.getInstance().putList("historyList", list);
    }

    private void showBook(CookBook bean) {
        if (bean == null)
            return;
        ImageLoader.getInstance().displayImage(this, coverImage, bean.getTitlepic());
        titleText.setText(bean.getTitle());
    }

    /**
     * With a loaded interstitial, it shows the ad and finishes 1500 ms later only if the ad is not
     * showing; a showing ad is left to its listener's onClosed. Without a loaded ad, it finishes
     * at once.
     */
    public void exitPage() {
        if (insLoaded) {
            AdManager.getInstance().showInterstitial(INTERSTITIAL_DETAIL);
            loadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 广告没有在展示则直接关闭页面
                    if (!insShowing) {
                        finish();
                    }
                }
            }, 1500L);
        } else {
            finish();
        }
    }

    public void loadNativeAd() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        // The ad width is the screen width minus 36 dp; on a 1080 px screen where 36 dp is 108 px,
        // that gives 972 px.
        int adWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(36.0F);
        AdManager.getInstance().loadNativeAd(this, NATIVE_DETAIL, adWidth, 1, new NativeAdListener() {
            @Override
            public void onAdLoaded(List<Object> data) {
                if (detailAdapter != null) {
                    detailAdapter.setData(data);
                }
                if (headerManager != null) {
                    headerManager.setAdVisible(true);
                }
            }

            @Override
            public void onAdFailed(int code, String errorMsg) {
                if (headerManager != null) {
                    headerManager.setAdVisible(true);
                }
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClosed() {
            }
        });
    }

    public void toggleCollection() {
        // Does nothing until a recipe is loaded, since the stored entry is the CookBook itself.
        if (cookBook == null)
            return;

        // Adding removes the first entry with the same id, then puts the recipe at the front and
        // saves the list.
        if (!collected) { //收藏
            if (collectionList == null) {
                collectionList = new ArrayList<>();
            }
            for (int i = 0; i < collectionList.size(); i++) {
                CookBook book = collectionList.get(i);
                if (TextUtils.equals(book.getId(), cookBookId)) {
                    collectionList.remove(i);
                    break;
                }
            }
            collectionList.add(0, cookBook);
            CacheManager.getInstance().putList("collectionList", collectionList);
        } else { //取消收藏
            // Removing saves the list only when a matching entry was found.
            if (collectionList != null) {
                for (int i = 0; i < collectionList.size(); i++) {
                    CookBook book = collectionList.get(i);
                    if (TextUtils.equals(book.getId(), cookBookId)) {
                        collectionList.remove(i);
                        CacheManager.getInstance().putList("collectionList", collectionList);
                        break;
                    }
                }
            }
            headerManager.updateCollectionState(!collected);
        }
        // The flag flips in both branches and the header shows the new state. loadInsAd(true) then
        // shows an interstitial now if one is loaded, or once a new one loads.
        collected = !collected;
        headerManager.updateCollectionState(collected);
        loadInsAd(true);
    }

}
