/*
 * Stores the user's download list as one JSON string in shared preferences, under a key made per
 * user by UserManger. Each write reads the whole list, changes it in memory and writes it all
 * back. The list is not cached between calls.
 */
package com.pelmebex.voaenglish.download

import android.content.Context
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.valtalia.net.model.VoaMediaSumInfo
import com.valtalia.net.util.MangoNetUtils

class DownloadPresenter : BasePresenter<DownloadView>() {
    companion object {
        /**
         * 获取下载列表数据
         */
        @JvmStatic
        fun getDownloadList(context: Context): ArrayList<VoaMediaSumInfo>? {
            // With nothing saved, the default "" makes Gson return null, so callers must handle a
            // null list rather than an empty one.
            return Gson().fromJson(SharedPreferencesHelper.getInstance(context).getStringValue(UserManger.getSpNameWithUserId(context, "downloadFileList"), ""), object: TypeToken<ArrayList<VoaMediaSumInfo?>?>() {}.type)
        }

        /**
         * 添加下载列表数据
         */
        @JvmStatic
        fun addDownloadList(context: Context, voaMediaSumInfo: VoaMediaSumInfo?) {
            // A null item is silently ignored.
            if (voaMediaSumInfo != null) {
                val info = getDownloadList(context)
                if (info != null) {
                    addAndSaveVoaMediaSumInfoData(context, info, voaMediaSumInfo)
                } else {
                    // The first save starts a new list holding only this item.
                    addAndSaveVoaMediaSumInfoData(context, ArrayList(), voaMediaSumInfo)
                }
            }
        }

        /**
         * 如存在替换掉
         */
        @JvmStatic
        fun replaceDownloadList(context: Context, voaMediaSumInfo: VoaMediaSumInfo?) {
            if (voaMediaSumInfo != null) {
                val info = getDownloadList(context)
                if (info != null) {
                    // Removal depends on VoaMediaSumInfo equality. The item is then appended, so a
                    // replaced entry moves to the end of the list.
                    info.remove(voaMediaSumInfo)
                    addAndSaveVoaMediaSumInfoData(context, info, voaMediaSumInfo)
                } else {
                    addAndSaveVoaMediaSumInfoData(context, ArrayList(), voaMediaSumInfo)
                }
            }
        }

        @JvmStatic
        fun addAndSaveVoaMediaSumInfoData(context: Context, data: ArrayList<VoaMediaSumInfo>, voaMediaSumInfo: VoaMediaSumInfo) {
            // No duplicate check here, so addDownloadList can store the same item twice.
            data.add(voaMediaSumInfo)
            // Rewrites the entire list under the per-user key on every call.
            SharedPreferencesHelper.getInstance(context).setValue(UserManger.getSpNameWithUserId(context, "downloadFileList"), Gson().toJson(data))
        }

        @JvmStatic
        fun getMd5Name(downloadUrl: String?): String{
            // If md5 returns null, every such URL maps to the same "noName.mp4".
            return "${MangoNetUtils.md5(downloadUrl)?: "noName" }.mp4"
        }
    }
}
