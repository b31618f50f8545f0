/*
 * Settings screen that shows the cache size, the version and two on/off switches, and sends row
 * clicks to actions. Each switch reads a boolean preference, flips it, and redraws its icon from
 * the old value. Clearing the cache deletes the entries in the app cache directory once per screen
 * instance and removes two cached lists. Other rows open the about screen, a feedback email, or
 * WebViewActivity pages for the privacy policy and the user manual.
 */
package com.cynelin.cookbook;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BaseActivity;
import com.CacheManager;
import com.FileUtils;
import com.Navigator;
import com.solrovia.commonlib.utils.AppUtils;
import com.solrovia.commonlib.utils.PrefUtils;
import com.cynelin.cookbook.web.WebViewActivity;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private TextView versionView;
    private RelativeLayout selfUpdateLayout;
    private RelativeLayout clearCacheLayout;
    private TextView cacheSizeView;
    private RelativeLayout likeLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout userManualLayout;
    private RelativeLayout noImgLayout;
    private ImageView noImgSwitch;
    private RelativeLayout screensaverLayout;
    private ImageView screensaverSwitch;

    /**
     * Set to false after the first clear, so later clicks on this screen skip file deletion and
     * the toast until the activity is created again.
     */
    private Boolean needClean = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initViews();
        setClickListeners();
        updateVersionText();
        updateNoImgSwitch();
        updateScreensaverSwitch();
        updateCacheSizeText();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 删除缓存的文件
     */
    private void clearCache() {
        // A single-entry list; the loop below would treat more directories the same way.
        String[] filePath = {
                String.valueOf(getCacheDir())
        };

        // Deletion is skipped when the cache is already empty (size 0), which also means no toast
        // and no label change.
        if (needClean && getCacheSize() > 0) {
            for (String path : filePath) {
                    File file = new File(path);
                    if (file.isDirectory()){//如果file文件是一个目录
                        File[] files = file.listFiles();
                        // listFiles() returns null on an I/O error, so both null and an empty
                        // array skip this entry.
                        if (files == null || files.length == 0){//防止目录为空出现空指针
                            continue;
                        }
                        for (File child : files){//遍历目录下的子文件
                            // Only direct children are passed to FileUtils.deleteFile; the cache
                            // directory itself stays.
                            FileUtils.deleteFile(child.getPath());
                        }
                    }
            }
            Toast.makeText(this, getString(R.string.setting_release_success), Toast.LENGTH_SHORT).show();
            // The label is reset to the same string shown when the size is zero.
            cacheSizeView.setText(getString(R.string.setting_cache_size));
            needClean = false;
        }

        // These two entries are removed on every click, even when file deletion was skipped.
        CacheManager.getInstance().remove("historyList");
        CacheManager.getInstance().remove("collectionList");
    }

    /**
     * 获取缓存大小
     *
     * @return 缓存大小
     */
    private long getCacheSize() {
        String[] filePath = {
                String.valueOf(getCacheDir())

        };
        // Sums FileUtils.getFolderSize over the paths that exist, so a missing cache directory
        // counts as 0 bytes.
        long cacheSize = 0;

        for (String path : filePath) {
            File file = new File(path);
            if (file.exists()) {
                cacheSize += FileUtils.getFolderSize(file);
            }
        }

        return cacheSize;
    }

    private void setClickListeners() {
        selfUpdateLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        userManualLayout.setOnClickListener(this);
        noImgLayout.setOnClickListener(this);
        screensaverLayout.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText(getString(R.string.setting));

        versionView = (TextView) findViewById(R.id.tv_current_version);
        selfUpdateLayout = (RelativeLayout) findViewById(R.id.rl_self_update);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.rl_clear_cache);
        cacheSizeView = (TextView) findViewById(R.id.tv_cache_size);
        likeLayout = (RelativeLayout) findViewById(R.id.rl_like);
        aboutLayout = (RelativeLayout) findViewById(R.id.rl_about_me);
        privacyLayout = (RelativeLayout) findViewById(R.id.rl_privacy_protocol);
        userManualLayout = (RelativeLayout) findViewById(R.id.rl_user_manual);
        noImgLayout = (RelativeLayout) findViewById(R.id.rl_no_img);
        noImgSwitch = (ImageView) findViewById(R.id.iv_no_img_swich);
        screensaverLayout = (RelativeLayout) findViewById(R.id.rl_screensaver);
        screensaverSwitch = (ImageView) findViewById(R.id.iv_swich_screensaver);
    }

    private void updateCacheSizeText() {
        // Formatter turns the byte count into a short readable size for the current locale.
        if (getCacheSize() > 0) {
            cacheSizeView.setText(Formatter.formatFileSize(SettingActivity.this, getCacheSize()));
        } else {
            cacheSizeView.setText(getString(R.string.setting_cache_size));
        }
    }

    private void updateVersionText() {
        versionView.setText(getString(R.string.current_version, AppUtils.getVersionName(this)));
    }

    /**
     * 更新无图标题右侧开关的显示
     */
    private void updateNoImgSwitch() {
        // No-image mode defaults to off, while the screensaver switch below defaults to on.
        boolean isNoImg = PrefUtils.getBoolean(this, "isNoImg", false);

        noImgSwitch.setImageResource(isNoImg ? R.drawable.icon_open : R.drawable.icon_close);
    }

    /**
     * 更新锁屏开关的显示
     */
    private void updateScreensaverSwitch() {
        boolean isScreenSaver = PrefUtils.getBoolean(this, "isScreenSaver", true);
        screensaverSwitch.setImageResource(isScreenSaver ? R.drawable.icon_open : R.drawable.icon_close);
    }

    /**
     * 切换无图模式
     */
    private void toggleNoImg() {
        boolean isNoImg = PrefUtils.getBoolean(this, "isNoImg", false);
        PrefUtils.putBoolean(this, "isNoImg", !isNoImg);
        // The icon follows the value read before the write. If the old value was false, the new
        // one is true, so icon_open is shown.
        noImgSwitch.setImageResource(isNoImg ? R.drawable.icon_close : R.drawable.icon_open);
    }

    /**
     * 切换锁屏开关
     */
    private void toggleScreensaver() {
        boolean isScreenSaver = PrefUtils.getBoolean(this, "isScreenSaver", true);
        PrefUtils.putBoolean(this, "isScreenSaver", !isScreenSaver);
        // Same pattern with a default of true: the first click stores false and shows icon_close.
        screensaverSwitch.setImageResource(isScreenSaver ? R.drawable.icon_close : R.drawable.icon_open);
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        int id = v.getId();
        // Every row shares this listener, and the clicked view's id picks the action.
        switch (id) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rl_like:
                AppUtils.sendFeedbackEmail(this);
                break;
            case R.id.rl_about_me:
                Navigator.openAbout(this);
                break;
            case R.id.rl_privacy_protocol:
                intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("title", SettingActivity.this.getString(R.string.privacy_protocol));
                intent.putExtra("url", SettingActivity.this.getString(R.string.privacy_protocol_url));
                startActivity(intent);
                break;
            case R.id.rl_user_manual:
                intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("title", SettingActivity.this.getString(R.string.user_manual));
                intent.putExtra("url", SettingActivity.this.getString(R.string.user_manual_url));
                startActivity(intent);
                break;
            case R.id.rl_clear_cache:
                clearCache();
                break;
            case R.id.rl_no_img:
                toggleNoImg();
                break;
            case R.id.rl_screensaver:
                toggleScreensaver();
                break;
            default:
                break;
        }
    }
}
