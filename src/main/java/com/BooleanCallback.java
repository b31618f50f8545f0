/*
 * Callback interface that delivers a single boolean result, named isLongClick.
 */
package com;

public interface BooleanCallback {

    void onResult(boolean isLongClick);

}
