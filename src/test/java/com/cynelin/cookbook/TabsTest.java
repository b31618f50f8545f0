/*
 * Tests the main screen's four tabs against the test server. For home, it checks the sections,
 * where each entry leads, the error and retry, and cached data shown on a later start. For rank,
 * it checks the period pages with paging and pull-to-refresh, and for classify the grouped grid.
 * For mine, it checks history and collections, and ads placed from a cached slot config. The tab
 * fragments are singletons reached through getInstance(), so each launched MainActivity is kept in
 * controllers and torn down after the test. Helpers find views by exact text, scroll lists until a
 * text shows, and tap the nearest clickable ancestor, returning the Intent Robolectric recorded
 * for the current host.
 */
package com.cynelin.cookbook;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.AdConfigHelper;
import com.AdIdentity;
import com.AdSlotConfig;
import com.AdUnit;
import com.AppConfig;
import com.ApiClient;
import com.CacheManager;
import com.ClassItem;
import com.ClassifyFragment;
import com.Entity;
import com.CollectionFragment;
import com.CookBook;
import com.HeaderItem;
import com.HistoryFragment;
import com.HomeFragment;
import com.ItemGroup;
import com.ItemGroupUtils;
import com.MineFragment;
import com.RankFragment;
import com.cynelin.cookbook.detail.DetailActivity;
import com.cynelin.cookbook.ingredients.IngredientsActivity;
import com.cynelin.cookbook.more.MoreByClassifyActivity;
import com.cynelin.cookbook.more.MoreByHotsActivity;
import com.cynelin.cookbook.more.MoreByMealsActivity;
import com.cynelin.cookbook.more.MoreByNewsActivity;
import com.cynelin.cookbook.rank.WeeklyRankActivity;
import com.cynelin.cookbook.search.SearchActivity;
import com.cynelin.cookbook.zt.MoreZtActivity;
import com.cynelin.cookbook.zt.ZtDetailActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.cynelin.cookbook.AppTestSupport.findText;
import static com.cynelin.cookbook.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four tabs of the main screen: home, rank, classify, mine. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Every host launched in the test, so tearDown can destroy any still alive and free the
     * singleton fragments.
     */
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();
    /**
     * The most recent host. tapped reads started Intents from this activity only.
     */
    private MainActivity activity;
    /** Tab views home, rank, classify, mine. */
    private View[] tabs;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Removes the TestScheduler IO handler installed by the cache test, so it cannot affect
        // later tests.
        RxJavaPlugins.reset();
        // The tab fragments are app-wide singletons: a destroyed host frees them for the next one.
        for (ActivityController<MainActivity> controller : controllers) {
            // Hosts a test already destroyed are skipped, so pause is not driven on a destroyed
            // activity.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * setup() takes the activity through create, start and resume until visible, and the tab views
     * are looked up again for this host.
     */
    private ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        activity = controller.get();
        // Looked up in the tab bar: the rank rows reuse the id ll_rank.
        View bar = (View) activity.findViewById(R.id.ll_home).getParent();
        tabs = new View[]{bar.findViewById(R.id.ll_home), bar.findViewById(R.id.ll_rank),
                bar.findViewById(R.id.ll_classification), bar.findViewById(R.id.ll_mine)};
        return controller;
    }

    /**
     * Clicks the tab and drains the looper so the fragment is shown and has a view. The fragment
     * must match the tab index, or getView() returns the wrong page.
     */
    private View openTab(int index, Fragment fragment) {
        tabs[index].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    /** The first shown TextView under root whose text is exactly the given text, or null. */
    static TextView exact(View root, String text) {
        // Only getVisibility is checked, so a GONE or INVISIBLE node hides its whole subtree from
        // the match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A TextView is treated as a leaf: it matches by exact text or yields null, with no
        // partial match.
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString().equals(text) ? (TextView) root : null;
        }
        // Depth-first search in child order where the first match wins. A view that is neither a
        // TextView nor a ViewGroup yields null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = exact(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the list until a row shows the text. */
    static TextView scrollTo(RecyclerView list, String text) {
        // Scrolls one adapter position per pass and drains the looper so the row is laid out
        // before searching. For a list of 5 items it tries positions 0 to 4, then fails with an
        // AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView found = exact(list, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the nearest clickable view holding this one and returns the Intent it started. */
    private Intent tapped(View view) {
        // Text views inside rows usually have no click listener of their own, so the search climbs
        // to the row or container that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static void assertOpens(Intent started, Class<?> screen, String extra, Object value) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        if (extra != null) {
            // The extra is compared with equals on its boxed value, so the type must match: a Long
            // 91L is not an Integer 91.
            assertEquals(value, started.getExtras().get(extra));
        }
    }

    /**
     * Finds the section's title, then the tv_more inside the same parent layout as that title.
     */
    private Intent moreOf(RecyclerView list, String title) {
        TextView section = scrollTo(list, title);
        return tapped(((View) section.getParent()).findViewById(R.id.tv_more));
    }

    @Test
    public void homeShowsServerSectionsAndEveryEntryOpensItsScreen() {
        launch();
        View home = HomeFragment.getInstance().getView();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // More than one item means the sections arrived in addition to the header row.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        assertNotNull(scrollTo(list, "精选菜谱"));
        assertFalse(home.findViewById(R.id.loading_view).isShown());

        // The header row above the sections shows the top hot recipe's banner and opens it.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View banner = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_banner);
        assertTrue(banner.isShown());
        assertOpens(tapped(banner), DetailActivity.class, "COOK_BOOK_ID", "1010");
        assertOpens(tapped(home.findViewById(R.id.ll_search)), SearchActivity.class, null, null);
        int[] meals = {R.id.tv_breakfast, R.id.tv_lunch, R.id.tv_dinner};
        for (int i = 0; i < meals.length; i++) {
            // Breakfast, lunch and dinner open the meals list with meals 1, 2 and 3, following
            // their order in the array.
            assertOpens(tapped(list.findViewById(meals[i])), MoreByMealsActivity.class, "meals", i + 1);
        }
        assertOpens(tapped(list.findViewById(R.id.tv_weekly_rank)), WeeklyRankActivity.class, null, null);
        assertOpens(tapped(scrollTo(list, "番茄炒蛋")), DetailActivity.class, "COOK_BOOK_ID", "1001");
        assertOpens(moreOf(list, "热门菜谱"), MoreByHotsActivity.class, "title", "热门菜谱");
        assertOpens(tapped(scrollTo(list, "拍黄瓜")), DetailActivity.class, "COOK_BOOK_ID", "1007");
        assertOpens(moreOf(list, "最新菜谱"), MoreByNewsActivity.class, "title", "最新菜谱");
        assertOpens(tapped(scrollTo(list, "凉拌豆腐")), DetailActivity.class, "COOK_BOOK_ID", "1008");
        assertOpens(moreOf(list, "热门专题"), MoreZtActivity.class, "title", "热门专题");
        assertOpens(moreOf(list, "最新专题"), MoreZtActivity.class, "title", "最新专题");
        Intent topic = tapped(scrollTo(list, "面食合集"));
        assertEquals(ZtDetailActivity.class.getName(), topic.getComponent().getClassName());
        // A topic passes its whole Entity as the serializable "ztInfo" extra rather than an id.
        assertEquals("面食合集", ((Entity) topic.getSerializableExtra("ztInfo")).getZtname());
    }

    /** A failed first load shows the error state; its retry loads the sections. */
    @Test
    public void homeLoadFailureShowsErrorAndRetryLoadsAgain() {
        String base = AppConfig.BASE_URL;
        // Clearing ApiClient.instance forces the client to be rebuilt with the broken base URL.
        // finally restores both, so the retry and later tests reach the real server.
        ApiClient.instance = null;
        AppConfig.BASE_URL = base + "/unknown";
        try {
            launch();
            waitUntil(() -> findText(HomeFragment.getInstance().getView(), "加载失败") != null);
        } finally {
            AppConfig.BASE_URL = base;
            ApiClient.instance = null;
        }
        View home = HomeFragment.getInstance().getView();
        View loading = home.findViewById(R.id.loading_view);
        findText(loading, "重新加载").performClick();
        // Pressing retry removes the failure text at once, before the new request answers.
        assertNull(findText(loading, "加载失败"));
        waitUntil(() -> !loading.isShown());
        assertNotNull(scrollTo(home.findViewById(R.id.recyclerview), "精选菜谱"));
    }

    /** What home and classify got from the server shows on the next start while no answer comes. */
    @Test
    public void homeAndClassifyShowTheCacheOnTheNextStartBeforeTheServerAnswers() {
        ActivityController<MainActivity> first = launch();
        // The "homeData" key appears once the home answer has been stored, and opening classify
        // likewise fills its cache before the host is destroyed.
        waitUntil(() -> CacheManager.getInstance().contains("homeData"));
        RecyclerView classify = openTab(2, ClassifyFragment.getInstance()).findViewById(R.id.recyclerview);
        waitUntil(() -> classify.getAdapter().getItemCount() > 0);
        // Destroying the first host frees the singleton fragments for the second launch.
        first.pause().stop().destroy();

        // All IO work now goes to a TestScheduler that is never advanced, so no request answers
        // and only cached data can appear.
        RxJavaPlugins.setIoSchedulerHandler(s -> new TestScheduler());
        launch();
        View home = HomeFragment.getInstance().getView();
        assertNotNull(scrollTo(home.findViewById(R.id.recyclerview), "玉米排骨汤"));
        assertFalse(home.findViewById(R.id.loading_view).isShown());
        RecyclerView grid = openTab(2, ClassifyFragment.getInstance()).findViewById(R.id.recyclerview);
        assertNotNull(scrollTo(grid, "热菜"));
        // The Long 91L matches the type the Intent carries for "classId".
        assertOpens(tapped(scrollTo(grid, "蔬菜")), IngredientsActivity.class, "classId", 91L);
    }

    /**
     * Finds the rank child page whose "positionValue" argument equals position, or null while that
     * page has not been created.
     */
    private static View rankPage(int position) {
        for (Fragment page : RankFragment.getInstance().getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("positionValue", -1) == position) {
                return page.getView();
            }
        }
        return null;
    }

    /** The text of a view in the n-th recipe row (after the pull-to-refresh header), or null while no recipe row is laid out there. */
    private static String row(RecyclerView list, int n, int id) {
        // Adapter position n + 1 skips the pull-to-refresh header at 0. The result is null when no
        // holder is laid out there or the holder lacks that view.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n + 1);
        TextView text = holder == null ? null : (TextView) holder.itemView.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Fakes a downward drag from y=10 with twenty moves of 20dp, 10 ms apart, and a lift at 300
     * ms, 400dp in total. At density 2 that is 800px.
     */
    private static void pull(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float step = 20 * list.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * step, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 10 + 20 * step, 0));
    }

    @Test
    public void rankPagesListByTheirPeriodPageOnRefreshAndOpenRecipes() {
        launch();
        View rank = openTab(1, RankFragment.getInstance());
        SmartTabLayout strip = rank.findViewById(R.id.rank_tab);
        ViewPager pager = rank.findViewById(R.id.viewpager);
        String[][] firstTwo = {{"可乐鸡翅", "玉米排骨汤"}, {"玉米排骨汤", "可乐鸡翅"}, {"玉米排骨汤", "拍黄瓜"}};
        // Clicks the tabs from last to first, so each click changes the page and the loop ends on
        // the day page, 0.
        for (int i = 2; i >= 0; i--) {
            strip.getTabAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            RecyclerView list = rankPage(i).findViewById(R.id.recyclerview);
            String[] expected = firstTwo[i];
            // Waits for the first row's title, then checks the second row, expected[1], right
            // away.
            waitUntil(() -> expected[0].equals(row(list, 0, R.id.tv_title)));
            assertEquals(expected[1], row(list, 1, R.id.tv_title));
        }
        // The day page is showing: the end loads page 2, numbered on, also after a failed try; a
        // pull reloads page 1.
        RecyclerView day = rankPage(0).findViewById(R.id.recyclerview);
        assertEquals("1", row(day, 0, R.id.tv_rank));
        // One page gives 12 adapter items. The next page adds ten more, hence the wait for at
        // least 22.
        assertEquals(12, day.getAdapter().getItemCount());
        AppTestSupport.failLoadMore(day);
        // The end is scrolled to on every poll, so a failed load-more is followed by another try
        // until page 2 arrives.
        waitUntil(() -> {
            day.scrollToPosition(day.getAdapter().getItemCount() - 1);
            return day.getAdapter().getItemCount() >= 22;
        });
        day.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 10 is the first recipe of page 2, and its rank number continues at 11.
        assertEquals("双皮奶", row(day, 10, R.id.tv_title));
        assertEquals("11", row(day, 10, R.id.tv_rank));

        day.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(day);
        // A pull reloads only page 1, so the count returns to 12.
        waitUntil(() -> day.getAdapter().getItemCount() == 12);
        assertOpens(tapped(findText(day, "可乐鸡翅")), DetailActivity.class, "COOK_BOOK_ID", "1004");
    }

    /** The tab fragments outlive their host: after one was stopped and closed, the pager tabs open again. */
    @Test
    public void pagerTabsOpenAgainInTheNextHost() {
        // Two rounds: the second host must get working pager pages from the same singleton
        // fragments the first host had.
        for (int round = 0; round < 2; round++) {
            ActivityController<MainActivity> controller = launch();
            openTab(1, RankFragment.getInstance());
            openTab(3, MineFragment.getInstance());
            assertNotNull(findText(minePage(HistoryFragment.class), "暂无浏览记录"));
            assertNotNull(rankPage(2));
            controller.pause().stop().destroy();
        }
    }

    /** A row of the list's adapter bound afresh, whether it is on screen or not. */
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a new holder, so off-screen rows can be inspected without scrolling
        // and rows on screen are left untouched.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static AdUnit unit(String id) {
        AdIdentity identity = new AdIdentity();
        identity.setAdPlatform(4);
        identity.setAdId(id);
        AdUnit unit = new AdUnit();
        unit.setAdIdentities(Collections.singletonList(identity));
        return unit;
    }

    /** With slots cached: every listAdCount-th day rank row carries an ad; home shows one after every second hot topic. */
    @Test
    public void rankRowsAndHomeTopicRowsCarryTheirAds() {
        AdSlotConfig config = new AdSlotConfig();
        config.setSaverListNative(unit("7101"));
        config.setHotZtNative(unit("7102"));
        config.setListAdCount(3);
        AdConfigHelper.cacheAdConfig(RuntimeEnvironment.getApplication(), config);
        launch();
        RecyclerView home = HomeFragment.getInstance().getView().findViewById(R.id.recyclerview);
        waitUntil(() -> home.getAdapter().getItemCount() > 1);
        StringBuilder topics = new StringBuilder();
        for (int p = 0; p < home.getAdapter().getItemCount(); p++) {
            View row = bound(home, p);
            // Each row adds "A" when it shows "AD", "T" when it shows one of the three hot topic
            // titles, and nothing otherwise. "TTAT" means one ad after the second topic.
            topics.append(findText(row, "AD") != null ? "A" : exact(row, "夏日凉菜") != null
                    || exact(row, "下饭家常菜") != null || exact(row, "暖胃汤粥") != null ? "T" : "");
        }
        assertEquals("TTAT", topics.toString());

        openTab(1, RankFragment.getInstance());
        RecyclerView day = rankPage(0).findViewById(R.id.recyclerview);
        waitUntil(() -> {
            StringBuilder ads = new StringBuilder();
            // Positions 1 to 10 skip the header and stop before the last item. With listAdCount 3,
            // positions 3, 6 and 9 must carry an ad, giving "--A--A--A-".
            for (int p = 1; p <= 10 && p < day.getAdapter().getItemCount() - 1; p++) {
                ads.append(findText(bound(day, p).findViewById(R.id.fl_container), "AD") != null ? 'A' : '-');
            }
            return "--A--A--A-".equals(ads.toString());
        });
    }

    @Test
    public void classifyGroupsTheCategoriesInFullWidthHeadersAndChildrenOpenTheirLists() {
        launch();
        View classify = openTab(2, ClassifyFragment.getInstance());
        RecyclerView grid = classify.findViewById(R.id.recyclerview);
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A full-width header, then its children four to a row of the eight-span grid.
        View header = findText(grid, "家常菜");
        View[] cells = {cell(grid, "热菜"), cell(grid, "凉菜"), cell(grid, "汤羹")};
        // The header spans the grid. Its children lie below it on one row, each at most a quarter
        // of the grid's width.
        assertEquals(grid.getWidth(), header.getWidth());
        for (View cell : cells) {
            assertTrue(cell.getTop() > header.getBottom());
            assertEquals(cells[0].getTop(), cell.getTop());
            assertTrue(cell.getWidth() <= grid.getWidth() / 4);
        }
        // The next group's header comes below the first row of children.
        assertTrue(findText(grid, "面食主食").getTop() > cells[0].getBottom());

        assertOpens(tapped(findText(grid, "热菜")), MoreByClassifyActivity.class, "classId", 11L);
        assertOpens(tapped(scrollTo(grid, "甜点")), MoreByClassifyActivity.class, "title", "甜点");
        // Some children open IngredientsActivity instead of MoreByClassifyActivity, carrying both
        // classId and title.
        Intent ingredients = tapped(scrollTo(grid, "蛋豆奶"));
        assertOpens(ingredients, IngredientsActivity.class, "classId", 93L);
        assertEquals("蛋豆奶", ingredients.getStringExtra("title"));
        assertOpens(tapped(classify.findViewById(R.id.ll_search)), SearchActivity.class, null, null);
    }

    private static View cell(RecyclerView grid, String name) {
        return grid.findContainingItemView(findText(grid, name));
    }

    /** Groups of a two-level list: one per top-level item, its child list under it (none: empty). */
    @Test
    public void groupByMakesOneGroupPerTopLevelCategory() {
        ClassItem home = category(1, 0, "家常菜");
        ClassItem hot = category(11, 1, "热菜");
        home.setChildList(Arrays.asList(hot, category(12, 1, "凉菜")));
        // 空 has no child list set, yet it must still get a group, with empty children.
        List<ItemGroup> groups = ItemGroupUtils.groupBy(Arrays.asList(home, category(4, 0, "空")), HeaderItem.class);
        assertEquals(2, groups.size());
        assertEquals("家常菜", groups.get(0).getHeader().getTitle());
        // Children keep the order they were given in.
        assertEquals(Arrays.asList(hot, home.getChildList().get(1)), groups.get(0).getChildren());
        assertEquals("空", groups.get(1).getHeader().getTitle());
        assertTrue(groups.get(1).getChildren().isEmpty());
    }

    private static ClassItem category(long id, long parent, String name) {
        ClassItem item = new ClassItem();
        item.setClassid(id);
        item.setBclassid(parent);
        item.setClassname(name);
        return item;
    }

    private static CookBook book(String id, String title) {
        CookBook book = new CookBook();
        book.setId(id);
        book.setTitle(title);
        return book;
    }

    private static View minePage(Class<?> type) {
        for (Fragment page : MineFragment.getInstance().getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView();
            }
        }
        return null;
    }

    private static String cellTitle(GridView grid, int n) {
        return ((TextView) grid.getChildAt(n).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void mineListsHistoryAndCollectionsInStoredOrderOrTheirEmptyStates() {
        ActivityController<MainActivity> controller = launch();
        View mine = openTab(3, MineFragment.getInstance());
        View history = minePage(HistoryFragment.class);
        View collections = minePage(CollectionFragment.class);
        // With nothing stored, both pages show their empty-state text in the loading view.
        assertNotNull(findText(history.findViewById(R.id.loading_view), "暂无浏览记录"));
        assertNotNull(findText(collections.findViewById(R.id.loading_view), "暂无收藏"));

        // Back from a recipe page, the lists show what it stored, newest first.
        CacheManager.getInstance().putList("historyList", Arrays.asList(book("1002", "青椒土豆丝"), book("1001", "番茄炒蛋")));
        CacheManager.getInstance().putList("collectionList", Arrays.asList(book("1003", "红烧肉"), book("1001", "番茄炒蛋")));
        // Pausing and resuming makes the pages read the cache again, as coming back from a recipe
        // page does.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        GridView historyGrid = history.findViewById(R.id.grid_view);
        GridView collectionGrid = collections.findViewById(R.id.grid_view);
        assertFalse(history.findViewById(R.id.loading_view).isShown());
        // Cells follow the stored order, with the first stored entry shown first.
        assertEquals("青椒土豆丝", cellTitle(historyGrid, 0));
        assertEquals("番茄炒蛋", cellTitle(historyGrid, 1));
        assertEquals("红烧肉", cellTitle(collectionGrid, 0));

        ((SmartTabLayout) mine.findViewById(R.id.xmly_tab)).getTabAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The collections page must be the current pager item before its cell is tapped.
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.viewpager)).getCurrentItem());
        assertOpens(tapped(collectionGrid.getChildAt(0)), DetailActivity.class, "COOK_BOOK_ID", "1003");
        assertOpens(tapped(mine.findViewById(R.id.iv_setting)), SettingActivity.class, null, null);
    }
}
