/*
 * Shows one shared fragment whose view holds a content page from KsAdSDK's load manager. Once the
 * view exists, it loads the page and, if a page was returned, puts the page's fragment into the
 * layout container.
 */
package com;

import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import yupeiwnv.fun.vv.R;

public class ContentFragment extends BaseFragment {
    private static BaseFragment instance;
    protected KsContentPage contentPage;

    // Creates the singleton when the class is loaded.
    static {
        // Only the getInstance call matters; the class name it reads is thrown away.
        getInstance().getClass().getSimpleName();
    }

    /**
     * @return the singleton
     */
    public static BaseFragment getInstance() {
        if (null == instance) {
            instance = new ContentFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment;
    }


    @Override
    public void onViewCreated(View view) {
        // Order matters: showContentPage does nothing unless loadContentPage set contentPage.
        prepareAd();
        loadContentPage();
        showContentPage();
    }

    private void prepareAd() {
    }

    private void loadContentPage() {
        // Under any other host package, contentPage stays null and nothing is shown.
        if (!TextUtils.equals(getActivity().getPackageName(), "yupeiwnv.fun.vv")) {
            return;
        }
        KsScene scene = new KsScene.Builder(5990000040L)
                .promoteId("1001")
                .setBackUrl("ksad://returnback")
                .build();
        contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
    }

    private void showContentPage() {
        if (contentPage == null) {return;}
        // commitAllowingStateLoss lets the replace run even after the host's state was saved, at
        // the cost of possibly losing it on restore.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, contentPage.getFragment())
                .commitAllowingStateLoss();
    }


}
