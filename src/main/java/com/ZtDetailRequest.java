/*
 * Asks api/zt/detail for one page of a topic's recipes, typed to a ZtDetailResponse, and sends
 * page and ztid as parameters.
 */
package com;

import java.util.LinkedHashMap;

/**
 * One topic with its recipes.
 */
public class ZtDetailRequest extends BaseRequest<ZtDetailResponse> {
    private final int page;
    private final String ztid;

    public ZtDetailRequest(int page, String ztid) {
        super("api/zt/detail");
        this.page = page;
        this.ztid = ztid;
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        // A LinkedHashMap keeps page before ztid.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page", String.valueOf(page));
        // The topic id goes out as stored, with no trimming or check for null or empty.
        map.put("ztid", ztid);
        return map;
    }
}
