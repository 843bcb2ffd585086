/*
 * Persists resource metadata through SQLiteOpenHelper in a SQLite table named SourceInfo. Lookups
 * read the first row whose url matches and map its columns back into a ResourceInfo. Save first
 * looks the URL up, then updates the existing row or inserts a new one. The table is created on
 * create and again on every open, and upgrades throw because the schema version stays at 1.
 */
package com.velberia.media.httpcache.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velberia.media.httpcache.Preconditions;
import com.velberia.media.httpcache.ResourceInfo;

class SqlCacheStore extends SQLiteOpenHelper implements CacheStore {

    /**
     * This is the projection for queries; fromCursor looks up each column by name, so the order
     * here does not matter.
     */
    private static final String[] columns = new String[] {
            "_id",
            "url",
            "length",
            "mime",
            "ip",
            "domain"
    };

    SqlCacheStore(Context context) {
        // The null check comes after super because the constructor must call super first, so super
        // receives the context before it is checked.
        super(context, "KSYHTTPCache.db", null, 1);
        Preconditions.checkNotNull(context);
    }

    /**
     * Maps every field except _id, which SQLite assigns, so the same values serve both insert and
     * update.
     */
    private ContentValues toContentValues(ResourceInfo info) {
        ContentValues cv = new ContentValues();
        cv.put("url", info.url);
        cv.put("length", info.length);
        cv.put("mime", info.mime);
        cv.put("ip", info.ip);
        cv.put("domain", info.domain);
        return cv;
    }

    private ResourceInfo fromCursor(Cursor cursor) {
        ResourceInfo info = new ResourceInfo(
                cursor.getString(cursor.getColumnIndexOrThrow("url")),
                cursor.getInt(cursor.getColumnIndexOrThrow("length")),
                cursor.getString(cursor.getColumnIndexOrThrow("mime")),
                cursor.getString(cursor.getColumnIndexOrThrow("ip")),
                cursor.getString(cursor.getColumnIndexOrThrow("domain"))
        );
        return info;
    }

    @Override
    public ResourceInfo find(String url) {
        Preconditions.checkNotNull(url);

        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(
                    "SourceInfo",
                    columns,
                    "url=?",
                    new String[] {url},
                    null,
                    null,
                    null
            );
            // If several rows share a URL, only the first one read is used; an empty result gives
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                return fromCursor(cursor);
            } else {
                return null;
            }
        } finally {
            // The cursor is closed on every path, including when fromCursor throws for a missing
            // column.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void release() {
        close();
    }

    @Override
    public void save(String url, ResourceInfo newSourceInfo) {
        Preconditions.checkAllNotNull(url, newSourceInfo);
        // Rows are matched by the url argument, but the stored url column is rewritten from
        // newSourceInfo.url; e.g. saving url A twice updates the one row instead of adding a
        // second.
        boolean exists = (find(url) != null);

        ContentValues newSourceInfoCv = toContentValues(newSourceInfo);
        if (exists) {
            getWritableDatabase().update(
                    "SourceInfo",
                    newSourceInfoCv,
                    "url=?",
                    new String[]{url}
            );
        } else {
            getWritableDatabase().insert(
                    "SourceInfo",
                    null,
                    newSourceInfoCv
            );
        }
    }

    @Override
    public void clearAll() {
        // A null where clause makes delete remove every row in the table.
        getReadableDatabase().delete(
                "SourceInfo",
                null,
                null
        );
    }

    @Override
    public void remove(String url) {
        Preconditions.checkNotNull(url);

        getReadableDatabase().delete(
                "SourceInfo",
                "url=?",
                new String[] {url}
        );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Preconditions.checkNotNull(db);
        // IF NOT EXISTS lets this same statement run on every open without error.
        db.execSQL("CREATE TABLE IF NOT EXISTS SourceInfo " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "url TEXT NOT NULL," +
                "mime TEXT," +
                "length INTEGER," +
                "ip TEXT," +
                "domain TEXT" +
                ");");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Running the create statement on each open ensures the table exists even for a database
        // file that lacks it.
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // With the helper at version 1, this is reached only for a database file marked with a
        // lower version, and the throw fails the open.
        throw new IllegalStateException("Should not be called. There is no any migration");
    }
}
