/*
 * Reads a DAO class's table description by reflection, once, in the constructor: the static
 * TABLENAME field and every static DaoProperty field of its nested Properties class. Columns are
 * placed by each property's ordinal, primary keys are collected in field order, and any reflection
 * failure becomes an IllegalStateException naming the DAO class.
 */
package com;

import org.greenrobot.greendao.database.Database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * What a DAO needs to know of its table: the database, the table name and its columns, read from
 * the DAO class's TABLENAME and Properties.
 */
public class DaoConfiguration implements Cloneable {
    public final Database db;
    public final String tablename;
    public final String[] allColumns;
    public final String[] pkColumns;
    private ScopeType identityScope = ScopeType.None;

    public DaoConfiguration(Database db, Class<? extends BaseDao<?, ?>> daoClass) {
        this.db = db;
        try {
            tablename = (String) daoClass.getField("TABLENAME").get(null);
            List<DaoProperty> properties = new ArrayList<>();
            // getFields returns only public fields, and get(null) needs them static; fields that
            // hold something other than a DaoProperty are skipped.
            for (Field field : Class.forName(daoClass.getName() + "$Properties").getFields()) {
                if (field.get(null) instanceof DaoProperty) {
                    properties.add((DaoProperty) field.get(null));
                }
            }
            allColumns = new String[properties.size()];
            List<String> pks = new ArrayList<>();
            for (DaoProperty property : properties) {
                // Ordinals must run from 0 to count-1 without repeats: a larger one throws and is
                // wrapped below, and a repeat leaves another slot null.
                allColumns[property.ordinal] = property.columnName;
                if (property.primaryKey) {
                    pks.add(property.columnName);
                }
            }
            pkColumns = pks.toArray(new String[0]);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the table of " + daoClass, e);
        }
    }

    public void setIdentityScope(ScopeType type) {
        identityScope = type;
    }

    @Override
    public DaoConfiguration clone() {
        try {
            return (DaoConfiguration) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
