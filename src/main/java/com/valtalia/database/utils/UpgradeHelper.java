/*
 * For each DAO class given, migrate renames any existing table to NAME_TEMP and calls the DAO's
 * static createTable to build the current schema. It then copies only the columns that both the
 * DAO config and the old table have, and drops the temp table. A table that did not exist is
 * simply created. Columns new to the schema get their defaults, and columns no longer in it are
 * lost with the temp table.
 */
package com.valtalia.database.utils;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级：按新的表结构重建所给的表，并保留旧表中同名列的数据
 */
public class UpgradeHelper {

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName + "_TEMP";
            boolean exists;
            // Looks the table up in sqlite_master so the rename runs only on a table that exists.
            // COUNT(*) always returns one row, so the count alone decides.
            try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{tableName})) {
                exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
            }
            if (exists) {
                db.execSQL("ALTER TABLE \"" + tableName + "\" RENAME TO \"" + tempTableName + "\"");
            }
            try {
                // Calls the DAO's public static createTable(Database, boolean) by reflection with
                // ifNotExists false. The old table has already been renamed away, so this creates
                // a fresh one. A DAO class without that method throws IllegalStateException.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (!exists) {
                continue;
            }
            List<String> oldColumns;
            // LIMIT 0 fetches no rows but still yields the old table's column names.
            try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + tempTableName + "\" LIMIT 0", null)) {
                oldColumns = Arrays.asList(cursor.getColumnNames());
            }
            List<String> columns = new ArrayList<>();
            for (String column : daoConfig.allColumns) {
                if (oldColumns.contains(column)) {
                    columns.add("\"" + column + "\"");
                }
            }
            // Example: DAO columns A, B and C with old columns A, C and D copy "A","C"; B gets its
            // default and D is dropped. With no shared column, nothing is copied.
            if (!columns.isEmpty()) {
                String columnList = TextUtils.join(",", columns);
                db.execSQL("INSERT INTO \"" + tableName + "\" (" + columnList + ") SELECT " + columnList
                        + " FROM \"" + tempTableName + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        }
    }
}
