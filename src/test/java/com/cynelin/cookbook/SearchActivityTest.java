/*
 * Exercises the search screen against the test server. Each test opens SearchActivity from the
 * Intent that Navigator.navigateToSearch starts, types a word, presses the keyboard's search key
 * and waits until the loading view is gone. The tests cover the results list and its paging, and
 * the history chips in history_search, which are stored under the "searchHistory" cache key and
 * shared by every screen opened later. They also cover the web-search fallback chosen by the
 * "searchUrl" preference and traditional-to-simplified conversion under a Taiwan locale.
 */
package com.cynelin.cookbook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.CacheManager;
import com.Navigator;
import com.cynelin.cookbook.search.SearchActivity;
import com.cynelin.cookbook.web.WebViewActivity;
import com.solrovia.commonlib.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.cynelin.cookbook.AppTestSupport.findText;
import static com.cynelin.cookbook.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen, opened as Navigator opens it (with or without the "keyWord" extra). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * A throwaway host activity captures the exact Intent Navigator builds, with or without a
     * keyword, and SearchActivity is then built from that Intent.
     */
    private static SearchActivity open(String keyword) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigateToSearch(host, keyword);
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Types the word, presses the keyboard's search key and waits for the answer. */
    private static void search(SearchActivity activity, String word) {
        EditText box = activity.findViewById(R.id.eit_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View loading = activity.findViewById(R.id.loading_view);
        // The wait ends when the loading view reads GONE, so it returns at once if the view was
        // never shown.
        waitUntil(() -> loading.getVisibility() == View.GONE);
    }

    /**
     * Returns the chip texts in child order, which the assertions below expect newest first.
     */
    private static List<String> chips(SearchActivity activity) {
        ViewGroup tags = activity.findViewById(R.id.history_search);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void searchListsPagesRemembersWordsAndClearsHistory() {
        SearchActivity activity = open("番茄");
        EditText box = activity.findViewById(R.id.eit_search);
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        // A keyword from Navigator only fills the box: no search runs, results stay hidden, and
        // the empty-history text shows.
        assertEquals("番茄", box.getText().toString());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_search_history).getVisibility());

        search(activity, "番茄");
        waitUntil(() -> findText(results, "番茄炒蛋") != null && findText(results, "番茄蛋汤") != null);
        // Scrolling to the last item asks for the next page, and the footer text "没有更多了" marks the
        // end. By then 西红柿鸡蛋面 must also be listed.
        results.scrollToPosition(results.getAdapter().getItemCount() - 1);
        waitUntil(() -> findText(results, "没有更多了") != null);
        assertTrue(findText(results, "西红柿鸡蛋面") != null);
        search(activity, "猪肉");
        waitUntil(() -> findText(results, "红烧肉") != null);
        // 猪肉 was searched after 番茄, so it comes first.
        assertEquals(Arrays.asList("猪肉", "番茄"), chips(activity));

        ((ViewGroup) activity.findViewById(R.id.history_search)).getChildAt(1).performClick();
        // Tapping the second chip copies 番茄 into the box and searches again, which moves it to the
        // front: 番茄, 猪肉.
        assertEquals("番茄", box.getText().toString());
        waitUntil(() -> findText(results, "番茄炒蛋") != null);
        assertEquals(Arrays.asList("番茄", "猪肉"), chips(activity));

        activity.findViewById(R.id.search_text_clear).performClick();
        // Clearing the box hides the results but leaves the history.
        assertEquals(View.GONE, results.getVisibility());

        // A new screen reads the same stored history in the same order.
        assertEquals(Arrays.asList("番茄", "猪肉"), chips(open(null)));
        activity.findViewById(R.id.tv_clear).performClick();
        assertTrue(chips(activity).isEmpty());
        // Clearing the history removes the cache key instead of storing an empty list.
        assertFalse(CacheManager.getInstance().contains("searchHistory"));
        SearchActivity again = open(null);
        assertEquals(View.GONE, again.findViewById(R.id.history_search).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_no_search_history).getVisibility());
    }

    /** A word with no match opens the configured web search, the default one, or nothing for "none". */
    @Test
    public void noMatchOpensWebSearchAsConfigured() {
        // Each row is the searchUrl preference, the typed word and the expected URL or null. With
        // no preference, 火锅 is sent to the default search as 火锅的做法. With a template, MyKeyWord is
        // replaced by the encoded word. With "none", no activity is started.
        String[][] cases = {
                {null, "火锅", "https://m.sogou.com/web/searchList.jsp?keyword=" + Uri.encode("火锅的做法")},
                {"http://s.test/?q=MyKeyWord", "火锅的做法", "http://s.test/?q=" + Uri.encode("火锅的做法")},
                {"none", "火锅", null},
        };
        for (String[] c : cases) {
            // The preference is written before the screen opens, so the new screen reads it.
            PrefUtils.putString(RuntimeEnvironment.getApplication(), "searchUrl", c[0]);
            SearchActivity activity = open(null);
            search(activity, c[1]);
            Intent web = shadowOf(activity).getNextStartedActivity();
            if (c[2] == null) {
                assertNull(web);
            } else {
                assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
                assertEquals(c[2], web.getStringExtra("url"));
            }
            // A word with no match leaves the list hidden and is not added to history.
            assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
            assertFalse(CacheManager.getInstance().contains("searchHistory"));
        }
    }

    /** Under a Taiwan or Hong Kong locale the typed word is searched and remembered in simplified script. */
    @Test
    public void traditionalWordIsSearchedInSimplifiedScript() {
        // The default locale is JVM-wide, so it is restored in finally to keep it from leaking
        // into later tests.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.TAIWAN);
        try {
            SearchActivity activity = open(null);
            // The traditional form 豬肉 must find the simplified recipes and be stored as the chip
            // 猪肉.
            search(activity, "豬肉");
            RecyclerView results = activity.findViewById(R.id.recycler_view);
            waitUntil(() -> findText(results, "红烧肉") != null);
            assertEquals(Arrays.asList("猪肉"), chips(activity));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
