/*
 * Turns connectivity-change broadcasts into a network code (0 none, 1 mobile, 2 WiFi) and posts a
 * Dimension event carrying it on the default EventBus. An event is posted only when the code
 * differs from the last one this receiver instance saw.
 */
package com.cynelin.cookbook.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.Dimension;

import org.greenrobot.eventbus.EventBus;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * 最后一次的网络状态
     */
    int lastNetworkType = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) return;
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            //获取网络状态
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // 0: 无网络, 1: 移动网络, 2: WiFi
            int network = -1;
            // A connected network that is neither WiFi nor mobile keeps -1.
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    network = 2;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    network = 1;
                }
            } else {
                network = 0;
            }
            // For example, two broadcasts that both report WiFi post only one event. A first
            // broadcast that yields -1 posts nothing, because -1 is the starting value.
            if (network != lastNetworkType) {
                lastNetworkType = network;
                EventBus.getDefault().post(new Dimension(lastNetworkType));
            }
        }

    }
}
