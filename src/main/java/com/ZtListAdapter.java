/*
 * Feeds a RecyclerView with Entity rows. Each row gets a cover image sized from the screen width
 * and a name, and opens Navigator.openZtDetail when tapped. loadAds, called from the constructor,
 * requests native ads under the keys "ztListNative" and "listNative". Its callbacks append them to
 * one shared list and refresh the list view. bindAdSlot shows those ads in rotation on every fifth
 * row and drops an ad from the list when it is closed. destroyAds releases both keys in AdManager.
 */
package com;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.utils.NetworkUtils;
import com.solrovia.commonlib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import yupeiwnv.fun.vv.R;

public class ZtListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Initialized here and never reassigned, so it is never null within this class.
     */
    private List<Entity> ztItems = new ArrayList<>();
    /**
     * Captured once in the constructor and reused for ad width and cover size.
     */
    private int screenWidth;
    /**
     * The synchronized wrapper makes each single add, remove or get atomic, since ads are added
     * from load callbacks and removed from show callbacks.
     */
    private List<AdItem> adItems = Collections.synchronizedList(new ArrayList<AdItem>());

    /**
     * loadAds runs last because it reads activity and screenWidth, which must already be set.
     */
    public ZtListAdapter(Activity context) {
        screenWidth = ScreenUtils.getScreenWidth(context);
        this.activity = context;
        loadAds();
    }

    /**
     * The view's layout params must be LinearLayout.LayoutParams, otherwise the cast throws.
     * Platform 4 gets no side margins; any other platform gets 16dp on each side.
     */
    private void applyMargin(int platform, View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (platform == 4) {
            layoutParams.leftMargin = layoutParams.rightMargin = 0;
        } else {
            layoutParams.leftMargin = layoutParams.rightMargin = ScreenUtils.dip2px(activity, 16.0F);
        }
        view.setLayoutParams(layoutParams);
    }

    private void bindAdSlot(int position, FrameLayout frame) {
        // Ads loaded later only show after a rebind, which the load callbacks trigger with
        // notifyDataSetChanged.
        int count = adItems.size();
        position = position + 1;
        // every fifth item shows an ad, cycling through the loaded ads
        if (position % 5 == 0 && count > 0) {
            frame.setVisibility(View.VISIBLE);
            // Example with 3 ads: rows 5, 10 and 15 give 1, 2 and 3, which become indexes 0, 1 and
            // 2. Row 20 gives 4, then 4 % 3 = 1, so index 0. Row 30 gives 6 % 3 = 0, which maps to
            // index 2, the last ad.
            int idx = position / 5;
            if (idx > count) {
                idx = idx % count;
            }
            idx = idx == 0 ? count - 1 : idx - 1;
            if (adItems.size() < idx) {
                return;
            }
            AdItem adItem = adItems.get(idx);
            // The listener captures this row's frame and this adItem, so its callbacks act on the
            // row that requested the ad.
            AdManager.getInstance().showAd(adItem.getAdKey(), adItem.getObject(), new AdShowListener() {
                @Override
                public void onClosed() {
                    // Removing the closed ad shrinks count. Later ad rows then map their indexes
                    // over fewer ads.
                    frame.setVisibility(View.GONE);
                    adItems.remove(adItem);
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    frame.setVisibility(View.GONE);
                }

                @Override
                public void onAdViewReady(int platform, View v) {
                    if (v == null) {
                        return;
                    }
                    // The same ad view is already showing in this frame, so it is left as is.
                    if (frame.getChildCount() > 0 && frame.getChildAt(0) == v) {
                        return;
                    }
                    // A recycled holder may still hold another row's ad view.
                    if (frame.getChildCount() > 0) {
                        frame.removeAllViews();
                    }
                    // A view can have only one parent, and addView throws IllegalStateException if
                    // it is still attached elsewhere.
                    if (v.getParent() != null) {
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                    // The margins go on the frame, so the frame must have LinearLayout params in
                    // the row layout.
                    applyMargin(platform, frame);
                    frame.addView(v);
                }

                @Override
                public void onClick() {

                }
            });
        } else {
            // Rows that are not ad slots hide the frame, so a recycled holder never shows a stale
            // ad.
            frame.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (ztItems != null) {
            return ztItems.size();
        }
        return 0;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ZtViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ZtViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false uses the parent's layout params without attaching the view, because
        // RecyclerView attaches it later.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_more_zt, parent, false);
        return new ZtViewHolder(view);
    }

    /**
     * Null or empty input is ignored. Otherwise the items are appended and the whole list is
     * redrawn.
     */
    public void addZtItems(List<Entity> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        ztItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input keeps the current items, but the final notifyDataSetChanged still
     * redraws them.
     */
    public void setZtItems(List<Entity> items) {
        if (items != null && items.size() != 0) {
            ztItems.clear();
            notifyDataSetChanged();
            ztItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void loadAds() {
        // With no network nothing is requested, and nothing retries here. A later call to loadAds
        // is needed.
        if (!(NetworkUtils.isNetworkAvailable(activity))) {
            return;
        }
        // The 32dp matches the 16dp side margins that applyMargin adds. For example, if dip2px
        // turns 32dp into 96 px on a 1080 px screen, ads are requested 984 px wide.
        int adWidth = screenWidth - ScreenUtils.dip2px(activity, 32.0F);
        AdManager.getInstance().loadAd(activity, "ztListNative", adWidth, 2, new AdLoadListener() {


            @Override
            public void onAdFailed(int code, String msg) {
                //do nothing
            }

            @Override
            public void onAdLoaded(List<Object> layouts) {
                // A null result is ignored and the list is left unchanged.
                if (layouts == null) {
                    return;
                }
                // Each loaded object is tagged with the key it came from, so showAd can route it
                // back through AdManager.
                for (int i = 0; i < layouts.size(); i++) {
                    AdItem adItem = new AdItem();
                    adItem.setAdKey("ztListNative");
                    adItem.setObject(layouts.get(i));
                    adItems.add(adItem);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onClick() {
                //do nothing
            }

            @Override
            public void onClosed() {
                //do nothing
            }
        });
        // Both requests go out back to back. Ads land in adItems in whatever order the two
        // callbacks run, which sets the rotation order.
        AdManager.getInstance().loadAd(activity, "listNative", adWidth, 2, new AdLoadListener() {


            @Override
            public void onAdFailed(int code, String msg) {
                //do nothing
            }

            @Override
            public void onAdLoaded(List<Object> layouts) {
                if (layouts == null) {
                    return;
                }
                for (int i = 0; i < layouts.size(); i++) {
                    AdItem adItem = new AdItem();
                    adItem.setAdKey("listNative");
                    adItem.setObject(layouts.get(i));
                    adItems.add(adItem);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onClick() {
                //do nothing
            }

            @Override
            public void onClosed() {
                //do nothing
            }
        });

    }

    public void destroyAds() {
        // Releases ads in AdManager for both keys that loadAds requested.
        AdManager.getInstance().destroyAd("ztListNative");
        AdManager.getInstance().destroyAd("listNative");
    }

    private class ZtViewHolder extends RecyclerView.ViewHolder {
        LinearLayout hotsLayout;
        ImageView coverImage;
        TextView nameText;
        FrameLayout adFrame;

        public ZtViewHolder(View view) {
            super(view);
            hotsLayout = (LinearLayout) view.findViewById(R.id.rl_hots_zt);
            coverImage = (ImageView) view.findViewById(R.id.iv_cover);
            // The cover's params must be RelativeLayout params, otherwise this cast throws.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            // Height keeps a 23:13 ratio with integer division. For example, a 1032 px width gives
            // 1032 * 13 / 23 = 583 px.
            int coverWidth = screenWidth - ScreenUtils.dip2px(activity, 16.0F);
            int coverHeight = coverWidth * 13 / 23;
            layoutParams.height = coverHeight;
            layoutParams.width = coverWidth;
            coverImage.setLayoutParams(layoutParams);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            adFrame = (FrameLayout) view.findViewById(R.id.fl_container);
        }

        /**
         * A null entity returns early. The holder then keeps whatever the previous binding left in
         * it, including its ad frame.
         */
        public void bind(int position) {
            final Entity entity = ztItems.get(position);
            if (entity == null) {
                return;
            }
            ImageLoader.getInstance().displayImage(activity, coverImage, entity
                    .getZtimg());
            if (!TextUtils.isEmpty(entity.getZtname())) {
                nameText.setText(entity.getZtname());
            }
            // The listener is replaced on each bind, so a recycled row opens the entity it
            // currently shows.
            hotsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openZtDetail(activity, entity);
                }
            });
            // The ad slot is bound from the same adapter position as the row's entity.
            bindAdSlot(position, adFrame);
        }
    }

}
