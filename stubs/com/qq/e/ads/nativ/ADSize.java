// Stand-in for the GDT ad SDK's com.qq.e.ads.nativ.ADSize.
package com.qq.e.ads.nativ;

/**
 * Requested ad size; the stand-in ads size themselves.
 */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
