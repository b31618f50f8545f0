/*
 * Builds the rank screen: a tab strip bound to a pager of three RankDataFragment pages, one per
 * title in TITLES, each told its index through its arguments. getInstance hands out one shared
 * fragment for the process.
 */
package com;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.solrovia.commonlib.utils.DeviceUtils;

import yupeiwnv.fun.vv.R;

/**
 * The rank tab: a tab strip over the day, week and month pages.
 */
public class RankFragment extends BaseFragment {
    private static final int[] TITLES =
            {R.string.tabs_rank_day, R.string.tabs_rank_week, R.string.tabs_rank_month};
    /**
     * Once set, the same fragment is returned on every later getInstance call.
     */
    private static BaseFragment instance;

    public static BaseFragment getInstance() {
        if (instance == null) {
            instance = new RankFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void onViewCreated(View view) {
        // The top padding equals the status bar height so the tabs sit below it.
        rootView.setPadding(0, DeviceUtils.getStatusBarHeight(getActivity()), 0, 0);
        ModelList pages = new ModelList(getActivity());
        for (int i = 0; i < TITLES.length; i++) {
            Bundle args = new Bundle();
            // Each page receives its index 0, 1 or 2 under "positionValue", matching the order of
            // TITLES.
            args.putInt("positionValue", i);
            pages.add(FragmentPagerItem.createWithArgs(getString(TITLES[i]),
                    RankDataFragment.class, args));
        }
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The child fragment manager scopes the pages to this fragment rather than to its
        // activity.
        pager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), pages));
        // A limit of 2 keeps both neighbouring pages alive, so with three tabs no page is torn
        // down while switching.
        pager.setOffscreenPageLimit(2);
        ((SmartTabLayout) rootView.findViewById(R.id.rank_tab)).setViewPager(pager);
    }
}
