/*
 * Opens the app's encrypted database file "uts-db" through MigrationHelper and hands out the
 * greenDAO DAOs of a single session. getInstance builds the shared instance on its first call and
 * returns that same instance afterwards; updateInstance replaces it with a newly opened one. Both
 * are synchronized, so concurrent first calls build only one instance. Only the application
 * context is kept, so the helper holds no reference to an Activity.
 */
package com.valtalia.database.utils;

import android.content.Context;

import com.valtalia.database.dao.DaoMaster;
import com.valtalia.database.dao.DaoSession;
import com.valtalia.database.dao.TabListBeanDao;
import com.valtalia.database.dao.VoaInfoBeanDao;
import com.valtalia.database.dao.VoaInfoListBeanDao;
import com.valtalia.database.dao.VoaInfoNormalDao;
import com.valtalia.database.dao.VoaUserInfoDao;
import com.valtalia.database.dao.VoaWordInfoDao;

import org.greenrobot.greendao.database.Database;

public class DaoHelper {
    private static char[] databasePassword = "com.valtalia.uts".toCharArray();
    private DaoSession daoSession;
    private DaoMaster daoMaster;
    private static DaoHelper instance;
    private Database db;

    public DaoHelper(Context context) {
        // A null CursorFactory selects the default cursor factory.
        MigrationHelper helper = new MigrationHelper(context, "uts" + "-db", null);
        // Opens or creates the database with the databasePassword characters; if the stored schema
        // version is older, MigrationHelper.onUpgrade runs during this open.
        db = helper.getEncryptedWritableDb(databasePassword);
        daoMaster = new DaoMaster(db);
        // Every DAO getter below returns the DAO owned by this one session, so all of them share
        // its identity scope.
        daoSession = daoMaster.newSession();

    }

    /**
     * 默认获取对象
     */
    public static synchronized DaoHelper getInstance(Context context) {
        if (null == instance)
            instance = new DaoHelper(context.getApplicationContext());
        return instance;
    }

    /**
     * 上下文改变刷新对象
     *
     */
    public static synchronized DaoHelper updateInstance(Context context) {
        // Callers that still hold the previous helper or its DAOs keep using the old session and
        // database connection.
        instance = new DaoHelper(context.getApplicationContext());
        return instance;
    }

    public VoaUserInfoDao getVoaUserInfoDao() {
        return daoSession.getVoaUserInfoDao();
    }
    public VoaWordInfoDao getVoaWordInfoDao() {
        return daoSession.getVoaWordInfoDao();
    }
    public VoaInfoBeanDao getVoaInfoBeanDao() {
        return daoSession.getVoaInfoBeanDao();
    }
    public VoaInfoNormalDao getVoaInfoNormalDao() {
        return daoSession.getVoaInfoNormalDao();
    }
    public TabListBeanDao getTabListBeanDao() {
        return daoSession.getTabListBeanDao();
    }
    public VoaInfoListBeanDao getVoaInfoListBeanDao() {
        return daoSession.getVoaInfoListBeanDao();
    }
}
