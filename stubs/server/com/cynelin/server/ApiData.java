/*
 * Stands in for the app's API server: the recipes, categories, ingredients and topics it serves,
 * read from data.json beside this class, and the queries over them.
 */
package com.cynelin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in server's data set. Image paths in the file are relative; they are made absolute
 * against the server's base URL when the data is loaded.
 */
class ApiData {
    final List<JSONObject> recipes;
    final List<JSONObject> classes;
    final List<JSONObject> ingredients;
    final List<JSONObject> topics;
    final JSONObject adconfig;

    ApiData(String baseUrl) throws IOException {
        JSONObject root;
        try (InputStream in = ApiData.class.getResourceAsStream("data.json")) {
            root = JSON.parseObject(in, JSONObject.class);
        }
        recipes = list(root, "recipes", "titlepic", baseUrl);
        classes = list(root, "classes", "classimg", baseUrl);
        ingredients = list(root, "ingredients", "titlepic", baseUrl);
        topics = list(root, "topics", "ztimg", baseUrl);
        adconfig = root.getJSONObject("adconfig");
    }

    private static List<JSONObject> list(JSONObject root, String key, String imageKey, String baseUrl) {
        JSONArray array = root.getJSONArray(key);
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject o = array.getJSONObject(i);
            o.put(imageKey, baseUrl + o.getString(imageKey));
            result.add(o);
        }
        return result;
    }

    /** A recipe as a list row (CookbookItem). */
    static JSONObject item(JSONObject r) {
        JSONObject o = new JSONObject(true);
        o.put("id", r.getString("id"));
        o.put("title", r.getString("title"));
        o.put("titlepic", r.getString("titlepic"));
        o.put("ftitle", r.getString("ftitle"));
        o.put("smalltext", r.getString("smalltext"));
        o.put("onclick", r.getString("onclick"));
        return o;
    }

    static List<JSONObject> items(List<JSONObject> rs) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject r : rs) {
            result.add(item(r));
        }
        return result;
    }

    /** A recipe with its HTML body (CookBook). */
    static JSONObject detail(JSONObject r) {
        JSONObject o = item(r);
        o.put("newstext", r.getString("newstext"));
        return o;
    }

    /** A topic (Entity); the body only when asked. */
    static JSONObject entity(JSONObject t, boolean withBody) {
        JSONObject o = new JSONObject(true);
        o.put("ztid", t.getString("ztid"));
        o.put("ztname", t.getString("ztname"));
        o.put("ztimg", t.getString("ztimg"));
        if (withBody) {
            o.put("body", t.getString("body"));
        }
        return o;
    }

    static List<JSONObject> entities(List<JSONObject> ts) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject t : ts) {
            result.add(entity(t, false));
        }
        return result;
    }

    /** A category (ClassItem). */
    static JSONObject classItem(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("classid", c.getIntValue("classid"));
        o.put("bclassid", c.getIntValue("bclassid"));
        o.put("classname", c.getString("classname"));
        o.put("classimg", c.getString("classimg"));
        return o;
    }

    /** Recipes sorted by a numeric field, largest first. */
    List<JSONObject> byClicks(String field) {
        List<JSONObject> result = new ArrayList<>(recipes);
        result.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue(field)).reversed());
        return result;
    }

    /** Recipes sorted by publish time, newest first. */
    List<JSONObject> byTime() {
        List<JSONObject> result = new ArrayList<>(recipes);
        result.sort(Comparator.comparing((JSONObject r) -> r.getString("newstime")).reversed());
        return result;
    }

    JSONObject recipe(String id) {
        return find(recipes, "id", id);
    }

    JSONObject category(String classid) {
        return find(classes, "classid", classid);
    }

    JSONObject topic(String ztid) {
        return find(topics, "ztid", ztid);
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject o : list) {
            if (o.getString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The class id itself and the ids of its children. */
    List<String> withChildren(String classid) {
        List<String> ids = new ArrayList<>();
        ids.add(classid);
        for (JSONObject c : classes) {
            if (c.getString("bclassid").equals(classid)) {
                ids.add(c.getString("classid"));
            }
        }
        return ids;
    }

    boolean usesIngredient(JSONObject r, String name, boolean partial) {
        for (Object o : r.getJSONArray("ingredients")) {
            if (partial ? o.toString().contains(name) : o.toString().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
