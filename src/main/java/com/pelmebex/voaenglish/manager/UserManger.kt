/*
 * Caches the stored VoaUserInfo in mUserInfo and loads it from DbUtil on first use. The login and
 * VIP checks read through this cache, and loginout clears both the cache and the database record.
 */
package com.pelmebex.voaenglish.manager

import android.content.Context
import android.text.TextUtils
import com.pelmebex.common.utils.DateTimeUtil
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil
import java.util.Date

object UserManger {

    var mUserInfo: VoaUserInfo? = null

    /**
     * A null result is not cached, so later calls query the database again.
     */
    fun getUserInfo(context: Context): VoaUserInfo? {
        if (mUserInfo == null) {
            mUserInfo = DbUtil.getUserInfo(context)
            return mUserInfo
        }
        return mUserInfo
    }

    fun isLogined(context: Context): Boolean {
        if (mUserInfo == null) {
            val info = getUserInfo(context)
            return !TextUtils.isEmpty(info?.userOpenId)
        }
        return !TextUtils.isEmpty(mUserInfo!!.userOpenId)
    }

    fun isVip(context: Context): Boolean {
        val userInfo = getUserInfo(context)
        // A non-positive end time means not VIP; otherwise VIP lasts while DateTimeUtil's gap
        // count from now to the end date is not negative.
        return if (userInfo == null || userInfo.userVipEndTime <= 0) {
            false
        } else DateTimeUtil.getGapCount(Date(), Date(userInfo.userVipEndTime)) >= 0
    }

    fun loginout(context: Context) {
        mUserInfo = null
        DbUtil.delUserInfo(context)
    }
}
