package com;

/**
 * The url of a link in a rich text; a Decoder may change it.
 */
public class LinkUrl {

    public String url;

    public LinkUrl(String url) {
        this.url = url;
    }
}
