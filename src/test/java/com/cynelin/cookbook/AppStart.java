/*
 * Runs the launcher activity against a local ApiServer and captures what it ends up showing. It
 * prints every visible, non-empty TextView of the activity window, and of a dialog if one is still
 * showing, to stdout. It then renders both views into one PNG. AppConfig.BASE_URL is set to the
 * server's address before the activity is built, and the finally block stops the server even when
 * the capture throws.
 */
package com.cynelin.cookbook;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AppConfig;
import com.cynelin.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the launcher does: the stand-in API server on loopback, the launcher
 * activity in Robolectric with the real manifest and CookBookApp. Prints the texts on screen and
 * saves target/start.png. Run by the README's start command, not by the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 is passed in, and the address actually used is read back from getBaseUrl after
        // start.
        ApiServer server = new ApiServer(0);
        server.start();
        // Set before buildActivity, so the launcher's first requests already go to this server.
        AppConfig.BASE_URL = server.getBaseUrl();
        try {
            Activity activity = Robolectric.buildActivity(EntranceActivity.class).setup().get();
            // Forty rounds of idling plus a 50 ms sleep give background work about two seconds of
            // wall time. Each idle runs whatever that work has posted back to the main looper
            // since the previous round.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            View screen = activity.getWindow().getDecorView();
            // A dialog that was shown and then dismissed leaves top null, so only the activity is
            // printed and drawn.
            View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            System.out.println("== " + activity.getClass().getSimpleName() + (top != null ? " with a dialog" : ""));
            printTexts(screen);
            if (top != null) {
                printTexts(top);
            }
            File png = new File("target/start.png");
            save(screen, top, png);
            System.out.println("== saved " + png.getAbsolutePath());
        } finally {
            // Runs on success and failure alike, so the server is stopped even when the capture
            // throws.
            server.stop();
        }
    }

    /**
     * Depth-first walk in child-index order. A view that is not VISIBLE is skipped together with
     * its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View screen, View top, File file) throws Exception {
        // The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps an alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (top != null) {
            // Semi-transparent black laid over the drawn activity dims it beneath the dialog.
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            // Centres the dialog. For example, a 480x800 screen and a 400x300 dialog give a shift
            // of (40, 250).
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // Creates target/ if it is missing. PNG is lossless, so the quality argument of 100 does
        // not change the output.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
