package com.solrovia.commonlib.utils;

import android.content.Context;

/**
 * Features switched by the build channel.
 */
public class ChannelUtils {

    /** The reward-video entry is offered outside the major markets. */
    public static boolean isRewardVideoAllowed(Context context) {
        return !DeviceUtils.isMajorMarket(context);
    }
}
