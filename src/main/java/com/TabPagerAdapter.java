/*
 * Feeds a ViewPager from a ModelList, where each position's page item supplies the fragment, title
 * and page width. FragmentStatePagerAdapter handles fragment state saving. A sparse array keeps
 * weak references to live fragments by position. Entries are added in instantiateItem and removed
 * in destroyItem, so the array holds only attached pages and never keeps them from being
 * collected.
 */
package com;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final ModelList pageList;
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;

    public TabPagerAdapter(FragmentManager fm, ModelList pageList) {
        super(fm);
        this.pageList = pageList;
        fragmentRefs = new SparseArrayCompat<>(pageList.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the base class removes the fragment, so the array keeps
        // nothing for a destroyed position.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getPageItem(position).instantiate(pageList.getContext(), position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPageItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        // The item's width is the page's fraction of the pager width, 1.0 being full width.
        return getPageItem(position).getWidth();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            fragmentRefs.put(position, new WeakReference<>((Fragment) object));
        }
        return object;
    }

    protected FragmentPagerItem getPageItem(int position) {
        return pageList.get(position);
    }
}
