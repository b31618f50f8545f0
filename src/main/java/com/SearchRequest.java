/*
 * Asks api/search for one page of recipes matching a keyword, typed to an ArticleList result, and
 * sends the page number and the keyword as parameters.
 */
package com;

import java.util.LinkedHashMap;

/**
 * A page of the recipes found by a keyword.
 */
public class SearchRequest extends BaseRequest<ArticleList> {
    private final int page;
    private final String keyword;

    public SearchRequest(int page, String keyword) {
        super("api/search");
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        // A LinkedHashMap keeps insertion order, so page always comes before keyword.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The page is sent as its decimal text, e.g. 2 becomes "2".
        map.put("page", String.valueOf(page));
        map.put("keyword", keyword);
        return map;
    }
}
