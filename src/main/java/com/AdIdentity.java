/*
 * Serializable holder pairing an ad id string with an int platform code, set and read through
 * plain accessors.
 */
package com;

import java.io.Serializable;

/**
 * 广告的id及其所属平台
 */
public class AdIdentity implements Serializable {

    private String adId;
    private int adPlatform;

    public String getAdId() {
        return adId;
    }

    public int getAdPlatform() {
        return adPlatform;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }
}
