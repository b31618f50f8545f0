package com;

/**
 * Keys for the analytics stand-in {@link StatAgent}.
 */
public final class StatConstants {
    public static final String APP_KEY = "cookbook";
    public static final String USER_SEARCH_EVENT = "user_search";
}
