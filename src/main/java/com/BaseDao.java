/*
 * Gives the generated DAOs the three key-based operations the app uses, building each SQL string
 * with SqlBuilder from the table name and columns in the DaoConfiguration. Subclasses supply the
 * binding of an entity to a statement, the reading of an entity from a cursor and the key update
 * after an insert.
 */
package com;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Base of the generated DAOs: writes, reads and deletes entities of one table by key.
 */
public abstract class BaseDao<T, K> {
    protected final DaoConfiguration config;
    protected final Database db;

    public BaseDao(DaoConfiguration config, DaoSessionBase daoSession) {
        this.config = config;
        this.db = config.db;
    }

    protected abstract void bindValues(DatabaseStatement stmt, T entity);

    protected abstract void bindValues(SQLiteStatement stmt, T entity);

    public abstract K readKey(Cursor cursor, int offset);

    public abstract T readEntity(Cursor cursor, int offset);

    protected abstract K updateKeyAfterInsert(T entity, long rowId);

    /** Inserts the entity, replacing the row that has the same key. */
    public K insertOrReplace(T entity) {
        // The statement is compiled on each call and closed in finally, so a failing bind or
        // insert does not leave it open.
        DatabaseStatement stmt = db.compileStatement(
                SqlBuilder.buildInsertStatement("INSERT OR REPLACE INTO ", config.tablename, config.allColumns));
        try {
            bindValues(stmt, entity);
            // executeInsert returns the SQLite row id, which the subclass uses to set or return
            // the entity's key.
            return updateKeyAfterInsert(entity, stmt.executeInsert());
        } finally {
            stmt.close();
        }
    }

    /** The entity stored under the key, or null. */
    public T load(K key) {
        StringBuilder sql = new StringBuilder(
                SqlBuilder.buildSelectStatement(config.tablename, "T", config.allColumns, false)).append("WHERE ");
        SqlBuilder.appendWhereClause(sql, "T", config.pkColumns);
        // The key is bound as its string form; only the first matching row is read, starting at
        // column offset 0.
        Cursor cursor = db.rawQuery(sql.toString(), new String[]{String.valueOf(key)});
        try {
            return cursor.moveToFirst() ? readEntity(cursor, 0) : null;
        } finally {
            cursor.close();
        }
    }

    public void deleteByKey(K key) {
        db.execSQL(SqlBuilder.buildKeyStatement(config.tablename, config.pkColumns), new Object[]{key});
    }
}
