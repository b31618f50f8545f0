/*
 * Serializable row data of one recipe in a list, with six string fields that are set and read one
 * by one and are never checked.
 */
package com;

import java.io.Serializable;

/**
 * One recipe row of a list; onclick is its click count as an integer string.
 */
public class CookbookItem implements Serializable {
    private String id;
    private String title;
    private String titlepic;
    private String ftitle;
    private String smalltext;
    /**
     * A string, not a number, so code that sorts or adds counts must parse it and handle a null or
     * non-numeric value.
     */
    private String onclick;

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

    public String getFtitle() {
        return ftitle;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public void setSmalltext(String smalltext) {
        this.smalltext = smalltext;
    }

    public String getOnclick() {
        return onclick;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }
}
