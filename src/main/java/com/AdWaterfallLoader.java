/*
 * Loads one ad by trying a queue of ad identities in order until one succeeds. loadNextAd takes
 * the next identity, and its platform number picks either a banner view or a KsAdSDK feed ad. Load
 * errors and empty results call loadNextAd again, so each failure falls through to the next entry.
 * Polled identities are never put back, so every call on one instance uses up the same shared
 * queue. Results, exposures, clicks and closes go to the caller's AdCallback, which may be null.
 */
package com;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class AdWaterfallLoader {

    /**
     * Entries are removed as they are tried and never refilled.
     */
    private Queue<AdIdentity> adQueue = new LinkedList<>();

    private UnifiedBannerView bannerView;
    private Activity activity;

    /**
     * A null or empty list leaves the queue empty, so the first loadNextAd reports onFail(-1, "no
     * ad") at once.
     */
    public AdWaterfallLoader(Activity activity, List<AdIdentity> adList) {
        if (adList != null && adList.size() > 0) {
            adQueue.addAll(adList);
        }
        this.activity = activity;
    }

    private void loadKsFeedAd(String adId, final int position, final AdCallback callback) {
        // Long.valueOf throws NumberFormatException if the id is not a decimal number.
        KsScene scene = new KsScene.Builder(Long.valueOf(adId)).adNum(1).build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // An error does not reach the caller; the next identity is tried instead.
                loadNextAd(position, callback);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.size() == 0) {
                    loadNextAd(position, callback);
                } else {
                    renderFeedAd(list.get(0), callback);
                }
            }
        });
    }

    private void loadBannerAd(String adId, final int position, final AdCallback callback) {
        // A banner from an earlier attempt is destroyed before the new one replaces it in the
        // field.
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(activity, adId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                loadNextAd(position, callback);
            }

            @Override
            public void onADReceive() {
                if (callback != null) {
                    // The field is read when the callback fires, so it holds the view built below;
                    // 1 marks a banner result.
                    callback.onSuccess(1, bannerView);
                }
            }

            @Override
            public void onADExposure() {
                if (callback != null) {
                    callback.onExposure();
                }
            }

            @Override
            public void onADClosed() {
                if (callback != null) {
                    callback.onClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onADLeftApplication() {

            }
        });
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    private void renderFeedAd(KsFeedAd ad, final AdCallback callback) {
        // A null ad ends with onFail rather than moving on to the next identity.
        if (ad == null) {
            if (callback != null) {
                callback.onFail(-1, "renderFail");
            }
            return;
        }

        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onExposure();
                }
            }

            @Override
            public void onDislikeClicked() {
                if (callback != null) {
                    callback.onClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
        View feedView = ad.getFeedView(activity);
        if (callback != null) {
            // The listener is attached before the view is built; 4 marks a feed result.
            callback.onSuccess(4, feedView);
        }
    }

    public void loadNextAd(final int position, final AdCallback callback) {
        if (adQueue != null && adQueue.size() > 0) {
            AdIdentity ai = adQueue.poll();
            // A null element polls as null even though the size check passed, so it is skipped.
            if (ai == null) {
                loadNextAd(position, callback);
                return;
            }
            // Example: with platforms [2, 4, 1], the 2 is skipped and the feed load runs; if it
            // errors the banner is tried, and only if that also fails is "no ad" reported.
            if (ai.getAdPlatform() == 1) {
                //1:banner
                loadBannerAd(ai.getAdId(), position, callback);
            } else if (ai.getAdPlatform() == 4) {
                loadKsFeedAd(ai.getAdId(), position, callback);
            } else {
                // Other platforms, 2 and 3 included, are skipped in favour of the next identity.
                loadNextAd(position, callback);
            }
        } else {
            if (callback != null) {
                callback.onFail(-1, "no ad");
            }
        }
    }

    public void destroyBanner() {
        if (bannerView != null) {
            bannerView.destroy();
            // Clearing the field keeps a later banner load from destroying the same view again.
            bannerView = null;
        }
    }

}
