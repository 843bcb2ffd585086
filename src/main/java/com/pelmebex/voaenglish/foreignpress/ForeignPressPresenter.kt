/*
 * Callers set contentSource, level and accent, then call refresh for the first page or loadMore
 * for the next one. Both go through load, which builds the query from the current offset and
 * filters, cancels the previous event and starts a new one. On success the JSON string in data is
 * parsed into VoaInfo, skip and hasMore are advanced, and each item is mapped to a
 * ForeignPressItem with its check-in label.
 */
package com.pelmebex.voaenglish.foreignpress

import android.content.Context
import com.google.gson.Gson
import com.pelmebex.common.utils.TimeUtils
import com.pelmebex.voaenglish.yearVip.YearVipTaskPresenter
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.model.VoaInfo

/**
 * Pages the foreign-press feed (api/v2/feed of the foreign_press publisher) by skip, narrowed by
 * the chosen source, level and accent (null: any). A new request cancels the one in flight, so a
 * late page never lands in a list loaded with other filters.
 */
class ForeignPressPresenter {

    /**
     * Set true when a request starts and false in either callback.
     */
    var isLoading = false
    var contentSource: String? = null
    var level: String? = null
    var accent: String? = null

    /**
     * Offset of the next page, equal to the number of items received since the last refresh.
     */
    private var skip = 0
    /**
     * Becomes false once a page comes back shorter than LIMIT.
     */
    private var hasMore = true
    private var event: Event<BaseInfo<String>>? = null

    fun refresh(
        context: Context,
        onSuccess: (List<ForeignPressItem>, Boolean) -> Unit,
        onError: (String?) -> Unit
    ) {
        // Restarts paging at offset 0, so filters changed before this call apply from the first
        // page.
        skip = 0
        hasMore = true
        load(context, onSuccess, onError)
    }

    fun loadMore(
        context: Context,
        onSuccess: (List<ForeignPressItem>, Boolean) -> Unit,
        onError: (String?) -> Unit,
        onNoMore: () -> Unit
    ) {
        // After a short page, no request is sent.
        if (!hasMore) {
            onNoMore()
            return
        }
        load(context, onSuccess, onError)
    }

    private fun load(
        context: Context,
        onSuccess: (List<ForeignPressItem>, Boolean) -> Unit,
        onError: (String?) -> Unit
    ) {
        val map: MutableMap<String, String> = HashMap()
        map["publisher"] = PUBLISHER
        map["limit"] = LIMIT.toString()
        map["syncText"] = "1"
        map["skip"] = skip.toString()
        map["platform"] = "android"
        // A null filter is left out of the query entirely.
        contentSource?.let { map["source"] = it }
        level?.let { map["level"] = it }
        accent?.let { map["accent"] = it }

        // Cancelling before the replacement also keeps an older page from moving skip after the
        // reset.
        event?.cencel()
        isLoading = true
        event = Logic.create(map)
            .action { params, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) {
                    getVoaInfoList(params)
                }.subscribe(context, callback)
            }
            .event()
            .setFailureCallback { _, msg ->
                isLoading = false
                onError(msg)
            }
            .setSuccessCallback { baseInfo ->
                isLoading = false
                // Null data makes fromJson return null, which gives an empty list: skip stays the
                // same and hasMore becomes false.
                val infos = Gson().fromJson(baseInfo?.data, Array<VoaInfo>::class.java)?.toList().orEmpty()
                skip += infos.size
                // With LIMIT 10, a full page of 10 gives skip 10 and hasMore true; a following
                // page of 4 gives skip 14 and hasMore false.
                hasMore = infos.size >= LIMIT
                onSuccess(infos.map { toItem(context, it) }, hasMore)
            }
            .start()
    }

    private fun toItem(context: Context, info: VoaInfo): ForeignPressItem {
        val post = info.data?.post
        val original = post?.originalInfo
        // The check-in lookup needs the post's objectId; without it the item shows as not checked
        // in.
        val checked = post?.objectId?.let {
            YearVipTaskPresenter.checkOneDayAllTasksFinished(context, it)
        } ?: false
        // The id falls back from the post's objectId to the info id to an empty string. The date
        // is the original publishedAt, otherwise the time since updatedAt. The level and accent
        // labels are left null.
        return ForeignPressItem(
            info,
            ForeignPressArticle(
                id = post?.objectId ?: info.id ?: "",
                title = info.data?.title ?: "",
                coverUrl = info.data?.image?.url,
                sourceLabel = original?.source ?: info.source?.username ?: "",
                publishedLabel = original?.publishedAt
                    ?: info.updatedAt?.let { TimeUtils.getTimeGapFromNowByArticle(it) } ?: "",
                checkInLabel = if (checked) "已打卡" else "未打卡",
                summary = original?.title ?: "",
                levelLabel = null,
                accentLabel = null
            )
        )
    }

    companion object {
        private const val PUBLISHER = "foreign_press"
        private const val LIMIT = 10
    }
}
