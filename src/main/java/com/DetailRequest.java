/*
 * Requests one recipe from "api/detail", sending only its id as the "id" parameter; the answer is
 * read as a DetailResponse.
 */
package com;

import java.util.LinkedHashMap;

/**
 * One recipe by id.
 */
public class DetailRequest extends BaseRequest<DetailResponse> {
    private final String cookBookId;

    public DetailRequest(String cookBookId) {
        super("api/detail");
        this.cookBookId = cookBookId;
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("id", cookBookId);
        return map;
    }
}
