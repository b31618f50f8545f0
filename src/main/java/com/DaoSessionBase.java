package com;

import org.greenrobot.greendao.database.Database;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the generated DaoSession: the DAO of each entity class.
 */
public class DaoSessionBase {
    private final Map<Class<?>, BaseDao<?, ?>> entityToDao = new HashMap<>();

    public DaoSessionBase(Database db) {
    }

    protected <T> void registerDao(Class<T> entityClass, BaseDao<T, ?> dao) {
        entityToDao.put(entityClass, dao);
    }
}
