package com;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screens' ad facade. Each load reads the slot cached under its key (an AdUnit written by
 * AdConfigHelper.cacheAdConfig), runs a new loader over it and keeps the loader per key for the
 * later show and release calls. A key with no cached slot answers "no ad" through the listener.
 * Interstitial and reward ads have no source, so they always answer "no ad".
 */
public class AdManager {
    private static AdManager instance;
    private final Map<String, Object> loaders = new HashMap<>();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private List<AdIdentity> slot(String key) {
        AdUnit unit = CacheManager.getInstance().get(key, AdUnit.class);
        return unit == null ? null : unit.getAdIdentities();
    }

    public void showSplash(Activity activity, FrameLayout container, TextView skipView, SplashAdCallback callback) {
        new SplashAdLoader(activity, slot("splash")).loadNextAd(container, skipView, callback);
    }

    public void loadBanner(Activity activity, String key, int width, AdCallback callback) {
        AdWaterfallLoader loader = new AdWaterfallLoader(activity, slot(key));
        loaders.put(key, loader);
        loader.loadNextAd(0, callback);
    }

    public void loadAd(Activity activity, String key, int width, int count, AdLoadListener listener) {
        WaterfallAdLoader loader = new WaterfallAdLoader(activity, slot(key));
        loaders.put(key, loader);
        loader.loadNextAd(count, count, listener);
    }

    public void loadNative(Activity activity, String key, int width, int count, AdLoadListener listener) {
        loadAd(activity, key, width, count, listener);
    }

    public void loadNativeAd(Activity activity, String key, int width, int count, AdLoadListener listener) {
        loadAd(activity, key, width, count, listener);
    }

    /**
     * Reward video: there is no reward source.
     */
    public void loadAd(Activity activity, String key, RewardAdListener listener) {
        listener.onError(-1, "no ad");
    }

    /**
     * Interstitial: there is no interstitial source.
     */
    public void loadInterstitial(Activity activity, String key, AdListener listener) {
        listener.onError(-1, "no ad");
    }

    /**
     * Turns an ad object from a native load under key into its view.
     */
    public void showAd(String key, Object ad, AdShowListener listener) {
        Object loader = loaders.get(key);
        if (loader instanceof WaterfallAdLoader) {
            ((WaterfallAdLoader) loader).bindAd(ad, listener);
        } else {
            listener.onAdFailed(-1, "no ad");
        }
    }

    /**
     * Shows a loaded reward video; none ever loads.
     */
    public void showAd(String key) {
    }

    /**
     * Shows a loaded interstitial; none ever loads.
     */
    public void showInterstitial(String key) {
    }

    /**
     * Releases whatever was loaded under key.
     */
    public void destroyAd(String key) {
        Object loader = loaders.remove(key);
        if (loader instanceof WaterfallAdLoader) {
            ((WaterfallAdLoader) loader).destroyAds();
        } else if (loader instanceof AdWaterfallLoader) {
            ((AdWaterfallLoader) loader).destroyBanner();
        }
    }

    public void releaseAd(String key) {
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
