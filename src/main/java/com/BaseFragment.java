package com;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab fragments: inflates {@link #getLayoutId()} once and keeps that view while the
 * fragment lives, so a fragment that is hidden and shown again keeps its state.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    /** The same view as {@link #rootView}. */
    protected View view;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            view = rootView;
            initViews(rootView);
            onViewCreated(rootView);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /** A fragment destroyed with its host inflates afresh in the next host. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        view = null;
    }

    /** Called once after the layout is inflated, before {@link #onViewCreated(View)}. */
    public void initViews(View view) {
    }

    /** Called once after the layout is inflated. */
    public void onViewCreated(View view) {
    }
}
