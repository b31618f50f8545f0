/*
 * Shows a list of strings as tappable rows, rendering each string as HTML. Tapping a non-empty row
 * opens a search for the raw string, markup included. Rows are recycled through a holder kept in
 * the view tag. setItems replaces the contents only when it is given a non-empty list.
 */
package com;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yupeiwnv.fun.vv.R;

public class ShicaiAdapter extends BaseAdapter {
    private List<String> items = new ArrayList<String>();
    private LayoutInflater inflater;
    private Context context;

    public ShicaiAdapter(Context context) {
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
        // Every position gives null here and 0 from getItemId, so rows are bound from the items
        // list directly in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ShicaiHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_shicai, null);
            holder = new ShicaiHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_name);

            view.setTag(holder);
        } else {
            holder = (ShicaiHolder) view.getTag();
        }
        String title = this.items.get(position);
        // Null or empty text is set to an empty string so a recycled row does not keep an earlier
        // title.
        if (!TextUtils.isEmpty(title)) {
            holder.title.setText(Html.fromHtml(title));
        } else {
            holder.title.setText("");
        }

        // The listener is replaced on every bind and captures this position's title, so a recycled
        // row searches for its current text.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on an empty row are ignored rather than starting a search with no text.
                if (TextUtils.isEmpty(title)) return;
                Navigator.navigateToSearch(context, title);
            }
        });
        return view;
    }

    public void setItems(List<String> items) {
        // A null or empty list keeps the existing items but still notifies; otherwise the list is
        // cleared, notified, then refilled.
        if (items == null || items.size() == 0) {
        } else {
            this.items.clear();
            this.notifyDataSetChanged();
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    private class ShicaiHolder {
        TextView title;
    }
}
