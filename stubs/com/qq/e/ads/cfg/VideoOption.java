// Stand-in for the GDT ad SDK's com.qq.e.ads.cfg.VideoOption (the stand-in ads play no video).
package com.qq.e.ads.cfg;

/**
 * Video playing options of express ads.
 */
public class VideoOption {

    /**
     * Builds a VideoOption.
     */
    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
