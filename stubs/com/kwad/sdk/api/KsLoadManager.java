// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsLoadManager: every load fills with placeholders, no network.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adstub.AdPlaceholder;

/**
 * Loads feed ads, splash ads, interstitials, reward videos and the content page.
 */
public class KsLoadManager {

    /**
     * Every request here fills at once with exactly scene.adNum placeholder ads, and onError is
     * never called, whereas the SDK goes to the network and can report a failed or empty load
     * through onError.
     */
    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        AdPlaceholder.post(() -> {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new KsFeedAd());
            }
            listener.onFeedAdLoad(ads);
        }, 0);
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        AdPlaceholder.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }, 0);
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        AdPlaceholder.post(() -> listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd())), 0);
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        AdPlaceholder.post(() -> listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd())), 0);
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }

    /**
     * Feed ad load result.
     */
    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    /**
     * Splash ad load result.
     */
    public interface SplashScreenAdListener {
        void onRequestResult(int adNumber);

        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    /**
     * Interstitial load result.
     */
    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    /**
     * Reward video load result.
     */
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }
}
