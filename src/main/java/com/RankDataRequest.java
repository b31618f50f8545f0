/*
 * Requests one page of recipes ordered by click count over the chosen rank period.
 */
package com;

import java.util.LinkedHashMap;

/**
 * A page of recipes ranked by clicks: dayclick, weekclick or monthclick.
 */
public class RankDataRequest extends BaseRequest<ArticleList> {
    private final int page;
    private final String rankType;

    public RankDataRequest(int page, String rankType) {
        super("api/rank");
        this.page = page;
        this.rankType = rankType;
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page", String.valueOf(page));
        // The rank type is sent as given, e.g. page 1 with weekclick sends page=1 and
        // orderby=weekclick.
        map.put("orderby", rankType);
        return map;
    }
}
