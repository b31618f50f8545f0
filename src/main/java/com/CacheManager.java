package com;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cynelin.cookbook.db.gen.DaoMaster;
import com.cynelin.cookbook.db.gen.GenerallyDbObjectDao;

import java.util.List;

/**
 * Key to object store of the app (history, collections, cached pages, ad slots), kept as JSON in
 * the GENERALLY_DB_OBJECT table. Values are matched by field name, so what is written as one class
 * can be read as another; every read returns fresh objects.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private GenerallyDbObjectDao dao;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        dao = new DaoMaster(new DaoMaster.DevOpenHelper(context, "cookbook.db") {
        }.getWritableDb()).newSession().getGenerallyDbObjectDao();
    }

    public synchronized void put(String key, Object value) {
        if (key != null) {
            dao.insertOrReplace(new GenerallyDbObject(key, JSON.toJSONString(value)));
        }
    }

    public void putList(String key, List<?> list) {
        put(key, list);
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }

    /**
     * The value under the key as {@code cls}, or as a list of {@code cls} when a list was stored;
     * null when absent.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<?> cls) {
        String json = read(key);
        if (json == null) {
            return null;
        }
        return (T) (json.startsWith("[") ? JSON.parseArray(json, cls) : JSON.parseObject(json, cls));
    }

    public <T> List<T> getList(String key, Class<T> cls) {
        String json = read(key);
        return json == null ? null : JSON.parseArray(json, cls);
    }

    public <T> T getObject(String key, Class<T> cls) {
        String json = read(key);
        return json == null ? null : JSON.parseObject(json, cls);
    }

    public boolean contains(String key) {
        return read(key) != null;
    }

    public synchronized void remove(String key) {
        if (key != null) {
            dao.deleteByKey(key);
        }
    }

    private synchronized String read(String key) {
        GenerallyDbObject row = key == null ? null : dao.load(key);
        return row == null ? null : row.getObjectJson();
    }
}
