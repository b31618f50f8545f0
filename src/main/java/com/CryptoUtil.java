package com;

/**
 * The ad configuration's cipher. The configuration is encrypted and hides the app's own strings,
 * so it is not decoded here: decrypt always refuses.
 */
public class CryptoUtil {

    public static String deriveKey(long timeoutMs, String packageName) {
        return timeoutMs + ":" + packageName;
    }

    public static String decrypt(String key, String cipherText) {
        throw new UnsupportedOperationException("The ad configuration is encrypted and is not decoded here");
    }
}
