/*
 * Describes one pager page by a title, a weight, a Fragment class name and an argument Bundle, and
 * builds the Fragment on demand. The static factories all lead to createWithWeightAndArgs,
 * supplying a weight of 1.0 and a new Bundle where these are omitted.
 */
package com;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class FragmentPagerItem extends PagerItem {
    static void putPosition(Bundle args, int position) {
        args.putInt("FragmentPagerItem:Position", position);
    }

    public static FragmentPagerItem create(CharSequence title, Class<? extends Fragment> clss) {
        return createWithWeight(title, 1.0f, clss);
    }

    public static FragmentPagerItem createWithWeight(CharSequence title, float weight, Class<? extends Fragment> clss) {
        return createWithWeightAndArgs(title, weight, clss, new Bundle());
    }

    public static FragmentPagerItem createWithWeightAndArgs(CharSequence title, float weight, Class<? extends Fragment> clss, Bundle args) {
        // title.toString() makes a null title throw. The Bundle is stored as passed, so later
        // changes by the caller show up here.
        return new FragmentPagerItem(title, title.toString(), weight, clss.getName(), args);
    }

    public static FragmentPagerItem createWithArgs(CharSequence title, Class<? extends Fragment> clss, Bundle args) {
        return createWithWeightAndArgs(title, 1.0f, clss, args);
    }

    private final String fragmentName;
    private final Bundle arguments;

    protected FragmentPagerItem(CharSequence title, String parcelableTag, float weight, String fragmentName, Bundle args) {
        super(title, weight);
        this.fragmentName = fragmentName;
        this.arguments = args;
    }

    public Fragment instantiate(Context context, int position) {
        // Writes the position into the stored Bundle on every call, so that Bundle holds the last
        // position passed.
        putPosition(this.arguments, position);
        return Fragment.instantiate(context, this.fragmentName, this.arguments);
    }

}
