/*
 * Flattens category groups into one list of headers and children, shown on a grid whose span
 * lookup is installed when the adapter is attached. DataManager.setGroups fills the rows and
 * records which headers are the ingredient category. The view type is read from each row's class.
 * A tapped child picks its target screen from that record.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynelin.cookbook.ingredients.IngredientsActivity;
import com.cynelin.cookbook.more.MoreByClassifyActivity;
import com.solrovia.commonlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import yupeiwnv.fun.vv.R;

/**
 * The classify grid: a full-width header per top-level category, then its children as cells
 * (four to a row of the eight-span grid). A child opens its recipe list, or the ingredient list
 * when its group is the ingredient category.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The name of the top-level category whose children are ingredient categories. */
    private static final String INGREDIENT_GROUP = "食材";
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;
    /**
     * A cell takes 2 spans, so an eight-span grid fits four per row, while a header takes the full
     * span count.
     */
    private static final int CHILD_SPAN = 2;

    /**
     * A flat list of HeaderItem and ClassItem objects in group order; the runtime class alone
     * decides the view type.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Class ids of the headers titled INGREDIENT_GROUP. A child whose parent id (bclassid) is in
     * this set opens the ingredient list.
     */
    private final Set<Long> ingredientGroups = new HashSet<>();
    private final DataManager dataManager = new DataManager();

    /** SHOW_ALL is the only mode: every group is shown with all its children. */
    public ItemAdapter(DisplayMode mode) {
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    /** Holds the groups the adapter shows. */
    public class DataManager {
        /**
         * Replaces all rows and the ingredient group ids. Each header comes straight before its
         * children, so groups A(a1, a2) and B(b1) give the rows A a1 a2 B b1.
         */
        public void setGroups(List<ItemGroup> groups) {
            rows.clear();
            ingredientGroups.clear();
            for (ItemGroup group : groups) {
                rows.add(group.getHeader());
                rows.addAll(group.getChildren());
                if (INGREDIENT_GROUP.equals(group.getHeader().getTitle())) {
                    ingredientGroups.add(group.getHeader().getClassItem().getClassid());
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The RecyclerView must already use a GridLayoutManager when the adapter is attached;
        // otherwise this cast throws.
        final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == TYPE_HEADER ? grid.getSpanCount() : CHILD_SPAN;
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof HeaderItem ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_HEADER
                ? R.layout.item_classify_header : R.layout.item_classify_child;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        Object row = rows.get(position);
        TextView name = (TextView) view.findViewById(R.id.tv_name);
        // Headers only show their title and get no tap listener.
        if (row instanceof HeaderItem) {
            name.setText(((HeaderItem) row).getTitle());
            return;
        }
        final ClassItem item = (ClassItem) row;
        name.setText(item.getClassname());
        ImageLoader.getInstance().load(view.getContext(),
                (ImageView) view.findViewById(R.id.iv_cover), item.getClassimg());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // The target is chosen at tap time, so it uses the ingredient groups of the latest
                // setGroups.
                Intent intent = new Intent(context, ingredientGroups.contains(item.getBclassid())
                        ? IngredientsActivity.class : MoreByClassifyActivity.class);
                // Both screens receive the child's own class id and name.
                intent.putExtra("classId", item.getClassid());
                intent.putExtra("title", item.getClassname());
                context.startActivity(intent);
            }
        });
    }
}
