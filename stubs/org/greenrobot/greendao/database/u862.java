// Stand-in for a greenDAO statement type that the app's TableStatements names under this name;
// declared as its callers use it, with no behaviour of its own.
package org.greenrobot.greendao.database;

public interface u862 {
    void close();
}
