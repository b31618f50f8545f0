package com;

/**
 * Ad SDK settings.
 */
public class SdkConfig {
    public static final long TIMEOUT_MS = 5000L;
}
