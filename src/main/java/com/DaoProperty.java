package com;

import org.greenrobot.greendao.Property;

/**
 * One column of an entity table, as the generated DAOs declare it in their Properties class.
 */
public class DaoProperty extends Property {

    public DaoProperty(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
