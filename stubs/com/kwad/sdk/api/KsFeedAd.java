// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsFeedAd: a placeholder feed ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import adstub.AdPlaceholder;

/**
 * One feed ad with one view; a click reports a click and its "×" reports a dislike.
 */
public class KsFeedAd {
    private AdInteractionListener listener;
    private View feedView;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = AdPlaceholder.fill(new FrameLayout(context), Color.rgb(255, 112, 67), v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }, v -> {
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            });
        }
        return feedView;
    }

    /**
     * Feed ad events.
     */
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
