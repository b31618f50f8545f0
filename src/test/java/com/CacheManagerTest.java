/*
 * Exercises the shared CacheManager end to end: each test writes values with put, putList or
 * putObject, calls restart to run init again on the Robolectric application, and reads them back
 * with get, getList or getObject, often under a different class than was written. The assertions
 * after restart only pass if init leaves earlier writes readable. One test also opens
 * DetailActivity against the test server to check that a cached recipe shows first and is later
 * replaced by the server's copy.
 */
package com;

import android.app.Application;
import android.content.Intent;

import com.cynelin.cookbook.AppTestSupport;
import com.cynelin.cookbook.detail.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's store as the screens use it: written in one form, read back after the database is
 * opened again (as a new process does) in the form another screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    /**
     * Taken from getInstance once per test instance, so the test body and every restart call work
     * on the same object rather than a fresh cache.
     */
    private final CacheManager cache = CacheManager.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fills only the fields the assertions read, plus a fixed onclick value; newstext wraps the
     * title in a paragraph tag, so book("1001", t) has newstext "<p>" + t + "</p>".
     */
    private static CookBook book(String id, String title) {
        CookBook book = new CookBook();
        book.setId(id);
        book.setTitle(title);
        book.setOnclick("120");
        book.setNewstext("<p>" + title + "</p>");
        return book;
    }

    /**
     * Simulates a new process by calling init again on the same application instead of building a
     * new cache.
     */
    private void restart() {
        cache.init(app);
    }

    /**
     * Reduces items to their ids in list order, so assertions check ordering without relying on
     * equals in the item classes.
     */
    private static List<String> ids(List<? extends CollectionItem> items) {
        List<String> ids = new ArrayList<>();
        for (CollectionItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void historyAndCollectionsSurviveARestartAsTheMineTabReadsThemAndSettingsClearsThem() {
        // Written as CookBook objects but read back below as CollectionItem, so the stored form
        // must not be tied to the writing class; the order 1002 then 1001 must survive the round
        // trip.
        cache.putList("historyList", Arrays.asList(book("1002", "红烧肉"), book("1001", "番茄炒蛋")));
        cache.putList("collectionList", Collections.singletonList(book("1003", "糖醋排骨")));
        restart();

        List<CollectionItem> history = cache.getList("historyList", CollectionItem.class);
        assertEquals(Arrays.asList("1002", "1001"), ids(history));
        assertEquals("番茄炒蛋", history.get(1).getTitle());
        assertEquals("<p>番茄炒蛋</p>", history.get(1).getNewstext());
        // get with an element class also yields a list when a list was stored, the same data
        // getList gives.
        List<CollectionItem> collections = cache.get("collectionList", CollectionItem.class);
        assertEquals("糖醋排骨", collections.get(0).getTitle());
        assertEquals(Collections.singletonList("1003"), ids(cache.getList("collectionList", CookBook.class)));

        // After removal and another restart, getList answers null rather than an empty list, and
        // contains answers false.
        cache.remove("historyList");
        cache.remove("collectionList");
        restart();
        assertNull(cache.getList("historyList", CollectionItem.class));
        assertFalse(cache.contains("collectionList"));
    }

    @Test
    public void searchHistorySurvivesARestart() {
        // Stored as a java.util.ArrayList, the same class requested when it is read back.
        cache.put("searchHistory", new ArrayList<>(Arrays.asList("番茄", "猪肉")));
        restart();
        List<String> history = cache.getObject("searchHistory", ArrayList.class);
        assertEquals(Arrays.asList("番茄", "猪肉"), history);
    }

    @Test
    public void cachedPagesAreReadBackAndTheCachedDetailShowsBeforeTheNetworkAnswers() {
        AppTestSupport.startServer();
        HomeData home = new HomeData();
        CookbookItem hot = new CookbookItem();
        hot.setId("1010");
        home.setHots(Collections.singletonList(hot));
        cache.put("homeData", home);
        ClassItem classItem = new ClassItem();
        classItem.setClassid(11);
        classItem.setClassname("热菜");
        cache.put("classifyList", Collections.singletonList(classItem));
        // Keyed by the recipe id itself; its title differs from the server's, so the screen text
        // shows which source it came from.
        cache.putObject("1001", book("1001", "昨天的番茄炒蛋"));
        restart();

        HomeData cachedHome = cache.get("homeData", HomeData.class);
        assertEquals("1010", cachedHome.getHots().get(0).getId());
        List<ClassItem> classes = cache.get("classifyList", ClassItem.class);
        assertEquals("热菜", classes.get(0).getClassname());

        // The cached title must already be on screen when setup returns, before the server's
        // answer arrives.
        Intent intent = new Intent(app, DetailActivity.class).putExtra("COOK_BOOK_ID", "1001");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertNotNull(AppTestSupport.findText(activity.getWindow().getDecorView(), "昨天的番茄炒蛋"));
        // The silent refresh stores the server's recipe for the next visit.
        AppTestSupport.waitUntil(() -> "番茄炒蛋".equals(cache.getObject("1001", CookBook.class).getTitle()));
    }

    @Test
    public void nullKeyIsAbsentAndArraysReadAsListsOfFreshObjects() throws Exception {
        // A null key goes through put and remove without throwing, and every read afterwards
        // reports it absent.
        cache.put(null, book("1", "x"));
        cache.remove(null);
        assertFalse(cache.contains(null));
        assertNull(cache.get(null, CookBook.class));
        assertNull(cache.getList(null, CookBook.class));
        assertNull(cache.getObject(null, CookBook.class));

        cache.putObject("one", book("1001", "番茄炒蛋"));
        // Read as CollectionItem although written as CookBook; each get returns a new object, so
        // changing this one leaves the stored title unchanged.
        CollectionItem one = cache.get("one", CollectionItem.class);
        assertEquals("番茄炒蛋", one.getTitle());
        one.setTitle("changed");
        assertEquals("番茄炒蛋", cache.<CollectionItem>get("one", CollectionItem.class).getTitle());
        assertNotSame(one, cache.get("one", CollectionItem.class));
        // A stored list read back with get gives elements of the requested class.
        cache.putList("many", Collections.singletonList(book("1001", "番茄炒蛋")));
        List<CollectionItem> many = cache.get("many", CollectionItem.class);
        assertTrue(many.get(0) instanceof CollectionItem);

        // Four threads each write 0 through 19 to their own key; after each join that key must
        // hold 19, the last value written, so concurrent puts to different keys neither lose nor
        // mix writes.
        Thread[] workers = new Thread[4];
        for (int i = 0; i < workers.length; i++) {
            final String key = "worker" + i;
            workers[i] = new Thread(() -> {
                for (int n = 0; n < 20; n++) {
                    cache.put(key, n);
                }
            });
            workers[i].start();
        }
        for (int i = 0; i < workers.length; i++) {
            workers[i].join();
            assertEquals(Integer.valueOf(19), cache.getObject("worker" + i, Integer.class));
        }
    }
}
