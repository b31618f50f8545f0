// Stand-in for the GDT ad SDK's com.qq.e.ads.nativ.NativeExpressADView: a placeholder ad box.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import adstub.AdPlaceholder;

/**
 * One express ad; a click reports a click and its "×" reports a close.
 */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        AdPlaceholder.fill(this, Color.rgb(30, 136, 229), v -> listener.onADClicked(this), v -> listener.onADClosed(this));
    }

    public void render() {
        listener.onRenderSuccess(this);
    }

    public void destroy() {
        AdPlaceholder.detach(this);
    }
}
