/*
 * Walks one new user through the app under Robolectric, after starting the support server: it
 * accepts the consent dialog of the launcher activity, opens a recipe from the home list, collects
 * it, returns, and expects every page under the Mine tab to list exactly that recipe. Each
 * activity is built from the Intent its predecessor recorded as started, so the steps only work in
 * this order.
 */
package com.cynelin.cookbook;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.HomeFragment;
import com.MineFragment;
import com.cynelin.cookbook.detail.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.cynelin.cookbook.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new user's walk: launcher, agree, home, a recipe, collect, back, the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {

    @Test
    public void agreeOpenARecipeCollectItAndFindItInMine() {
        AppTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher Intent gives EntranceActivity the same Intent a tap on the app icon would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity entrance = Robolectric.buildActivity(EntranceActivity.class, launcher).setup().get();
        // The agree button sits in the most recent dialog, which EntranceActivity shows during
        // setup.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        // The next started activity is read only once agreeing has finished the entrance.
        waitUntil(entrance::isFinishing);
        Intent next = shadowOf(entrance).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        try {
            MainActivity activity = main.get();
            // The Mine tab is found as a sibling of the home tab, under the same parent.
            View mineTab = ((View) activity.findViewById(R.id.ll_home).getParent()).findViewById(R.id.ll_mine);
            RecyclerView home = HomeFragment.getInstance().getView().findViewById(R.id.recyclerview);
            // Scrolling starts only once the home list shows this exact text.
            waitUntil(() -> TabsTest.exact(home, "精选菜谱") != null);
            View row = TabsTest.scrollTo(home, "拍黄瓜");
            // The matched view can be an inner view of the row, so this climbs parents up to the
            // first view that has a click listener.
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            Intent recipe = shadowOf(activity).getNextStartedActivity();
            // Main is paused and stopped as the detail screen covers it, and restarted on return.
            main.pause().stop();

            ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, recipe).setup();
            TextView title = detail.get().findViewById(R.id.tv_title);
            waitUntil(() -> "拍黄瓜".equals(title.getText().toString()));
            detail.get().findViewById(R.id.ll_collection).performClick();
            detail.get().onBackPressed();
            assertTrue(detail.get().isFinishing());
            detail.pause().stop().destroy();
            // Bringing main back to the front before the tab click matches a real return from the
            // detail screen.
            main.restart().start().resume();

            mineTab.performClick();
            // Idling the main looper runs the pending fragment work, so the pages' grids are
            // populated before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : MineFragment.getInstance().getChildFragmentManager().getFragments()) {
                GridView grid = page.getView().findViewById(R.id.grid_view);
                assertEquals(page.getClass().getSimpleName(), 1, grid.getChildCount());
                assertEquals("拍黄瓜", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            }
            // The loop alone would pass with no pages, so the page count is checked separately.
            assertEquals(2, MineFragment.getInstance().getChildFragmentManager().getFragments().size());
        } finally {
            // The tab fragments are app-wide singletons: a destroyed host frees them for the next one.
            main.pause().stop().destroy();
        }
    }
}
