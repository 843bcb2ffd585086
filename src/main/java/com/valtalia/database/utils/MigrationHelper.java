/*
 * Open helper for the generated schema whose onUpgrade runs when the database is opened with an
 * older schema version. It passes the user and word DAO classes to UpgradeHelper.migrate, so any
 * table whose layout changes has to be added to that call.
 */
package com.valtalia.database.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valtalia.database.dao.DaoMaster;
import com.valtalia.database.dao.VoaUserInfoDao;
import com.valtalia.database.dao.VoaWordInfoDao;

import org.greenrobot.greendao.database.Database;

/**
 * <p>
 * 本地数据库升级类，只需在升级数据库时修改 onUpgrade () 方法
 */
public final class MigrationHelper extends DaoMaster.OpenHelper {

    public MigrationHelper(Context context,String name) {
        super(context, name);
    }

    public MigrationHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {



        //变化了的表都放到这里
        new UpgradeHelper().migrate(db, VoaUserInfoDao.class,VoaWordInfoDao.class);

    }

}
