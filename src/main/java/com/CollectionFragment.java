/*
 * Shows a grid of collection items read from CacheManager under the key "collectionList",
 * reloading on first view creation, on every resume, whenever the fragment is un-hidden and when
 * the loading view's retry fires. Each load puts the loading view in state 1. It then hands a
 * non-empty list to the adapter and moves to state 4, or moves to state 5 for a null or empty
 * result.
 */
package com;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.solrovia.commonlib.widget.LoadingView;

import java.util.List;

import yupeiwnv.fun.vv.R;

public class CollectionFragment extends BaseFragment {

    private GridView gridView;
    private List<CollectionItem> collections;
    private CollectionAdapter adapter;
    private Context context;
    private LoadingView loadingView;

    private void setRetryListener() {
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadCollections();
            }
        });
    }

    private void initViews() {
        context = getActivity();

        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        adapter = new CollectionAdapter(context);
        gridView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collection_fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment is shown again.
        if (!hidden) {
            loadCollections();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCollections();
    }

    @Override
    public void onViewCreated(View view) {
        // Order matters: initViews assigns loadingView and adapter, which setRetryListener and
        // loadCollections both dereference.
        initViews();
        setRetryListener();
        loadCollections();
    }

    public void loadCollections() {
        loadingView.setState(1);
        collections =
                CacheManager.getInstance().get("collectionList", CollectionItem.class);
        if (collections != null && collections.size() != 0) {
            adapter.setCollections(collections);
            loadingView.setState(4);
        } else {
            loadingView.setState(5);
        }
    }

}
