package com;

import org.greenrobot.greendao.internal.SqlUtils;

/**
 * Builds the SQL statements of one table; values are always bound as parameters.
 */
public class SqlBuilder {

    /** DELETE of the row with the given key, the key columns bound as parameters. */
    public static String buildKeyStatement(String table, String[] keyColumns) {
        return SqlUtils.createSqlDelete(table, keyColumns);
    }

    public static String buildInsertStatement(String insertInto, String table, String[] columns) {
        return SqlUtils.createSqlInsert(insertInto, table, columns);
    }

    public static String buildSelectStatement(String table, String alias, String[] columns, boolean distinct) {
        return SqlUtils.createSqlSelect(table, alias, columns, distinct);
    }

    public static StringBuilder appendWhereClause(StringBuilder builder, String alias, String[] columns) {
        return SqlUtils.appendColumnsEqValue(builder, alias, columns);
    }
}
