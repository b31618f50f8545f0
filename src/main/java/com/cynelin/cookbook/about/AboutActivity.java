/*
 * Shows the about screen: onCreate inflates the layout, sets up the title bar and fills the
 * version text with the app's version name through the version string format; initData is empty,
 * so nothing else is loaded.
 */
package com.cynelin.cookbook.about;

import android.os.Bundle;
import android.widget.TextView;

import com.BaseActivity;
import com.TitleBarHelper;
import com.solrovia.commonlib.utils.DeviceUtils;
import com.cynelin.cookbook.R;

public class AboutActivity extends BaseActivity {

    private TextView currentVersionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setupViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {
        TitleBarHelper.init(this, getString(R.string.about_me), true, false);
        currentVersionText = findViewById(R.id.tv_current_version);
        currentVersionText.setText(getString(R.string.version, DeviceUtils.getVersionName(this)));
    }

    private void initData() {
    }



}
