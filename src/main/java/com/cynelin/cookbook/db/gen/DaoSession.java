/*
 * Holds one DAO per entity for a single session. The constructor clones each DAO's config from the
 * master's map and sets the given identity scope on the clone rather than on the map's entry. It
 * then builds each DAO with this session and registers it under its entity class.
 */
package com.cynelin.cookbook.db.gen;

import com.BaseDao;
import com.DaoConfiguration;
import com.DaoSessionBase;
import com.GenerallyDbObject;
import com.ScopeType;
import com.UserData;

import org.greenrobot.greendao.database.Database;

import java.util.Map;

public class DaoSession extends DaoSessionBase {

    private final DaoConfiguration generallyDbObjectDaoConfig;
    private final DaoConfiguration userDataDaoConfig;

    private final GenerallyDbObjectDao generallyDbObjectDao;
    private final UserDataDao userDataDao;

    public DaoSession(Database db, ScopeType type,
            Map<Class<? extends BaseDao<?, ?>>, DaoConfiguration>
                    daoConfigMap) {
        super(db);

        // The map must hold an entry for GenerallyDbObjectDao.class; a missing one makes get
        // return null and the clone call throw.
        generallyDbObjectDaoConfig = daoConfigMap.get(GenerallyDbObjectDao.class).clone();
        generallyDbObjectDaoConfig.setIdentityScope(type);

        userDataDaoConfig = daoConfigMap.get(UserDataDao.class).clone();
        userDataDaoConfig.setIdentityScope(type);

        generallyDbObjectDao = new GenerallyDbObjectDao(generallyDbObjectDaoConfig, this);
        userDataDao = new UserDataDao(userDataDaoConfig, this);

        registerDao(GenerallyDbObject.class, generallyDbObjectDao);
        registerDao(UserData.class, userDataDao);
    }

    public GenerallyDbObjectDao getGenerallyDbObjectDao() {
        return generallyDbObjectDao;
    }

}
