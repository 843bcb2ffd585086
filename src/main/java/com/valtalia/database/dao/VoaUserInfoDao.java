/*
 * Maps VoaUserInfo objects to rows of the VOA_USER_INFO table for greenDAO, with the user's open
 * id string as the primary key. The static createTable and dropTable build and remove the schema.
 * bindValues writes an entity's eight fields into statement parameters 1 to 8, and both readEntity
 * methods read them back from cursor columns offset to offset+7 in the same order. The ordinals in
 * Properties, the CREATE statement, the bind indices and the cursor offsets must all agree, so a
 * new column has to go into each of them at the same position. Booleans are stored as INTEGER 1 or
 * 0.
 */
package com.valtalia.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VOA_USER_INFO".
*/
public class VoaUserInfoDao extends AbstractDao<VoaUserInfo, String> {

    public static final String TABLENAME = "VOA_USER_INFO";

    /**
     * Properties of entity VoaUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag true marks the primary key; the ordinal is the column
         * position that readKey and readEntity add to the cursor offset.
         */
        public final static Property UserOpenId = new Property(0, String.class, "UserOpenId", true, "USER_OPEN_ID");
        public final static Property UserName = new Property(1, String.class, "UserName", false, "USER_NAME");
        public final static Property UserIconPath = new Property(2, String.class, "UserIconPath", false, "USER_ICON_PATH");
        public final static Property UserToken = new Property(3, String.class, "UserToken", false, "USER_TOKEN");
        public final static Property UserVipEndTime = new Property(4, long.class, "UserVipEndTime", false, "USER_VIP_END_TIME");
        public final static Property UserVipFirstPay = new Property(5, boolean.class, "UserVipFirstPay", false, "USER_VIP_FIRST_PAY");
        public final static Property UserServerTime = new Property(6, long.class, "UserServerTime", false, "USER_SERVER_TIME");
        public final static Property UserIsYearVip = new Property(7, boolean.class, "UserIsYearVip", false, "USER_IS_YEAR_VIP");
    }


    public VoaUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public VoaUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "VOA_USER_INFO"
        // (...), so calling it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VOA_USER_INFO\" (" + //
                "\"USER_OPEN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UserOpenId
                "\"USER_NAME\" TEXT NOT NULL ," + // 1: UserName
                "\"USER_ICON_PATH\" TEXT NOT NULL ," + // 2: UserIconPath
                "\"USER_TOKEN\" TEXT NOT NULL ," + // 3: UserToken
                "\"USER_VIP_END_TIME\" INTEGER NOT NULL ," + // 4: UserVipEndTime
                "\"USER_VIP_FIRST_PAY\" INTEGER NOT NULL ," + // 5: UserVipFirstPay
                "\"USER_SERVER_TIME\" INTEGER NOT NULL ," + // 6: UserServerTime
                "\"USER_IS_YEAR_VIP\" INTEGER NOT NULL );"); // 7: UserIsYearVip
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOA_USER_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VoaUserInfo entity) {
        // Clearing first stops a value bound for a previous entity on a reused statement from
        // staying in parameter 1 when this entity's open id is null and the bind is skipped.
        stmt.clearBindings();
 
        String UserOpenId = entity.getUserOpenId();
        // A null open id leaves parameter 1 as SQL NULL, which the NOT NULL primary key column
        // does not accept.
        if (UserOpenId != null) {
            stmt.bindString(1, UserOpenId);
        }
        // These columns are bound without null checks, matching their NOT NULL schema, so name,
        // icon path and token must be set before the entity is saved.
        stmt.bindString(2, entity.getUserName());
        stmt.bindString(3, entity.getUserIconPath());
        stmt.bindString(4, entity.getUserToken());
        stmt.bindLong(5, entity.getUserVipEndTime());
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(6, entity.getUserVipFirstPay() ? 1L: 0L);
        stmt.bindLong(7, entity.getUserServerTime());
        stmt.bindLong(8, entity.getUserIsYearVip() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VoaUserInfo entity) {
        // Same bindings as the DatabaseStatement overload, used when greenDAO works with a raw
        // Android SQLiteStatement; the two overloads must stay identical.
        stmt.clearBindings();
 
        String UserOpenId = entity.getUserOpenId();
        if (UserOpenId != null) {
            stmt.bindString(1, UserOpenId);
        }
        stmt.bindString(2, entity.getUserName());
        stmt.bindString(3, entity.getUserIconPath());
        stmt.bindString(4, entity.getUserToken());
        stmt.bindLong(5, entity.getUserVipEndTime());
        stmt.bindLong(6, entity.getUserVipFirstPay() ? 1L: 0L);
        stmt.bindLong(7, entity.getUserServerTime());
        stmt.bindLong(8, entity.getUserIsYearVip() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, so with offset 3 (three other columns ahead of
        // this entity in the row) it is read from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public VoaUserInfo readEntity(Cursor cursor, int offset) {
        // Argument order follows the full VoaUserInfo constructor and the table's column order.
        VoaUserInfo entity = new VoaUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UserOpenId
            cursor.getString(offset + 1), // UserName
            cursor.getString(offset + 2), // UserIconPath
            cursor.getString(offset + 3), // UserToken
            cursor.getLong(offset + 4), // UserVipEndTime
            cursor.getShort(offset + 5) != 0, // UserVipFirstPay
            cursor.getLong(offset + 6), // UserServerTime
            cursor.getShort(offset + 7) != 0 // UserIsYearVip
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VoaUserInfo entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructing
        // overload.
        entity.setUserOpenId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.getString(offset + 1));
        entity.setUserIconPath(cursor.getString(offset + 2));
        entity.setUserToken(cursor.getString(offset + 3));
        entity.setUserVipEndTime(cursor.getLong(offset + 4));
        entity.setUserVipFirstPay(cursor.getShort(offset + 5) != 0);
        entity.setUserServerTime(cursor.getLong(offset + 6));
        entity.setUserIsYearVip(cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(VoaUserInfo entity, long rowId) {
        // The open id supplied by the caller is the key, so the SQLite rowid is ignored.
        return entity.getUserOpenId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(VoaUserInfo entity) {
        if(entity != null) {
            return entity.getUserOpenId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VoaUserInfo entity) {
        // Expects a non-null entity, unlike getKey; returns false while no open id is set.
        return entity.getUserOpenId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
