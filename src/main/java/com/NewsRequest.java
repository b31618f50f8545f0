/*
 * Requests one page of the newest recipes from the news endpoint, sending only the page number.
 */
package com;

import java.util.LinkedHashMap;

/**
 * A page of the newest recipes.
 */
public class NewsRequest extends BaseRequest<ArticleList> {
    private final int page;

    public NewsRequest(int page) {
        super("api/news");
        this.page = page;
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page", String.valueOf(page));
        return map;
    }
}
