// Stand-in for a greenDAO database type that the app's TableStatements names under this name;
// declared as its callers use it, with no behaviour of its own.
package org.greenrobot.greendao.database;

public interface u860 {
    u862 ࡢ(String sql);
}
