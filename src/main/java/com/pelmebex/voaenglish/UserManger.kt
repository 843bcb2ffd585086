/*
 * Caches the current user record in memory and loads it from the database the first time it is
 * needed. Login and VIP checks read from that cache. loginOut clears both the cache and the stored
 * record, so the next lookup goes back to the database.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.text.TextUtils
import com.pelmebex.common.utils.MangoUtils
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil

object UserManger {

    private var mUserInfo: VoaUserInfo? = null

    fun getUserInfo(context: Context): VoaUserInfo? {
        // A null result from the database is not cached, so each later call queries again until a
        // user exists.
        if (mUserInfo == null) {
            mUserInfo = DbUtil.getUserInfo(context)
            return mUserInfo
        }
        return mUserInfo
    }

    fun isLogined(context: Context): Boolean {
        return if (mUserInfo != null) {
            !TextUtils.isEmpty(mUserInfo?.userOpenId)
        } else {
            val userInfo = getUserInfo(context)
            !TextUtils.isEmpty(userInfo?.userOpenId)
        }
    }

    fun isVip(context: Context): Boolean {
        val userInfo = getUserInfo(context)
        return userInfo?.let { MangoUtils.isVip(it) } ?: false
    }

    fun loginOut(context: Context) {
        mUserInfo = null
        DbUtil.delUserInfo(context)
    }

    /**
     * With no user the name ends in "_null", because Kotlin concatenates a null id as the text
     * null.
     */
    fun getSpNameWithUserId(context: Context, spName: String): String {
        return spName + "_" + getUserInfo(context)?.userOpenId
    }
}
