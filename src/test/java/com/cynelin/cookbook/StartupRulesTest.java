/*
 * Checks rules that start-up jobs share. PrefUtils, AdUtils, AppUtils and PreferenceUtils must
 * read and write one store. Channel meta-data must be readable and must decide the ad switch once
 * the server config has been fetched. The image loader must show only the last URL asked for a
 * view and drop loads whose context's requests were cancelled. base is the address of the test
 * server started before each test, which serves both the config and the images.
 */
package com.cynelin.cookbook;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.AdConfigHelper;
import com.AdSlotConfig;
import com.solrovia.commonlib.utils.AdUtils;
import com.solrovia.commonlib.utils.AppUtils;
import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.utils.MetaDataUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cynelin.cookbook.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the start-up jobs rest on: the one preference store, channel meta-data, the image loader. */
@RunWith(RobolectricTestRunner.class)
public class StartupRulesTest {
    private Application app;
    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void adConfigFetchAndSettingsShareOneStoreAcrossTheirNames() {
        // A build whose channel the server lists turns ads off for every reader.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "market_b");
        // MetaDataUtils returns the stored value, and an empty string for a key that is absent.
        assertEquals("market_b", MetaDataUtils.getMetaData(app, "UMENG_CHANNEL"));
        assertEquals("", MetaDataUtils.getMetaData(app, "NO_SUCH_KEY"));
        boolean[] done = {false};
        // The fetch completes asynchronously, so a one-element array lets the callback set a flag
        // that waitUntil polls.
        AdConfigHelper.fetchAdConfig(app, () -> done[0] = true);
        waitUntil(() -> done[0]);
        // After the fetch, every helper must report ads off and no searchUrl value.
        assertFalse(PrefUtils.isAdEnabled(app));
        assertFalse(AdUtils.isAdEnabled(app));
        assertNull(AppUtils.getConfigValue(app, "searchUrl"));

        AdSlotConfig config = new AdSlotConfig();
        config.setListAdCount(4);
        // Caching a list ad count of 4 and then 0 leaves the interval at 4, so a zero count does
        // not replace the stored one.
        AdConfigHelper.cacheAdConfig(app, config);
        config.setListAdCount(0);
        AdConfigHelper.cacheAdConfig(app, config);
        assertEquals(4, AdUtils.getAdInterval(app));

        // The value is written through PrefUtils and read through PreferenceUtils, so both must
        // use the same store.
        PrefUtils.putBoolean(app, "isNoImg", true);
        assertTrue(PreferenceUtils.getBoolean(app, "isNoImg", false));
    }

    @Test
    public void imageLoaderShowsOnlyTheLastUrlOfARecycledViewAndDropsCancelledLoads() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageLoader loader = ImageLoader.getInstance();
        String first = base + "/d/file/bigpic/t3-recycled-row.png";
        String second = "file:///android_asset/loading.gif";
        ImageView warm = new ImageView(app);
        // Loading the asset once first puts it in the loader's cache, so the row can show it
        // immediately below.
        loader.load(app, warm, second);
        waitUntil(() -> warm.getDrawable() != null);
        // The row asks for the server image, is recycled and shows the cached asset at once; the
        // server image arrives later for a URL the row no longer shows.
        ImageView row = new ImageView(activity);
        loader.load(activity, row, first);
        loader.displayImage(activity, row, second);
        // The row's tag holds the URL it should now show.
        assertEquals(second, row.getTag());
        int[] hits = {0};
        // Each probe asks for the server image, and a drawable appears once it is cached. Two
        // successful probes are required before going on, which gives the row's older request time
        // to finish and be ignored.
        waitUntil(() -> {
            ImageView probe = new ImageView(app);
            loader.load(app, probe, first);
            return probe.getDrawable() != null && ++hits[0] > 1;
        });
        // The row still shows the bitmap of its last URL, not the server image that arrived later.
        assertEquals(48, ((BitmapDrawable) row.getDrawable()).getBitmap().getWidth());

        ImageView cancelled = new ImageView(activity);
        ImageView other = new ImageView(app);
        String third = base + "/d/file/bigpic/t3-cancelled.png";
        loader.load(activity, cancelled, third);
        // Cancelling by the activity drops the first load. The second load, from the application
        // context, proves the image did arrive, yet cancelled stays empty.
        loader.cancelRequests(activity);
        loader.load(app, other, third);
        waitUntil(() -> other.getDrawable() != null);
        assertNull(cancelled.getDrawable());
    }
}
