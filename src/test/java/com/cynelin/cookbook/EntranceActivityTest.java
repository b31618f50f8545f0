/*
 * Drives EntranceActivity through its start paths: the agreement dialog on first launch, skipping
 * it once "isAgree" is stored, the ad-config fetch and its 8-second limit, a cached splash ad, and
 * the per-day permission rule. Each path must end with the activity finishing after it has started
 * MainActivity, which waitForMain checks. State is set up through PrefUtils and CacheManager
 * before launch, and the main looper's fake clock is advanced with idleFor wherever timing
 * matters.
 */
package com.cynelin.cookbook;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AdIdentity;
import com.CacheManager;
import com.AdUnit;
import com.cynelin.cookbook.web.WebViewActivity;
import com.solrovia.commonlib.utils.PrefUtils;
import com.solrovia.commonlib.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.cynelin.cookbook.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: agreement dialog, permission day rule, ad-config fetch, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class EntranceActivityTest {
    /**
     * The Robolectric application, used for preferences, strings and the package manager.
     */
    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    private Activity launch() {
        // The launch intent comes from the package manager, so the activity starts as it would
        // from the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(EntranceActivity.class, launcher).setup().get();
    }

    private static Intent waitForMain(Activity activity) {
        // The activity finishes once it has moved on, so the intent it started just before is
        // expected to be MainActivity.
        waitUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstLaunchAgreementLinksOpenTheWebPageAndCancelFinishes() {
        Activity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.tv_protocol_desc);
        Spanned spanned = (Spanned) text.getText();
        // Exactly two links are expected, in text order: the privacy policy first, then the user
        // agreement.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        String[][] expected = {{"《隐私政策》", "隐私政策", app.getString(R.string.privacy_protocol_url)},
                {"《用户协议》", "用户协议", app.getString(R.string.user_manual_url)}};
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            // Calls the span's handler directly; each link starts WebViewActivity with a title and
            // the URL from resources.
            links[i].onClick(text);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(expected[i][1], web.getStringExtra("title"));
            assertEquals(expected[i][2], web.getStringExtra("url"));
        }
        // Back does not close it; only the buttons do.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A full down/up pair is sent, so the dialog receives a complete back press.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancel finishes the activity without starting anything and leaves "isAgree" false.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PrefUtils.getBoolean(app, "isAgree"));
    }

    @Test
    public void agreeStoresItFetchesAdConfigAndOpensMain() {
        Activity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_agree).performClick();
        // Agreeing closes the dialog and stores the flag at once, before the fetch has answered.
        assertFalse(dialog.isShowing());
        assertTrue(PrefUtils.getBoolean(app, "isAgree"));
        waitForMain(activity);
        // The fetch stored the server's flags: its channel list lacks "local", so ads stay on; its
        // empty search URL stores none, so the app's own one is used.
        assertEquals("", PrefUtils.getString(app, "searchUrl", ""));
        assertTrue(PrefUtils.isAdEnabled(app));
    }

    @Test
    public void laterLaunchSkipsTheDialogAndCarriesTheRecipeId() {
        // A stored agreement skips the dialog.
        PrefUtils.putBoolean(app, "isAgree", true);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("COOK_BOOK_ID", "1001");
        Activity activity = Robolectric.buildActivity(EntranceActivity.class, launcher).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        // The COOK_BOOK_ID extra on the launch intent is passed through unchanged to MainActivity.
        assertEquals("1001", waitForMain(activity).getStringExtra("COOK_BOOK_ID"));
    }

    @Test
    public void timeoutLeavesForMainWhenTheFetchNeverAnswers() {
        PrefUtils.putBoolean(app, "isAgree", true);
        // The fetch's I/O never runs, so only the 8-second limit can move on.
        RxJavaPlugins.setIoSchedulerHandler(s -> new TestScheduler());
        // The finally block below resets RxJavaPlugins, so the replaced io scheduler cannot reach
        // later tests.
        try {
            Activity activity = launch();
            // idleFor advances the fake clock. At 7900 ms the activity is still waiting, and 100
            // ms more reaches 8000 ms and lets the limit fire.
            shadowOf(Looper.getMainLooper()).idleFor(7900, TimeUnit.MILLISECONDS);
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            waitForMain(activity);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** A splash ad holds the screen past the time limit until it closes; after a click, until return. */
    @Test
    public void splashAdLeavesWhenItClosesOrWhenTheUserReturnsFromItsClick() {
        PrefUtils.putBoolean(app, "isAgree", true);
        // A cached "splash" unit holding one identity makes the launcher show a splash ad.
        AdIdentity gdt = new AdIdentity();
        gdt.setAdPlatform(1);
        AdUnit unit = new AdUnit();
        unit.setAdIdentities(Collections.singletonList(gdt));
        CacheManager.getInstance().put("splash", unit);

        // Two passes over the same cached unit. Without a click, the activity holds for 2900 ms
        // and leaves at 3000 ms. With a click, it stays even after 9 seconds and leaves only after
        // pause and resume, which stand for returning from the click.
        for (boolean click : new boolean[]{false, true}) {
            ActivityController<EntranceActivity> controller = Robolectric.buildActivity(EntranceActivity.class).setup();
            EntranceActivity activity = controller.get();
            // fl_bg going GONE marks the moment the ad view has been placed in fl_splash_ad.
            waitUntil(() -> activity.findViewById(R.id.fl_bg).getVisibility() == View.GONE);
            ViewGroup ad = activity.findViewById(R.id.fl_splash_ad);
            assertEquals(1, ad.getChildCount());
            if (click) {
                ad.getChildAt(0).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.SECONDS);
                assertFalse(activity.isFinishing());
                controller.pause().resume();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
                assertFalse(activity.isFinishing());
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            }
            waitForMain(activity);
        }
    }

    /** Permissions are asked from the second day of use on; a denial skips them for that day. */
    @Test
    public void permissionsAskedFromTheSecondDayAndADenialHoldsForTheDay() throws Exception {
        PrefUtils.putBoolean(app, "isAgree", true);
        PackageManager pm = app.getPackageManager();
        // INTERNET plus CAMERA registered as dangerous gives the permission check one dangerous
        // permission to ask for.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA};
        PermissionInfo camera = new PermissionInfo();
        camera.name = Manifest.permission.CAMERA;
        camera.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(pm).addPermissionInfo(camera);

        // First day: no request, straight on.
        Activity first = launch();
        assertNull(shadowOf(first).getLastRequestedPermission());
        waitForMain(first);

        // Storing yesterday's date as "firstUseTime", in the yyyy-MM-dd pattern, makes today the
        // second day of use.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() - 86400000L));
        PrefUtils.putString(app, "firstUseTime", yesterday);
        Activity second = launch();
        // The request is made with code 1, and the activity stays open until the result arrives.
        assertEquals(1, shadowOf(second).getLastRequestedPermission().requestCode);
        assertFalse(second.isFinishing());
        // The denial is delivered by hand and stored under "isDenied" plus today's date.
        second.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(PrefUtils.getBoolean(app, "isDenied" + TimeUtils.getToday()));
        waitForMain(second);

        // A third launch on the same day finds the denial and skips the request.
        Activity third = launch();
        assertNull(shadowOf(third).getLastRequestedPermission());
        waitForMain(third);
    }
}
