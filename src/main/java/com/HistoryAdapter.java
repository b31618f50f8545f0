package com;

import android.content.Context;

import java.util.List;

/**
 * Grid cells of the recipes opened before, newest first; the same cells as CollectionAdapter.
 */
public class HistoryAdapter extends CollectionAdapter {

    public HistoryAdapter(Context context) {
        super(context);
    }

    public void setData(List<CollectionItem> history) {
        setCollections(history);
    }
}
