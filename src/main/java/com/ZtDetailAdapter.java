/*
 * Shows a topic's recipes in a RecyclerView. setCookbookList copies the given list and redraws it
 * all. onCreateViewHolder inflates a cell and sizes its cover to half the screen width less 40dp,
 * at 4:3. onBindViewHolder fills the cover, title and collection count and sets a tap to open that
 * recipe through Navigator.
 */
package com;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import yupeiwnv.fun.vv.R;

/**
 * The recipes of a special topic as two-column cells; a tap opens the recipe.
 */
public class ZtDetailAdapter extends RecyclerView.Adapter<ZtDetailAdapter.CookbookHolder> {
    private final Activity activity;
    /**
     * The adapter owns this list, so later changes to the caller's list do not show until
     * setCookbookList is called again.
     */
    private final List<CookbookItem> cookbookList = new ArrayList<CookbookItem>();

    public ZtDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setCookbookList(List<CookbookItem> list) {
        // Clearing first means a null or empty list empties the grid instead of keeping the old
        // items.
        cookbookList.clear();
        if (list != null) {
            cookbookList.addAll(list);
        }
        // The whole data set is redrawn, as no position-level change is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cookbookList.size();
    }

    @Override
    public CookbookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_jinx_cp, parent, false);
        CookbookHolder holder = new CookbookHolder(view);
        // The cast requires the cover's parent in item_jinx_cp to be a LinearLayout; any other
        // parent type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.cover.getLayoutParams();
        // With a 1080px screen and 40dp at density 3, which is 120px, the width is (1080 - 120) /
        // 2 = 480px. Integer division drops any odd pixel.
        params.width = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 40)) / 2;
        // Multiplying before dividing keeps precision: a width of 481 gives 1443 / 4 = 360, a 4:3
        // shape.
        params.height = params.width * 3 / 4;
        holder.cover.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(CookbookHolder holder, int position) {
        // Final so the click listener below can capture this position's item.
        final CookbookItem item = cookbookList.get(position);
        ImageLoader.getInstance().load(activity, holder.cover, item.getTitlepic());
        holder.title.setText(item.getTitle());
        // The item's onclick value fills the collection_count format string.
        holder.count.setText(String.format(activity.getString(R.string.collection_count), item.getOnclick()));
        // Each bind sets a new listener, so a recycled holder never opens the item it showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateToRecipe(activity, item.getId());
            }
        });
    }

    static class CookbookHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView count;

        CookbookHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            count = (TextView) itemView.findViewById(R.id.tv_collection_count);
        }
    }
}
