/*
 * Checks how recipe HTML becomes text with image spans in three places, each against the test
 * server started before each test. The first is the detail screen's tv_detail, the second is the
 * same screen with the no-image setting switched on, and the third is
 * DebugFlags.load(...).into(view) with an image whose host refuses connections. Image loading runs
 * asynchronously, so each check polls with waitUntil or drains the main looper before reading the
 * spans.
 */
package com.cynelin.cookbook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.DebugFlags;
import com.RequestContext;
import com.SimpleImageCallback;
import com.cynelin.cookbook.detail.DetailActivity;
import com.solrovia.commonlib.utils.PrefUtils;
import com.zzhoujay.richtext.spans.u861;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static com.cynelin.cookbook.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recipe body rendered by the rich-text renderer into the detail screen's tv_detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTextTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * Opens DetailActivity with the recipe id in "COOK_BOOK_ID" and waits until tv_detail exists
     * and contains "步骤1", which means the body has been rendered.
     */
    private static TextView openRecipeBody(String id) {
        Activity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("COOK_BOOK_ID", id))
                .setup().get();
        waitUntil(() -> detail.findViewById(R.id.tv_detail) != null
                && ((TextView) detail.findViewById(R.id.tv_detail)).getText().toString().contains("步骤1"));
        return detail.findViewById(R.id.tv_detail);
    }

    /**
     * Assumes the text is already Spanned, which holds only after rendering, and collects every
     * ImageSpan over its full length.
     */
    private static ImageSpan[] images(TextView view) {
        CharSequence text = view.getText();
        return ((Spanned) text).getSpans(0, text.length(), ImageSpan.class);
    }

    @Test
    public void recipeBodyShowsItsParagraphsAndTheServedImageAtTheAskedSize() {
        TextView body = openRecipeBody("1001");
        // The span first holds a placeholder, so the test waits until the single image span
        // carries the served bitmap.
        waitUntil(() -> images(body).length == 1 && images(body)[0].getDrawable() instanceof BitmapDrawable);
        String text = body.getText().toString();
        assertTrue(text, text.matches("(?s)\\s*最常见的家常菜，酸甜开胃。\\n+.*步骤1：\\n+鸡蛋打散炒至凝固盛出。\\n+步骤2.*"));
        DisplayMetrics screen = body.getResources().getDisplayMetrics();
        // The expected width is the screen width minus 36dp rounded to pixels. For example, a
        // 320px screen at density 1 gives 284px, and the height is 284 * 3 / 4 = 213 by integer
        // division.
        int width = screen.widthPixels - Math.round(36 * screen.density);
        Drawable image = images(body)[0].getDrawable();
        assertEquals(width, image.getBounds().width());
        assertEquals(width * 3 / 4, image.getBounds().height());
        // TextView passes touches to its movement method, so a non-null one is what lets spans in
        // the body react to taps.
        assertTrue(body.getMovementMethod() != null);
    }

    @Test
    public void withSettingsNoImageSwitchOnTheBodyShowsWithoutLoadingImages() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The switch is flipped through the settings screen itself, and the stored "isNoImg" must
        // then be true for the detail screen to read.
        settings.findViewById(R.id.rl_no_img).performClick();
        assertTrue(PrefUtils.getBoolean(settings, "isNoImg", false));

        TextView body = openRecipeBody("1002");
        assertTrue(body.getText().toString().contains("土豆切丝泡水去淀粉。"));
        // Ten looper drains give any queued image work time to run before the check that no span
        // became a u861 or got a bitmap.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        for (ImageSpan span : images(body)) {
            assertFalse(span instanceof u861);
            assertFalse(span.getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void anImageThatFailsShowsTheErrorPlaceholderAndReachesTheCallback() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(host);
        host.setContentView(view);
        int closedPort;
        // Binding port 0 on loopback makes the OS pick a free port, and closing the socket leaves
        // nothing listening there, so the image request cannot connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String missing = "http://127.0.0.1:" + closedPort + "/d/file/bigpic/x.jpg";
        List<String> failed = new ArrayList<>();
        DebugFlags.load("<p>before</p><img src=\"" + missing + "\"/><p>after</p>")
                .setPriority(RequestContext.Priority.center_crop)
                .setSize(200, 150)
                .setCallback(new SimpleImageCallback() {
                    @Override
                    public void onError(RequestContext r, Exception error) {
                        super.onError(r, error);
                        failed.add(String.valueOf(error));
                        r.setResourceId(0);
                    }
                })
                .into(view);
        // The drawable is captured right after into(), while it is still the placeholder. The wait
        // below ends only when the error callback has run and the span holds a different drawable.
        Drawable placeholder = images(view)[0].getDrawable();
        waitUntil(() -> !failed.isEmpty() && images(view)[0].getDrawable() != placeholder);
        Drawable error = images(view)[0].getDrawable();
        assertNotSame(placeholder, error);
        assertFalse(error instanceof BitmapDrawable);
        // Robolectric's shadow records the resource a drawable was inflated from, which tells the
        // error image apart from any other non-bitmap drawable.
        assertEquals(com.solrovia.commonlib.R.drawable.shape_corner4_f3f3f3, shadowOf(error).getCreatedFromResId());
        // Text after the broken image is still rendered.
        assertTrue(view.getText().toString().contains("after"));
    }
}
