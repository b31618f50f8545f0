/*
 * Applies the shared window setup and the edge swipe that closes a screen. From API 21, onCreate
 * lets the layout extend under the status bar. dispatchTouchEvent records where a touch went down
 * and decides on release whether it was a swipe back, while every event still reaches the views.
 */
package com;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's screens. Content is drawn under a transparent status bar; a swipe from the
 * left edge to the right finishes the screen (on by default); full screen hides the status bar.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Width in dp of the left strip where a swipe must start; it is turned into pixels with the
     * display density on each down event.
     */
    private static final int EDGE_DP = 24;

    private boolean swipeBackEnabled = true;
    /**
     * X in pixels of the current touch's down event, or -1 when that touch did not start inside
     * the edge strip.
     */
    private float swipeStartX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    /** Same switch as {@link #setSwipeBackEnabled(boolean)}. */
    public void setSwipeEnabled(boolean enabled) {
        setSwipeBackEnabled(enabled);
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean swiped = false;
        if (swipeBackEnabled) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                float edge = EDGE_DP * getResources().getDisplayMetrics().density;
                // Example: at density 3 the strip is 72 px, so a touch down at x 60 starts a swipe
                // and one at x 100 does not.
                swipeStartX = ev.getX() <= edge ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                int width = getWindow().getDecorView().getWidth();
                // The swipe must travel more than a third of the window width; on a 1080 px
                // window, a swipe from x 20 must end beyond x 380.
                swiped = swipeStartX >= 0 && ev.getX() - swipeStartX > width / 3f;
                swipeStartX = -1;
            }
        }
        // The views get the event first, even the up that ends a swipe; finish then runs, and the
        // event is reported as handled.
        boolean handled = super.dispatchTouchEvent(ev);
        if (swiped) {
            finish();
            return true;
        }
        return handled;
    }
}
