/*
 * Stands in for the app's API server: a small HTTP server (JDK com.sun.net.httpserver) on
 * 127.0.0.1 that answers the app's requests from data.json, plus placeholder images.
 */
package com.cynelin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The stand-in API server. Every answer is {@code {code, msg, data}} (code 0 = success, 1 = not
 * found); lists are paged from page 1 in pages of {@link #PAGE_SIZE}, with an empty list past the
 * end; an unknown path answers HTTP 404; paths under /d/file/bigpic/ answer
 * a solid-colour PNG.
 */
public class ApiServer {
    private static final int PAGE_SIZE = 10;
    private static final int HOME_SIZE = 6;
    private static final int NOT_FOUND = 1;
    private static final String IMAGES = "/d/file/bigpic/";
    private static final int[] COLOURS = {0xE57373, 0x81C784, 0x64B5F6, 0xFFB74D, 0xBA68C8, 0x4DB6AC};

    private final int port;
    private HttpServer server;
    private ApiData data;

    /** @param port the port to listen on; 0 picks a free one */
    public ApiServer(int port) {
        this.port = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        data = new ApiData(getBaseUrl());
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL without a trailing slash, e.g. http://127.0.0.1:8080 (after start). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(IMAGES)) {
                send(exchange, 200, "image/png", placeholderPng(COLOURS[Math.abs(path.hashCode() % COLOURS.length)]));
                return;
            }
            Object body = route(path, query(exchange.getRequestURI().getRawQuery()));
            if (body == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** The envelope for a path, or null for an unknown path. */
    private JSONObject route(String path, Map<String, String> q) {
        switch (path) {
            case "/api/home":
                return ok(home());
            case "/api/classify": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : data.classes) {
                    list.add(ApiData.classItem(c));
                }
                return ok(list);
            }
            case "/api/classify/list": {
                String classid = q.get("classid");
                if (data.category(classid) == null) {
                    return fail(NOT_FOUND, "no such class: " + classid);
                }
                List<String> ids = data.withChildren(classid);
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject r : data.byTime()) {
                    if (ids.contains(r.getString("classid"))) {
                        list.add(r);
                    }
                }
                return page(list, q);
            }
            case "/api/search": {
                String keyword = q.get("keyword");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject r : data.byClicks("onclick")) {
                    if (r.getString("title").contains(keyword) || data.usesIngredient(r, keyword, true)) {
                        list.add(r);
                    }
                }
                return page(list, q);
            }
            case "/api/rank":
                return page(data.byClicks(q.get("orderby")), q);
            case "/api/hots":
                return page(data.byClicks("onclick"), q);
            case "/api/news":
                return page(data.byTime(), q);
            case "/api/meals": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject r : data.byTime()) {
                    if (r.getString("meal").equals(q.get("type"))) {
                        list.add(r);
                    }
                }
                return page(list, q);
            }
            case "/api/ingredient/recipes": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject r : data.byTime()) {
                    if (data.usesIngredient(r, q.get("title"), false)) {
                        list.add(r);
                    }
                }
                return page(list, q);
            }
            case "/api/ingredient/list":
                return ingredientList(q.get("classid"));
            case "/api/detail": {
                JSONObject r = data.recipe(q.get("id"));
                return r == null ? fail(NOT_FOUND, "no such recipe: " + q.get("id")) : ok(ApiData.detail(r));
            }
            case "/api/zt/list":
                return pageOf(ApiData.entities(topicsOf(q.get("type"))), q);
            case "/api/zt/detail":
                return ztDetail(q);
            case "/api/adconfig":
                return ok(data.adconfig);
            default:
                return null;
        }
    }

    private JSONObject home() {
        JSONObject home = new JSONObject(true);
        home.put("hots", ApiData.items(data.byClicks("onclick").subList(0, HOME_SIZE)));
        home.put("news", ApiData.items(data.byTime().subList(0, HOME_SIZE)));
        List<JSONObject> jinx = new ArrayList<>();
        for (JSONObject r : data.recipes) {
            if (r.getBooleanValue("featured")) {
                jinx.add(r);
            }
        }
        home.put("jinx", ApiData.items(jinx));
        home.put("hotZt", ApiData.entities(topicsOf("hot")));
        home.put("newsZt", ApiData.entities(topicsOf("news")));
        return home;
    }

    private JSONObject ingredientList(String classid) {
        if (data.category(classid) == null) {
            return fail(NOT_FOUND, "no such class: " + classid);
        }
        List<JSONObject> list = new ArrayList<>();
        for (String id : data.withChildren(classid)) {
            List<Object> members = data.category(id).getJSONArray("ingredients");
            for (JSONObject i : data.ingredients) {
                if (members != null && members.contains(i.getInteger("id"))) {
                    JSONObject o = new JSONObject(true);
                    o.put("id", i.getString("id"));
                    o.put("title", i.getString("title"));
                    o.put("titlepic", i.getString("titlepic"));
                    list.add(o);
                }
            }
        }
        return ok(list);
    }

    private JSONObject ztDetail(Map<String, String> q) {
        JSONObject t = data.topic(q.get("ztid"));
        if (t == null) {
            return fail(NOT_FOUND, "no such topic: " + q.get("ztid"));
        }
        List<JSONObject> recipes = new ArrayList<>();
        for (Object id : t.getJSONArray("recipes")) {
            recipes.add(data.recipe(id.toString()));
        }
        JSONObject d = new JSONObject(true);
        d.put("ztInfo", ApiData.entity(t, true));
        d.put("cookbookList", page(recipes, q).get("data"));
        return ok(d);
    }

    private List<JSONObject> topicsOf(String type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : data.topics) {
            if (t.getString("type").equals(type)) {
                list.add(t);
            }
        }
        return list;
    }

    /** One page of recipes as list rows. */
    private static JSONObject page(List<JSONObject> recipes, Map<String, String> q) {
        return pageOf(ApiData.items(recipes), q);
    }

    private static JSONObject pageOf(List<JSONObject> list, Map<String, String> q) {
        int from = (Integer.parseInt(q.get("page")) - 1) * PAGE_SIZE;
        return ok(list.subList(Math.min(from, list.size()), Math.min(list.size(), from + PAGE_SIZE)));
    }

    private static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 0);
        o.put("msg", "ok");
        o.put("data", data);
        return o;
    }

    private static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 PNG of one solid RGB colour. */
    static byte[] placeholderPng(int rgb) throws IOException {
        int size = 64;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            pixels.write(0);
            for (int x = 0; x < size; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8);
                pixels.write(rgb);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(pixels.toByteArray());
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] content) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        out.writeInt(content.length);
        out.write(name);
        out.write(content);
        out.writeInt((int) crc.getValue());
    }
}
