/*
 * Tests the settings screen and what its rows lead to. It checks the version and cache-size
 * labels, and that clearing the cache also drops the cached history and collection lists. It
 * checks the no-image and screensaver switches stored in preferences, and the rows that start
 * mail, About and WebViewActivity. Each click is checked through the Intent Robolectric records as
 * the next started activity. showsTheWebPage then builds WebViewActivity from that Intent to check
 * the loaded URL, the title, the header visibility and how back moves through the page history.
 */
package com.cynelin.cookbook;

import android.app.Application;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.CacheManager;
import com.cynelin.cookbook.about.AboutActivity;
import com.cynelin.cookbook.web.WebViewActivity;
import com.solrovia.commonlib.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, and the About and web pages its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the resource id the ImageView's drawable was inflated from, as Robolectric records
     * it. This is how the on and off switch icons are told apart.
     */
    private static int shownIcon(SettingActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionAndClearsCacheHistoryAndCollectionsOnce() throws Exception {
        // A 4096-byte file gives the cache a known size, and Formatter.formatFileSize on the same
        // context yields the expected label.
        File cached = new File(app.getCacheDir(), "img.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        CacheManager.getInstance().put("historyList", Collections.singletonList("1001"));
        CacheManager.getInstance().put("collectionList", Collections.singletonList("1001"));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本 1.0.0.0", text(activity, R.id.tv_current_version));
        assertEquals(Formatter.formatFileSize(activity, 4096), text(activity, R.id.tv_cache_size));

        activity.findViewById(R.id.rl_clear_cache).performClick();
        assertFalse(cached.exists());
        // Clearing deletes the files inside the cache directory but keeps the directory itself.
        assertTrue(app.getCacheDir().isDirectory());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", text(activity, R.id.tv_cache_size));
        assertFalse(CacheManager.getInstance().contains("historyList"));
        assertFalse(CacheManager.getInstance().contains("collectionList"));
        // A second clear right after the first adds no toast, so the count stays at 1.
        activity.findViewById(R.id.rl_clear_cache).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void switchesFlipPersistAndShowTheirState() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The defaults are no-image off and screensaver on.
        assertEquals(R.drawable.icon_close, shownIcon(activity, R.id.iv_no_img_swich));
        assertEquals(R.drawable.icon_open, shownIcon(activity, R.id.iv_swich_screensaver));

        activity.findViewById(R.id.rl_no_img).performClick();
        activity.findViewById(R.id.rl_screensaver).performClick();
        assertEquals(R.drawable.icon_open, shownIcon(activity, R.id.iv_no_img_swich));
        assertEquals(R.drawable.icon_close, shownIcon(activity, R.id.iv_swich_screensaver));
        // isScreenSaver is read with a default of true, so the false result proves a value was
        // stored rather than missing.
        assertTrue(PrefUtils.getBoolean(app, "isNoImg"));
        assertFalse(PrefUtils.getBoolean(app, "isScreenSaver", true));

        // A fresh screen reads the stored values, so its icons show the flipped state.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(R.drawable.icon_open, shownIcon(again, R.id.iv_no_img_swich));
        assertEquals(R.drawable.icon_close, shownIcon(again, R.id.iv_swich_screensaver));
    }

    @Test
    public void rowsOpenMailAboutAndTheWebPages() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The like row starts ACTION_SENDTO with a mailto: URI.
        activity.findViewById(R.id.rl_like).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        activity.findViewById(R.id.rl_about_me).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("版本 1.0.0.0",
                ((TextView) aboutScreen.findViewById(R.id.tv_current_version)).getText().toString());

        // Title and URL pairs, matched by index with ids below, are expected as extras of the
        // started Intent.
        String[][] rows = {{"隐私政策", app.getString(R.string.privacy_protocol_url)},
                {"用户协议", app.getString(R.string.user_manual_url)}};
        int[] ids = {R.id.rl_privacy_protocol, R.id.rl_user_manual};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(rows[i][0], web.getStringExtra("title"));
            assertEquals(rows[i][1], web.getStringExtra("url"));
            showsTheWebPage(web, rows[i]);
        }
        // The shared back button finishes the settings screen.
        activity.findViewById(R.id.common_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The web page: url under title; with isHiden the header hides and back walks the history. */
    private static void showsTheWebPage(Intent web, String[] row) {
        // Each page is built twice from a copy of the started Intent, first with the header shown,
        // then with "isHiden" true.
        for (boolean hidden : new boolean[]{false, true}) {
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                    new Intent(web).putExtra("isHiden", hidden)).setup().get();
            WebView view = page.findViewById(R.id.web_view);
            assertEquals(row[1], shadowOf(view).getLastLoadedUrl());
            assertEquals(row[0], ((TextView) page.findViewById(R.id.common_title)).getText().toString());
            assertEquals(hidden ? View.GONE : View.VISIBLE, page.findViewById(R.id.rl_header).getVisibility());
            // A link in the page was followed.
            shadowOf(view).pushEntryToHistory(row[1]);
            // The history now holds the page URL and then another page, so one back press has
            // somewhere to go.
            shadowOf(view).pushEntryToHistory("file:///android_asset/other.html");
            // With the header shown, back finishes at once. With it hidden, back first returns to
            // the page URL, and only a second press finishes the page.
            page.onBackPressed();
            assertEquals(!hidden, page.isFinishing());
            if (hidden) {
                assertEquals(row[1], view.getUrl());
                page.onBackPressed();
                assertTrue(page.isFinishing());
            }
        }
    }
}
