package com;

/**
 * The image downloader used when no other is installed: plain HTTP GET over OkHttp.
 */
public class FallbackDownloader extends OkHttpUrlLoader {

    public static final String CACHE_KEY = "com.FallbackDownloader";
}
