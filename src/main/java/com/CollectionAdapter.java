/*
 * Feeds a grid from its own copy of a saved-recipe list. setCollections replaces that copy and
 * refreshes the grid, and getView fills each cell from the item at its position and makes a tap
 * open that recipe through Navigator.
 */
package com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovia.commonlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import yupeiwnv.fun.vv.R;

/**
 * Grid cells of saved recipes: cover, title and count; a cell opens its recipe.
 */
public class CollectionAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned copy: later changes to a list passed to setCollections do not reach the grid until it
     * is called again.
     */
    private final List<CollectionItem> items = new ArrayList<>();

    public CollectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so repeated calls replace the items rather than append; a null list
     * fails in addAll.
     */
    public void setCollections(List<CollectionItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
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
        // A recycled cell is refilled in full below, so nothing from its previous item stays
        // visible.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_jinx_cp, parent, false);
        }
        final CollectionItem item = items.get(position);
        ImageLoader.getInstance().load(context, (ImageView) view.findViewById(R.id.iv_cover),
                item.getTitlepic());
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_collection_count)).setText(
                context.getString(R.string.collection_count, item.getOnclick()));
        // The listener is set on every bind, so a recycled cell opens the recipe of its new item,
        // not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateToRecipe(context, item.getId());
            }
        });
        return view;
    }
}
