/*
 * Loads native ads by walking a queue of ad identities in order: loadNextAd polls the next
 * identity and picks a loader by its platform code, and any error or empty result calls loadNextAd
 * again until the queue runs out. A successful load replaces the shared ads list and hands that
 * same list to the listener. The caller then passes each element to bindAd, which turns it into a
 * view and reports it through an AdShowListener. destroyAds releases the loaded express views. The
 * queue is filled only in the constructor, so each loader walks its identities once.
 */
package com;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class WaterfallAdLoader {
    /**
     * Consumed by poll in loadNextAd and never refilled, so each identity is tried at most once
     * per loader.
     */
    private Queue<AdIdentity> adQueue = new LinkedList<>();
    private Activity activity;
    /**
     * Holds the last successful batch; the listener receives this same list object, so a later
     * load or destroyAds changes what the listener holds.
     */
    private List<Object> ads = new ArrayList<>();

    public WaterfallAdLoader(Activity activity, List<AdIdentity> adIdentities) {
        // A null or empty list leaves the queue empty, so the first loadNextAd reports "no ad".
        if (adIdentities != null && adIdentities.size() > 0) {
            adQueue.addAll(adIdentities);
        }
        this.activity = activity;
    }

    /**
     * Builds the video option applied before each NativeExpressAD load: autoplay muted in the
     * feed, sound on in the detail page.
     */
    public static VideoOption createVideoOption(){
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);

        return builder.build();

    }

    /**
     * Long.valueOf throws NumberFormatException for a non-numeric adId before any request is made;
     * adShowNum sets how many ads are requested.
     */
    private void loadKsFeedAd(String adId, int count, int adShowNum, final AdLoadListener listener) {
        KsScene mKsScene = new KsScene.Builder(Long.valueOf(adId))
                .adNum(adShowNum)
                .build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(mKsScene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int i, String s) {
                // The error code and message are dropped; the waterfall simply moves to the next
                // identity.
                loadNextAd(count, adShowNum, listener);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.size() == 0) {
                    loadNextAd(count, adShowNum, listener);
                } else if (listener != null) {
                    ads.clear();
                    ads.addAll(list);
                    listener.onAdLoaded(ads);
                }
            }
        });
    }

    private void loadStubAd(String adId, final AdLoadListener listener) {


    }

    /**
     * Requests full-width, auto-height express ads; loadAD(1) asks for one ad whatever adShowNum
     * is.
     */
    private void loadNativeExpressAd(String adId, final int count, final int adShowNum, final AdLoadListener listener) {
        ADSize mADSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        NativeExpressAD mNativeExpressAD = new NativeExpressAD(activity, mADSize, adId
                , new ExpressAdListenerAdapter() {

            @Override
            public void onNoAD(AdError error) {
                super.onNoAD(error);
                loadNextAd(count, adShowNum, listener);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                super.onADClicked(nativeExpressADView);

                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                super.onADClosed(nativeExpressADView);
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                super.onADLoaded(list);
                if (list == null || list.size() <= 0) {
                    loadNextAd(count, adShowNum, listener);
                } else if (listener != null) {
                    ads.clear();
                    ads.addAll(list);
                    listener.onAdLoaded(ads);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                super.onRenderFail(nativeExpressADView);

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                super.onRenderSuccess(nativeExpressADView);
                if (nativeExpressADView == null) {
                    return;
                }
                // The 200 tag marks a rendered view so that bindExpressView does not call render()
                // again.
                nativeExpressADView.setTag(200);
            }
        });

        mNativeExpressAD.setVideoOption(createVideoOption());
        mNativeExpressAD.loadAD(1);
    }

    /**
     * Registers the interaction listener before building the view so that clicks reach onClick and
     * a dislike reaches onClosed; a null ad is reported as a render failure.
     */
    private void bindKsFeedAd(KsFeedAd ksFeedAd, AdShowListener listener) {
        if (ksFeedAd == null) {
            if (listener != null) {
                listener.onAdFailed(-1, "renderFail");
            }
            return;
        }
        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onDislikeClicked() {
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });

        if (listener != null) {
            // Type code 4 is the same code that selects this platform in loadNextAd.
            listener.onAdViewReady(4,ksFeedAd.getFeedView(activity));
        }

    }

    /**
     * Renders the view unless onRenderSuccess has already tagged it, then reports it with type
     * code 1; a null view is reported as a render failure.
     */
    private void bindExpressView(NativeExpressADView nativeExpressADView, AdShowListener listener) {
        if (nativeExpressADView == null) {
            if (listener != null) {
                listener.onAdFailed(-1, "renderFail");
            }
            return;
        }

        Object tag = nativeExpressADView.getTag();

        // views tagged 200 have already been rendered
        if (tag instanceof Integer && (int) tag == 200) {

        } else {
            nativeExpressADView.render();
        }

        if (listener != null) {
            listener.onAdViewReady(1,nativeExpressADView);
        }

    }

    /**
     * 加载广告
     *
     * @param adShowNum
     * @param listener
     */
    public void loadNextAd(int count, int adShowNum, AdLoadListener listener) {
        // Also ends the waterfall: once every identity has failed, the listener gets -1 and "no
        // ad".
        if (adQueue == null || adQueue.size() <= 0) {
            if (listener != null) {
                listener.onAdFailed(-1, "no ad");
            }
            return;
        }

        // LinkedList accepts null elements, so a null entry is polled and skipped by recursing.
        final AdIdentity identity = adQueue.poll();
        if (identity == null) {
            loadNextAd(count, adShowNum, listener);
            return;
        }

        // Codes 2, 3 and unknown ones recurse synchronously, one stack frame per skipped entry; a
        // queue of platforms [2, 3, 1] recurses twice, then starts the asynchronous
        // NativeExpressAD load, whose own failure later calls loadNextAd from the SDK callback.
        if (identity.getAdPlatform() == 1)//广点通
        {
            loadNativeExpressAd(identity.getAdId(), count, adShowNum, listener);
        } else if (identity.getAdPlatform() == 4) {//快手
            loadKsFeedAd(identity.getAdId(), count, adShowNum, listener);
        } else if (identity.getAdPlatform() == 2) {
            // platform 2 is not loaded; the next identity is tried instead
            loadNextAd(count, adShowNum, listener);
        } else if (identity.getAdPlatform() == 3) {
            loadStubAd(identity.getAdId(), listener);
            // loadStubAd loads nothing, so the next identity is tried as well
            loadNextAd(count, adShowNum, listener);
        } else {
            loadNextAd(count, adShowNum, listener);
        }

    }

    /**
     * Only NativeExpressADView entries are destroyed; KsFeedAd entries are just dropped from the
     * list.
     */
    public void destroyAds() {
        for (int i = 0; i < ads.size(); i++) {
            Object object = ads.get(i);
            if (object instanceof NativeExpressADView){
                ((NativeExpressADView) object).destroy();
            }
        }

        ads.clear();
    }

    /**
     * Dispatches on the runtime type; any other object produces no callback at all.
     */
    public void bindAd(Object adView, AdShowListener listener) {
        if (adView instanceof NativeExpressADView) {
            bindExpressView((NativeExpressADView) adView, listener);
        } else if (adView instanceof KsFeedAd) {
            bindKsFeedAd((KsFeedAd) adView, listener);
        }
    }
}
