package com;

/**
 * Topic list types and the app info path.
 */
public final class ZtTypes {
    public static final String HOT = "hot";
    public static final String NEWS = "news";
    public static final String APP_INFO = "api/appinfo";

    private ZtTypes() {
    }
}
