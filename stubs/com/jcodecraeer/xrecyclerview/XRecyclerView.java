// Stand-in for the XRecyclerView library (com.jcodecraeer:xrecyclerview), which is not served here.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that wraps its adapter with header views, an optional pull-to-refresh header
 * and an optional load-more footer. Headers and footer span the full width of a staggered grid.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = 100000;
    private static final int TYPE_FOOTER = 100001;
    private static final int TYPE_HEADER = 100002;

    private final List<View> headers = new ArrayList<>();
    private final TextView refreshHeader;
    private final TextView footer;
    private final WrapAdapter wrapper = new WrapAdapter();
    private Adapter inner;
    private LoadingListener listener;
    private boolean pullRefreshEnabled;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY = -1;
    private int pull;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = newStateView(context);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        footer = newStateView(context);
        showFooter(null);
    }

    private static TextView newStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Callbacks for pull-to-refresh and load-more. */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Declared as its caller uses it; the list never calls it. */
    public interface u863 {
        void onRefresh();

        void ࡠ();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setLoadingListener(u863 listener) {
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        wrapper.notifyDataSetChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        wrapper.notifyDataSetChanged();
    }

    /** The stand-in shows text states, so the spinner style is not used. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The stand-in shows text states, so the spinner style is not used. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void addHeaderView(View view) {
        headers.add(view);
        wrapper.notifyDataSetChanged();
    }

    /** Adds a header view, as addHeaderView does (HomeFragment adds its header through it). */
    public void ৼ(View view) {
        addHeaderView(view);
    }

    public void Ⴧ() {
    }

    /** Ends a refresh: hides the refresh header and allows loading more again. */
    public void refreshComplete() {
        refreshing = false;
        setHeight(refreshHeader, 0);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (!noMore) {
            showFooter(null);
        }
    }

    /** With true, the footer shows the end of the list and load-more stops. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        showFooter(noMore ? "没有更多了" : null);
    }

    /** Shows the footer with the text, or collapses it for null. */
    private void showFooter(String text) {
        footer.setText(text);
        footer.setVisibility(text == null ? GONE : VISIBLE);
        setHeight(footer, text == null ? 0 : LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        adapter.registerAdapterDataObserver(observer);
        super.setAdapter(wrapper);
    }

    /**
     * Load-more starts here while the list is still scrolling, as soon as the last of the caller's
     * items has a view holder; XRecyclerView itself waits for the scroll state to become idle
     * before it calls onLoadMore.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (listener == null || !loadingMoreEnabled || loadingMore || noMore || refreshing
                || inner.getItemCount() == 0
                || findViewHolderForAdapterPosition(wrapper.top() + inner.getItemCount() - 1)
                == null) {
            return;
        }
        loadingMore = true;
        showFooter("正在加载...");
        listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || listener == null || refreshing) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float y = e.getRawY();
                float dy = lastY < 0 ? 0 : y - lastY;
                lastY = y;
                if (atTop() && (dy > 0 || pull > 0)) {
                    pull = Math.max(0, pull + (int) (dy / 2));
                    refreshHeader.setText(pull > threshold() ? "松开刷新" : "下拉刷新");
                    setHeight(refreshHeader, pull);
                    if (pull > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pull > threshold()) {
                    refreshing = true;
                    refreshHeader.setText("正在刷新...");
                    setHeight(refreshHeader, threshold());
                    pull = 0;
                    listener.onRefresh();
                    return true;
                }
                pull = 0;
                setHeight(refreshHeader, 0);
                break;
            default:
                lastY = e.getRawY();
                break;
        }
        return super.onTouchEvent(e);
    }

    /** The refresh header is laid out at the top, so the list shows its first row. */
    private boolean atTop() {
        return refreshHeader.getParent() == this && refreshHeader.getTop() >= 0;
    }

    private int threshold() {
        return (int) (56 * getResources().getDisplayMetrics().density);
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapper.notifyDataSetChanged();
        }
    };

    /** Lays out [refresh header][headers][the caller's items][footer]. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        int top() {
            return (pullRefreshEnabled ? 1 : 0) + headers.size();
        }

        boolean isExtra(int position) {
            return position < top() || position >= top() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return top() + inner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int refresh = pullRefreshEnabled ? 1 : 0;
            if (position < refresh) {
                return TYPE_REFRESH;
            }
            if (position < top()) {
                return TYPE_HEADER + position - refresh;
            }
            if (position >= top() + inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - top());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footer;
            } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
                view = headers.get(viewType - TYPE_HEADER);
            } else {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams old = view.getLayoutParams();
            int height = old == null ? LayoutParams.WRAP_CONTENT : old.height;
            if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager
                        .LayoutParams(LayoutParams.MATCH_PARENT, height);
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            } else {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            ViewHolder holder = new ViewHolder(view) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isExtra(position)) {
                inner.onBindViewHolder(holder, position - top());
            }
        }
    }
}
