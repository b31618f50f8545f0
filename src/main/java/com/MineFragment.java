/*
 * Shows a shared "mine" screen with a settings button, a reward-video banner and a tab strip that
 * pages between history and collection fragments. The view is set up in a fixed order: initViews
 * finds the views and stores the context, setListeners needs those views, and setupViewPager
 * builds the pages with that context. Clicking the banner loads a reward video through AdManager
 * under the "incentiveVideo" key and shows it once it has loaded. The same key is destroyed when
 * the fragment is destroyed.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrovia.commonlib.utils.ChannelUtils;
import com.solrovia.commonlib.utils.DeviceUtils;
import com.solrovia.commonlib.utils.StatusBarUtils;
import com.solrovia.commonlib.widget.CustomViewPager;
import com.cynelin.cookbook.SettingActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import yupeiwnv.fun.vv.R;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private Context context;
    /**
     * Shared by every getInstance call, so fields such as fragments outlive a single view
     * creation.
     */
    private static BaseFragment instance;
    private ImageView settingButton;
    private RelativeLayout rewardVideoLayout;
    private ImageView closeButton;

    private TabPagerAdapter pagerAdapter;
    private ModelList fragments;

    private FrameLayout tabContainer;
    private View tabView;
    private SmartTabLayout tabLayout;
    private CustomViewPager viewPager;

    private ModelList createFragments() {
        // Reusing and clearing the list stops a second call from stacking duplicate tabs; the list
        // always ends with exactly two items.
        if (fragments != null) {
            fragments.clear();
        } else {
            // Only the first call creates the list, so context must already be set by initViews.
            fragments = new ModelList(context);
        }
        fragments.add(FragmentPagerItem.create(getString(R.string.history), HistoryFragment.class));
        fragments.add(FragmentPagerItem.create(getString(R.string.my_collection), CollectionFragment.class));
        return fragments;
    }

    /**
     *
     * @return the singleton
     */
    public static BaseFragment getInstance() {
        if (null == instance) {
            instance = new MineFragment();
        }
        return instance;
    }

    private void setListeners() {
        settingButton.setOnClickListener(this);
        rewardVideoLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    private void initViews() {
        //设置状态栏
        int colorId;
        // The result of the dark-mode call picks the background: custom_white when it succeeded,
        // otherwise R.color.color_30000000.
        if (StatusBarUtils.setStatusBarDarkMode(getActivity(), true)) {
            colorId = R.color.custom_white;
        } else {
            colorId = R.color.color_30000000;
        }
        rootView.setBackgroundColor(this.getResources().getColor(colorId));

        //设置rootView的paddingTop
        int statusHeight = DeviceUtils.getStatusBarHeight(getActivity());
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootView.setPadding(0, statusHeight, 0, 0);
        context = getActivity();

        settingButton = rootView.findViewById(R.id.iv_setting);
        tabContainer = rootView.findViewById(R.id.tab_view);
        viewPager = rootView.findViewById(R.id.viewpager);

        // The tab strip has its own layout, which is inflated and added to the container before
        // xmly_tab is looked up in it.
        tabView = View.inflate(context, R.layout.mine_tab, null);
        tabContainer.addView(tabView);
        tabLayout = tabView.findViewById(R.id.xmly_tab);

        rewardVideoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_reward_video);
        rewardVideoLayout.setVisibility(ChannelUtils.isRewardVideoAllowed(context) ? View.VISIBLE : View.GONE);
        // The market checks run after the channel check, so on those two markets the banner stays
        // hidden even when the channel allows it.
        if (DeviceUtils.isHuaweiMarket(getContext()) || DeviceUtils.isVivoMarket(getContext())) {
            rewardVideoLayout.setVisibility(View.GONE);
        }
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
    }

    @Override
    public void onViewCreated(View view) {
        initViews();
        setListeners();
        setupViewPager();
    }

    private void loadRewardVideo() {
        AdManager.getInstance().loadAd(getActivity(), "incentiveVideo", new RewardAdListener() {

            @Override
            public void onLoaded() {
                // The ad is shown only after it has loaded; the other callbacks do nothing.
                AdManager.getInstance().showAd("incentiveVideo");
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onShowError(int code, String message) {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onReward() {

            }

            @Override
            public void onSkip() {

            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), createFragments());
        viewPager.setSmoothScroll(true);
        viewPager.setScanScroll(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        // The strip is bound after setAdapter so it can read the pages from the pager.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.rl_reward_video:
                loadRewardVideo();
                break;
            case R.id.iv_close:
                // Closing hides the banner only for this view; the next initViews works out its
                // visibility again.
                rewardVideoLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroyAd("incentiveVideo");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
