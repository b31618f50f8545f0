/*
 * Gives every NativeExpressADListener callback an empty body, so a subclass overrides only the
 * events it needs and the others are ignored.
 */
package com;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Express ad listener whose methods all do nothing, for overriding only what is needed.
 */
public class ExpressAdListenerAdapter implements NativeExpressAD.NativeExpressADListener {
    @Override
    public void onNoAD(AdError error) {
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
    }

    /**
     * Loaded views are dropped here; a subclass must override this to use them.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
    }
}
