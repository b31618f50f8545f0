/*
 * Main tabbed screen where four tab views each swap one fragment into a shared container. Earlier
 * fragments stay added but hidden, so switching back reuses them. On creation it starts ad
 * preloads and a classify-list fetch, and it opens a recipe detail page if the intent carries
 * COOK_BOOK_ID. An unread badge is driven by stored preferences and is cleared when an UnreadEvent
 * arrives over EventBus, which is registered in initUi and unregistered in onDestroy. Leaving
 * needs two Back presses within 1.5 seconds.
 */
package com.cynelin.cookbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AdConfigHelper;
import com.BaseActivity;
import com.BaseFragment;
import com.ClassifyFragment;
import com.HomeFragment;
import com.MineFragment;
import com.Navigator;
import com.RankFragment;
import com.StatAgent;
import com.StatConstants;
import com.UnreadEvent;
import com.solrovia.commonlib.utils.AppUtils;
import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.utils.PrefUtils;
import com.solrovia.commonlib.utils.StatusBarUtils;
import com.cynelin.cookbook.zt.HotNewsZtAdLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    public enum Tab {
        HOME, RANK, CLASSIFICATION, MINE
    }

    private LinearLayout homeTab;

    private RelativeLayout rankTab;
    private LinearLayout mineTab;
    private LinearLayout classificationTab;
    private TextView tagNameView;
    private TextView unreadView;

    /**
     * The tab view currently marked as selected. Each click swaps it, so only one tab shows the
     * selected state.
     */
    private View selectedTab = null;

    /**
     * Written by the Timer thread and read on the UI thread, hence volatile.
     */
    private volatile boolean backPressedOnce;

    /**
     * Compared by reference in switchFragment; a click that yields this same instance does
     * nothing.
     */
    private BaseFragment currentFragment;

    @Override
    public void onBackPressed() {
        // The first press shows a toast and opens a 1500 ms window. A second press inside that
        // window finishes the activity; after it closes, the flag is false again and the cycle
        // starts over.
        if (!backPressedOnce) {
            backPressedOnce = true;

            Toast.makeText(this, getString(R.string.exit), Toast.LENGTH_SHORT).show();

            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread: clears the flag and ends that thread.
                    backPressedOnce = false;
                    timer.cancel();
                }
            }, 1500);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSwipeEnabled(false);

        setContentView(R.layout.activity_main);
        //加载资讯混插和热门广告
        HotNewsZtAdLoader.getInstance().loadNewsZtAds(this);
        HotNewsZtAdLoader.getInstance().loadHotZtAds(this);
        AdConfigHelper.fetchClassifyList();
        // Runs before initUi and setTabListeners, so a detail page opens from the launch intent
        // before any tab is selected.
        openCookBookFromIntent();
        initUi();
        setTabListeners();

        // Must come after initUi, which looks up unreadView.
        updateUnreadBadge();
    }

    @Override
    public void onDestroy() {
        ImageLoader.getInstance().cancelRequests(this);

        HotNewsZtAdLoader.getInstance().destroyAds();

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadEvent unRead) {
        // Storing the clear time and a zero count restarts the 10-minute wait in updateUnreadBadge
        // and makes it pick a new count later.
        PrefUtils.putLong(this, "unRead", System.currentTimeMillis());
        PrefUtils.putInt(this, "unReadCount", 0);

        if (unreadView != null) {
            unreadView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null) {
            return;
        }

        String cookBookID = intent.getStringExtra("COOK_BOOK_ID");
        if (!TextUtils.isEmpty(cookBookID)) {
            // The id is copied into the activity's own intent because openCookBookFromIntent reads
            // getIntent(), which still holds the old launch intent.
            getIntent().putExtra("COOK_BOOK_ID", cookBookID);
            openCookBookFromIntent();
        }
    }

    private void initUi() {
        StatusBarUtils.setStatusBarDarkMode(this, true);
        StatAgent.init(this, StatConstants.APP_KEY);
        EventBus.getDefault().register(this);

        homeTab = (LinearLayout) findViewById(R.id.ll_home);
        rankTab = (RelativeLayout) findViewById(R.id.ll_rank);
        classificationTab = (LinearLayout) findViewById(R.id.ll_classification);
        mineTab = (LinearLayout) findViewById(R.id.ll_mine);

        unreadView = (TextView) findViewById(R.id.tv_unread);
        tagNameView = (TextView) findViewById(R.id.tv_tag_name);

        boolean isAdEnabled = PrefUtils.isAdEnabled(this);
        // The same market and ad-switch rule is checked again when the rank tab is clicked.
        if (!AppUtils.isMajorMarket(this) && isAdEnabled) {
            tagNameView.setText(getString(R.string.information));
        } else {
            tagNameView.setText(getString(R.string.cookbook_rank));
        }
    }

    /**
     * 若intent包含COOK_BOOK_ID，打开详情页面
     */
    private void openCookBookFromIntent() {
        String cookBookId = getIntent().getStringExtra("COOK_BOOK_ID");
        if (TextUtils.isEmpty(cookBookId)) {
            return;
        }

        Navigator.openCookBook(this, cookBookId);
    }

    /**
     * 更新未读消息数量的角标值
     * 1.清除后间隔10分钟之后
     * 2.后台开关打开
     */
    private void updateUnreadBadge() {
        // A stored time of 0 means no UnreadEvent has been handled yet, and the badge stays
        // hidden.
        long preTime = PrefUtils.getLong(this, "unRead", 0);
        boolean isAdEnabled = PrefUtils.isAdEnabled(this);

        long time = System.currentTimeMillis() - preTime;
        // Example: if the badge was cleared at 12:00 and the screen reopens at 12:11 with network
        // and the ad switch on, time is 660000 ms, which is at least 600000, so the badge shows.
        // Reopened at 12:05, it stays hidden.
        if (AppUtils.isNetworkAvailable(this) && preTime != 0
                && time >= 10 * 60 * 1000 && isAdEnabled) {
            int unRead = PrefUtils.getInt(this, "unReadCount", 0);
            if (unRead == 0) {
                // nextInt(9) gives 0 to 8, so a new count is 1 to 9. It is stored, so the same
                // number reappears until the next clear.
                unRead = new Random().nextInt(9) + 1;
            }

            PrefUtils.putInt(this, "unReadCount", unRead);

            unreadView.setText(String.valueOf(unRead));
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }

    private void setTabListeners() {
        homeTab.setOnClickListener(new TabClickListener(Tab.HOME));
        rankTab.setOnClickListener(new TabClickListener(Tab.RANK));
        classificationTab.setOnClickListener(new TabClickListener(Tab.CLASSIFICATION));
        mineTab.setOnClickListener(new TabClickListener(Tab.MINE));

        // This simulated click selects the home tab and adds its fragment at startup.
        homeTab.performClick();
    }

    private class TabClickListener implements View.OnClickListener {
        Tab tab;

        public TabClickListener(Tab tab) {
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {
            if (selectedTab != null) {
                selectedTab.setSelected(false);
            }

            v.setSelected(true);
            selectedTab = v;

            switch (this.tab) {
                //首页
                case HOME:
                    switchFragment(HomeFragment.getInstance());
                    break;
                //菜谱排行
                case RANK:
                    boolean isAdEnabled = PrefUtils.isAdEnabled(MainActivity.this);
                    // Both branches show the same fragment; only the label text differs.
                    if (!AppUtils.isMajorMarket(MainActivity.this) && isAdEnabled) {
                        tagNameView.setText(getString(R.string.information));
                        switchFragment(RankFragment.getInstance());
                    } else {
                        tagNameView.setText(getString(R.string.cookbook_rank));
                        switchFragment(RankFragment.getInstance());
                    }
                    break;
                //菜谱分类
                case CLASSIFICATION:
                    switchFragment(ClassifyFragment.getInstance());
                    break;
                //我的
                case MINE:
                    switchFragment(MineFragment.getInstance());
                    break;
                default:
                    break;
            }
        }
    }

    public void switchFragment(BaseFragment fragment) {
        if(currentFragment == fragment){
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The shown fragment is hidden, not removed, so its views and state survive. A fragment
        // not yet added is added to fl_container; otherwise it is just shown.
        if (currentFragment != null) {
            if (!fragment.isAdded()) {
                ft.hide(currentFragment).add(R.id.fl_container, fragment);
            } else {
                ft.hide(currentFragment).show(fragment);
            }
        } else {
            if (!fragment.isAdded()) {
                ft.add(R.id.fl_container, fragment);
            } else {
                ft.show(fragment);
            }
        }
        ft.addToBackStack(null);

        currentFragment = fragment;

        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // state has been saved.
        ft.commitAllowingStateLoss();
    }
}
