/*
 * Holds the five lists the home screen is built from, and any of them may be null. HomeAdapter
 * skips null or empty sections, and HeaderHelper takes its banner from the first item of hots.
 */
package com;

import java.io.Serializable;
import java.util.List;

/**
 * The home sections: hot, new and featured recipes, hot and new topics.
 */
public class HomeData implements Serializable {
    private List<CookbookItem> hots;
    private List<CookbookItem> news;
    private List<CookbookItem> jinx;
    /**
     * The topic lists hold Entity items, whose ztname and ztimg fill the home topic rows.
     */
    private List<Entity> hotZt;
    private List<Entity> newsZt;

    public List<CookbookItem> getHots() {
        return hots;
    }

    public void setHots(List<CookbookItem> hots) {
        this.hots = hots;
    }

    public List<CookbookItem> getNews() {
        return news;
    }

    public void setNews(List<CookbookItem> news) {
        this.news = news;
    }

    public List<CookbookItem> getJinx() {
        return jinx;
    }

    public void setJinx(List<CookbookItem> jinx) {
        this.jinx = jinx;
    }

    public List<Entity> getHotZt() {
        return hotZt;
    }

    public void setHotZt(List<Entity> hotZt) {
        this.hotZt = hotZt;
    }

    public List<Entity> getNewsZt() {
        return newsZt;
    }

    public void setNewsZt(List<Entity> newsZt) {
        this.newsZt = newsZt;
    }
}
