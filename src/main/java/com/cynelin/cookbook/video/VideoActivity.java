/*
 * Hosts the video screen: on creation it turns off swipe-back, inflates the video layout, and then
 * runs the content setup and the listener setup, both of which have no body.
 */
package com.cynelin.cookbook.video;

import android.os.Bundle;

import com.BaseActivity;
import com.cynelin.cookbook.R;
import com.kwad.sdk.api.KsContentPage;

public class VideoActivity extends BaseActivity {
    protected KsContentPage contentPage;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnabled(false);//禁止侧滑
        setContentView(R.layout.activity_video);
        initContent();
        initListeners();
    }

    private void initContent() {
    }
    private void initListeners() {

    }
}
