/*
 * Exercises DetailActivity against the shared ApiServer, opening each recipe through Navigator so
 * the intent matches the one the app's lists build. Each test then waits on the main looper for
 * the server's reply before checking the screen. The tests seed or read CacheManager under
 * "historyList", "collectionList" and the recipe id, since collecting and history are written
 * there. Anything a test puts into the cache before open is what the activity reads when it
 * starts.
 */
package com.cynelin.cookbook;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.CacheManager;
import com.CookBook;
import com.Navigator;
import com.cynelin.cookbook.detail.DetailActivity;
import com.cynelin.cookbook.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static com.cynelin.cookbook.AppTestSupport.findText;
import static com.cynelin.cookbook.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recipe page opened as the lists open it: Navigator with "COOK_BOOK_ID". */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void setUp() {
        // startServer reuses one server for the whole run and writes BASE_URL again before each
        // test.
        AppTestSupport.startServer();
    }

    private static ActivityController<DetailActivity> open(String id) {
        // A plain Activity only hosts the navigation call. getNextStartedActivity hands back the
        // intent Navigator asked for, and that intent builds the real DetailActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigateToRecipe(host, id);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup();
    }

    /**
     * Sets only id, title and body text, which is enough for the cache entries the tests seed.
     */
    private static CookBook book(String id, String title, String body) {
        CookBook book = new CookBook();
        book.setId(id);
        book.setTitle(title);
        book.setNewstext(body);
        return book;
    }

    private static List<CookBook> stored(String key) {
        return CacheManager.getInstance().getList(key, CookBook.class);
    }

    @Test
    public void recipeShowsIngredientsCollectsAndGoesFirstInHistory() {
        // History starts as 1002 then 1001. After the visit, 1001 must be at the front with still
        // two entries, so a revisit moves the entry rather than adding a second one.
        CacheManager.getInstance().putList("historyList", Arrays.asList(book("1002", "青椒土豆丝", ""), book("1001", "番茄炒蛋", "")));
        ActivityController<DetailActivity> controller = open("1001");
        DetailActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.tv_title);
        // The title arrives only once the reply has been handled, so the test waits instead of
        // asserting straight after setup.
        waitUntil(() -> "番茄炒蛋".equals(title.getText().toString()));
        assertEquals("52795人收藏", ((TextView) activity.findViewById(R.id.tv_collection_count)).getText().toString());

        GridView grid = activity.findViewById(R.id.grid_view);
        // The server's recipe 1001 yields five ingredient cells. getView with a null convertView
        // builds the first cell fresh.
        assertEquals(5, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("鸡蛋", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        String body = ((TextView) activity.findViewById(R.id.tv_detail)).getText().toString();
        // The body keeps the steps but loses the ingredient section, which the grid shows instead.
        // Passing body as the message prints it when the check fails.
        assertTrue(body, body.contains("步骤1") && !body.contains("食材") && !body.contains("鸡蛋、番茄"));
        // Tapping an ingredient starts SearchActivity with that name as "keyWord".
        cell.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("鸡蛋", search.getStringExtra("keyWord"));

        View collect = activity.findViewById(R.id.ll_collection);
        TextView collectText = activity.findViewById(R.id.tv_collection);
        assertEquals("收藏", collectText.getText().toString());
        // Taps toggle: the first one stores 1001 in collectionList and changes the label, and the
        // second removes it, leaving an empty list rather than null.
        collect.performClick();
        assertEquals("已收藏", collectText.getText().toString());
        assertEquals("1001", stored("collectionList").get(0).getId());
        collect.performClick();
        assertEquals("收藏", collectText.getText().toString());
        assertTrue(stored("collectionList").isEmpty());

        // History is read only after destroy, and by then it holds 1001 in front of 1002.
        controller.pause().stop().destroy();
        List<CookBook> history = stored("historyList");
        assertEquals(2, history.size());
        assertEquals("1001", history.get(0).getId());
        assertEquals("1002", history.get(1).getId());
    }

    @Test
    public void missingRecipeShowsErrorStateAndLeavesNoHistory() {
        // The server has no recipe with this id, so the loading view shows its failure text.
        ActivityController<DetailActivity> controller = open("42");
        View loading = controller.get().findViewById(R.id.loading_view);
        waitUntil(() -> findText(loading, "加载失败") != null);
        controller.pause().stop().destroy();
        // Null rather than empty: a failed load stores nothing under "historyList".
        assertNull(stored("historyList"));
    }

    /** A cached recipe shows at once (collected, no ingredient markers) and the reply only refreshes the cache. */
    @Test
    public void cachedRecipeShowsAtOnceAndReplyOnlyRefreshesCache() {
        // A cached copy under key "1001", with a body that has no ingredient section, and a
        // collectionList entry make the page start collected, with the ingredient block gone.
        CacheManager.getInstance().putObject("1001", book("1001", "旧的番茄炒蛋", "<p>没有食材段落</p>"));
        CacheManager.getInstance().putList("collectionList", Arrays.asList(book("1001", "旧的番茄炒蛋", "")));
        DetailActivity activity = open("1001").get();
        TextView title = activity.findViewById(R.id.tv_title);
        // Asserted with no waiting, so the cached copy is drawn during setup.
        assertEquals("旧的番茄炒蛋", title.getText().toString());
        assertEquals("已收藏", ((TextView) activity.findViewById(R.id.tv_collection)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_shicai).getVisibility());
        // The reply updates the cached title, while the screen keeps the old one.
        waitUntil(() -> "番茄炒蛋".equals(CacheManager.getInstance().getObject("1001", CookBook.class).getTitle()));
        assertEquals("旧的番茄炒蛋", title.getText().toString());

        activity.findViewById(R.id.ll_collection).performClick();
        // Tapping collect on an already collected recipe removes it from the list.
        assertTrue(stored("collectionList").isEmpty());
    }

    /** Scrolling past the cover shows the title bar with the dark back icon and an opaque header. */
    @Test
    public void scrollingShowsTitleBarAndFadesInHeader() {
        DetailActivity activity = open("1001").get();
        View header = activity.findViewById(R.id.rl_header);
        TextView barTitle = activity.findViewById(R.id.common_title);
        // The header background starts fully transparent.
        assertEquals(0, header.getBackground().getAlpha());
        waitUntil(() -> "番茄炒蛋".equals(barTitle.getText().toString()));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        float density = activity.getResources().getDisplayMetrics().density;
        // Distances are in dp, converted through density. After 300 dp the header is partly opaque
        // and the bar title shows. 100 dp more (400 in all) makes the header opaque, and scrolling
        // back to 100 dp hides the title again.
        list.scrollBy(0, (int) (300 * density));
        assertEquals(View.VISIBLE, barTitle.getVisibility());
        int alpha = header.getBackground().getAlpha();
        assertTrue(String.valueOf(alpha), alpha > 0 && alpha < 255);
        list.scrollBy(0, (int) (100 * density));
        assertEquals(255, header.getBackground().getAlpha());
        list.scrollBy(0, (int) (-300 * density));
        assertEquals(View.GONE, barTitle.getVisibility());
    }
}
