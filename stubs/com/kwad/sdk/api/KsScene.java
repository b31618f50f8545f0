// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsScene.
package com.kwad.sdk.api;

/**
 * One ad request; only the ad count changes what the stand-in loads.
 */
public class KsScene {
    final int adNum;

    private KsScene(int adNum) {
        this.adNum = adNum;
    }

    /**
     * Builds a KsScene for one ad position.
     */
    public static class Builder {
        private int adNum = 1;

        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder needShowMiniWindow(boolean show) {
            return this;
        }

        public Builder promoteId(String promoteId) {
            return this;
        }

        public Builder setBackUrl(String backUrl) {
            return this;
        }

        public KsScene build() {
            return new KsScene(adNum);
        }
    }
}
