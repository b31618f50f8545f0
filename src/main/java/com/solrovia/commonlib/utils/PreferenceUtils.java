package com.solrovia.commonlib.utils;

/**
 * The same preference store as {@link PrefUtils}, under the name the ad and detail code use.
 */
public class PreferenceUtils extends PrefUtils {
}
