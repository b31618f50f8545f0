/*
 * Shows a list of IngredientItem as RecyclerView cells. setItems replaces the adapter's own copy
 * of the items and refreshes every cell. Each bind loads the picture with ImageLoader and sets the
 * name. It also installs a tap listener that starts MoreByIngredientsActivity from the activity
 * the adapter was built with.
 */
package com;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynelin.cookbook.more.MoreByIngredientsActivity;
import com.solrovia.commonlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import yupeiwnv.fun.vv.R;

/**
 * Ingredient cells (picture and name); a tap lists the recipes that use the ingredient.
 */
public class IngredientGridAdapter extends RecyclerView.Adapter<IngredientGridAdapter.CellHolder> {
    private final Activity activity;
    private final List<IngredientItem> items = new ArrayList<IngredientItem>();

    public IngredientGridAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the list into the adapter's own list, so later changes to the caller's list do not
     * show here. A null argument throws.
     */
    public void setItems(List<IngredientItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CellHolder(LayoutInflater.from(activity).inflate(R.layout.item_ingredient, parent, false));
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        final IngredientItem item = items.get(position);
        ImageLoader.getInstance().load(activity, holder.cover, item.getTitlepic());
        holder.name.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MoreByIngredientsActivity.class);
                // Only the ingredient title goes with the intent, as the "title" extra; no id is
                // passed.
                intent.putExtra("title", item.getTitle());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the cover and name views once per inflated cell rather than on every bind.
     */
    static class CellHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        CellHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
