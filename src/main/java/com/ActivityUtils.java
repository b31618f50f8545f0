/*
 * Sets up a shared title bar inside an activity's layout. initTitleBar writes the title text and,
 * when asked, calls setBackButton, which shows the back image and makes a tap close the activity;
 * either view may be missing from the layout and is then skipped.
 */
package com;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yupeiwnv.fun.vv.R;

public class ActivityUtils {


    /**
     * 初始化TitleBar
     * @param activity  窗口对像
     * @param title     窗口标题
     * @param hasBackButton 是否有后退按钮
     * @param hasRightButton 是否有右按钮
     */
    public static void initTitleBar(Activity activity, String title, boolean hasBackButton, boolean hasRightButton) {

        if (activity == null) {
            return;
        }
        // Failures here, such as a view with that id not being a TextView or ImageView, are caught
        // and only printed, so title setup does not throw to the caller.
        try {

            // 设置标题
            TextView textTitle = (TextView) activity.findViewById(R.id.common_title);
            if (textTitle != null) {
                textTitle.setText(title);
            }
            if (hasBackButton) {
                setBackButton(activity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置标题栏中的后退按钮
    public static void setBackButton(Activity activity) {

        ImageView backButton = (ImageView) activity.findViewById(R.id.common_back);

        if (backButton != null) {

            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
        }
    }
}
