/*
 * Requests one page of api/ingredient/recipes with the page number and the ingredient title as
 * parameters, in that order. The ingredient is named by its title text, not by an id.
 */
package com;

import java.util.LinkedHashMap;

/**
 * A page of the recipes that use one ingredient.
 */
public class IngredientsRequest extends BaseRequest<ArticleList> {
    private final int page;
    private final String title;

    public IngredientsRequest(int page, String title) {
        super("api/ingredient/recipes");
        this.page = page;
        this.title = title;
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page", String.valueOf(page));
        map.put("title", title);
        return map;
    }
}
