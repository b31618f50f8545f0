/*
 * Serializable holder for three strings: a channel, a config value and a search URL. Each stays
 * null until its setter runs, and the setters store values unchanged.
 */
package com;

import java.io.Serializable;

public class AdSearchConfig implements Serializable {
    private String adChannel;
    private String adConfig;
    private String searchUrl;

    public String getAdChannel() {
        return this.adChannel;
    }

    public String getAdConfig() {
        return this.adConfig;
    }

    public String getSearchUrl() {
        return this.searchUrl;
    }

    public void setAdChannel(String adChannel) {
        this.adChannel = adChannel;
    }

    public void setAdConfig(String adConfig) {
        this.adConfig = adConfig;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }
}
