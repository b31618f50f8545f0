/*
 * Application setup that puts the application context into two static fields, starts the cache
 * manager with it, and records the first day of use a single time.
 */
package com.cynelin.cookbook;

import android.content.Context;
import android.text.TextUtils;

import com.BaseApplication;
import com.CacheManager;
import com.solrovia.commonlib.AppHolder;
import com.solrovia.commonlib.utils.PrefUtils;
import com.solrovia.commonlib.utils.TimeUtils;

/**
 * 功能描述：自定义Application
 */
public class CookBookApp extends BaseApplication {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // Both static fields get the same application context before any other step runs.
        AppHolder.context = appContext = getApplicationContext();

        CacheManager.getInstance().init(appContext);
        recordFirstUseTime();
        checkAgreement();
    }

    /**
     * 若未记录本次，则记录应用第一次使用的时间
     */
    private void recordFirstUseTime() {
        // An empty stored value means no day has been recorded yet; once one is written, later
        // launches keep the original day.
        String date = PrefUtils.getString(this, "firstUseTime", "");
        if (TextUtils.isEmpty(date)) {
            date = TimeUtils.getToday();
            PrefUtils.putString(this, "firstUseTime", date);
        }
    }

    private void checkAgreement(){
        boolean isAgree = PrefUtils.getBoolean(this,"isAgree");
        if(isAgree){
        }
    }
}
