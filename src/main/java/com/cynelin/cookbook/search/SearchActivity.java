/*
 * A search screen. The user enters a keyword, then submits it with the keyboard's search action,
 * by tapping a history tag, or with the loading view's retry. submitSearch reads the input,
 * converts it for zh-HK or zh-TW locales, and calls search, which requests page 1 from
 * SearchRequest. If results come back, they are shown, the keyword is saved to the "searchHistory"
 * cache list, and loadMore appends later pages. If the result is empty or invalid, the keyword is
 * opened in WebViewActivity instead. A native ad for the "searchNative" slot is loaded at start
 * and destroyed in onDestroy.
 */
package com.cynelin.cookbook.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.AdLoadListener;
import com.AdManager;
import com.AdSdkException;
import com.AdShowListener;
import com.ArticleList;
import com.BaseActivity;
import com.CacheManager;
import com.ChineseConverter;
import com.CookbookAdapter;
import com.CookbookItem;
import com.JsonResponseHandler;
import com.ResponseUtils;
import com.SearchRequest;
import com.StatAgent;
import com.StatConstants;
import com.solrovia.commonlib.utils.AppUtils;
import com.solrovia.commonlib.utils.DensityUtils;
import com.solrovia.commonlib.utils.KeyboardUtils;
import com.solrovia.commonlib.utils.MetaDataUtils;
import com.solrovia.commonlib.utils.SimpleTextWatcher;
import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.cookbook.R;
import com.cynelin.cookbook.web.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private EditText searchInput;
    private TextView cancelView;
    private TextView clearHistoryView;
    private TagContainerLayout historyTags;
    private TextView noHistoryView;

    private XRecyclerView recyclerView;
    private LoadingView loadingView;

    private CookbookAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Shared by search, loadMore, saveHistory, openWebSearch and reportSearchEvent. submitSearch,
     * onEditorAction and handleIntentKeyword each overwrite it.
     */
    private String keyword;

    /**
     * search resets it to 1. loadMore raises it before each request and lowers it again on
     * failure.
     */
    private int page = 1;
    private ImageView clearButton;

    private FrameLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        initListeners();
        refreshHistory();
        loadNativeAd();
        handleIntentKeyword();
    }

    /**
     * A two-step exit used by both the cancel button and back. The first call hides the visible
     * results, which uncovers the history. A call made with no results showing closes the
     * activity.
     */
    private void hideResultsOrExit() {
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * A missing or empty cached list shows the "no history" view and hides both the tags and the
     * clear button.
     */
    private void refreshHistory() {
        List<String> history = CacheManager.getInstance().getObject("searchHistory", ArrayList.class);
        if (history != null && history.size() > 0) {
            clearHistoryView.setVisibility(View.VISIBLE);
            historyTags.setVisibility(View.VISIBLE);
            noHistoryView.setVisibility(View.GONE);
            historyTags.setTags(history);
        } else {
            clearHistoryView.setVisibility(View.GONE);
            historyTags.setVisibility(View.GONE);
            noHistoryView.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        cancelView.setOnClickListener(this);
        clearHistoryView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
        historyTags.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagClick(int position, String text) {
                if (!TextUtils.isEmpty(text)) {
                    searchInput.setText(text);
                    submitSearch();
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }
        });
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Text of only spaces counts as empty here, so the clear button stays hidden.
                if (s.toString().trim().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
                // Emptying the box, by the clear button or by deleting, runs submitSearch. With an
                // empty keyword that only hides the result list.
                if(TextUtils.isEmpty(s.toString())){
                    submitSearch();
                }
            }
        });
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(3);
        // Pull-to-refresh is disabled in initViews, so only onLoadMore does any work.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                submitSearch();
            }
        });
    }

    /**
     * setText triggers the text watcher, which submits only on empty text. A non-empty extra
     * therefore fills the box without starting a search.
     */
    private void handleIntentKeyword() {
        keyword = getIntent().getStringExtra("keyWord");
        if(!TextUtils.isEmpty(keyword)){
            searchInput.setText(keyword);
        }
    }

    private void initViews() {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        searchInput = (EditText) findViewById(R.id.eit_search);
        searchInput.requestFocus();
        clearHistoryView = (TextView) findViewById(R.id.tv_clear);
        historyTags = (TagContainerLayout) findViewById(R.id.history_search);
        noHistoryView = (TextView) findViewById(R.id.tv_no_search_history);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        adapter = new CookbookAdapter(this);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setPullRefreshEnabled(false);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        clearButton = (ImageView) findViewById(R.id.search_text_clear);
        nativeAdContainer = (FrameLayout) findViewById(R.id.fl_container_native);
    }

    /**
     * Falls back to a web search when the app's own search finds nothing. A config value of "none"
     * disables the fallback and only sets LoadingView state 4. A configured URL has its
     * "MyKeyWord" placeholder replaced. With no configured URL, the sougou_url string resource is
     * formatted with the query instead.
     */
    private void openWebSearch() {
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        String url = AppUtils.getConfigValue(this, "searchUrl");
        if(TextUtils.equals("none", url)){
            loadingView.setState(4);
            return;
        }
        String query = keyword;
        // Appends the R.string.method text unless the keyword already contains it, so the text is
        // never added twice.
        if (!query.contains(getString(R.string.method))) {
            query += getString(R.string.method);
        }
        // Encoded, so spaces, '&' and '#' stay part of the keyword in the URL.
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("MyKeyWord", Uri.encode(query));
        } else {
            url = getString(R.string.sougou_url, Uri.encode(query));
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isHiden", true);
        startActivity(intent);
    }

    /**
     * Requests an ad only when a network is connected, sized to the screen width minus 26dp. For
     * example, on a 1080px-wide screen where 1dp is 3px, the width is 1080 - 78 = 1002px.
     */
    private void loadNativeAd() {
        if (!AppUtils.isNetworkConnected(this)) {
            return;
        }
        int width = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 26.0F);
        AdManager.getInstance().loadNativeAd(this, "searchNative", width, 1, new AdLoadListener() {
            @Override
            public void onAdLoaded(List<Object> adList) {
                showNativeAd(adList);
            }

            @Override
            public void onAdFailed(int errorCode, String errorMessage) {
                nativeAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClosed() {

            }
        });
    }

    /**
     * Called only on the web-search fallback path. The event is still sent with an empty map when
     * there is no keyword.
     */
    private void reportSearchEvent() {
        Map<String, String> eventValues = new HashMap<>();
        if(!TextUtils.isEmpty(keyword)){
            eventValues.put("result", keyword);
        }
        StatAgent.onEvent(this, StatConstants.USER_SEARCH_EVENT, eventValues);
    }

    /**
     * Always starts from page 1 and shows LoadingView state 1. Only a non-empty result makes the
     * list visible and records the keyword in history.
     */
    private void search() {
        loadingView.setState(1);
        page = 1;
        new SearchRequest(page, keyword).execute(new JsonResponseHandler<ArticleList>() {
            @Override
            public void onFailure(AdSdkException exception) {
                loadingView.setState(2);
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(ArticleList result) {
                loadingView.setState(4);
                if (ResponseUtils.isInvalid(result)) {
                    openWebSearch();
                    reportSearchEvent();
                    return;
                }
                List<CookbookItem> data = result.getData();
                if(data.size() <= 0){
                    openWebSearch();
                    reportSearchEvent();
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setData(data);
                    saveHistory();
                    recyclerView.refreshComplete();
                    // Posted so the keyboard is hidden after the list has been laid out.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.hideKeyboard(SearchActivity.this);
                        }
                    });
                }
            }
        });
    }

    /**
     * Moves the keyword to the front of the cached history so it appears once. For example,
     * ["soup", "cake"] searched with "cake" becomes ["cake", "soup"]. A new keyword is inserted at
     * index 0, and the tags are then redrawn.
     */
    private void saveHistory() {
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        List<String> history = CacheManager.getInstance().getObject("searchHistory", ArrayList.class);
        if (history == null) {
            history = new ArrayList<>();
        } else if(history.contains(keyword)){
            history.remove(keyword);
        }
        history.add(0, keyword);
        CacheManager.getInstance().put("searchHistory", history);
        refreshHistory();
    }

    /**
     * Reads the input into keyword and converts it with ChineseConverter for zh-HK and zh-TW. If
     * the language lookup or the conversion throws, the unconverted text is kept and the search
     * still proceeds.
     */
    private void submitSearch() {
        keyword = searchInput.getText().toString();
        try {
            String language = MetaDataUtils.getLanguage();
            if ("zh-HK".equals(language) || "zh-TW".equals(language)) {
                keyword = ChineseConverter.convert(keyword, 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(keyword)) {
            recyclerView.setVisibility(View.GONE);
        } else {
            search();
        }
    }

    /**
     * Appends the next page for the current keyword. An invalid or empty page marks the list as
     * finished.
     */
    private void loadMore() {
        page++;
        new SearchRequest(page, keyword).execute(new JsonResponseHandler<ArticleList>() {
            @Override
            public void onFailure(AdSdkException exception) {
                // The failed page is asked for again on the next load-more.
                page--;
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(ArticleList result) {
                recyclerView.loadMoreComplete();
                if(ResponseUtils.isInvalid(result)){
                    recyclerView.setNoMore(true);
                    return;
                }
                List<CookbookItem> data = result.getData();
                if(data.size() <=0){
                    recyclerView.setNoMore(true);
                }else{
                    adapter.appendData(data);
                }
            }
        });
    }

    /**
     * Position 4 gets no side margins; any other position gets 13dp on both sides. The view's
     * layout params must be LinearLayout.LayoutParams, or the cast fails. It is called with the ad
     * container, not the ad view.
     */
    private void setAdMargin(int position, View adView) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adView.getLayoutParams();
        if (position == 4) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.leftMargin = DensityUtils.dp2px(this, 13.0F);
            layoutParams.rightMargin = layoutParams.leftMargin;
        }
        adView.setLayoutParams(layoutParams);
    }

    /**
     * Only the first ad in the list is shown. A null or empty list leaves the container as it was.
     */
    private void showNativeAd(List<Object> adList) {
        if (adList != null && adList.size() > 0) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            Object adObject = adList.get(0);
            AdManager.getInstance().showAd("searchNative", adObject, new AdShowListener() {
                @Override
                public void onAdViewReady(int adPosition, View adView) {
                    if (adView == null) {
                        return;
                    }
                    // Skips the work when this same view is already displayed, so repeated
                    // callbacks don't rebuild the container.
                    if (nativeAdContainer.getChildCount() > 0 && nativeAdContainer.getChildAt(0) == adView) {
                        return;
                    }
                    if (nativeAdContainer.getChildCount() > 0) {
                        nativeAdContainer.removeAllViews();
                    }
                    // A View can have only one parent, and addView throws if it is still attached
                    // elsewhere.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    setAdMargin(adPosition, nativeAdContainer);
                    nativeAdContainer.addView(adView);
                }

                @Override
                public void onClick() {

                }

                @Override
                public void onClosed() {
                    nativeAdContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailed(int errorCode, String errorMessage) {
                    nativeAdContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroyAd("searchNative");
        if (adapter != null) {
            adapter.releaseAds();
        }
    }

    /**
     * Clearing the text goes through the text watcher, which hides the results. Clearing history
     * removes both the tags and the cache entry, then refreshHistory shows the empty state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                hideResultsOrExit();
                break;
            case R.id.search_text_clear:
                searchInput.setText("");
                searchInput.requestFocus();
                break;
            case R.id.tv_clear:
                if (CacheManager.getInstance().contains("searchHistory")) {
                    historyTags.removeAllTags();
                    CacheManager.getInstance().remove("searchHistory");
                }
                refreshHistory();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for the search action even when the box is empty, so the keyboard does not
     * handle it further. Other actions are passed on.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            keyword = searchInput.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                submitSearch();
            }
            return true;
        }
        return false;
    }

    /**
     * Back first closes an open keyboard. Otherwise it goes through the same two-step exit as the
     * cancel button.
     */
    @Override
    public void onBackPressed() {
        if(KeyboardUtils.isKeyboardShowing(clearHistoryView)){
            KeyboardUtils.hideKeyboard(this);
        }else{
            hideResultsOrExit();
        }
    }
}
