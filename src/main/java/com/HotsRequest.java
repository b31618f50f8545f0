/*
 * Requests one page of api/hots, with the page number, in decimal text, as the only parameter.
 */
package com;

import java.util.LinkedHashMap;

/**
 * A page of recipes by clicks.
 */
public class HotsRequest extends BaseRequest<ArticleList> {
    private final int page;

    public HotsRequest(int page) {
        super("api/hots");
        this.page = page;
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page", String.valueOf(page));
        return map;
    }
}
