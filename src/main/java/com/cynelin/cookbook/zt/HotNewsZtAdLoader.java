/*
 * Keeps one shared pair of in-memory native ad lists, one for the hottest list and one for the
 * newest, filled by asynchronous loads through AdManager. Each load method clears its list at
 * once, stops there when there is no network, and otherwise requests ads for its own slot name;
 * the listener refills the list when the ads arrive. The getters return the live lists, so their
 * contents change when a load completes. destroyAds releases both slots in AdManager but does not
 * clear the lists.
 */
package com.cynelin.cookbook.zt;

import android.app.Activity;

import com.AdLoadListener;
import com.AdManager;
import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 最热、最新列表广告加载
 */
public class HotNewsZtAdLoader {

    private List<Object> hotZtList = new ArrayList<>();

    private List<Object> newsZtList = new ArrayList<>();

    /**
     * DCL 双层锁检测懒汉式单例模式，保证线程安全
     */
    private volatile static HotNewsZtAdLoader instance = null;

    /**
     * 私有构造函数
     */
    private HotNewsZtAdLoader() {}

    /**
     * 公有方法返回唯一实例
     *
     * @return 返回单例对象
     */
    public static HotNewsZtAdLoader getInstance() {
        // The first null check skips locking once the instance exists. The second check, under the
        // class lock, stops two threads that both saw null from each creating an instance.
        // volatile keeps other threads from seeing a partly built instance.
        if (instance == null) {
            synchronized (HotNewsZtAdLoader.class) {
                if (instance == null) {
                    instance = new HotNewsZtAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 获取最热ad
     *
     * @return 返回广告数据
     */
    public List<Object> getHotZtList() {
        return hotZtList;
    }

    public List<Object> getNewsZtList() {
        return newsZtList;
    }

    public void loadHotZtAds(Activity activity) {
        // Clearing before the connection check means an offline call leaves the hot list empty
        // rather than still holding ads from an earlier load.
        hotZtList.clear();
        if (!NetworkUtils.isConnected(activity)) {
            return;
        }
        // The ad width is the screen width less 32dp. For example, on a 1080px-wide screen where
        // 32dp is 96px, the width is 984px.
        int width = DisplayUtils.getScreenWidth(activity) - DisplayUtils
                .dp2px(activity, 32);
        AdManager.getInstance()
                .loadNative(activity, "hotZtNative", width, 2, new AdLoadListener() {
                    @Override
                    public void onAdLoaded(List<Object> adList) {
                        // Only the latest load's ads are kept. A null or empty result leaves the
                        // list empty.
                        hotZtList.clear();
                        if (adList != null && adList.size() > 0) {
                            hotZtList.addAll(adList);
                        }
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {

                    }

                    @Override
                    public void onClosed() {

                    }

                    @Override
                    public void onClick() {

                    }
                });
    }

    public void loadNewsZtAds(Activity activity) {
        // Same steps as loadHotZtAds, for the newest list and the newsZtNative slot. A failed load
        // leaves the list empty, because it was cleared before the request and onAdFailed adds
        // nothing.
        newsZtList.clear();
        if (!NetworkUtils.isConnected(activity)) {
            return;
        }
        int width = DisplayUtils.getScreenWidth(activity) - DisplayUtils
                .dp2px(activity, 32);
        AdManager.getInstance()
                .loadNative(activity, "newsZtNative", width, 2, new AdLoadListener() {
                    @Override
                    public void onAdLoaded(List<Object> adList) {
                        newsZtList.clear();
                        if (adList != null && adList.size() > 0) {
                            newsZtList.addAll(adList);
                        }
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {

                    }

                    @Override
                    public void onClosed() {

                    }

                    @Override
                    public void onClick() {

                    }
                });
    }

    /**
     * Releases both native slots by name. The lists keep whatever they hold until the next load
     * clears them.
     */
    public void destroyAds() {
        AdManager.getInstance().destroyNative("newsZtNative");
        AdManager.getInstance().destroyNative("hotZtNative");
    }

}
