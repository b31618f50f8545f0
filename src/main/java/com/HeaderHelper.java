package com;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovia.commonlib.utils.ImageLoader;

import java.util.List;

import yupeiwnv.fun.vv.R;

/**
 * The home list's header: a banner of the first hot recipe in the cached home data.
 */
public class HeaderHelper {
    private final Activity activity;
    private final View headerView;

    public HeaderHelper(Activity activity) {
        this.activity = activity;
        headerView = View.inflate(activity, R.layout.layout_home_header, null);
    }

    public View getHeaderView() {
        return headerView;
    }

    /** Binds the banner from the cached "homeData"; hidden when there is no hot recipe. */
    public void refresh() {
        HomeData data = CacheManager.getInstance().get("homeData", HomeData.class);
        List<CookbookItem> hots = data == null ? null : data.getHots();
        if (hots == null || hots.isEmpty()) {
            headerView.setVisibility(View.GONE);
            return;
        }
        final CookbookItem item = hots.get(0);
        headerView.setVisibility(View.VISIBLE);
        ImageView banner = (ImageView) headerView.findViewById(R.id.iv_banner);
        ImageLoader.getInstance().load(activity, banner, item.getTitlepic());
        ((TextView) headerView.findViewById(R.id.tv_title)).setText(item.getTitle());
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateToRecipe(activity, item.getId());
            }
        });
    }
}
