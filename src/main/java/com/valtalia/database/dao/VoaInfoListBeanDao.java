/*
 * greenDAO DAO for VOA_INFO_LIST_BEAN, keyed by the string column KEY. Statement parameters and
 * cursor columns follow the Properties ordinals: key is parameter 1 and column offset + 0, and
 * jsonData is parameter 2 and column offset + 1. Because the key is a string and not a row id,
 * updateKeyAfterInsert ignores SQLite's rowId and returns the entity's own key. hasKey only checks
 * whether that key is non-null.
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
 * DAO for table "VOA_INFO_LIST_BEAN".
*/
public class VoaInfoListBeanDao extends AbstractDao<VoaInfoListBean, String> {

    public static final String TABLENAME = "VOA_INFO_LIST_BEAN";

    /**
     * Properties of entity VoaInfoListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * true marks Key as the primary-key property. Its ordinal 0 must match its position in
         * createTable, in bindValues (parameter 1) and in readEntity (offset + 0).
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property JsonData = new Property(1, String.class, "jsonData", false, "JSON_DATA");
    }


    public VoaInfoListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY is declared NOT NULL. An entity with a null key leaves parameter 1 unbound, and the
        // constraint then rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"VOA_INFO_LIST_BEAN\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"JSON_DATA\" TEXT);"); // 1: jsonData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOA_INFO_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VoaInfoListBean entity) {
        // Clearing first keeps a null field from inheriting the previous entity's binding. For
        // example, a null jsonData stays NULL in parameter 2.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(2, jsonData);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VoaInfoListBean entity) {
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(2, jsonData);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, turning SQL NULL into null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public VoaInfoListBean readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order, key at offset + 0 and jsonData at offset + 1,
        // matching the order of the constructor's arguments.
        VoaInfoListBean entity = new VoaInfoListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // jsonData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VoaInfoListBean entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJsonData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(VoaInfoListBean entity, long rowId) {
        // The key is already on the entity, so the row id is ignored. For example, inserting key
        // "news" returns "news" whatever rowId SQLite assigned.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(VoaInfoListBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VoaInfoListBean entity) {
        // This dereferences entity directly, so it needs a non-null entity, unlike getKey.
        return entity.getKey() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
