package com.solrovia.commonlib.utils;

/**
 * The market checks of {@link DeviceUtils}, under the name the topic screen uses.
 */
public class DeviceInfoUtils extends DeviceUtils {
}
