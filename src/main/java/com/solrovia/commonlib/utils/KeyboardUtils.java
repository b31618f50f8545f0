/*
 * Tests and hides the soft keyboard, using the window's visible frame and the InputMethodManager.
 */
package com.solrovia.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** True when the keyboard covers more than a quarter of view's window. */
    public static boolean isKeyboardShowing(View view) {
        View root = view.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // The gap between the root height and the visible frame is taken as the keyboard: on a
        // 2000 px root, a visible height below 1500 px counts as showing.
        return root.getHeight() - visible.height() > root.getHeight() / 4;
    }

    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus, because the hide call needs some
        // window's token.
        View view = focused != null ? focused : activity.getWindow().getDecorView();
        manager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
