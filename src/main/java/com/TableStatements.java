/*
 * Caches, per table, the insert-or-replace and key statement objects obtained from db, plus the
 * select-all and select-by-key SQL strings. Each is built once on first use through SqlBuilder,
 * from the table name, the column list and the key column list. Callers share the returned
 * statements, so one instance serves every query on its table.
 */
package com;

public class TableStatements {
    private final org.greenrobot.greendao.database.u860 db;
    private final String tableName;
    private final String[] columns;
    private final String[] keyColumns;
    private org.greenrobot.greendao.database.u862 insertStatement;
    private org.greenrobot.greendao.database.u862 keyStatement;
    private volatile String selectAllSql;
    private volatile String selectByKeySql;

    public TableStatements(org.greenrobot.greendao.database.u860 db, String tableName, String[] columns, String[] keyColumns) {
        this.db = db;
        this.tableName = tableName;
        this.columns = columns;
        this.keyColumns = keyColumns;
    }

    public org.greenrobot.greendao.database.u862 getKeyStatement() {
        // The statement is built outside the lock; if another thread published one first, the
        // spare is closed below, so only one object is kept and returned.
        if (keyStatement == null) {
            String sql = SqlBuilder.buildKeyStatement(tableName, keyColumns);
            org.greenrobot.greendao.database.u862 newKeyStatement = db.ࡢ(sql);
            synchronized (this) {
                if (keyStatement == null) {
                    keyStatement = newKeyStatement;
                }
            }
            if (keyStatement != newKeyStatement) {
                newKeyStatement.close();
            }
        }
        return keyStatement;
    }

    public org.greenrobot.greendao.database.u862 getInsertStatement() {
        if (insertStatement == null) {
            // In SQLite, INSERT OR REPLACE makes an insert whose key conflicts with an existing
            // row replace that row.
            String sql = SqlBuilder.buildInsertStatement("INSERT OR REPLACE INTO ", tableName, columns);
            org.greenrobot.greendao.database.u862 newInsertStatement = db.ࡢ(sql);
            synchronized (this) {
                if (insertStatement == null) {
                    insertStatement = newInsertStatement;
                }
            }
            if (insertStatement != newInsertStatement) {
                newInsertStatement.close();
            }
        }
        return insertStatement;
    }

    public String getSelectAllSql() {
        if (selectAllSql == null) {
            selectAllSql = SqlBuilder.buildSelectStatement(tableName, "T", columns, false);
        }
        return selectAllSql;
    }

    public String getSelectByKeySql() {
        if (selectByKeySql == null) {
            // Built from the cached select-all text plus WHERE and the key-column clause with the
            // same alias T, so both queries select the same columns.
            StringBuilder builder = new StringBuilder(getSelectAllSql());
            builder.append("WHERE ");
            SqlBuilder.appendWhereClause(builder, "T", keyColumns);
            selectByKeySql = builder.toString();
        }
        return selectByKeySql;
    }

}
