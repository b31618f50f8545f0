/*
 * Shows one ad object per row. setData replaces the list, and each bind asks AdManager to show
 * that row's object under the "detailNative" key in the row's container. The listener fills the
 * container when the ad view is ready, and it hides the container when the ad fails or is closed.
 */
package com;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solrovia.commonlib.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import yupeiwnv.fun.vv.R;

/**
 * Native-ad rows under the recipe header of the detail page; the recipe itself is the list header.
 */
public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.AdHolder> {
    private static final String AD_KEY = "detailNative";
    private final Activity activity;
    /**
     * Ad objects are kept as Object and passed to AdManager unchanged.
     */
    private final List<Object> ads = new ArrayList<Object>();

    public DetailAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<Object> adObjects) {
        ads.clear();
        ads.addAll(adObjects);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    @Override
    public AdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdHolder(LayoutInflater.from(activity).inflate(R.layout.item_detail_native, parent, false));
    }

    @Override
    public void onBindViewHolder(AdHolder holder, int position) {
        final FrameLayout container = holder.container;
        // Made visible on every bind because a recycled holder may have been hidden by an earlier
        // failure or close.
        container.setVisibility(View.VISIBLE);
        AdManager.getInstance().showAd(AD_KEY, ads.get(position), new AdShowListener() {
            @Override
            public void onAdViewReady(int type, View adView) {
                // A view can have only one parent, so an ad view still attached elsewhere is
                // detached first; addView would throw otherwise.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                container.removeAllViews();
                // The cast requires the container's parent in item_detail_native to be a
                // LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
                // A type of 4 gets no side margin; every other type gets 18dp on both sides.
                params.leftMargin = type == 4 ? 0 : DisplayUtils.dp2px(activity, 18);
                params.rightMargin = params.leftMargin;
                container.setLayoutParams(params);
                container.addView(adView);
            }

            @Override
            public void onAdFailed(int code, String message) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClosed() {
                container.setVisibility(View.GONE);
            }
        });
    }

    static class AdHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;

        AdHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.fl_container);
        }
    }
}
