/*
 * Runs a waterfall of splash ads over a queue of AdIdentity entries and relays each ad SDK's
 * events to one SplashAdCallback. loadNextAd polls the next entry and picks a loader by platform
 * code: code 1 uses SplashAD.fetchAndShowIn, and code 4 loads through KsAdSDK, after which
 * showSplashAd builds and mounts the view. Each SDK's failure callback calls loadNextAd again, so
 * the queue is consumed state shared across asynchronous callbacks. The caller starts the chain
 * with a single loadNextAd call.
 */
package com;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Tries splash ads one at a time from a queue. Every failure moves on to the next entry, and an
 * empty queue ends with onError(-1, "no ad").
 */
public class SplashAdLoader {
    /**
     * Filled once by the constructor and drained by poll, so each entry is tried at most once per
     * loader and none is re-added.
     */
    private Queue<AdIdentity> pendingAds = new LinkedList<>();
    /**
     * Hosts the SDK views; showSplashAd moves to the next entry when this activity is finishing.
     */
    private Activity activity;

    /**
     * A null or empty list leaves the queue empty, so the first loadNextAd goes straight to
     * onError(-1, "no ad").
     */
    public SplashAdLoader(Activity activity,List<AdIdentity> pendingAds) {
        if (pendingAds!=null && pendingAds.size() > 0) {
            this.pendingAds.addAll(pendingAds);
        }
        this.activity = activity;
    }

    /**
     * A null ad, a show error, a null view or container, or a finishing activity each fall through
     * to loadNextAd; otherwise the listener relays click, start and close events.
     */
    private void showSplashAd(KsSplashScreenAd ksSplashScreenAd, ViewGroup container, TextView tvAdTip, SplashAdCallback callback) {
        if (ksSplashScreenAd == null) {
            loadNextAd(container,tvAdTip,callback);
            return;
        }
        View splashView = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (callback!=null){
                    callback.onClick();
                }
            }

            @Override
            public void onAdShowError(int code, String extra) {
                loadNextAd(container,tvAdTip,callback);
            }

            @Override
            public void onAdShowStart() {
                if (callback!=null){
                    callback.onADPresent();
                }
                // The tip is hidden only after the ad actually starts, so it stays visible through
                // loading and failed attempts.
                if (tvAdTip!=null){
                    tvAdTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdShowEnd() {
                if (callback!=null){
                    callback.onClosed();
                }
            }

            @Override
            public void onSkippedAd() {
                if (callback!=null){
                    callback.onClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        if (splashView != null && container != null && !activity.isFinishing()) {
            // Clears anything already in the container so the splash view is its only child and
            // fills it.
            container.removeAllViews();
            splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(splashView);
        } else {
            loadNextAd(container,tvAdTip,callback);
        }
    }

    /**
     * SplashAD loads and shows in one step through fetchAndShowIn; onADLoaded maps to onLoaded,
     * presence hides the tip, dismissal maps to onClosed, and onNoAD moves on to the next entry.
     */
    private void showGdtSplash(final String adId, final ViewGroup container, final TextView tvAdTip, SplashAdCallback callback) {
        SplashAD splash = new SplashAD(activity, adId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (callback != null) {
                    callback.onClosed();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                loadNextAd(container, tvAdTip, callback);
            }

            @Override
            public void onADPresent() {
                if (callback != null) {
                    callback.onADPresent();
                }
                if (tvAdTip != null) {
                    tvAdTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADClicked() {
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        }, 0);
        splash.fetchAndShowIn(container);
    }

    /**
     * Example: with queue [platform 4, platform 1], the KsAdSDK request errors, loadNextAd runs
     * again and polls platform 1; if that reports onNoAD, the queue is empty and onError(-1, "no
     * ad") fires.
     */
    public void loadNextAd(ViewGroup container, TextView tvAdTip, SplashAdCallback callback) {
        if (pendingAds != null && pendingAds.size() > 0) {
            AdIdentity ad = pendingAds.poll();
            // A null element in the list is skipped by recursing to the next entry.
            if (ad == null) {
                loadNextAd(container, tvAdTip, callback);
                return;
            }
            // Codes 2 and 3 match a branch that takes no action, so the chain stops there with no
            // further callback; any other unknown code is skipped.
            if (ad.getAdPlatform() == 1) {
                //广点通
                showGdtSplash(ad.getAdId(), container, tvAdTip, callback);
            } else if (ad.getAdPlatform()==4) {
                //快手
                loadKsSplash(ad.getAdId(), container, tvAdTip, callback);
            }else if (ad.getAdPlatform()==2 || ad.getAdPlatform()==3){
                //不处理
            }else {
                loadNextAd(container,tvAdTip,callback);
            }
        } else {
            // With a null callback, an exhausted queue ends silently.
            if (callback != null) {
                callback.onError(-1, "no ad");
            }
        }
    }

    public void loadKsSplash(String adId, ViewGroup container, TextView tvAdTip, SplashAdCallback callback) {
        // Long.valueOf throws NumberFormatException for a non-numeric id, and it propagates out of
        // this call instead of advancing the queue.
        KsScene scene = new KsScene.Builder(Long.valueOf(adId))
                .needShowMiniWindow(true) // 显示应用下载小窗
                .build();

        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onError(int code, String msg) {
                loadNextAd(container,tvAdTip,callback);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                // showSplashAd also handles a null ad by moving to the next entry.
                showSplashAd(splashScreenAd, container, tvAdTip, callback);
            }
        });


    }

}
