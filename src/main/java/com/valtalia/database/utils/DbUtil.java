/*
 * Static helpers that read and write the app's cached data through the shared DaoHelper: one user
 * record, saved words keyed by their text, and several tables that hold raw JSON strings. Each
 * method fetches DaoHelper.getInstance(context), so the first call to any of them opens the
 * database. Writes use insertOrReplace, so saving a row whose key already exists overwrites it. A
 * static UpdateListener, if set, is told about VIP changes before they are saved.
 */
package com.valtalia.database.utils;

import android.content.Context;
import android.util.Log;

import com.valtalia.database.dao.TabListBean;
import com.valtalia.database.dao.TabListBeanDao;
import com.valtalia.database.dao.VoaInfoBean;
import com.valtalia.database.dao.VoaInfoBeanDao;
import com.valtalia.database.dao.VoaInfoListBean;
import com.valtalia.database.dao.VoaInfoListBeanDao;
import com.valtalia.database.dao.VoaInfoNormal;
import com.valtalia.database.dao.VoaInfoNormalDao;
import com.valtalia.database.dao.VoaUserInfo;
import com.valtalia.database.dao.VoaUserInfoDao;
import com.valtalia.database.dao.VoaWordInfo;
import com.valtalia.database.dao.VoaWordInfoDao;

import java.util.List;

import net.sqlcipher.database.SQLiteException;

public class DbUtil {

    /**
     * Builds a fresh record, so VIP end time and server time start at 0, first pay is true and
     * year VIP is false; because the open id is the key, an existing row with that id is fully
     * overwritten, including its earlier VIP fields.
     */
    public static VoaUserInfo insertUser(Context context, String userName, String userIcon, String userToken, String openId) {
        VoaUserInfoDao dao = DaoHelper.getInstance(context).getVoaUserInfoDao();
        VoaUserInfo voaUserInfo;
        // 放入缓存
        voaUserInfo = new VoaUserInfo();
        voaUserInfo.setUserIconPath(userIcon);
        voaUserInfo.setUserName(userName);
        voaUserInfo.setUserOpenId(openId);
        voaUserInfo.setUserToken(userToken);
        voaUserInfo.setUserVipFirstPay(true);
        voaUserInfo.setUserIsYearVip(false);
        dao.insertOrReplace(voaUserInfo);
        return voaUserInfo;
    }

    public static VoaUserInfo updateVipInfo(Context context,String openId, boolean userVipFirstPay,
                                               boolean userIsYearVip,
                                               long userServerTime,
                                               long userVipEndTime) {
        VoaUserInfoDao dao = DaoHelper.getInstance(context).getVoaUserInfoDao();
        // load looks up the primary key; an id never stored through insertUser yields null, and
        // nothing is changed or saved.
        VoaUserInfo  voaUserInfo = dao.load(openId);
        if(voaUserInfo == null) {
            return null;
        }
        voaUserInfo.setUserVipFirstPay(userVipFirstPay);
        voaUserInfo.setUserIsYearVip(userIsYearVip);
        voaUserInfo.setUserServerTime(userServerTime);
        voaUserInfo.setUserVipEndTime(userVipEndTime);
        // The listener receives the updated object before it is written, so it runs while the
        // database still holds the old values.
        if (mUpdateListener != null) {
            mUpdateListener.updateUserInfo(voaUserInfo);
        }
        dao.insertOrReplace(voaUserInfo);
        return voaUserInfo;
    }

    /**
     * Returns the first row that loadAll gives for the user table, or null when the table is
     * empty.
     */
    public static VoaUserInfo getUserInfo(Context context) {
        VoaUserInfo info = null;
        VoaUserInfoDao dao = DaoHelper.getInstance(context).getVoaUserInfoDao();
        if (dao.loadAll() != null && !dao.loadAll().isEmpty()) {
            info = dao.loadAll().get(0);
        }
        return info;
    }

    public static void delUserInfo(Context context) {
        // Removes every stored user row, not only one open id.
        DaoHelper.getInstance(context).getVoaUserInfoDao().deleteAll();
    }

    public static void insertWord(Context context, String desc, long time) {
        VoaWordInfoDao dao =  DaoHelper.getInstance(context).getVoaWordInfoDao();
        VoaWordInfo info = new VoaWordInfo();
        info.setDesc(desc);
        info.setTime(time);
        // desc is the key, so saving the same word text again only replaces its time.
        dao.insertOrReplace(info);
    }

    public static List<VoaWordInfo> getWords(Context context) {
        VoaWordInfoDao dao = DaoHelper.getInstance(context).getVoaWordInfoDao();
        return dao.loadAll();
    }

    public static void deleteWord(Context context,String desc) {
        VoaWordInfoDao dao = DaoHelper.getInstance(context).getVoaWordInfoDao();
        // Deletes the row whose key equals the word text; text with no row deletes nothing.
        dao.deleteByKey(desc);
    }

    public static void insertVoaInfo(Context context,String json) {
        VoaInfoBeanDao voaInfoBeanDao =  DaoHelper.getInstance(context).getVoaInfoBeanDao();
        VoaInfoBean voaInfoBean = new VoaInfoBean();
        voaInfoBean.setJsonData(json);
        // The stored bean carries only the given JSON in jsonData.
        voaInfoBeanDao.insertOrReplace(voaInfoBean);
    }

    public static List<VoaInfoBean> getVoaInfos(Context context) {
        VoaInfoBeanDao dao = DaoHelper.getInstance(context).getVoaInfoBeanDao();
        return dao.loadAll();
    }

    public static void delVoaInfos(Context context) {
        // Any exception during the delete is logged and swallowed, so callers get no signal of a
        // failure.
        try{
            VoaInfoBeanDao dao = DaoHelper.getInstance(context).getVoaInfoBeanDao();
            dao.deleteAll();
        }catch (Exception e){
            Log.e("delVoaInfos","error");
            e.printStackTrace();
        }

    }

    public static void insertVoaNormalInfo(Context context,String json) {
        VoaInfoNormalDao voaInfoNormalDao =  DaoHelper.getInstance(context).getVoaInfoNormalDao();
        VoaInfoNormal voaInfoNormal = new VoaInfoNormal();
        voaInfoNormal.setJsonData(json);
        voaInfoNormalDao.insertOrReplace(voaInfoNormal);
    }

    public static List<VoaInfoNormal> getVoaNormalInfos(Context context) {
        VoaInfoNormalDao dao = DaoHelper.getInstance(context).getVoaInfoNormalDao();
        return dao.loadAll();
    }

    public static void delVoaNormalInfos(Context context) {
        // Only SQLCipher's SQLiteException is caught here; other exceptions reach the caller.
        try{
            VoaInfoNormalDao dao = DaoHelper.getInstance(context).getVoaInfoNormalDao();
            dao.deleteAll();
        }catch (SQLiteException e){
            e.printStackTrace();
        }

    }

    public static void insertTabListBean(Context context, String json){
        TabListBeanDao tabListBeanDao =  DaoHelper.getInstance(context).getTabListBeanDao();
        TabListBean tabListBean = new TabListBean();
        tabListBean.setJsonData(json);
        tabListBeanDao.insertOrReplace(tabListBean);
    }

    /**
     * The query builder has no conditions, so this returns the jsonData of the first row it lists,
     * or an empty string when the table has no rows.
     */
    public static String getTabListBean(Context context){
        List<TabListBean> list =  DaoHelper.getInstance(context).getTabListBeanDao().queryBuilder().list();
        if(list!=null && list.size()>0){
            return list.get(0).getJsonData();
        }
        return "";
    }

    public static void delTabListBean(Context context){
        try{
            DaoHelper.getInstance(context).getTabListBeanDao().deleteAll();
        }catch (SQLiteException e){
            e.printStackTrace();
        }
    }

    public static void insertVoaInfoListBean(Context context,String json,String key) {
        VoaInfoListBeanDao dao =  DaoHelper.getInstance(context).getVoaInfoListBeanDao();
        // The bean is built from key and json; getVoaInfoListBean later finds it by that key.
        VoaInfoListBean voaInfoListBean = new VoaInfoListBean(key,json);
        voaInfoListBean.setJsonData(json);
        dao.insertOrReplace(voaInfoListBean);
    }

    public static String getVoaInfoListBean(Context context,String key) {
        VoaInfoListBeanDao dao =  DaoHelper.getInstance(context).getVoaInfoListBeanDao();
        // queryRaw appends this WHERE clause to the table's SELECT and binds key as its parameter,
        // so only rows whose key column matches are returned; with no match an empty string is
        // returned, as in getTabListBean.
        List<VoaInfoListBean>  list = dao.queryRaw(" where key = ?",key);
        if(list!=null && !list.isEmpty()){
            return list.get(0).getJsonData();
        }
        return "";
    }

    public static void delVoaInfoListBeanByKey(Context context,String key) {
        try{
            // Deletes the row whose primary key equals key; only SQLiteException is caught.
            DaoHelper.getInstance(context).getVoaInfoListBeanDao().deleteByKey(key);
        }catch (SQLiteException e){
            e.printStackTrace();
        }
    }

    /**
     * Public and static, so any caller can register one listener and a later assignment replaces
     * it; only updateVipInfo calls it.
     */
    public  static UpdateListener mUpdateListener;
    public interface UpdateListener{
        void updateUserInfo(VoaUserInfo userInfo);
    }
}
