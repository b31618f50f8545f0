/*
 * Shows rank rows from items and drops a native ad into a row's container at fixed intervals.
 * setItems replaces and addItems appends rows; setAdKey must run before loadAds, since loading and
 * showing both use that key. Ads loaded asynchronously are appended to ads and cycled through the
 * ad rows, and an ad closed by the user is removed so later binds skip it. The item count is only
 * the recipes, as ads sit inside a row rather than as rows of their own.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovia.commonlib.utils.AdUtils;
import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import yupeiwnv.fun.vv.R;

/**
 * Rank rows: place, cover, title, summary and count; every AdUtils.getAdInterval-th row also
 * carries one of the native ads loaded under the key setAdKey gave. A row opens its recipe.
 */
public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<CookbookItem> items = new ArrayList<>();
    /**
     * Filled by loadAds and shrunk when an ad is closed; bindAd reads it each time a row binds.
     */
    private final List<Object> ads = new ArrayList<>();
    /**
     * Read once at construction, so a later change in AdUtils takes effect only for a new adapter.
     */
    private final int adInterval;
    private String adKey;

    public RankAdapter(Activity activity) {
        this.activity = activity;
        adInterval = AdUtils.getAdInterval(activity);
    }

    public void setItems(List<CookbookItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<CookbookItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    /** Loads two native ads under the key set by setAdKey, if ads are on. */
    public void loadAds() {
        if (!AdUtils.isAdEnabled(activity)) {
            return;
        }
        // The ad width is the screen width minus 26 dp; e.g. 1080 px at density 3 gives 1002 px.
        int width = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 26);
        // Asks for two ads per call; each call to loadAds appends to the ads already held.
        AdManager.getInstance().loadAd(activity, adKey, width, 2, new AdLoadListener() {
            @Override
            public void onAdLoaded(List<Object> list) {
                ads.addAll(list);
                notifyDataSetChanged();
            }

            @Override
            public void onAdFailed(int code, String msg) {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClosed() {
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_rank, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Rank labels start at 1 from the row's position, so they follow the order of items.
        final CookbookItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_rank)).setText(String.valueOf(position + 1));
        bindRecipe(activity, view, item);
        bindAd(position, (FrameLayout) view.findViewById(R.id.fl_container));
    }

    /** Binds an item_rank row: cover, title, summary, collection count; a tap opens the recipe. */
    static void bindRecipe(final Context context, View view, final CookbookItem item) {
        ImageLoader.getInstance().load(context, (ImageView) view.findViewById(R.id.iv_cover),
                item.getTitlepic());
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_summary)).setText(
                TextUtils.isEmpty(item.getFtitle()) ? item.getSmalltext() : item.getFtitle());
        ((TextView) view.findViewById(R.id.tv_collection_count)).setText(
                context.getString(R.string.collection_count, item.getOnclick()));
        view.findViewById(R.id.ll_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateToRecipe(context, item.getId());
            }
        });
    }

    /**
     * Runs on every bind; clearing first keeps a recycled row from showing the ad of the row it
     * held before.
     */
    private void bindAd(int position, final FrameLayout container) {
        container.removeAllViews();
        // With interval 5, positions 4, 9 and 14 carry ads at slots 0, 1 and 2; with two ads
        // loaded, slot 2 wraps to ad 0.
        int slot = (position + 1) / adInterval - 1;
        if ((position + 1) % adInterval != 0 || ads.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        final Object ad = ads.get(slot % ads.size());
        container.setVisibility(View.VISIBLE);
        AdManager.getInstance().showAd(adKey, ad, new AdShowListener() {
            @Override
            public void onAdViewReady(int type, View adView) {
                // A view can have only one parent, so an ad view reused from another row is
                // detached before being added here.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClosed() {
                container.setVisibility(View.GONE);
                // Dropping the ad and refreshing lets the remaining ads fill the ad rows again.
                ads.remove(ad);
                notifyDataSetChanged();
            }
        });
    }
}
