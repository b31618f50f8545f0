/*
 * Requests api/ingredient/list with the class id, in decimal text, as the classid parameter; the
 * result holds the IngredientItem list of that class.
 */
package com;

import java.util.LinkedHashMap;

/**
 * The ingredients of one ingredient class.
 */
public class IngredientListRequest extends BaseRequest<IngredientListResponse> {
    private final long classId;

    public IngredientListRequest(long classId) {
        super("api/ingredient/list");
        this.classId = classId;
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("classid", String.valueOf(classId));
        return map;
    }
}
