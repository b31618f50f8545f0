/*
 * Empty JavaScriptIFC implementation whose constructor accepts a Context and ignores it.
 */
package com.solrovia.commonlib.webview;

import android.content.Context;

public class BaseJsObject implements JavaScriptIFC {

    public BaseJsObject(Context context) {
    }
}
