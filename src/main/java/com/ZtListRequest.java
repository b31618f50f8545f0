/*
 * Describes one request to the api/zt/list path, typed as BaseRequest<ResourceList>, whose
 * parameters carry a page number and a type string.
 */
package com;

import java.util.LinkedHashMap;

/**
 * A page of topics of one type (ZtTypes.HOT or NEWS).
 */
public class ZtListRequest extends BaseRequest<ResourceList> {
    private final int page;
    private final String ztType;

    public ZtListRequest(int page, String ztType) {
        super("api/zt/list");
        this.page = page;
        this.ztType = ztType;
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        // A LinkedHashMap keeps insertion order, so page 3 with type "hot" yields page=3 then
        // type=hot.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", ztType);
        return map;
    }
}
