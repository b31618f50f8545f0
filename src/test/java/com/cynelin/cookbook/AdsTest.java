/*
 * Drives the ad features through real screens under Robolectric: each test builds an AdSlotConfig
 * from AdUnit entries, stores it with AdConfigHelper.cacheAdConfig, then opens search, list,
 * detail or main screens against the test server and polls until ad frames or dialogs show the
 * text AD. The helpers bind a RecyclerView's rows into a pattern string so ad spacing can be
 * asserted, and wait for the latest dialog for full-screen ads. Further tests cover screens with
 * no cached slots, a config that cannot be decrypted, and AdManager's answers for keys or
 * platforms it cannot serve.
 */
package com.cynelin.cookbook;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.AdCallback;
import com.AdConfigHelper;
import com.AdIdentity;
import com.AdListener;
import com.AdLoadListener;
import com.AdManager;
import com.AdShowListener;
import com.AdSlotConfig;
import com.AdUnit;
import com.CacheManager;
import com.CryptoUtil;
import com.Entity;
import com.MineFragment;
import com.RewardAdListener;
import com.ZtListAdapter;
import com.cynelin.cookbook.detail.DetailActivity;
import com.cynelin.cookbook.more.MoreByHotsActivity;
import com.cynelin.cookbook.search.SearchActivity;
import com.cynelin.cookbook.video.VideoActivity;
import com.cynelin.cookbook.zt.MoreZtActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.cynelin.cookbook.AppTestSupport.findText;
import static com.cynelin.cookbook.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ads through the screens, with ad slots cached the way AdConfigHelper caches a decoded config
 * (the shipped config is encrypted and not decoded). Platform 1 is the GDT stand-in, 4 the KS one.
 * The splash job is covered by EntranceActivityTest (splash ad in fl_splash_ad, then MainActivity;
 * none cached, MainActivity after the fetch).
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Robolectric's application, passed to cacheAdConfig and used to build intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test reaches the local test server, so it is started before each one.
        AppTestSupport.startServer();
    }

    /**
     * Builds a slot with a single entry for the given platform and ad id.
     */
    private static AdUnit unit(int platform, String id) {
        AdIdentity identity = new AdIdentity();
        identity.setAdPlatform(platform);
        identity.setAdId(id);
        AdUnit unit = new AdUnit();
        unit.setAdIdentities(Collections.singletonList(identity));
        return unit;
    }

    /** A slot whose entries, one per platform, are tried in order. */
    private static AdUnit unit(String id, int... platforms) {
        // Takes the one identity from the single-entry helper for each platform, so all entries
        // share the same ad id and follow the order of platforms.
        List<AdIdentity> identities = new ArrayList<>();
        for (int platform : platforms) {
            identities.add(unit(platform, id).getAdIdentities().get(0));
        }
        AdUnit unit = new AdUnit();
        unit.setAdIdentities(identities);
        return unit;
    }

    /** The ad frames of the rows the list's adapter binds, one per list row. */
    private static List<View> adFrames(RecyclerView list) {
        // Creates and binds a holder for each row of view type 0 instead of reading the list's
        // children, so every such row is covered whether or not it is laid out.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> frames = new ArrayList<>();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            if (adapter.getItemViewType(p) == 0) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(holder, p);
                // fl_container is the row's ad frame; it is added even when it holds no ad, so the
                // pattern length equals the number of type 0 rows.
                frames.add(holder.itemView.findViewById(R.id.fl_container));
            }
        }
        return frames;
    }

    /** One letter per row: A when its frame shows an ad, - when not. */
    private static String pattern(List<View> frames) {
        StringBuilder out = new StringBuilder();
        for (View frame : frames) {
            // A row counts as an ad when the text AD is found anywhere under its frame, hidden or
            // not.
            out.append(findText(frame, "AD") != null ? 'A' : '-');
        }
        return out.toString();
    }

    /** The full-screen ad dialog once it shows. */
    private static Dialog shownAd() {
        // Polls because the dialog appears only after the ad loads; the latest dialog is the one
        // checked.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(findText(ad.getWindow().getDecorView(), "AD"));
        return ad;
    }

    /**
     * Submits the keyword through the search editor action, as pressing search on the keyboard
     * does.
     */
    private static SearchActivity search(String keyword) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.eit_search);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    @Test
    public void searchAndMoreListsShowAnAdEveryListAdCountRows_closingRemovesIt() {
        AdSlotConfig config = new AdSlotConfig();
        // Platforms 2 and 3 load nothing here; the list goes on to the KS entry.
        config.setListNative(unit("7002", 2, 3, 4));
        config.setZtListNative(unit(4, "7003"));
        // listAdCount 2 puts an ad in every second row: of five rows, rows 2 and 4 get ads, giving
        // -A-A-.
        config.setListAdCount(2);
        AdConfigHelper.cacheAdConfig(app, config);

        RecyclerView results = search("猪肉").findViewById(R.id.recycler_view);
        waitUntil(() -> "-A-A-".equals(pattern(adFrames(results))));
        List<View> frames = adFrames(results);
        // The ad view is the frame's first child; clicking its × hides the frame with GONE, yet a
        // re-bind still finds AD under it, so the pattern is unchanged and the closed view stays
        // in that frame.
        View closedAd = ((ViewGroup) frames.get(1)).getChildAt(0);
        findText(closedAd, "×").performClick();
        assertEquals(View.GONE, frames.get(1).getVisibility());
        assertEquals("-A-A-", pattern(adFrames(results)));
        assertSame("a closed ad is not shown again", frames.get(1), closedAd.getParent());

        // Caching again with listAdCount 3 changes the spacing for screens opened afterwards: the
        // ten hot rows get ads at rows 3, 6 and 9.
        config.setListAdCount(3);
        AdConfigHelper.cacheAdConfig(app, config);
        MoreByHotsActivity more = Robolectric.buildActivity(MoreByHotsActivity.class,
                new Intent(app, MoreByHotsActivity.class).putExtra("title", "hots")).setup().get();
        RecyclerView list = more.findViewById(R.id.recycler_view);
        waitUntil(() -> "--A--A--A-".equals(pattern(adFrames(list))));
    }

    @Test
    public void topicListShowsAnAdEveryFiveRows() {
        AdSlotConfig config = new AdSlotConfig();
        config.setZtListNative(unit(4, "7004"));
        config.setListNative(unit(1, "7005"));
        AdConfigHelper.cacheAdConfig(app, config);
        MoreZtActivity activity = Robolectric.buildActivity(MoreZtActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The screen's own three rows stay below the fifth row where the first topic ad goes, so
        // none shows an ad.
        waitUntil(() -> pattern(adFrames(list)).equals("---"));

        // A new adapter with eleven topics replaces the screen's own, so ads land at rows 5 and
        // 10; this config sets no listAdCount, so that spacing does not come from it.
        ZtListAdapter adapter = new ZtListAdapter(activity);
        List<Entity> topics = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            Entity topic = new Entity();
            topic.setZtid(String.valueOf(i));
            topic.setZtname("topic " + i);
            topics.add(topic);
        }
        adapter.setZtItems(topics);
        list.setAdapter(adapter);
        waitUntil(() -> "----A----A-".equals(pattern(adFrames(list))));
    }

    @Test
    public void detailShowsBannerAndHeaderAds_leavingShowsTheInterstitialWhoseCloseFinishes() {
        AdSlotConfig config = new AdSlotConfig();
        // Entries for platforms 2 and 3 come first and the banner still shows, so loading falls
        // through to the platform 1 entry.
        config.setDetailBanner(unit("7006", 2, 3, 1));
        config.setDetailHeadNative(unit(4, "7007"));
        config.setDetailIns(unit(1, "7008"));
        AdConfigHelper.cacheAdConfig(app, config);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("COOK_BOOK_ID", "1001")).setup().get();
        // Waits until both the banner and the header native frame hold AD; the server's recipe
        // title is checked after.
        waitUntil(() -> detail.findViewById(R.id.fl_container_banner) != null
                && findText(detail.findViewById(R.id.fl_container_banner), "AD") != null
                && findText(detail.findViewById(R.id.fl_container_native), "AD") != null);
        assertNotNull(findText(detail.getWindow().getDecorView(), "番茄炒蛋"));
        // Back does not finish the page at once: it shows the interstitial, and two seconds of
        // main-looper time still leave the page open until the ad's × is clicked.
        detail.onBackPressed();
        Dialog ad = shownAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("the shown ad holds the page open", detail.isFinishing());
        findText(ad.getWindow().getDecorView(), "×").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void mineRewardEntryShowsTheVideo_itsCloseRewardsThenReturnsToTheTab() {
        AdSlotConfig config = new AdSlotConfig();
        config.setIncentiveVideo(unit(1, "7010"));
        AdConfigHelper.cacheAdConfig(app, config);
        // The controller is kept so the activity can be torn down at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Idling the main looper after the tab click lets the fragment switch complete before the
        // mine view is read.
        main.findViewById(R.id.ll_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = MineFragment.getInstance().getView();
        // The reward entry shows the video as a dialog; closing it hides the dialog and leaves the
        // mine tab on screen.
        mine.findViewById(R.id.rl_reward_video).performClick();
        Dialog video = shownAd();
        findText(video.getWindow().getDecorView(), "×").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.isShowing());
        assertTrue(mine.isShown());

        // The mine tab's own callbacks are empty, so the order is read with a listener of the
        // test's own, over a slot whose null and unknown entries are skipped before the KS one.
        AdUnit slot = new AdUnit();
        slot.setAdIdentities(Arrays.asList(null, unit(7, "7011").getAdIdentities().get(0),
                unit(4, "7012").getAdIdentities().get(0)));
        config.setIncentiveVideo(slot);
        AdConfigHelper.cacheAdConfig(app, config);
        List<String> events = new ArrayList<>();
        // onLoaded calls showAd for the same key, so load and show run as one flow; onError
        // records its message, so a failed load would show in the event list.
        AdManager.getInstance().loadAd(main, "incentiveVideo", new RewardAdListener() {
            public void onLoaded() { events.add("loaded"); AdManager.getInstance().showAd("incentiveVideo"); }
            public void onError(int code, String msg) { events.add(msg); }
            public void onShowError(int code, String msg) { }
            public void onClick() { events.add("click"); }
            public void onClosed() { events.add("closed"); }
            public void onReward() { events.add("reward"); }
            public void onSkip() { }
        });
        Dialog ks = shownAd();
        // A different dialog from the first video, so this is a new showing rather than the
        // earlier one again.
        assertNotSame(video, ks);
        ((View) findText(ks.getWindow().getDecorView(), "AD").getParent()).performClick();
        findText(ks.getWindow().getDecorView(), "×").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, click, reward, closed]", events.toString());
        controller.pause().stop().destroy(); // frees the app-wide tab fragments for the next host
    }

    @Test
    public void withoutCachedSlotsScreensShowNoAdAndWork() {
        // With no config cached, search still lists five type 0 rows, none with an ad, and the
        // server's result text.
        RecyclerView results = search("猪肉").findViewById(R.id.recycler_view);
        waitUntil(() -> pattern(adFrames(results)).length() == 5);
        assertEquals("-----", pattern(adFrames(results)));
        assertNotNull(findText(results, "红烧肉"));

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("COOK_BOOK_ID", "1001")).setup().get();
        // Waits for a step from the server so the ad frames are checked after the page has loaded;
        // both stay empty, and back finishes at once since no interstitial is set.
        waitUntil(() -> findText(detail.getWindow().getDecorView(), "步骤1") != null);
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.fl_container_banner)).getChildCount());
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.fl_container_native)).getChildCount());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void videoEntryOpensTheVideoScreenWithTheContentPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The animated entry view appears only after loading, so it is awaited before the click;
        // the click's intent is then used to build VideoActivity and wait for its content page.
        waitUntil(() -> main.findViewById(R.id.lottie_view) != null);
        main.findViewById(R.id.lottie_view).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        waitUntil(() -> findText(video.getWindow().getDecorView(), "Video content") != null);
        controller.pause().stop().destroy(); // frees the app-wide tab fragments for the next host
    }

    @Test
    public void configThatCannotBeDecodedLeavesNoSlots_fetchStillCompletes() {
        try {
            // decrypt refuses with UnsupportedOperationException whose message contains not
            // decoded, for this key and text.
            CryptoUtil.decrypt(CryptoUtil.deriveKey(5000L, app.getPackageName()), "opaque");
            fail("decrypt must refuse");
        } catch (UnsupportedOperationException e) {
            assertTrue(e.getMessage().contains("not decoded"));
        }
        boolean[] done = {false};
        // fetchAdConfig still calls its completion callback when the config cannot be decoded, and
        // afterwards no splash slot is cached.
        AdConfigHelper.fetchAdConfig(app, () -> done[0] = true);
        waitUntil(() -> done[0]);
        assertNull(CacheManager.getInstance().get("splash", AdUnit.class));
    }

    @Test
    public void adManagerAnswersNoAdForUncachedKeysAndUnknownPlatforms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        AdManager ads = AdManager.getInstance();
        // Four requests this test expects to fail: list and banner loads before any config is
        // cached here, a show for a key never loaded, and an interstitial whose only entry has
        // platform 7.
        ads.loadAd(activity, "listNative", 300, 2, new AdLoadListener() {
            public void onAdLoaded(List<Object> list) { answers.add("loaded"); }
            public void onAdFailed(int code, String msg) { answers.add("list " + msg); }
            public void onClick() { }
            public void onClosed() { }
        });
        ads.loadBanner(activity, "detailBanner", 300, new AdCallback() {
            public void onSuccess(int type, View view) { answers.add("banner"); }
            public void onExposure() { }
            public void onClick() { }
            public void onClosed() { }
            public void onFail(int code, String msg) { answers.add("banner " + msg); }
        });
        ads.showAd("neverLoaded", new Object(), new AdShowListener() {
            public void onAdViewReady(int platform, View adView) { answers.add("shown"); }
            public void onAdFailed(int code, String msg) { answers.add("show " + msg); }
            public void onClick() { }
            public void onClosed() { }
        });
        AdSlotConfig config = new AdSlotConfig();
        config.setDetailIns(unit(7, "7009"));
        AdConfigHelper.cacheAdConfig(app, config);
        ads.loadInterstitial(activity, "detailIns", new AdListener() {
            public void onLoaded() { answers.add("ins"); }
            public void onShow() { }
            public void onClick() { }
            public void onClosed() { }
            public void onError(int code, String msg) { answers.add("ins " + msg); }
        });
        // Waits for all four answers; each is the message no ad, in the order the requests were
        // made.
        waitUntil(() -> answers.size() == 4);
        assertEquals("[list no ad, banner no ad, show no ad, ins no ad]", answers.toString());
    }
}
