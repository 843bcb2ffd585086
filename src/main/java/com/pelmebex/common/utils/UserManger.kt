/*
 * Keeps the signed-in user in memory, loaded lazily from DbUtil by getUserInfo, which also
 * registers a listener so later database updates replace the cache. getUserId reads only the
 * cache, so it returns an empty string until another method has loaded the user.
 */
package com.pelmebex.common.utils

import android.content.Context
import android.text.TextUtils
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil

object UserManger {

    private var mUserInfo: VoaUserInfo? = null

    fun getUserId(): String {
        return mUserInfo?.userOpenId ?: ""
    }

    fun getUserInfo(context: Context): VoaUserInfo? {
        if (mUserInfo == null) {
            mUserInfo = DbUtil.getUserInfo(context);
            // The listener is registered only while the cache is empty. A null database result
            // leaves it empty, so the next call queries and registers again.
            DbUtil.mUpdateListener = DbUtil.UpdateListener { newUserInfo ->
                this.mUserInfo = newUserInfo
            }
            return mUserInfo
        }
        return mUserInfo
    }

    fun isLogined(context: Context): Boolean {
        return if (mUserInfo != null) {
            !TextUtils.isEmpty(mUserInfo?.userOpenId)
        }else{
            val userInfo = getUserInfo(context);
            !TextUtils.isEmpty(userInfo?.userOpenId)
        }
    }

    fun isVip(context: Context): Boolean {
        val userInfo = getUserInfo(context)
        return userInfo?.let { MangoUtils.isVip(it) } ?: false
    }

    fun isYearVip(context: Context): Boolean {
        val userInfo = getUserInfo(context)
        return userInfo?.let { MangoUtils.isYearVip(it) } ?: false
    }


    fun loginOut(context: Context) {
        mUserInfo = null
        DbUtil.delUserInfo(context);
    }

    fun getSpNameWithUserId(context: Context, spName: String): String {
        val userInfo = getUserInfo(context)
        // With no user, toString on the null id yields a name such as 'prefs_null'.
        return "${spName}_${userInfo?.userOpenId.toString()}"
    }
}
