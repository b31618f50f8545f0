package com;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pages of a TabPagerAdapter, with the context their fragments are created in.
 */
public class ModelList extends ArrayList<FragmentPagerItem> {
    private final Context context;

    public ModelList(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
