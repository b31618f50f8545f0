/*
 * Holds the page number, class id and sort order of one class-list request and turns them into its
 * query parameters.
 */
package com;

import java.util.LinkedHashMap;

/**
 * A page of the recipes of one class.
 */
public class ClassifyRequest2 extends BaseRequest<ArticleList> {
    private final int page;
    private final long classId;
    private final String orderby;

    public ClassifyRequest2(int page, long classId, String orderby) {
        super("api/classify/list");
        this.page = page;
        this.classId = classId;
        this.orderby = orderby;
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        // A LinkedHashMap keeps insertion order, so the parameters come out as page, classid,
        // orderby; a null orderby is stored as a null value.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page", String.valueOf(page));
        map.put("classid", String.valueOf(classId));
        map.put("orderby", orderby);
        return map;
    }
}
