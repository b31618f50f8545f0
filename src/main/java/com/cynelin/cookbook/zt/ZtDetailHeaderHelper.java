/*
 * Builds and fills the header above a topic's recipe grid: a cover image sized to the screen, the
 * topic's description and a banner ad. The constructor inflates the header hidden and starts the
 * banner load, so the banner may arrive before any data. bindHeader later makes the header visible
 * and fills in the cover and text. ZtDetailActivity calls destroyBanner from onDestroy to release
 * the banner slot.
 */
package com.cynelin.cookbook.zt;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AdCallback;
import com.AdManager;
import com.BaseActivity;
import com.Entity;
import com.ZtDetailData;
import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.utils.NetworkUtils;
import com.cynelin.cookbook.R;

/**
 * @description 专题详情头部View加载
 */
public class ZtDetailHeaderHelper {

    private View headerView = null;
    private ImageView coverView;
    private TextView infoView;
    private FrameLayout bannerContainer;

    private int contentWidth;
    private BaseActivity activity;

    public ZtDetailHeaderHelper(BaseActivity activity) {
        contentWidth = DisplayUtils.getScreenWidth(activity);
        this.activity = activity;
        initHeader();
        loadBanner();
    }

    private void initHeader() {

        // Inflated with no parent so the recycler view can add it as a header; it stays gone until
        // bindHeader runs.
        headerView = activity.getLayoutInflater().inflate(R.layout.layout_zt_detail_header,null);
        headerView.setVisibility(View.GONE);
        coverView = headerView.findViewById(R.id.iv_cover);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) coverView.getLayoutParams();
        // The cover fills the screen width less 14dp at a 23:13 ratio. For example, with a 1080px
        // width and 14dp as 42px, the cover is 1038px wide and 1038*13/23 = 586px high after
        // integer division.
        int ztImgWidth = contentWidth - DisplayUtils.dp2px(activity, 14);
        int ztImgHeight = ztImgWidth * 13 / 23;
        linearParams.height = ztImgHeight;
        linearParams.width = ztImgWidth;
        coverView.setLayoutParams(linearParams);

        infoView = headerView.findViewById(R.id.zt_info);
        bannerContainer = headerView.findViewById(R.id.fl_container);

    }

    private void loadBanner() {
        // When offline, no ad is requested and the container keeps the visibility it has in the
        // layout.
        if(!NetworkUtils.isConnected(activity)) {
            return;
        }

        bannerContainer.setVisibility(View.VISIBLE);
        int width = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(14);
        AdManager.getInstance()
                .loadBanner(activity, "ztDetailBanner", width, new AdCallback() {
                    @Override
                    public void onSuccess(int resourceType, View view) {
                        if (view != null) {
                            // Clearing first keeps a repeated success from stacking banners.
                            bannerContainer.removeAllViews();
                            applyBannerMargin(resourceType, bannerContainer);
                            bannerContainer.addView(view);
                        } else {
                            bannerContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        bannerContainer.setVisibility(View.GONE);
                    }

                    // Exposure and close toggle the container, so a closed banner leaves no empty
                    // space.
                    @Override
                    public void onExposure() {bannerContainer.setVisibility(View.VISIBLE);}

                    @Override
                    public void onClosed() {bannerContainer.setVisibility(View.GONE);}

                    @Override
                    public void onClick() {

                    }
                });
    }

    private void applyBannerMargin(int resourceType, View view) {
        // The cast requires the container to sit directly in a LinearLayout; otherwise this throws
        // ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (resourceType == 4) {
            linearParams.leftMargin = 0;
            linearParams.rightMargin = 0;
        } else {
            linearParams.rightMargin = linearParams.leftMargin = DisplayUtils.dp2px(activity, 7);
        }
        view.setLayoutParams(linearParams);
    }


    public View getHeaderView() {
        return headerView;
    }

    public void destroyBanner() {
        AdManager.getInstance().destroyBanner("ztDetailBanner");
    }


    public void bindHeader(Entity bindingData, ZtDetailData detailData) {
        // Without a topic the header stays hidden.
        if(bindingData == null){
            return;
        }

        headerView.setVisibility(View.VISIBLE);

        ImageLoader.getInstance().loadImage(activity, coverView,bindingData.getZtimg());

        // The cover is loaded even when the description is missing; infoView then keeps whatever
        // text it already has.
        if (detailData == null || detailData.getZtInfo() == null || TextUtils.isEmpty(detailData.getZtInfo().getBody())) {
            return;
        }
        String info = detailData.getZtInfo().getBody();
        // Paragraph tags are stripped before parsing. For example, "<p>Spicy <b>soup</b></p>"
        // renders as "Spicy soup" with "soup" in bold.
        info = info.replaceAll("<p>","").replaceAll("</p>","");
        infoView.setText(Html.fromHtml(info));
    }

}
