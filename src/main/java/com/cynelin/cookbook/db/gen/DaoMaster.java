/*
 * Defines the schema of two tables and the entry point to them. The DaoMaster constructor
 * registers both DAO classes with the base class, and newSession builds a DaoSession from the same
 * database and config map with a session-wide identity scope. createAllTables and dropAllTables
 * run the two tables' static DDL in the same order.
 */
package com.cynelin.cookbook.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.DaoMasterBase;
import com.ScopeType;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 20200909): knows all DAOs.
*/
public class DaoMaster extends DaoMasterBase {
    public static final int SCHEMA_VERSION = 20200909;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        GenerallyDbObjectDao.createTable(db, ifNotExists);
        UserDataDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        GenerallyDbObjectDao.dropTable(db, ifExists);
        UserDataDao.dropTable(db, ifExists);
    }
    
    public static abstract class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // No IF NOT EXISTS is used here, so this expects a fresh database; in SQLite, creating
            // a table that already exists makes the statement fail.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GenerallyDbObjectDao.class);
        registerDaoClass(UserDataDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, ScopeType.Session, daoConfigMap);
    }
    
}
