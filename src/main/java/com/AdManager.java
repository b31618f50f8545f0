/*
 * Routes each screen's ad request to a loader over the slot cached under its key, and keeps one
 * entry per key in a shared map for the calls that follow. The kind of entry decides what later
 * calls can do. A native list loader lets showAd(key, ad, listener) build views. A banner loader
 * can only be released. A Runnable from a reward or interstitial load is run once by showAd(key)
 * or showInterstitial(key). A new load under a key replaces whatever was kept there, and destroyAd
 * and its aliases drop the entry and release any loader. Splash loads keep nothing.
 */
package com;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The screens' ad facade. Each load reads the slot cached under its key (an AdUnit written by
 * AdConfigHelper.cacheAdConfig), runs a new loader over it and keeps the loader per key for the
 * later show and release calls. A key with no cached slot answers "no ad" through the listener.
 * Interstitial and reward ads walk the slot in order (platform 1 GDT, 4 KS, others skipped) and
 * keep the loaded ad's show under the key until it is shown once.
 */
public class AdManager {
    /**
     * Created on the first getInstance call; the synchronized getter keeps it to one instance
     * across threads.
     */
    private static AdManager instance;
    /**
     * Per key: a WaterfallAdLoader, an AdWaterfallLoader, or a Runnable that shows a loaded
     * full-screen ad; a HashMap holds one entry per key, so the last load under a key wins.
     */
    private final Map<String, Object> loaders = new HashMap<>();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Null when nothing is cached under the key or when the cached unit holds no identity list;
     * the loaders and queue() each receive that null.
     */
    private List<AdIdentity> slot(String key) {
        AdUnit unit = CacheManager.getInstance().get(key, AdUnit.class);
        return unit == null ? null : unit.getAdIdentities();
    }

    /**
     * Splash loads use the fixed key "splash" and put nothing in loaders, so there is no entry to
     * release or show by key afterwards.
     */
    public void showSplash(Activity activity, FrameLayout container, TextView skipView, SplashAdCallback callback) {
        new SplashAdLoader(activity, slot("splash")).loadNextAd(container, skipView, callback);
    }

    public void loadBanner(Activity activity, String key, int width, AdCallback callback) {
        // The loader is kept under key before its load starts, so destroyAd(key) reaches it while
        // that load is still running.
        AdWaterfallLoader loader = new AdWaterfallLoader(activity, slot(key));
        loaders.put(key, loader);
        loader.loadNextAd(0, callback);
    }

    public void loadAd(Activity activity, String key, int width, int count, AdLoadListener listener) {
        // Kept under key because showAd(key, ad, listener) later asks this loader to bind each ad
        // object that onAdLoaded delivers; a second load under the same key replaces it.
        WaterfallAdLoader loader = new WaterfallAdLoader(activity, slot(key));
        loaders.put(key, loader);
        loader.loadNextAd(count, count, listener);
    }

    /**
     * loadNative and loadNativeAd both forward to loadAd unchanged.
     */
    public void loadNative(Activity activity, String key, int width, int count, AdLoadListener listener) {
        loadAd(activity, key, width, count, listener);
    }

    public void loadNativeAd(Activity activity, String key, int width, int count, AdLoadListener listener) {
        loadAd(activity, key, width, count, listener);
    }

    /** The slot's identities in order, as a queue for one full-screen load. */
    private Queue<AdIdentity> queue(String key) {
        List<AdIdentity> identities = slot(key);
        // Copies the list so polling never removes entries from the list the slot returned; a
        // missing slot gives an empty queue, which next turns into null and so into "no ad".
        return identities == null ? new LinkedList<>() : new LinkedList<>(identities);
    }

    /** The next identity of platform 1 or 4; null entries and other platforms are skipped. */
    private static AdIdentity next(Queue<AdIdentity> queue) {
        // Example: a queue of platforms 2, null, 4, 1 polls away the 2 and the null, returns the
        // 4, and leaves the 1 for the next failure.
        while (!queue.isEmpty()) {
            AdIdentity identity = queue.poll();
            if (identity != null && (identity.getAdPlatform() == 1 || identity.getAdPlatform() == 4)) {
                return identity;
            }
        }
        return null;
    }

    /**
     * Reward video: loads the slot's first source that fills; showAd(key) then presents it.
     */
    public void loadAd(Activity activity, String key, RewardAdListener listener) {
        // Each call builds its own queue, so two loads under one key walk the slot independently
        // while both write their show action to the same loaders entry.
        loadRewardVideo(activity, key, queue(key), listener);
    }

    /**
     * The queue is shared by every retry of this one load, so each failure callback resumes with
     * the identity after the one that failed; only when next returns null does the listener get
     * onError(-1, "no ad").
     */
    private void loadRewardVideo(final Activity activity, final String key, final Queue<AdIdentity> queue,
                                 final RewardAdListener listener) {
        AdIdentity identity = next(queue);
        if (identity == null) {
            listener.onError(-1, "no ad");
        } else if (identity.getAdPlatform() == 1) {
            RewardVideoAD ad = new RewardVideoAD(activity, identity.getAdId(), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    listener.onLoaded();
                }

                @Override
                public void onError(AdError error) {
                    // A failed source falls through to the next one in the same queue; the caller
                    // hears no error for it.
                    loadRewardVideo(activity, key, queue, listener);
                }

                @Override
                public void onADClick() {
                    listener.onClick();
                }

                @Override
                public void onReward() {
                    listener.onReward();
                }

                @Override
                public void onADClose() {
                    listener.onClosed();
                }
            });
            // The show action is stored before loadAD is called, replacing any earlier entry under
            // key; showAd(key) later runs it once and removes it.
            loaders.put(key, (Runnable) ad::showAD);
            ad.loadAD();
        } else {
            // This platform takes a numeric id, so getAdId must parse as a long; otherwise
            // Long.valueOf throws NumberFormatException.
            KsScene scene = new KsScene.Builder(Long.valueOf(identity.getAdId())).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    loadRewardVideo(activity, key, queue, listener);
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                    // A null or empty result is treated like onError and moves on to the next
                    // source.
                    if (ads == null || ads.isEmpty()) {
                        loadRewardVideo(activity, key, queue, listener);
                        return;
                    }
                    // Only the first ad of the returned list is used.
                    KsRewardVideoAd ad = ads.get(0);
                    ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            listener.onClick();
                        }

                        @Override
                        public void onRewardVerify() {
                            listener.onReward();
                        }

                        @Override
                        public void onPageDismiss() {
                            listener.onClosed();
                        }
                    });
                    // Stored just before onLoaded, so a listener that calls showAd(key) from
                    // inside onLoaded finds the action.
                    loaders.put(key, (Runnable) () -> ad.showRewardVideoAd(activity));
                    listener.onLoaded();
                }
            });
        }
    }

    /**
     * Interstitial: loads the slot's first source that fills; showInterstitial(key) then presents it.
     */
    public void loadInterstitial(Activity activity, String key, AdListener listener) {
        // Walks the slot the same way as the reward load, over its own copy of the identities.
        loadInterstitial(activity, key, queue(key), listener);
    }

    private void loadInterstitial(final Activity activity, final String key, final Queue<AdIdentity> queue,
                                  final AdListener listener) {
        AdIdentity identity = next(queue);
        if (identity == null) {
            listener.onError(-1, "no ad");
        } else if (identity.getAdPlatform() == 1) {
            UnifiedInterstitialAD ad = new UnifiedInterstitialAD(activity, identity.getAdId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    listener.onLoaded();
                }

                @Override
                public void onNoAD(AdError error) {
                    // No fill moves on to the next source; the listener sees onError only after
                    // the whole queue is used up.
                    loadInterstitial(activity, key, queue, listener);
                }

                @Override
                public void onADExposure() {
                    listener.onShow();
                }

                @Override
                public void onADClicked() {
                    listener.onClick();
                }

                @Override
                public void onADClosed() {
                    listener.onClosed();
                }
            });
            // Stored before loadAD, as in the reward path; showInterstitial(key) after onLoaded
            // runs ad.show.
            loaders.put(key, (Runnable) ad::show);
            ad.loadAD();
        } else {
            KsScene scene = new KsScene.Builder(Long.valueOf(identity.getAdId())).build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int code, String msg) {
                    loadInterstitial(activity, key, queue, listener);
                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                    // A null or empty list counts as a failure and tries the next source.
                    if (ads == null || ads.isEmpty()) {
                        loadInterstitial(activity, key, queue, listener);
                        return;
                    }
                    KsInterstitialAd ad = ads.get(0);
                    ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            listener.onClick();
                        }

                        @Override
                        public void onAdShow() {
                            listener.onShow();
                        }

                        @Override
                        public void onAdClosed() {
                            listener.onClosed();
                        }
                    });
                    // Stored before onLoaded, so the listener may call showInterstitial(key) from
                    // inside onLoaded.
                    loaders.put(key, (Runnable) () -> ad.showInterstitialAd(activity));
                    listener.onLoaded();
                }
            });
        }
    }

    /** Presents what a reward or interstitial load kept under key, once; nothing when none is kept. */
    private void showLoaded(String key) {
        Object show = loaders.get(key);
        // Only a Runnable counts as a loaded full-screen ad; a native or banner loader under the
        // same key stays in place and nothing is shown.
        if (show instanceof Runnable) {
            // Removed before it runs, so a second show call does nothing, and a show that throws
            // still leaves no entry behind.
            loaders.remove(key);
            ((Runnable) show).run();
        }
    }

    /**
     * Turns an ad object from a native load under key into its view.
     */
    public void showAd(String key, Object ad, AdShowListener listener) {
        // Needs a WaterfallAdLoader under the key, that is, a native load not yet destroyed or
        // replaced by another load; anything else, including no entry, fails with -1 "no ad".
        Object loader = loaders.get(key);
        if (loader instanceof WaterfallAdLoader) {
            ((WaterfallAdLoader) loader).bindAd(ad, listener);
        } else {
            listener.onAdFailed(-1, "no ad");
        }
    }

    /**
     * Shows the reward video loaded under key.
     */
    public void showAd(String key) {
        showLoaded(key);
    }

    /**
     * Shows the interstitial loaded under key.
     */
    public void showInterstitial(String key) {
        showLoaded(key);
    }

    /**
     * Releases whatever was loaded under key.
     */
    public void destroyAd(String key) {
        // Removes the entry whatever its kind; a kept full-screen Runnable is dropped without
        // running, and a key with no entry does nothing.
        Object loader = loaders.remove(key);
        if (loader instanceof WaterfallAdLoader) {
            ((WaterfallAdLoader) loader).destroyAds();
        } else if (loader instanceof AdWaterfallLoader) {
            ((AdWaterfallLoader) loader).destroyBanner();
        }
    }

    public void releaseAd(String key) {
        // Each release and destroy method below forwards to destroyAd, whatever ad kind its name
        // mentions.
        destroyAd(key);
    }

    public void destroyNative(String key) {
        destroyAd(key);
    }

    public void destroyNativeAd(String key) {
        destroyAd(key);
    }

    public void releaseNativeAd(String key) {
        destroyAd(key);
    }

    public void destroyBanner(String key) {
        destroyAd(key);
    }

    public void destroyBannerAd(String key) {
        destroyAd(key);
    }

    public void destroyInterstitial(String key) {
        destroyAd(key);
    }

    public void releaseInterstitial(String key) {
        destroyAd(key);
    }
}
