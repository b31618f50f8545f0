package com.solrovia.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import com.solrovia.commonlib.AppHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions and reports the outcome to a {@link Callback}.
 */
public class PermissionHelper {

    /** Outcome of a request: every permission granted, or at least one denied. */
    public interface Callback {
        void onGranted();

        void onDenied();
    }

    private int requestCode;
    private Callback callback;

    /** The dangerous permissions the manifest declares, which must be granted at run time. */
    public static String[] getRequiredPermissions() {
        List<String> required = new ArrayList<>();
        Context context = AppHolder.context;
        try {
            PackageManager pm = context.getPackageManager();
            String[] declared = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (int i = 0; declared != null && i < declared.length; i++) {
                try {
                    PermissionInfo info = pm.getPermissionInfo(declared[i], 0);
                    if ((info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                            == PermissionInfo.PROTECTION_DANGEROUS) {
                        required.add(declared[i]);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A permission the system does not define is not granted at run time.
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return required.toArray(new String[0]);
    }

    /**
     * Asks for the permissions not yet granted; with none missing (or below API 23) the callback
     * hears onGranted at once, otherwise {@link #handleResult} reports.
     */
    public void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                   Callback callback) {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        this.requestCode = requestCode;
        this.callback = callback;
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    /** Passes an Activity's onRequestPermissionsResult to the waiting callback. */
    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        if (callback == null || requestCode != this.requestCode) {
            return;
        }
        Callback waiting = callback;
        callback = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            waiting.onGranted();
        } else {
            waiting.onDenied();
        }
    }
}
