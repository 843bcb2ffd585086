/*
 * greenDAO DAO for VOA_INFO_BEAN, a table with the single text column JSON_DATA. The key type is
 * Void: readKey, getKey and updateKeyAfterInsert return null, and hasKey is false for every
 * entity, so no row has a key here. Both bindValues overloads put jsonData in statement parameter
 * 1, and both readEntity methods read it from cursor column offset, turning SQL NULL into null.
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
 * DAO for table "VOA_INFO_BEAN".
*/
public class VoaInfoBeanDao extends AbstractDao<VoaInfoBean, Void> {

    public static final String TABLENAME = "VOA_INFO_BEAN";

    /**
     * Properties of entity VoaInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property JsonData = new Property(0, String.class, "jsonData", false, "JSON_DATA");
    }


    public VoaInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if VOA_INFO_BEAN already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VOA_INFO_BEAN\" (" + //
                "\"JSON_DATA\" TEXT);"); // 0: jsonData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOA_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VoaInfoBean entity) {
        // Bindings are cleared before binding, so a null jsonData is stored as NULL rather than as
        // the previous entity's text.
        stmt.clearBindings();
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(1, jsonData);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VoaInfoBean entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; a change to one must
        // be made in both.
        stmt.clearBindings();
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(1, jsonData);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    
    
    /** @inheritdoc */
    @Override
    public VoaInfoBean readEntity(Cursor cursor, int offset) {
        // With a single column, the entity's data sits at offset + 0; a NULL there gives a
        // VoaInfoBean whose jsonData is null.
        VoaInfoBean entity = new VoaInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // jsonData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VoaInfoBean entity, int offset) {
        entity.setJsonData(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(VoaInfoBean entity, long rowId) {
        // The entity has no key property.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(VoaInfoBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(VoaInfoBean entity) {
        // The table has no key column, so this is false for every entity.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
