/*
 * Serializable data holder of a saved recipe: id, title, cover picture, click count and HTML body,
 * all kept as strings and set field by field with no checks.
 */
package com;

import java.io.Serializable;

/**
 * A recipe as saved in history and collections; newstext is its HTML body, onclick its click count.
 */
public class CollectionItem implements Serializable {
    private String id;
    private String title;
    private String titlepic;
    /**
     * Kept as a string; CollectionAdapter formats it into the collection_count text as is.
     */
    private String onclick;
    private String newstext;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }

    public String getOnclick() {
        return onclick;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public String getNewstext() {
        return newstext;
    }

    public void setNewstext(String newstext) {
        this.newstext = newstext;
    }
}
