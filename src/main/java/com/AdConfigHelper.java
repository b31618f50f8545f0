/*
 * Loads the ad slot configuration from a server request or from an encrypted asset file, and
 * stores each slot in CacheManager under a string key. It also writes the isShowAd flag, search
 * URL and list ad count to preferences. fetchAdConfig and loadLocalAdConfig both derive the same
 * key from SdkConfig.TIMEOUT_MS and the package name, decrypt, parse with fastjson into
 * AdSlotConfig and pass the result to cacheAdConfig, so both sources must be encrypted the same
 * way. fetchClassifyList is a separate request that only fills the classifyList cache.
 */
package com;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.commonlib.utils.AppUtils;
import com.solrovia.commonlib.utils.MetaDataUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 广告配置助手类
 *
 */
public class AdConfigHelper {

    /**
     * Notified once fetchAdConfig has finished handling a valid response or a failure, whether or
     * not the ad config itself could be decrypted.
     */
    public interface AdConfigCallback {
        void onComplete();
    }

    /**
     * 加载广告配置信息
     */
    public static void fetchAdConfig(final Context context, final AdConfigCallback callback) {
        AdConfigRequest request = new AdConfigRequest();
        request.request(new JsonResponseHandler<AdConfigResponse>() {
            @Override
            public void onSuccess(AdConfigResponse response) {
                // An invalid response leaves isShowAd true and stops here, skipping the channel
                // check, search URL and config parsing.
                if (ResponseUtils.isInvalidResponse(response)) {
                    PreferenceUtils.putBoolean(context, "isShowAd", true);
                    return;
                }

                String umengChannel = MetaDataUtils.getMetaData(context, "UMENG_CHANNEL");
                String adChannel = response.getData().getAdChannel();
                // This is a substring match of the build's channel against the server's channel
                // text: with adChannel "a,b,c" and channel "b", isShowAd becomes false. A null
                // adChannel leaves it true.
                if (adChannel != null && adChannel.contains(umengChannel)) {
                    PreferenceUtils.putBoolean(context, "isShowAd", false);
                } else {
                    PreferenceUtils.putBoolean(context, "isShowAd", true);
                }

                String searchUrl = response.getData().getSearchUrl();
                // An empty or missing URL keeps whatever searchUrl was stored before.
                if (!TextUtils.isEmpty(searchUrl)) {
                    PreferenceUtils.putString(context, "searchUrl", searchUrl);
                }

                // The preference writes above happen first, so they stay even if decrypting or
                // parsing fails here; such an exception is only printed and the callback still
                // runs.
                try {
                    String key = CryptoUtil.deriveKey(SdkConfig.TIMEOUT_MS, AppUtils.getPackageName(context));
                    String decryptContent = CryptoUtil.decrypt(key, response.getData().getAdConfig());
                    AdSlotConfig adConfig = JSON.parseObject(decryptContent, AdSlotConfig.class);
                    cacheAdConfig(context, adConfig);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onFailure(AdSdkException e) {
                // Only error code -1 sets the flag to false; any other code, or a null exception,
                // leaves isShowAd true.
                if (e != null && e.code == -1) {
                    PreferenceUtils.putBoolean(context, "isShowAd", false);
                } else {
                    PreferenceUtils.putBoolean(context, "isShowAd", true);
                }

                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 缓存中没有开屏广告配置时，从 assets 中的 adConfig.json 加载广告配置
     */
    public static void loadLocalAdConfig(final Context context) {
        // A cached splash entry is taken to mean a config is already loaded, so the asset is
        // skipped even if other slots are absent.
        Object splashObject = CacheManager.getInstance().get("splash", AdUnit.class);
        if (splashObject != null) {
            return;
        }

        // The asset is read and decrypted on a new thread, so this method returns before anything
        // is cached and gives callers no completion signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader in = null;
                InputStream input = null;
                try {
                    StringBuilder builder = new StringBuilder();
                    input = context.getAssets().open("adConfig.json");
                    in = new BufferedReader(new InputStreamReader(input));
                    String line;
                    // readLine drops line terminators, so a multi-line file is joined into one
                    // string with no separators before it is decrypted.
                    while ((line = in.readLine()) != null) {
                        builder.append(line);
                    }

                    String content = builder.toString();
                    // An empty asset caches nothing; decrypt and parse errors are caught below and
                    // printed.
                    if (!TextUtils.isEmpty(content)) {
                        String key = CryptoUtil.deriveKey(SdkConfig.TIMEOUT_MS, AppUtils.getPackageName(context));
                        String decryptContent = CryptoUtil.decrypt(key, content);
                        AdSlotConfig adConfig = JSON.parseObject(decryptContent, AdSlotConfig.class);
                        cacheAdConfig(context, adConfig);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (input != null) {
                            input.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Copies each non-null slot of adConfig into CacheManager under its own key; a null slot is
     * not written, so a partial config only replaces the slots it contains. A null config does
     * nothing.
     */
    public static void cacheAdConfig(Context context, AdSlotConfig adConfig) {
        if (adConfig == null) {
            return;
        }

        if (adConfig.getSplash() != null) {
            CacheManager.getInstance().put("splash", adConfig.getSplash());
        }

        if (adConfig.getNewsZtNative() != null) {
            CacheManager.getInstance().put("newsZtNative", adConfig.getNewsZtNative());
        }

        if (adConfig.getHotZtNative() != null) {
            CacheManager.getInstance().put("hotZtNative", adConfig.getHotZtNative());
        }

        if (adConfig.getDetailIns() != null) {
            CacheManager.getInstance().put("detailIns", adConfig.getDetailIns());
        }

        if (adConfig.getDetailBanner() != null) {
            CacheManager.getInstance().put("detailBanner", adConfig.getDetailBanner());
        }

        if (adConfig.getDetailNative() != null) {
            CacheManager.getInstance().put("detailNative", adConfig.getDetailNative());
        }

        if (adConfig.getDetailHeadNative() != null) {
            CacheManager.getInstance().put("detailHeadNative", adConfig.getDetailHeadNative());
        }

        if (adConfig.getZtDetailIns() != null) {
            CacheManager.getInstance().put("ztDetailIns", adConfig.getZtDetailIns());
        }

        if (adConfig.getZtDetailBanner() != null) {
            CacheManager.getInstance().put("ztDetailBanner", adConfig.getZtDetailBanner());
        }

        if (adConfig.getSearchNative() != null) {
            CacheManager.getInstance().put("searchNative", adConfig.getSearchNative());
        }

        if (adConfig.getListNative() != null) {
            CacheManager.getInstance().put("listNative", adConfig.getListNative());
        }

        if (adConfig.getZtListNative() != null) {
            CacheManager.getInstance().put("ztListNative", adConfig.getZtListNative());
        }

        if (adConfig.getIncentiveVideo() != null) {
            CacheManager.getInstance().put("incentiveVideo", adConfig.getIncentiveVideo());
        }

        if (adConfig.getSaverListNative() != null) {
            CacheManager.getInstance().put("saverListNative", adConfig.getSaverListNative());
        }

        if (adConfig.getChufangListNative() != null) {
            // Readers such as RankDataFragment.setupAdapter use this exact key string, so the two
            // must stay in step.
            CacheManager.getInstance().put("chufangListNaive", adConfig.getChufangListNative());
        }

        if (adConfig.getChufangIns() != null) {
            CacheManager.getInstance().put("chufangIns", adConfig.getChufangIns());
        }

        // Zero or negative counts are not stored, which keeps the previous listAdCount preference.
        if (adConfig.getListAdCount() > 0) {
            PreferenceUtils.putInt(context, "listAdCount", adConfig.getListAdCount());
        }
    }

    /**
     * Requests the classify list and caches the response data as a raw List under classifyList;
     * invalid responses and failures are ignored, so any earlier cached list stays in place.
     */
    public static void fetchClassifyList() {
        new ClassifyRequest().request(new JsonResponseHandler<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (ResponseUtils.isInvalidResponse(response)) {
                    return;
                }

                List classifyList = (List) response.getData();
                CacheManager.getInstance().putList("classifyList", classifyList);
            }

            @Override
            public void onFailure(AdSdkException e) {

            }
        });
    }
}
