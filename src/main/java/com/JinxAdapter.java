/*
 * Feeds a list of CookbookItem entries to a list view as cards sized from the screen width, each
 * showing a cover image, a title and a click count in thousands. getView reuses recycled rows
 * through a holder kept in the view tag. A tap on a card opens the recipe for that item's id.
 * setItems replaces the list contents and notifies the view.
 */
package com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.solrovia.commonlib.utils.DisplayUtil;
import com.solrovia.commonlib.utils.ImageLoader;
import yupeiwnv.fun.vv.R;

public class JinxAdapter extends BaseAdapter {
    private List<CookbookItem> items = new ArrayList<CookbookItem>();
    private LayoutInflater inflater;
    private Context context;
    private int screenWidth;
    private DecimalFormat countFormat;

    public JinxAdapter(Context context) {
        // The screen width is read once here and reused for every row's cover size.
        screenWidth = DisplayUtil.getScreenWidth(context);
        countFormat = new DecimalFormat("0.0");
        this.context = context;
        initInflater();
    }

    private void initInflater() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        JinxHolder holder;
        // Cover sizing runs only when a row is inflated; recycled rows keep the size already set.
        if (view == null) {
            view = inflater.inflate(R.layout.item_jinx_cp, null);
            holder = new JinxHolder();
            holder.layout = (LinearLayout) view.findViewById(R.id.ll_jinx_cp);
            holder.cover = (ImageView) view.findViewById(R.id.iv_cover);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.collectionCount = (TextView) view.findViewById(R.id.tv_collection_count);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cover.getLayoutParams();
            // If dip2px gives 120 on a 1080-pixel-wide screen, the width is (1080-120)/2 = 480 and
            // the height is 480*3/4 = 360, a 4:3 cover.
            int width = (screenWidth - DisplayUtil.dip2px(context, 40.0F)) / 2;
            layoutParams.height = width * 3 / 4;
            layoutParams.width = width;
            holder.cover.setLayoutParams(layoutParams);

            view.setTag(holder);
        } else {
            holder = (JinxHolder) view.getTag();
        }
        final CookbookItem item = this.items.get(position);
        // A null item returns the row unbound, so a recycled row keeps whatever it showed before.
        if (item == null) {
            return view;
        }
        ImageLoader.getInstance().load(context, holder.cover, item.getTitlepic());
        holder.title.setText(item.getTitle());
        // The click count is divided by 1000 and formatted to one decimal with a k suffix: 1234
        // becomes 1.2k.
        double dValue = Double.valueOf(item.getOnclick()) / 1000;
        String collection = countFormat.format(dValue);
        holder.collectionCount.setText(collection + "k");
        // The listener is reset on every bind so a recycled row opens the item now at this
        // position, not the one it showed earlier.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.navigateToRecipe(context, item.getId());
            }
        });
        return view;
    }

    public void setItems(List<CookbookItem> items) {
        // A null or empty list leaves the current items in place, though the view is still
        // notified. Otherwise the old items are cleared and notified before the new ones are
        // added.
        if (items == null || items.size() == 0) {
        } else {
            this.items.clear();
            this.notifyDataSetChanged();
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    private class JinxHolder {
        LinearLayout layout;
        ImageView cover;
        TextView title;
        TextView collectionCount;
    }
}
