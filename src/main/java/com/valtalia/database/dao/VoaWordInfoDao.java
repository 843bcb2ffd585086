/*
 * Maps VoaWordInfo objects to the two-column VOA_WORD_INFO table, keyed by the desc text and
 * holding an optional time number. Because the key is the second column, readKey reads cursor
 * column offset+1 while time sits at offset+0. Bind indices are one higher than the column
 * ordinals. Both fields are nullable objects in Java and are bound or read as SQL NULL when
 * absent.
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
 * DAO for table "VOA_WORD_INFO".
*/
public class VoaWordInfoDao extends AbstractDao<VoaWordInfo, String> {

    public static final String TABLENAME = "VOA_WORD_INFO";

    /**
     * Properties of entity VoaWordInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag false: time is a plain column, and TIME has no NOT NULL
         * constraint.
         */
        public final static Property Time = new Property(0, Long.class, "time", false, "TIME");
        /**
         * Ordinal 1 with the key flag true: the desc text is the primary key, so two words with
         * the same text cannot both be stored.
         */
        public final static Property Desc = new Property(1, String.class, "desc", true, "DESC");
    }


    public VoaWordInfoDao(DaoConfig config) {
        super(config);
    }
    
    public VoaWordInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VOA_WORD_INFO\" (" + //
                "\"TIME\" INTEGER," + // 0: time
                "\"DESC\" TEXT PRIMARY KEY NOT NULL );"); // 1: desc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOA_WORD_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VoaWordInfo entity) {
        // Clearing first turns every skipped bind below into SQL NULL instead of a value left over
        // from an earlier entity.
        stmt.clearBindings();
 
        Long time = entity.getTime();
        // A null time leaves parameter 1 unbound, so the row stores NULL in TIME.
        if (time != null) {
            stmt.bindLong(1, time);
        }
 
        String desc = entity.getDesc();
        // A null desc leaves parameter 2 as NULL, which the NOT NULL primary key does not accept.
        if (desc != null) {
            stmt.bindString(2, desc);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VoaWordInfo entity) {
        stmt.clearBindings();
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(1, time);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the second column, so with offset 0 this reads cursor column 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    
    
    /** @inheritdoc */
    @Override
    public VoaWordInfo readEntity(Cursor cursor, int offset) {
        // The isNull checks keep a NULL TIME as a null Long instead of turning it into 0.
        VoaWordInfo entity = new VoaWordInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // time
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // desc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VoaWordInfo entity, int offset) {
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(VoaWordInfo entity, long rowId) {
        // The desc text itself is the key, so the SQLite rowid is ignored.
        return entity.getDesc();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(VoaWordInfo entity) {
        if(entity != null) {
            return entity.getDesc();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VoaWordInfo entity) {
        return entity.getDesc() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
