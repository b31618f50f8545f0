// Stand-in for the creatives both ad SDKs draw (com.qq.e and com.kwad.sdk.api): a solid box with the word "AD", no network.
package adstub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Builds the placeholder ad box and runs the SDK answers on the main looper.
 */
public final class AdPlaceholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdPlaceholder() {
    }

    public static void post(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    /**
     * Takes a destroyed ad off the screen.
     */
    public static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Paints the box in one colour with a centred "AD"; a click on it goes to onClick, and a
     * given onClose gets a "×" in the top corner.
     */
    public static <T extends FrameLayout> T fill(T box, int color, View.OnClickListener onClick, View.OnClickListener onClose) {
        Context context = box.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        box.setBackgroundColor(color);
        box.setMinimumHeight((int) (120 * density));
        box.setOnClickListener(onClick);
        box.addView(label(context, "AD", 32), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (onClose != null) {
            TextView close = label(context, "×", 22);
            close.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            close.setOnClickListener(onClose);
            box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /**
     * Opens the box full screen in a dialog; its "×" (or back) closes the dialog, then onClose runs.
     */
    public static void showFullScreen(Activity activity, int color, View.OnClickListener onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(fill(new FrameLayout(activity), color, onClick, v -> dialog.dismiss()));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }

    private static TextView label(Context context, String text, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        return view;
    }
}
