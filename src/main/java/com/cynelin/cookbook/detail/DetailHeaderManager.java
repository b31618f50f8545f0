/*
 * Builds and manages the header view of a recipe detail screen. It inflates the layout, fills the
 * title, collection count and body text from a CollectionItem, pulls an ingredient list out of the
 * HTML body into a grid, and hosts one banner ad and one native ad. The constructor must run
 * first, because initViews creates every view field that the ad callbacks, the click handler and
 * bindDetail later touch. Ad loads start at construction, but their results are only attached
 * while the visible flag is true. setAdVisible flips that flag and re-runs both show methods, so
 * an ad that arrived early is shown later.
 */
package com.cynelin.cookbook.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AdCallback;
import com.AdLoadListener;
import com.AdManager;
import com.AdShowListener;
import com.AppConfig;
import com.CachePolicy;
import com.CollectionItem;
import com.DebugFlags;
import com.RequestContext;
import com.Options;
import com.ShicaiAdapter;
import com.SimpleImageCallback;
import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.widget.CustomGridView;
import com.cynelin.cookbook.R;

import java.util.Arrays;
import java.util.List;

/**
 * 类描述：这里对DetailHeader的几个view进行管理，减轻DetailActivity的压力
 */

public class DetailHeaderManager {
    //DetailHeaderView
    private View headerView = null;
    private CustomGridView gridView;
    private TextView titleText;
    private TextView collectionCountText;
    private TextView detailText;
    private FrameLayout bannerContainer;
    private FrameLayout nativeContainer;
    private TextView collectionText;

    /**
     * 食材布局
     */
    private LinearLayout ingredientsLayout;
    /**
     * 食材适配器
     */
    private ShicaiAdapter ingredientsAdapter;
    /**
     * 收藏父布局
     */
    private LinearLayout collectionLayout;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * Last banner view and its type delivered by the ad callback; it stays null until a load
     * succeeds or when ads are disabled, and showBanner then hides the container.
     */
    private View bannerView;
    /**
     * First object of the native ad list, later passed back to AdManager.showAd to obtain a view.
     */
    private Object nativeAd;

    private Activity activity;

    private int bannerType;
    /**
     * Gate for attaching either ad; false until setAdVisible(true) is called.
     */
    private boolean visible = false;

    public DetailHeaderManager(Activity activity) {
        // Cached for the image size in bindDetail; the ad loaders read the screen width again
        // themselves.
        screenWidth = DisplayUtils.getScreenWidth(activity);
        this.activity = activity;
        // Must come before the ad loads and the click binding, which use the view fields it
        // assigns.
        initViews();
        loadBannerAd();
        bindCollectionClick();

        loadNativeAd();

    }

    private void showBanner() {
        // Needs both a loaded banner and the visible flag; otherwise the container is collapsed,
        // including when setAdVisible(false) follows a banner that was already shown.
        if (bannerView != null && visible) {
            bannerContainer.setVisibility(View.VISIBLE);
            // The children are swapped in a posted Runnable, so the swap runs later on the
            // container's message queue rather than inside the ad callback or the setAdVisible
            // call.
            bannerContainer.post(new Runnable() {
                @Override
                public void run() {
                    // Clearing first keeps the container at one child when showBanner runs again
                    // for the same banner.
                    bannerContainer.removeAllViews();
                    applyAdMargin(bannerType, bannerContainer);
                    bannerContainer.addView(bannerView);
                }
            });
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    private void bindCollectionClick() {
        collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are forwarded only when the host is a DetailActivity; with any other host
                // the tap does nothing.
                if (activity instanceof DetailActivity)
                    ((DetailActivity) activity).toggleCollection();
            }
        });
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Inflated without a parent and kept hidden until bindDetail receives a non-null item.
        headerView = activity.getLayoutInflater().inflate(R.layout.activity_detail_header, null);
        headerView.setVisibility(View.GONE);
        gridView = (CustomGridView) headerView.findViewById(R.id.grid_view);
        ingredientsAdapter = new ShicaiAdapter(activity);
        gridView.setAdapter(ingredientsAdapter);
        ingredientsLayout = (LinearLayout) headerView.findViewById(R.id.ll_shicai);
        detailText = (TextView) headerView.findViewById(R.id.tv_detail);
        bannerContainer = (FrameLayout) headerView.findViewById(R.id.fl_container_banner);
        titleText = (TextView) headerView.findViewById(R.id.tv_title);
        collectionCountText = (TextView) headerView.findViewById(R.id.tv_collection_count);
        collectionLayout = (LinearLayout) headerView.findViewById(R.id.ll_collection);
        collectionText = (TextView) headerView.findViewById(R.id.tv_collection);
        nativeContainer = (FrameLayout) headerView.findViewById(R.id.fl_container_native);


    }


    /**
     * 加载banner广告
     */
    private void loadBannerAd() {
        // With ads disabled no request is made, so bannerView stays null and the container is
        // never shown.
        if (!PreferenceUtils.isAdEnabled(activity)) {
            return;
        }
        // Ad width is the screen width minus 36dp, the same width used for the body images in
        // bindDetail.
        int bannerWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(36.0F);
        AdManager.getInstance().loadBanner(activity, "detailBanner", bannerWidth, new AdCallback() {
            @Override
            public void onSuccess(int type, View view) {
                bannerView = view;
                bannerType = type;
                showBanner();
            }

            @Override
            public void onExposure() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClosed() {
                // Closing or failing only hides the container; bannerView is kept, so a later
                // setAdVisible(true) call would show it again.
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFail(int adType, String msg) {
                bannerContainer.setVisibility(View.GONE);
            }
        });
    }

    private void loadNativeAd() {
        if (!PreferenceUtils.isAdEnabled(activity)) {
            return;
        }
        int width = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(36.0F);
        AdManager.getInstance().loadNative(activity, "detailHeadNative", width, 1, new AdLoadListener() {

            @Override
            public void onAdLoaded(List<Object> list) {
                // Only the first ad in the list is kept; a null or empty list leaves the native
                // container as it was.
                if (list != null && list.size() > 0) {
                    nativeAd = list.get(0);
                    showNativeAd();
                }
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onAdFailed(int error, String message) {
                nativeContainer.setVisibility(View.GONE);
            }

            @Override
            public void onClosed() {
                nativeContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 提取出内容里面的食材数据
     *
     * @param newstext 详情内容
     * @return 去除食材部分后的内容
     */
    private String extractIngredients(String newstext) {
        // The three start markers are tried in order. The first one found fixes both the index and
        // the text later stripped from the section; if none is present, the ingredient layout is
        // hidden and the text is returned unchanged.
        String startIngredients = "<div><strong>食材：</strong></div>";
        String startIngredients1 = "<p><strong>食材：</strong></p>";
        String startIngredients2 = "<p><strong>&nbsp;食材：</strong></p>";
        int iStart = newstext.indexOf(startIngredients);
        if (iStart < 0) {
            startIngredients = startIngredients1;
            iStart = newstext.indexOf(startIngredients1);
        }
        if (iStart < 0) {
            startIngredients = startIngredients2;
            iStart = newstext.indexOf(startIngredients2);
        }
        if (iStart < 0) {
            ingredientsLayout.setVisibility(View.GONE);
            return newstext;
        }
        String endIngredients = "<div><strong>步骤1：</strong></div>";
        String endIngredients2 = "<div><strong>步骤1</strong></div>";
        String endIngredients3 = "<div>&nbsp;<strong>步骤1：</strong></div>";
        String endIngredients4 = "<divclass=\"stepcontclearfix\">";
        // The end markers are tried in order. The section runs from the start marker up to, but
        // not including, the first end marker found.
        int iEnd = newstext.indexOf(endIngredients);
        if (iEnd < 0) {
            iEnd = newstext.indexOf(endIngredients2);
        }
        if (iEnd < 0) {
            iEnd = newstext.indexOf(endIngredients3);
        }
        if (iEnd < 0) {
            iEnd = newstext.indexOf(endIngredients4);
        }
        if (iEnd < 0) {
            ingredientsLayout.setVisibility(View.GONE);
            return newstext;
        }
        // Example: for
        // "X<div><strong>食材：</strong></div><div>A、B</div><div><strong>步骤1：</strong></div>Y" the
        // section is the marker plus "<div>A、B</div>". Stripping the marker and the div tags
        // leaves "A、B", which splits on the ideographic comma into ["A", "B"].
        String ingredients = newstext.substring(iStart, iEnd);

        if (TextUtils.isEmpty(ingredients)) {
            ingredientsLayout.setVisibility(View.GONE);
            return newstext;
        }

        String items = ingredients.replace(startIngredients, "");
        items = items.replace("<div>", "");
        items = items.replace("</div>", "");
        String[] datas = items.split("、");
        if (datas == null || datas.length <= 0) {
            ingredientsLayout.setVisibility(View.GONE);
            return newstext;
        }
        // The section is removed from the body before returning, at every occurrence since
        // String.replace is literal and global. The ingredients then appear only in the grid, and
        // the step text follows directly.
        newstext = newstext.replace(ingredients, "");
        List<String> shicais = Arrays.asList(datas);
        ingredientsAdapter.setItems(shicais);
        return newstext;
    }

    private void applyAdMargin(int type, View adView) {
        // Casts to LinearLayout.LayoutParams, so the view must already sit in a LinearLayout
        // parent; otherwise the cast throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adView.getLayoutParams();
        // Type 4 gets no side margins; any other type gets 16dp on the left, which is then copied
        // to the right margin.
        if (type == 4) {
            params.leftMargin = 0;
            params.rightMargin = 0;
        } else {
            params.leftMargin = DisplayUtils.dipToPx(activity, 16.0F);
            params.rightMargin = params.leftMargin;
        }
        adView.setLayoutParams(params);
    }

    /**
     * 显示展示Native广告
     */
    private void showNativeAd() {
        // Uses the same gate as the banner: a loaded ad and the visible flag. Unlike showBanner,
        // it does not hide the container when the gate fails.
        if (nativeAd != null && visible) {
            AdManager.getInstance().showAd("detailHeadNative", nativeAd, new AdShowListener() {
                @Override
                public void onAdViewReady(int type, View adView) {
                    if (adView == null) {
                        return;
                    }
                    // Returning when the same view is already the first child avoids removing and
                    // re-adding it on repeated show calls.
                    if (nativeContainer.getChildCount() > 0 && nativeContainer.getChildAt(0) == adView) { //防止创建了相同的View
                        return;
                    }
                    if (nativeContainer.getChildCount() > 0) {
                        nativeContainer.removeAllViews();
                    }
                    // A View can have only one parent, and addView throws IllegalStateException if
                    // it still has one, so the ad view is detached first.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    // Margins are set on the container's own layout params, not on the ad view.
                    applyAdMargin(type, nativeContainer);
                    nativeContainer.addView(adView);
                }

                @Override
                public void onClosed() {
                    nativeContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailed(int adType, String msg) {
                    nativeContainer.setVisibility(View.GONE);
                }

                @Override
                public void onClick() {

                }
            });
        }

    }

    public View getHeaderView() {
        return headerView;
    }

    public void releaseAds() {
        // The slot names must match the ones passed to loadNative and loadBanner for these calls
        // to target those ads.
        AdManager.getInstance().destroyNativeAd("detailHeadNative");
        AdManager.getInstance().destroyBannerAd("detailBanner");
    }

    /**
     * 更新收藏状态
     *
     * @param isCollection 是否收藏
     */
    public void updateCollectionState(boolean isCollection) {
        // Guards against a null field, since findViewById returns null when the id is absent from
        // the inflated layout.
        if (collectionText == null) {
            return;
        }
        collectionText.setText(isCollection ? activity.getString(R.string.ready_collection)
                : activity.getString(R.string.collection));
    }

    /**
     * 显示详表
     *
     * @param detail 详表
     */
    public void bindDetail(CollectionItem detail) {
        // A null item leaves the header hidden.
        if (detail == null) {
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        // The placeholder in the collection_count string is filled with the item's getOnclick
        // value.
        collectionCountText.setText(String.format(activity.getString(R.string.collection_count),
                detail.getOnclick()));
        String newstext = detail.getNewstext();
        titleText.setText(detail.getTitle());
        if (!TextUtils.isEmpty(newstext)) {
            // Relative big-image paths get the base URL as a prefix. replaceAll treats the pattern
            // as a regex, and this pattern holds no special characters. The next step inserts an
            // empty paragraph after each closing image-and-center tag.
            newstext = newstext.replaceAll("/d/file/bigpic/", AppConfig.BASE_URL + "/d/file/bigpic/");
            newstext = newstext.replaceAll("/></center>", "/></center><p></p>");
            // Longest runs of ideographic spaces go first. If the two-space rule ran first, five
            // spaces would become "&nbsp;&nbsp;" followed by three leftover spaces.
            newstext = newstext.replaceAll("<p>\u3000\u3000\u3000\u3000\u3000", "<p>&nbsp;&nbsp;");
            newstext = newstext.replaceAll("<p>\u3000\u3000\u3000\u3000", "<p>&nbsp;&nbsp;");
            newstext = newstext.replaceAll("<p>\u3000\u3000\u3000", "<p>&nbsp; &nbsp;");
            newstext = newstext.replaceAll("<p>\u3000\u3000", "<p>&nbsp;&nbsp;");
            // Runs only on non-empty text, so extractIngredients never receives null.
            newstext = extractIngredients(newstext);
        }

        // No-image preference, read with false as the default.
        boolean isNoImg = PreferenceUtils.getBoolean(activity, "isNoImg", false);
        // Width is the screen minus 36dp, the same as the ads, and the height below is three
        // quarters of it; for example, 1000px wide gives 750px, with integer division dropping any
        // fraction.
        int width = screenWidth - DisplayUtils.dpToPx(36.0F);
        //  height为宽的3/4
        int height = width * 3 / 4;
        // The processed body text goes to DebugFlags.load. The returned builder is set up with
        // memory cache off, disk cache on, the no-image preference and the computed size, then
        // bound into detailText.
        Options.Builder builder = DebugFlags.load(newstext);
        builder.setPriority(RequestContext.Priority.center_crop);
        builder.setMemoryCacheEnabled(false);
        builder.setCachePolicy(CachePolicy.all);
        builder.setDiskCacheEnabled(true);
        builder.setNoImage(isNoImg);
        builder.setSize(width, height);
        builder.setCallback(new SimpleImageCallback() {

            @Override
            public void onError(RequestContext r, Exception error) {
                super.onError(r, error);
                //改写原来的Placeholder
                r.setResourceId(0);
            }
        });
        builder.into(detailText);
    }

    /**
     * Must be called before either ad can appear. Passing false hides the banner but leaves an
     * already attached native ad in place.
     */
    public void setAdVisible(boolean visible) {
        this.visible = visible;
        showBanner();
        showNativeAd();
    }
}
