package com;

import org.greenrobot.greendao.database.Database;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the generated DaoMaster: the database and the configuration of each registered DAO.
 */
public abstract class DaoMasterBase {
    protected final Database db;
    protected final Map<Class<? extends BaseDao<?, ?>>, DaoConfiguration> daoConfigMap = new HashMap<>();

    public DaoMasterBase(Database db, int schemaVersion) {
        this.db = db;
    }

    protected void registerDaoClass(Class<? extends BaseDao<?, ?>> daoClass) {
        daoConfigMap.put(daoClass, new DaoConfiguration(db, daoClass));
    }
}
