/*
 * Launch screen that controls startup. If agreement is not yet stored, it shows the protocol
 * dialog; after agreement, or when agreement already exists, it may ask for permissions, then
 * fetches ad configuration and tries to show a splash ad. Every exit ends in goToMain, which
 * forwards the launch intent to MainActivity a single time: ad disabled, ad error, ad closed,
 * returning after an ad click, or an 8-second timeout with no ad shown. The adClicked and
 * adPresented flags are shared by the ad callbacks, the timeout and onResume, and they decide
 * which of these paths navigates.
 */
package com.cynelin.cookbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.AdConfigHelper;
import com.AdManager;
import com.SdkInitializer;
import com.SplashAdCallback;
import com.solrovia.commonlib.AppHolder;
import com.solrovia.commonlib.utils.PermissionHelper;
import com.solrovia.commonlib.utils.PrefUtils;
import com.solrovia.commonlib.utils.TimeUtils;

public class EntranceActivity extends Activity implements ProtocolDialog.Listener {
    private FrameLayout splashAdContainer;
    private FrameLayout backgroundLayout;
    private ProtocolDialog protocolDialog;

    private TextView skipView;
    private PermissionHelper permissionHelper;

    /**
     * Set by the ad's click callback. onClosed then leaves navigation to onResume, which runs when
     * the user comes back from wherever the click led.
     */
    private boolean adClicked;
    /**
     * Set once the ad is on screen, which turns the pending timeout into a no-op.
     */
    private boolean adPresented;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_layout);
        protocolDialog = new ProtocolDialog(this);
        permissionHelper = new PermissionHelper();

        initViews();
        if (!PrefUtils.getBoolean(this, "isAgree")) {
            protocolDialog.setListener(this);
            protocolDialog.show();
        } else {
            checkPermissionsThenStart();
        }
    }

    private void initViews() {
        splashAdContainer = (FrameLayout) this.findViewById(R.id.fl_splash_ad);
        backgroundLayout = (FrameLayout) this.findViewById(R.id.fl_bg);
        skipView = (TextView) this.findViewById(R.id.tv_skip);
    }

    private void initSdks() {
        AppHolder.init(CookBookApp.appContext);

        AdConfigHelper.fetchAdConfig(this, new AdConfigHelper.AdConfigCallback() {
            @Override
            public void onComplete() {
                showSplashAd();
            }
        });

        // The timeout starts right after the config request is sent, whether or not onComplete
        // ever arrives.
        scheduleTimeout();
    }

    private void showSplashAd() {
        if (!PrefUtils.isAdEnabled(this)) {
            goToMain();
            return;
        }

        AdManager.getInstance().showSplash(this, this.splashAdContainer,
                this.skipView, new SplashAdCallback() {
                    @Override
                    public void onADPresent() {
                        backgroundLayout.setVisibility(View.GONE);
                        adPresented = true;
                    }

                    @Override
                    public void onLoaded(){
                    }

                    @Override
                    public void onClick() {
                        adClicked = true;
                    }

                    @Override
                    public void onClosed() {
                        // After a click, navigation waits for onResume instead.
                        if (!adClicked) {
                            goToMain();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        goToMain();
                    }
                });
    }

    private void checkPermissionsThenStart() {
        // A denial is stored under a key that includes today's date, so it stops new requests only
        // for the rest of that day.
        boolean isDenied = PrefUtils.getBoolean(this,"isDenied" + TimeUtils.getToday());
        String firstUseTime = PrefUtils.getString(this,"firstUseTime","");

        // Permissions are requested only when the recorded first-use day is not today and no
        // denial was stored today. On the first day of use, or after a denial that same day,
        // startup goes straight to initSdks. Both callbacks continue startup, so refusing does not
        // block the app.
        if (!TextUtils.equals(firstUseTime, TimeUtils.getToday()) && !isDenied) {
            String[] required = PermissionHelper.getRequiredPermissions();
            permissionHelper.requestPermissions(this, 1, required, new PermissionHelper.Callback() {
                @Override
                public void onGranted() {
                    initSdks();
                }

                @Override
                public void onDenied() {
                    PrefUtils.putBoolean(EntranceActivity.this, "isDenied" + TimeUtils.getToday(), true);
                    initSdks();
                }
            });
        } else {
            initSdks();
        }
    }

    private void scheduleTimeout() {
        skipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adPresented) {
                    goToMain();
                }
            }
        }, 8000);
    }

    private void goToMain() {
        // Several paths can call this: timeout, ad error, ad close and resume. Once finish() has
        // run, isFinishing() is true and later calls return early, so MainActivity starts only
        // once.
        if (isFinishing()) {
            return;
        }
        Intent srcIntent = getIntent();
        String cookBookID = getIntent().getStringExtra("COOK_BOOK_ID");
        // The clone keeps the launch intent's extras and flags; setClass below points it at
        // MainActivity.
        Intent intent = (Intent) srcIntent.clone();

        if(!TextUtils.isEmpty(cookBookID)){
            intent.putExtra("COOK_BOOK_ID",cookBookID);
        }

        intent.setClass(this, MainActivity.class);
        startActivity(intent);

        this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to the helper so it can call the Callback registered in
        // checkPermissionsThenStart for request code 1.
        permissionHelper.handleResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /* 拦截back/home键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back cannot leave this screen while it is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_HOME) {
            // do nothing
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adClicked) {
            goToMain();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void cancel() {
        finish();
    }

    @Override
    public void onAgree() {
        // Runs only after the user accepts in ProtocolDialog, which has already stored isAgree. On
        // later launches, onCreate skips both the dialog and this SdkInitializer call.
        SdkInitializer.init(getApplication());

        checkPermissionsThenStart();
    }
}
