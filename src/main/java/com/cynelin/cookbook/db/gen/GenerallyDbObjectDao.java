/*
 * Maps GenerallyDbObject entities to a two-column table that stores JSON text under a text primary
 * key. The static createTable and dropTable build the DDL. bindValues writes an entity into a
 * statement, and readKey and readEntity rebuild the key or the whole entity from a cursor row. The
 * key is the entity's own string, not a row id.
 */
package com.cynelin.cookbook.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.BaseDao;
import com.DaoConfiguration;
import com.DaoProperty;
import com.GenerallyDbObject;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "GENERALLY_DB_OBJECT". */
public class GenerallyDbObjectDao extends BaseDao<GenerallyDbObject, String> {

    public static final String TABLENAME = "GENERALLY_DB_OBJECT";

    /**
     * Properties of entity GenerallyDbObject.
     */
    public static class Properties {
        /**
         * Ordinals match the column positions in createTable and the cursor offsets in readEntity;
         * SQL bind indexes are these ordinals plus one.
         */
        public final static DaoProperty Key = new DaoProperty(0, String.class, "key", true, "KEY");
        public final static DaoProperty ObjectJson = new DaoProperty(1, String.class, "objectJson", false, "OBJECT_JSON");
    }


    public GenerallyDbObjectDao(DaoConfiguration config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GENERALLY_DB_OBJECT\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"OBJECT_JSON\" TEXT);"); // 1: objectJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENERALLY_DB_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GenerallyDbObject entity) {
        // Clearing first makes a skipped null field store NULL instead of a value bound earlier on
        // the same statement; an insert with a null key then fails on the NOT NULL primary key.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String objectJson = entity.getObjectJson();
        if (objectJson != null) {
            stmt.bindString(2, objectJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GenerallyDbObject entity) {
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String objectJson = entity.getObjectJson();
        if (objectJson != null) {
            stmt.bindString(2, objectJson);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GenerallyDbObject readEntity(Cursor cursor, int offset) {
        GenerallyDbObject entity = new GenerallyDbObject(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // objectJson
        );
        return entity;
    }
    
    @Override
    protected final String updateKeyAfterInsert(GenerallyDbObject entity, long rowId) {
        // The row id is ignored because the text key, not the row id, identifies the row.
        return entity.getKey();
    }

}
