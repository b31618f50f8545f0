/*
 * Shows the ingredients of one class in a four-column staggered grid. onCreate reads classId and
 * title from the launching intent, builds the title bar and list, then requests the list for that
 * classId. readIntent must come first, because initViews uses title and loadData uses classId. The
 * response either fills the adapter or moves the loading view to another state, and pending
 * requests are cancelled on destroy.
 */
package com.cynelin.cookbook.ingredients;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.AdSdkException;
import com.BaseActivity;
import com.ActivityUtils;
import com.DebugFlags;
import com.IngredientGridAdapter;
import com.IngredientItem;
import com.IngredientListRequest;
import com.IngredientListResponse;
import com.JsonResponseHandler;
import com.ResponseUtils;
import com.solrovia.commonlib.utils.RequestManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.cookbook.R;

import java.util.List;

/**
 * 类描述：食材列表页面
 */

public class IngredientsActivity extends BaseActivity {

    /**
     * 分类id
     */
    private long classId;
    /**
     * 标题
     */
    private String title;
    /**
     * 加载loadView控件
     */
    private LoadingView loadingView;
    /**
     * recyclerView
     */
    private XRecyclerView recyclerView;
    /**
     * 网格布局管理器
     */
    private StaggeredGridLayoutManager layoutManager;
    /**
     * 适配器
     */
    private IngredientGridAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ingredients);
        // Called right after setContentView and before any view lookup or request.
        DebugFlags.init(this);

        readIntent();
        initViews();
        loadData();

    }

    /**
     * 加载数据
     */
    private void loadData(){
        // The loading view is set to state 1 before the request starts.
        loadingView.setState(1);
        new IngredientListRequest(classId).load(new JsonResponseHandler<IngredientListResponse>() {
            @Override
            public void onSuccess(IngredientListResponse response) {
                // State 4 is set first on every success, then replaced by state 3 when the
                // response is an error or carries no items, so only a non-empty list leaves it at
                // 4.
                loadingView.setState(4);
                if (ResponseUtils.isError(response)){
                    loadingView.setState(3);
                    return;
                }
                List<IngredientItem> items = response.getData();
                if (items != null && items.size() > 0){
                    adapter.setItems(items);
                    recyclerView.Ⴧ();
                } else {
                    loadingView.setState(3);
                }
            }

            @Override
            public void onFailure(AdSdkException error) {
                // Failures reported here use state 2, distinct from the state 3 used for error and
                // empty responses.
                loadingView.setState(2);
                recyclerView.Ⴧ();
            }
        });
    }

    private void readIntent(){
        // Defaults to 0 when the intent has no classId; title may be null.
        classId = getIntent().getLongExtra("classId", 0);
        title = getIntent().getStringExtra("title");
    }

    /**
     * 初始化view
     */
    private void initViews(){
        ActivityUtils.initTitleBar(this, title, true, false);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        // Pull refresh and load-more are both off, so the whole list comes from the single request
        // in loadData.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new IngredientGridAdapter(this);
        recyclerView.setAdapter(adapter);
        // Four columns laid out vertically.
        layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setLoadingMoreEnabled(false);

    }

    @Override
    public void onDestroy() {
        // Requests are cancelled with this activity as the argument before super.onDestroy runs.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }
}
