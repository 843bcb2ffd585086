/*
 * Maps VoaInfoNormal objects to and from the one-column VOA_INFO_NORMAL table for greenDAO's
 * AbstractDao. createTable and dropTable build and remove the schema, the two bindValues overloads
 * fill insert statements, and the two readEntity overloads build or refill an entity from a
 * cursor. The key methods report that the entity has no key. Column index 0 in Properties, bind
 * slot 1 and cursor column offset + 0 all refer to JSON_DATA, so they must change together if a
 * column is added.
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
 * DAO for table "VOA_INFO_NORMAL".
*/
public class VoaInfoNormalDao extends AbstractDao<VoaInfoNormal, Void> {

    public static final String TABLENAME = "VOA_INFO_NORMAL";

    /**
     * Properties of entity VoaInfoNormal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property JsonData = new Property(0, String.class, "jsonData", false, "JSON_DATA");
    }


    public VoaInfoNormalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VOA_INFO_NORMAL\" (" + //
                "\"JSON_DATA\" TEXT);"); // 0: jsonData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOA_INFO_NORMAL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VoaInfoNormal entity) {
        // Clearing first means a null jsonData leaves slot 1 unbound, which SQLite binds as NULL,
        // instead of keeping a value from an earlier use of the same statement.
        stmt.clearBindings();
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(1, jsonData);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VoaInfoNormal entity) {
        stmt.clearBindings();
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(1, jsonData);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read and the Void key is null.
        return null;
    }    
    
    /** @inheritdoc */
    @Override
    public VoaInfoNormal readEntity(Cursor cursor, int offset) {
        // The column read is offset + 0, so a caller whose cursor places this entity's columns
        // further along passes that start position; a SQL NULL gives a null jsonData rather than
        // an empty string.
        VoaInfoNormal entity = new VoaInfoNormal( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // jsonData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VoaInfoNormal entity, int offset) {
        entity.setJsonData(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(VoaInfoNormal entity, long rowId) {
        // The entity has no key property.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(VoaInfoNormal entity) {
        return null;
    }

    @Override
    public boolean hasKey(VoaInfoNormal entity) {
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
