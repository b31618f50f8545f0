/*
 * Covers MainActivity: switching between its four tab fragments, the two-press exit, the unread
 * badge, and opening a recipe from COOK_BOOK_ID. Each test launches through launch(), which
 * records the controller so tearDown can destroy the activity. Tab checks go through assertShown,
 * which compares every attached fragment's hidden state and every tab's selected state with the
 * one expected.
 */
package com.cynelin.cookbook;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ClassifyFragment;
import com.HomeFragment;
import com.MineFragment;
import com.RankFragment;
import com.cynelin.cookbook.detail.DetailActivity;
import com.solrovia.commonlib.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: four tabs that keep their fragments, back twice to leave, COOK_BOOK_ID. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by launch, so tearDown can destroy whichever activity the test made.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The tab fragments are app-wide singletons: a destroyed host frees them for the next one.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling after setup runs the posted work that attaches the first fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() {
        MainActivity activity = launch(null);
        // Looked up before the rank rows (which reuse the id ll_rank) are on screen.
        View[] tabs = {activity.findViewById(R.id.ll_rank), activity.findViewById(R.id.ll_classification),
                activity.findViewById(R.id.ll_mine), activity.findViewById(R.id.ll_home)};
        // Listed in the same order as tabs, so tabs[i] pairs with fragments[i]. Home comes last,
        // so the loop ends back on home.
        Fragment[] fragments = {RankFragment.getInstance(), ClassifyFragment.getInstance(),
                MineFragment.getInstance(), HomeFragment.getInstance()};
        // Home is the tab shown at launch.
        assertShown(activity, HomeFragment.getInstance(), tabs[3], tabs);
        View homeView = HomeFragment.getInstance().getView();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(activity, fragments[i], tabs[i], tabs);
        }
        // The same view instance after the round trip shows home was hidden and shown again, not
        // recreated.
        assertSame(homeView, HomeFragment.getInstance().getView());
        // Four fragments after visiting every tab, one per tab, with none added twice.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }

    private static void assertShown(MainActivity activity, Fragment shown, View tab, View[] tabs) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Every attached fragment is hidden except the expected one.
            assertEquals(fragment == shown, !fragment.isHidden());
        }
        assertTrue(shown.isAdded());
        assertTrue(shown.getView().isShown());
        for (View each : tabs) {
            // Exactly the given tab is selected.
            assertEquals(each == tab, each.isSelected());
        }
    }

    @Test
    public void firstBackShowsTheExitToastSecondFinishes() {
        MainActivity activity = launch(null);
        activity.onBackPressed();
        // The first back press only shows the toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The second press finishes without a second toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void unreadBadgeShowsItsStoredCountTenMinutesAfterItWasCleared() {
        // The "unRead" time is 11 minutes old, more than ten since clearing, so the badge shows
        // the stored count of 3.
        PrefUtils.putLong(RuntimeEnvironment.getApplication(), "unRead", System.currentTimeMillis() - 11 * 60 * 1000);
        PrefUtils.putInt(RuntimeEnvironment.getApplication(), "unReadCount", 3);
        TextView badge = launch(null).findViewById(R.id.tv_unread);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void cookBookIdOpensThatRecipeAtLaunchAndOnNewIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("COOK_BOOK_ID", "1001");
        MainActivity activity = launch(intent);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("COOK_BOOK_ID"));
        // The launch starts exactly one DetailActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A new intent reaching the running activity opens that recipe as well.
        controller.newIntent(new Intent().putExtra("COOK_BOOK_ID", "1003"));
        assertEquals("1003", shadowOf(activity).getNextStartedActivity().getStringExtra("COOK_BOOK_ID"));
    }
}
