/*
 * Requests one page of recipes of a given meal type from the meals endpoint.
 */
package com;

import java.util.LinkedHashMap;

/**
 * A page of the recipes of one meal type.
 */
public class MealsRequest extends BaseRequest<ArticleList> {
    private final int page;
    private final int mealType;

    public MealsRequest(int page, int mealType) {
        super("api/meals");
        this.page = page;
        this.mealType = mealType;
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        // Page and type go in that order, e.g. page 2 and type 3 give page=2 and type=3.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(mealType));
        return map;
    }
}
