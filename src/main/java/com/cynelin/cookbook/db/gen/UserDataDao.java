/*
 * Maps UserData entities to a nine-column table with a text primary key, two NOT NULL integer
 * columns for the account id and the VIP flag, and six nullable text columns. createTable and
 * dropTable issue the DDL. The two bindValues overloads write an entity into a statement, and
 * readKey and readEntity rebuild it from a cursor row starting at a given offset. Column order,
 * property ordinals and cursor offsets all follow the same 0 to 8 sequence.
 */
package com.cynelin.cookbook.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.BaseDao;
import com.DaoConfiguration;
import com.DaoProperty;
import com.UserData;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "USER_DATA". */
public class UserDataDao extends BaseDao<UserData, String> {

    public static final String TABLENAME = "USER_DATA";

    /**
     * Properties of entity UserData.
     */
    public static class Properties {
        /**
         * Ordinal n is column n in createTable and cursor offset+n in readEntity, and its bind
         * index is n+1, so Nick, ordinal 4, binds at index 5.
         */
        public final static DaoProperty Key = new DaoProperty(0, String.class, "key", true, "KEY");
        public final static DaoProperty AccountId = new DaoProperty(1, int.class, "AccountId", false, "ACCOUNT_ID");
        public final static DaoProperty Account = new DaoProperty(2, String.class, "Account", false, "ACCOUNT");
        public final static DaoProperty HeadUrl = new DaoProperty(3, String.class, "HeadUrl", false, "HEAD_URL");
        public final static DaoProperty Nick = new DaoProperty(4, String.class, "Nick", false, "NICK");
        public final static DaoProperty Token = new DaoProperty(5, String.class, "Token", false, "TOKEN");
        public final static DaoProperty IsVip = new DaoProperty(6, boolean.class, "IsVip", false, "IS_VIP");
        public final static DaoProperty VipDate = new DaoProperty(7, String.class, "VipDate", false, "VIP_DATE");
        public final static DaoProperty ItemId = new DaoProperty(8, String.class, "ItemId", false, "ITEM_ID");
    }


    public UserDataDao(DaoConfiguration config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without IF NOT EXISTS, creating the table over an existing USER_DATA table fails.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"ACCOUNT_ID\" INTEGER NOT NULL ," + // 1: AccountId
                "\"ACCOUNT\" TEXT," + // 2: Account
                "\"HEAD_URL\" TEXT," + // 3: HeadUrl
                "\"NICK\" TEXT," + // 4: Nick
                "\"TOKEN\" TEXT," + // 5: Token
                "\"IS_VIP\" INTEGER NOT NULL ," + // 6: IsVip
                "\"VIP_DATE\" TEXT," + // 7: VipDate
                "\"ITEM_ID\" TEXT);"); // 8: ItemId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserData entity) {
        // Clearing first makes every skipped null string field store NULL rather than a value left
        // on the statement by an earlier entity.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        // AccountId is a primitive int, so it is always bound and the NOT NULL column is always
        // filled.
        stmt.bindLong(2, entity.getAccountId());
 
        String Account = entity.getAccount();
        if (Account != null) {
            stmt.bindString(3, Account);
        }
 
        String HeadUrl = entity.getHeadUrl();
        if (HeadUrl != null) {
            stmt.bindString(4, HeadUrl);
        }
 
        String Nick = entity.getNick();
        if (Nick != null) {
            stmt.bindString(5, Nick);
        }
 
        String Token = entity.getToken();
        if (Token != null) {
            stmt.bindString(6, Token);
        }
        // The boolean is stored as 1 or 0 because the column is INTEGER NOT NULL.
        stmt.bindLong(7, entity.getIsVip() ? 1L: 0L);
 
        String VipDate = entity.getVipDate();
        if (VipDate != null) {
            stmt.bindString(8, VipDate);
        }
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(9, ItemId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserData entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; a column
        // change must be made in both.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getAccountId());
 
        String Account = entity.getAccount();
        if (Account != null) {
            stmt.bindString(3, Account);
        }
 
        String HeadUrl = entity.getHeadUrl();
        if (HeadUrl != null) {
            stmt.bindString(4, HeadUrl);
        }
 
        String Nick = entity.getNick();
        if (Nick != null) {
            stmt.bindString(5, Nick);
        }
 
        String Token = entity.getToken();
        if (Token != null) {
            stmt.bindString(6, Token);
        }
        stmt.bindLong(7, entity.getIsVip() ? 1L: 0L);
 
        String VipDate = entity.getVipDate();
        if (VipDate != null) {
            stmt.bindString(8, VipDate);
        }
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(9, ItemId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserData readEntity(Cursor cursor, int offset) {
        // Offsets follow the property ordinals. The two NOT NULL integer columns are read without
        // null checks. IS_VIP reads back true for any nonzero value, so a stored 1 gives true and
        // 0 gives false. Each text column maps NULL to null.
        UserData entity = new UserData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.getInt(offset + 1), // AccountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Account
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // HeadUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Nick
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Token
            cursor.getShort(offset + 6) != 0, // IsVip
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // VipDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // ItemId
        );
        return entity;
    }
    
    @Override
    protected final String updateKeyAfterInsert(UserData entity, long rowId) {
        // Returns the entity's own key and ignores rowId, since the text key identifies the row.
        return entity.getKey();
    }

}
