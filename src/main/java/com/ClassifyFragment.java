/*
 * Shows a category screen: a flat list of ClassItem records is turned into top-level items, each
 * carrying its direct children, which are then grouped and handed to a grid adapter. Data comes
 * from the shared cache under "classifyList" when it holds a non-empty list. Otherwise it comes
 * from a ClassifyRequest, whose successful result is displayed and then cached. onViewCreated runs
 * view setup, click wiring, loading and the header animation in that order, because the later
 * steps use views that initViews looks up. getInstance hands out one shared fragment.
 */
package com;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solrovia.commonlib.utils.ConfigUtils;
import com.solrovia.commonlib.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import yupeiwnv.fun.vv.R;

/**
 * 分类页面
 */
public class ClassifyFragment extends BaseFragment implements View.OnClickListener {

    private ItemAdapter adapter;
    private RecyclerView recyclerView;
    private static BaseFragment instance;
    private LinearLayout searchLayout;
    private LottieAnimationView animationView;

    public ClassifyFragment() {
        // Created once per fragment and attached to the RecyclerView in initViews.
        this.adapter = new ItemAdapter(DisplayMode.SHOW_ALL);
    }

    /**
     * 显示分类列表
     */
    private void showClassifyList(List<ClassItem> datas) {

        // Only two levels are built: roots have parent id 0 and each root gets its direct
        // children. For items 1 (parent 0), 2 (parent 1) and 3 (parent 0), the roots are [1, 3],
        // item 1 gets [2] and item 3 gets an empty list.
        List<ClassItem> parents = filterByParent(datas, 0);
        List itemList = new ArrayList<>();
        for (int i = 0; i < parents.size(); i++) {
            ClassItem classItem = parents.get(i);
            long classId = classItem.getClassid();
            List<ClassItem> childList = filterByParent(datas, classId);
            classItem.setChildList(childList);
            itemList.add(classItem);
        }

        // ItemGroupUtils groups the roots against HeaderItem, and the result replaces the
        // adapter's groups as a whole.
        List<ItemGroup> list = ItemGroupUtils.groupBy(itemList, HeaderItem.class);
        this.adapter.getDataManager().setGroups(list);
    }

    /**
     * Linear scan that keeps input order; a null origin yields an empty list instead of an error.
     */
    private List<ClassItem> filterByParent(List<ClassItem> origin, long parentId) {
        List<ClassItem> result = new ArrayList<>();
        if (origin == null) {
            return result;
        }

        for (int i = 0; i < origin.size(); i++) {
            ClassItem classItem = origin.get(i);

            if (classItem.getBclassid() == parentId) {
                result.add(classItem);
            }
        }

        return result;
    }

    /**
     * Lazily creates a single fragment that is shared by all callers.
     */
    public static BaseFragment getInstance(){
        if (instance == null) {
            instance = new ClassifyFragment();
        }
        return instance;
    }

    /**
     * 设置点击事件
     */
    private void setupClickListeners() {
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openVideo(getActivity());
            }
        });

    }

	/**
     * 初始化控件
     */
    private void initViews() {

        int statusBarHeight = DeviceUtils.getStatusBarHeight(getActivity());
        // Pushes the header below the status bar with a top margin; the cast requires the header's
        // parent to be a RelativeLayout.
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.main_header);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        params.setMargins(0,statusBarHeight,0,0);
        layout.setLayoutParams(params);

        searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_search);
        searchLayout.setOnClickListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // Grid of 8 spans.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(this.adapter);

        animationView =  (LottieAnimationView) rootView.findViewById(R.id.lottie_view);
        boolean show = ConfigUtils.shouldShowAnimation(getActivity());

        // The animation is visible only when the config allows it and the device is not in a major
        // market.
        if (!DeviceUtils.isMajorMarket(getActivity()) && show) {
            animationView.setVisibility(View.VISIBLE);
        } else {
            animationView.setVisibility(View.GONE);
        }
    }

    private void setupAnimation() {
        // Asset paths are relative to the app's assets; with looping off, the animation plays
        // once.
        animationView.setAnimation("video/data.json");
        animationView.setImageAssetsFolder("video/images/");

        animationView.setLoop(false);
        animationView.playAnimation();
    }

    @Override
    protected int getLayoutId(){
        return R.layout.classify_fragment;
    }

    @Override
    public void onClick(View view) {
        // Only the search bar is registered with this listener.
        if (view.getId() == R.id.ll_search) {
            Navigator.openSearch(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running animation when the fragment is destroyed.
        if (animationView != null && animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
    }

    /**
     * 初始化View
     */
    @Override
    public void onViewCreated(View view) {
        initViews();
        setupClickListeners();
        loadClassifyList();
        setupAnimation();
    }

    /*
     * 加载分类列表数据
     */
    public void loadClassifyList() {
        List<ClassItem> list = CacheManager.getInstance().get("classifyList", ClassItem.class);
        // An empty cached list counts as a miss and triggers a request.
        if (list != null && list.size() > 0) {
            showClassifyList(list);
            return;
        }

        ClassifyRequest request = new ClassifyRequest();
        request.execute(new JsonResponseHandler<ApiResponse>() {
            @Override
            public void onSuccess(final ApiResponse res) {
                if (!ResponseUtils.isError(res)) {
                    // The list is shown first and then cached, so later loads reuse the same list.
                    List<ClassItem> data = (List<ClassItem>) res.getData();
                    showClassifyList(data);
                    CacheManager.getInstance().put("classifyList", data);
                }
            }

            @Override
            public void onFailure(AdSdkException ex) {

            }
        });
    }
}
