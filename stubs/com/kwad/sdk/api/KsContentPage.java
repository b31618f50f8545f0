// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsContentPage: a plain page instead of the video feed.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The SDK's short-video content page.
 */
public class KsContentPage {

    public Fragment getFragment() {
        return new PageFragment();
    }

    /**
     * Shows one line of text on a dark page.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView page = new TextView(inflater.getContext());
            page.setText("Video content");
            page.setTextColor(Color.WHITE);
            page.setTextSize(20);
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(Color.rgb(38, 50, 56));
            return page;
        }
    }
}
