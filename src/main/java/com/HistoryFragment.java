/*
 * Shows cached history items in a grid and reloads them when the view is created, on resume, when
 * the fragment is unhidden, and on retry from the loading view. Each load reads the cached list
 * again and switches the loading view's state.
 */
package com;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.solrovia.commonlib.widget.LoadingView;

import java.util.List;

import yupeiwnv.fun.vv.R;

public class HistoryFragment extends BaseFragment {
    private Context context;
    private HistoryAdapter adapter;
    private List<CollectionItem> history;
    private LoadingView loadingView;
    private GridView gridView;

    private void initViews() {
        this.context = getActivity();
        this.loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        this.gridView = (GridView) rootView.findViewById(R.id.grid_view);
        this.adapter = new HistoryAdapter(this.context);
        this.gridView.setAdapter(this.adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // History is reloaded when the fragment is shown again. onResume also reloads it.
        if (!hidden) {
            loadHistory();
        }
    }

    @Override
    public void onViewCreated(View view) {
        // initViews must run first, because bindRetryListener and loadHistory both use the loading
        // view and the adapter that it creates.
        initViews();
        bindRetryListener();
        loadHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    private void bindRetryListener() {
        this.loadingView.setOnRetryListener(() -> retryLoad());
    }

    private void retryLoad() {
        loadHistory();
    }

    public void loadHistory() {
        // State 1 is set before the cache read. State 6 is set for a null or empty list, and the
        // adapter keeps whatever data it held before. State 4 is set once the adapter has the
        // list.
        this.loadingView.setState(1);
        this.history = CacheManager.getInstance().getList("historyList", CollectionItem.class);
        if (this.history == null || this.history.size() == 0) {
            this.loadingView.setState(6);
            return;
        }
        this.adapter.setData(this.history);
        this.loadingView.setState(4);
    }
}
