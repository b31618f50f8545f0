/*
 * Starts each list-type screen with the extras its opener would pass and drives it through the
 * shared server. tap waits for a text, climbs to the nearest clickable ancestor, clicks it and
 * returns the captured intent. scrollToEnd keeps scrolling until the list footer says there is no
 * more. failLoadMore is placed between the two to check that paging recovers after a failed
 * load-more. Captured intents are started again through start, which picks the activity class from
 * the intent's component.
 */
package com.cynelin.cookbook;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynelin.cookbook.detail.DetailActivity;
import com.cynelin.cookbook.ingredients.IngredientsActivity;
import com.cynelin.cookbook.more.MoreByClassifyActivity;
import com.cynelin.cookbook.more.MoreByHotsActivity;
import com.cynelin.cookbook.more.MoreByIngredientsActivity;
import com.cynelin.cookbook.more.MoreByMealsActivity;
import com.cynelin.cookbook.more.MoreByNewsActivity;
import com.cynelin.cookbook.rank.WeeklyRankActivity;
import com.cynelin.cookbook.zt.MoreZtActivity;
import com.cynelin.cookbook.zt.ZtDetailActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cynelin.cookbook.AppTestSupport.findText;
import static com.cynelin.cookbook.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The "more" lists, weekly rank, ingredients and topics, each started with its opener's extras. */
@RunWith(RobolectricTestRunner.class)
public class MoreListsTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // The class is taken from the intent's component, so intents captured from taps can be
            // started as they are.
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the first XRecyclerView found depth-first, or null if there is none.
     */
    private static XRecyclerView list(View root) {
        if (root instanceof XRecyclerView) {
            return (XRecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            XRecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the text on screen, taps the row holding it and returns the Intent it started. */
    private static Intent tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findText(root, text) != null);
        View view = findText(root, text);
        // Climbs from the matched TextView to the nearest ancestor with a click listener, which is
        // the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Scrolls to the end until the list reports there is no more, then the given last row shows. */
    private static void scrollToEnd(Activity activity, String lastTitle) {
        RecyclerView list = list(activity.getWindow().getDecorView());
        waitUntil(() -> {
            // Scrolls again on every round, because each scroll to the last item can start the
            // next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return findText(list, "没有更多了") != null;
        });
        assertNotNull(lastTitle, findText(list, lastTitle));
    }

    private static void assertOpens(Intent started, Class<?> screen, String extra, Object value) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The comparison is on boxed values, so the extra's type must match the expected value's
        // type.
        assertEquals(value, started.getExtras().get(extra));
    }

    /** Each list pages to its end, a failed load-more asking for the same page again; rows count the list's extras. */
    @Test
    public void moreListsAndWeeklyRankPageAndOpenRecipes() {
        // Each row gives the intent, a row text to tap, the recipe id it opens, the last title
        // after paging, and the adapter's final item count.
        Object[][] cases = {
                {intent(MoreByClassifyActivity.class).putExtra("classId", 11L).putExtra("title", "热菜"), "可乐鸡翅", "1004", "番茄炒蛋", 8},
                {intent(MoreByHotsActivity.class).putExtra("title", "热门菜谱"), "玉米排骨汤", "1010", "香蕉蛋糕", 22},
                {intent(MoreByNewsActivity.class).putExtra("title", "最新菜谱"), "牛肉拉面", "1012", "番茄炒蛋", 22},
                {intent(MoreByMealsActivity.class).putExtra("meals", 1).putExtra("title", "早餐"), "凉拌豆腐", "1008", "戚风蛋糕", 9},
                {intent(MoreByIngredientsActivity.class).putExtra("title", "鸡蛋"), "蛋炒饭", "1016", "番茄炒蛋", 8},
                {intent(WeeklyRankActivity.class), "玉米排骨汤", "1010", "西红柿鸡蛋面", 23},
        };
        for (Object[] c : cases) {
            Intent intent = (Intent) c[0];
            Activity activity = start(intent);
            // WeeklyRankActivity gets no title extra and is expected to show its own fixed title.
            String title = intent.hasExtra("title") ? intent.getStringExtra("title") : "本周推荐";
            assertEquals(title, ((TextView) activity.findViewById(R.id.common_title)).getText().toString());
            assertOpens(tap(activity, (String) c[1]), DetailActivity.class, "COOK_BOOK_ID", c[2]);
            // Paging still reaches the listed last title after this failure, which shows the
            // failed page is asked for again.
            AppTestSupport.failLoadMore(list(activity.getWindow().getDecorView()));
            scrollToEnd(activity, (String) c[3]);
            assertEquals(c[4], list(activity.getWindow().getDecorView()).getAdapter().getItemCount());
        }
    }

    /** An empty answer shows the empty state; an unknown class the error state, whose retry asks again. */
    @Test
    public void emptyAndUnknownListsShowTheirStates() {
        // This ingredient has no recipes on the server, so the empty state shows. Class 77 is
        // unknown to the server, so the error state shows.
        View empty = start(intent(MoreByIngredientsActivity.class).putExtra("title", "火锅")).findViewById(R.id.loading_view);
        waitUntil(() -> findText(empty, "暂无内容") != null);
        View ingredients = start(intent(IngredientsActivity.class).putExtra("classId", 77L)).findViewById(R.id.loading_view);
        waitUntil(() -> findText(ingredients, "加载失败") != null);
        View classify = start(intent(MoreByClassifyActivity.class).putExtra("classId", 77L)).findViewById(R.id.loading_view);
        waitUntil(() -> findText(classify, "加载失败") != null);
        // Retry clears the error at once, then fails again because the server still does not know
        // the class.
        findText(classify, "重新加载").performClick();
        assertNull(findText(classify, "加载失败"));
        waitUntil(() -> findText(classify, "加载失败") != null);
    }

    @Test
    public void ingredientCellOpensTheRecipesWithIt() {
        // The ingredient cell opens MoreByIngredientsActivity titled with that ingredient, and the
        // captured intent is started to tap a recipe there.
        Activity cells = start(intent(IngredientsActivity.class).putExtra("classId", 93L).putExtra("title", "蛋豆奶"));
        Intent started = tap(cells, "鸡蛋");
        assertOpens(started, MoreByIngredientsActivity.class, "title", "鸡蛋");
        assertOpens(tap(start(started), "蛋炒饭"), DetailActivity.class, "COOK_BOOK_ID", "1016");
    }

    @Test
    public void topicListsOpenTopicDetailAndItsRecipes() {
        // Each case holds a topic-list title, the first topic to tap, and the last topic shown
        // after paging.
        String[][] cases = {{"热门专题", "夏日凉菜", "暖胃汤粥"}, {"最新专题", "快手早餐", "面食合集"}};
        Intent detail = null;
        for (String[] c : cases) {
            Activity topics = start(intent(MoreZtActivity.class).putExtra("title", c[0]));
            Intent opened = tap(topics, c[1]);
            scrollToEnd(topics, c[2]);
            assertEquals(ZtDetailActivity.class.getName(), opened.getComponent().getClassName());
            // Keeps the first topic's intent, for "夏日凉菜", to open below.
            detail = detail == null ? opened : detail;
        }
        Activity topic = start(detail);
        assertEquals("夏日凉菜", ((TextView) topic.findViewById(R.id.common_title)).getText().toString());
        ImageView cover = topic.findViewById(R.id.iv_cover);
        // The cover drawable appears only after the image loads, so the test waits for it.
        waitUntil(() -> cover.getDrawable() != null);
        String intro = "天热没胃口？几道清爽凉菜和冰凉甜品。";
        assertEquals(intro, ((TextView) topic.findViewById(R.id.zt_info)).getText().toString());
        assertOpens(tap(topic, "拍黄瓜"), DetailActivity.class, "COOK_BOOK_ID", "1007");
        // Opened again, the topic shows at once from the cache the first visit stored.
        assertEquals(intro, ((TextView) start(detail).findViewById(R.id.zt_info)).getText().toString());
    }
}
