/*
 * String checks for Android asset URIs and absolute file paths; null or empty input returns false.
 */
package com;

import android.text.TextUtils;

public class PathUtils {

    public static boolean isAssetPath(String imagePath){
        return !TextUtils.isEmpty(imagePath) && imagePath.startsWith("file:///android_asset/");
    }

    public static boolean isAbsolutePath(String path){
        return !TextUtils.isEmpty(path) && path.startsWith("/");
    }
}
