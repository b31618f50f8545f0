/*
 * Flattens a HomeData into a list of Row records, one per list item, each tagged with the view
 * type that getItemViewType reports back to RecyclerView. onCreateViewHolder builds a cell for a
 * type and does the setup that is the same for every row of that type. onBindViewHolder then
 * switches on the row type and fills the cell from Row.data. Ad rows keep the ad list handed in by
 * setData and an index into it, so closing an ad changes that list and refreshes the whole
 * adapter.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynelin.cookbook.more.MoreByHotsActivity;
import com.cynelin.cookbook.more.MoreByMealsActivity;
import com.cynelin.cookbook.more.MoreByNewsActivity;
import com.cynelin.cookbook.rank.WeeklyRankActivity;
import com.cynelin.cookbook.zt.HotNewsZtAdLoader;
import com.cynelin.cookbook.zt.MoreZtActivity;
import com.solrovia.commonlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import yupeiwnv.fun.vv.R;

/**
 * The home list: the meal and weekly-rank entries, then one titled section per part of HomeData
 * (featured grid, hot and new recipes, hot and new topics, with the preloaded topic ads between
 * topic rows). Section titles open the matching "more" screen.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The first five type values double as indices into the layouts array of onCreateViewHolder,
     * so their order must match it; TYPE_AD is the only one built without a layout.
     */
    private static final int TYPE_ENTRIES = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_GRID = 2;
    private static final int TYPE_RECIPE = 3;
    private static final int TYPE_TOPIC = 4;
    private static final int TYPE_AD = 5;
    /** Topic rows between two ad slots, and ad slots per topic section (two ads are loaded). */
    private static final int TOPICS_PER_AD = 2;
    private static final int ADS_PER_SECTION = 2;

    private final Context context;
    private final List<Row> rows = new ArrayList<>();

    public HomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * One flattened entry. data holds a title string, the featured list, a CookbookItem, an Entity
     * or the ad list, depending on type. more is the screen a title opens, and null hides its
     * link. adKey and adSlot matter only for ad rows.
     */
    private static class Row {
        final int type;
        final Object data;
        final Class<?> more;
        final String adKey;
        final int adSlot;

        Row(int type, Object data, Class<?> more, String adKey, int adSlot) {
            this.type = type;
            this.data = data;
            this.more = more;
            this.adKey = adKey;
            this.adSlot = adSlot;
        }
    }

    /**
     * Rebuilds every row from scratch, so data must not be null. A section whose list is null or
     * empty is skipped, title row included. The entries row is always first, whatever data holds.
     */
    public void setData(HomeData data) {
        rows.clear();
        rows.add(new Row(TYPE_ENTRIES, null, null, null, 0));
        if (notEmpty(data.getJinx())) {
            // The featured grid gets no more screen, so its title row passes null and bindTitle
            // hides the link.
            rows.add(new Row(TYPE_TITLE, context.getString(R.string.tabs_jinx), null, null, 0));
            rows.add(new Row(TYPE_GRID, data.getJinx(), null, null, 0));
        }
        addRecipes(R.string.tabs_hots, MoreByHotsActivity.class, data.getHots());
        addRecipes(R.string.tabs_news, MoreByNewsActivity.class, data.getNews());
        // The lists returned here go into the ad rows as they are, without copying, so bindAd
        // reads them at bind time and onClosed removes from them.
        HotNewsZtAdLoader ads = HotNewsZtAdLoader.getInstance();
        addTopics(R.string.hots_zt, data.getHotZt(), "hotZtNative", ads.getHotZtList());
        addTopics(R.string.tabs_news_zt, data.getNewsZt(), "newsZtNative", ads.getNewsZtList());
        notifyDataSetChanged();
    }

    private static boolean notEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Adds a title row that opens the given more screen, then one recipe row per item.
     */
    private void addRecipes(int title, Class<?> more, List<CookbookItem> items) {
        if (!notEmpty(items)) {
            return;
        }
        rows.add(new Row(TYPE_TITLE, context.getString(title), more, null, 0));
        for (CookbookItem item : items) {
            rows.add(new Row(TYPE_RECIPE, item, null, null, 0));
        }
    }

    /**
     * Adds a title row that opens MoreZtActivity, then the topic rows with ad rows between them.
     */
    private void addTopics(int title, List<Entity> topics, String adKey, List<Object> ads) {
        if (!notEmpty(topics)) {
            return;
        }
        rows.add(new Row(TYPE_TITLE, context.getString(title), MoreZtActivity.class, null, 0));
        for (int i = 0; i < topics.size(); i++) {
            rows.add(new Row(TYPE_TOPIC, topics.get(i), null, null, 0));
            // Example with TOPICS_PER_AD 2: an ad follows i = 1 (slot 0) and i = 3 (slot 1). At i
            // = 5 the slot is 2, which is not below ADS_PER_SECTION, so no ad is added. Five
            // topics give T T A0 T T A1 T.
            int slot = (i + 1) / TOPICS_PER_AD - 1;
            if ((i + 1) % TOPICS_PER_AD == 0 && slot < ADS_PER_SECTION) {
                rows.add(new Row(TYPE_AD, ads, null, adKey, slot));
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad rows get a bare full-width FrameLayout for bindAd to fill, and the other types
        // inflate layouts[viewType]. Setup that does not depend on the row is done once per cell
        // here rather than on every bind: the meal listeners, the grid's JinxAdapter and the
        // hidden rank text.
        View view;
        if (viewType == TYPE_AD) {
            view = new FrameLayout(context);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            int[] layouts = {R.layout.item_home_entries, R.layout.item_home_title,
                    R.layout.item_home_grid, R.layout.item_rank, R.layout.item_home_zt};
            view = LayoutInflater.from(context).inflate(layouts[viewType], parent, false);
        }
        if (viewType == TYPE_ENTRIES) {
            bindEntries(view);
        } else if (viewType == TYPE_GRID) {
            ((GridView) view.findViewById(R.id.grid_view)).setAdapter(new JinxAdapter(context));
        } else if (viewType == TYPE_RECIPE) {
            // Recipe rows reuse the ranking cell layout. The home list shows no rank, so the rank
            // text is hidden.
            view.findViewById(R.id.tv_rank).setVisibility(View.GONE);
        }
        // An anonymous holder is enough, since views are looked up on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * The three meal entries send 1, 2 and 3 as the "meals" extra, in the order of ids, and the
     * entry's visible text as the title.
     */
    private void bindEntries(View view) {
        int[] ids = {R.id.tv_breakfast, R.id.tv_lunch, R.id.tv_dinner};
        for (int i = 0; i < ids.length; i++) {
            final int meals = i + 1;
            final TextView entry = (TextView) view.findViewById(ids[i]);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MoreByMealsActivity.class);
                    intent.putExtra("meals", meals);
                    intent.putExtra("title", entry.getText().toString());
                    context.startActivity(intent);
                }
            });
        }
        view.findViewById(R.id.tv_weekly_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WeeklyRankActivity.class));
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Row row = rows.get(position);
        View view = holder.itemView;
        switch (row.type) {
            case TYPE_TITLE:
                bindTitle(view, row);
                break;
            case TYPE_GRID:
                ((JinxAdapter) ((GridView) view.findViewById(R.id.grid_view)).getAdapter())
                        .setItems((List<CookbookItem>) row.data);
                break;
            case TYPE_RECIPE:
                // Recipe cells are bound by RankAdapter's helper, to match the item_rank layout
                // they are inflated from.
                RankAdapter.bindRecipe(context, view, (CookbookItem) row.data);
                break;
            case TYPE_TOPIC:
                final Entity topic = (Entity) row.data;
                ImageView cover = (ImageView) view.findViewById(R.id.iv_cover);
                ImageLoader.getInstance().load(context, cover, topic.getZtimg());
                ((TextView) view.findViewById(R.id.tv_name)).setText(topic.getZtname());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires that the adapter was constructed with an Activity as
                        // its context.
                        Navigator.openZtDetail((Activity) context, topic);
                    }
                });
                break;
            case TYPE_AD:
                bindAd((FrameLayout) view, row);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the section title and the "more" link. A GONE view takes no taps, so the listener only
     * fires when row.more is set. The title also goes to the opened screen as the "title" extra.
     */
    private void bindTitle(View view, final Row row) {
        final String title = (String) row.data;
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        View more = view.findViewById(R.id.tv_more);
        more.setVisibility(row.more == null ? View.GONE : View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, row.more);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        });
    }

    /** Shows the preloaded topic ad of this slot, or nothing while it has not arrived. */
    @SuppressWarnings("unchecked")
    private void bindAd(final FrameLayout container, Row row) {
        // A recycled container can still hold the ad view of an earlier slot, so it is emptied
        // before anything else.
        container.removeAllViews();
        final List<Object> ads = (List<Object>) row.data;
        // A slot past the end of the list stays empty, for example slot 1 when only one ad has
        // arrived or one was closed.
        if (row.adSlot >= ads.size()) {
            return;
        }
        final Object ad = ads.get(row.adSlot);
        AdManager.getInstance().showAd(row.adKey, ad, new AdShowListener() {
            @Override
            public void onAdViewReady(int type, View adView) {
                // The ad view may still sit in an older container. Adding a view that already has
                // a parent throws, so it is detached first.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                container.removeAllViews();
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClosed() {
                // Removing the closed ad moves later ads down a slot. After the refresh, slot 0
                // shows what slot 1 held and the last slot is empty. The rows themselves are not
                // rebuilt.
                container.removeAllViews();
                ads.remove(ad);
                notifyDataSetChanged();
            }
        });
    }
}
