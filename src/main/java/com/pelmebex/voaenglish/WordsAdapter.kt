/*
 * Shows saved words in a RecyclerView as date headers, each followed by its words when that group
 * is expanded, and plays each word's pronunciation. A flat adapter position is mapped onto a group
 * or word by walking groupedData in order, counting one header per group plus the words of
 * expanded groups only; item count, view type and binding all repeat this same walk. Word rows
 * parse each entry's JSON desc into a TranslateInfo for display. Tapping a sound icon saves that
 * TranslateInfo and row binding; playSound then streams audio through the shared ExoPlayer, and a
 * load error switches to SpeechTts, with both paths blinking the icon through play and stop.
 * Listeners are attached to the shared player in init and must be detached with onDestroy.
 */
package com.pelmebex.voaenglish

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaWorkHeaderBinding
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaWorkV2Binding
import com.pelmebex.voaenglish.manager.PlayerManager
import com.pelmebex.voaenglish.manager.SpeechTts
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.database.dao.VoaWordInfo
import com.valtalia.net.ApiRequest
import com.valtalia.net.model.TranslateInfo

import java.io.IOException

/**
 * Besides serving rows, it listens to the shared player and to SpeechTts; the player callbacks act
 * only while PlayerManager.currentItemId equals this class's simple name, so events caused by
 * other users of the same player are ignored.
 */
class WordsAdapter(mContext: Context) : KtAdapter<VoaWordInfo>(mContext), Player.Listener, AnalyticsListener,
    SpeechTts.PlayCompleteListener {
    private var alphaAnimator: ObjectAnimator? = null
    /**
     * Set only by a sound-icon tap; playSound and playTts read it, so calling them before any tap
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var info: TranslateInfo
    /**
     * True once streaming failed for the current word; it makes later load errors be ignored and
     * sends playSound to SpeechTts.playOrStop, and each tap resets it.
     */
    private var loadError = false
    /**
     * Row whose sound icon blinks; play and stop need it to be set by a tap first.
     */
    private lateinit var playBinding: ItemVoaWorkV2Binding
    var groupedData: Map<String, List<VoaWordInfo>> = emptyMap()
        set(value) {
            field = value
            // Expands the first group only when nothing is expanded yet: a first assignment of
            // three groups gives expanded [0], while later assignments keep the current choice.
            if (value.entries.size > 0 && expanded.isEmpty()) {
                expanded = expanded + 0
            }
        }
    /**
     * Holds group indices in groupedData order, not adapter positions.
     */
    var expanded: List<Int> = emptyList()
    val player: ExoPlayer
    private var en: Boolean = false
    /**
     * With groups of 2 and 5 words and only group 1 expanded, this gives 2 headers + 5 words = 7
     * rows.
     */
    override fun getItemCount(): Int {
        var itemCount = groupedData.entries.size
        groupedData.entries.forEachIndexed { index, entry ->
            if (expanded.contains(index)) {
                itemCount += entry.value.size
            }
        }
        return itemCount
    }

    /**
     * Same example: position 0 is group 0's header, 1 is group 1's header, and 2 to 6 are its
     * words; a position past the end falls through to TYPE_DATE.
     */
    override fun getItemViewType(position: Int): Int {
        var i = 0
        groupedData.entries.forEachIndexed { index, entry ->
            if (i == position) {
                return TYPE_DATE
            }
            i++
            if (expanded.contains(index)) {
                entry.value.forEach { info ->
                    if (i == position) {
                        return TYPE_WORD
                    }
                    i++
                }
            }
        }
        return TYPE_DATE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding = when (viewType) {
            TYPE_DATE -> DataBindingUtil.inflate<ItemVoaWorkHeaderBinding?>(
                LayoutInflater.from(
                    mContext
                ),
                R.layout.item_voa_work_header,
                parent,
                false
            ) as ViewDataBinding

            TYPE_WORD -> DataBindingUtil.inflate<ItemVoaWorkV2Binding?>(
                LayoutInflater.from(mContext),
                R.layout.item_voa_work_v_2,
                parent,
                false
            ) as ViewDataBinding

            else -> throw IllegalArgumentException("Invalid view type")
        }

        return KtDataBindingViewHolder(binding).setBinding(binding)
    }

    /**
     * Repeats the walk from getItemViewType to find the group or word at this position, so the
     * counting rules here must stay identical to getItemViewType and getItemCount.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val ktHolder=  holder as KtDataBindingViewHolder
        when (getItemViewType(position)) {
            TYPE_DATE -> {

                val binding = ktHolder.getBinding() as ItemVoaWorkHeaderBinding
                var i = 0
                groupedData.entries.forEachIndexed { index, entry ->
                    if (i == position) {

                        // Toggling a group shifts the positions of every later row, which is why
                        // the whole list is refreshed rather than one item.
                        binding.root.setOnClickListener {
                            if (expanded.contains(index))
                                expanded = expanded.filter { it != index }
                            else
                                expanded = expanded + index
                            notifyDataSetChanged()
                        }

                        binding.textDate.text = entry.key
                        if (expanded.contains(index))
                            // The arrow points down at 0 degrees when expanded and is turned -90
                            // degrees when collapsed.
                            binding.iconArrow.rotation = 0f
                        else
                            binding.iconArrow.rotation = -90f

                        return
                    }
                    i++
                    if (expanded.contains(index)) {
                        entry.value.forEach { info ->
                            i++
                        }
                    }
                }
            }

            TYPE_WORD -> {

                val binding = ktHolder.getBinding() as ItemVoaWorkV2Binding
                var i = 0
                groupedData.entries.forEachIndexed { index, entry ->
                    if (i == position) {
                        // A header position reached in the word branch binds nothing.
                        return
                    }
                    i++
                    if (expanded.contains(index)) {
                        entry.value.forEachIndexed { itemIndex, info ->
                            if (i == position) {

                                // desc holds TranslateInfo as JSON and is parsed again on every
                                // bind; extractInfo runs before any field below is read.
                                val translateInfo = Gson().fromJson(info.desc, TranslateInfo::class.java)
                                translateInfo.extractInfo()

                                binding.wordText.text = translateInfo.word_name

                                // en comes from a stored preference read once at construction, so
                                // changing it needs a new adapter.
                                if (en) {
                                    binding.wordPhonetic.text = translateInfo.phEn
                                } else {
                                    binding.wordPhonetic.text = translateInfo.phAm
                                }

                                binding.wordTranslation.text = translateInfo.phaseMeaning

                                // The example sentence and the origin container are shown or
                                // hidden together.
                                if (translateInfo.enSentence != null) {
                                    binding.wordExample.visibility = View.VISIBLE
                                    binding.wordExample.text = translateInfo.enSentence

                                    binding.originContainer.visibility = View.VISIBLE
                                } else {
                                    binding.wordExample.visibility = View.GONE
                                    binding.originContainer.visibility = View.GONE
                                }

                                binding.root.setOnClickListener {
                                    viewClickListener?.onViewClick(binding.root, info)
                                }

                                val voaInfo = translateInfo.voaMediaSumInfo
                                if (voaInfo != null) {
                                    binding.originalText.visibility = View.VISIBLE
                                    binding.originalText.setOnClickListener {
                                        // Throws if voaMediaSumInfo exists but its voaInfo is
                                        // null.
                                        val voaData = voaInfo.voaInfo!!
                                        ProjectParameters.mainCompose?.gotoAudioActivity(
                                            mContext,
                                            voaData.data.title ?: "",
                                            voaData.data.image.url ?: "",
                                            voaData.data.image.get_url() ?: "",
                                            voaData.data.url ?: "",
                                            voaData.data.text ?: "",
                                            voaData, false, 0
                                        )
                                    }
                                } else {
                                    binding.originalText.visibility = View.GONE
                                }
                                // The separator is hidden under the last word of each group.
                                if (itemIndex == entry.value.size - 1)
                                    binding.seperator.visibility = View.GONE
                                else
                                    binding.seperator.visibility = View.VISIBLE

                                // Clearing loadError makes each tap try the stream first before
                                // any speech fallback.
                                binding.wordSound.setOnClickListener {
                                    this@WordsAdapter.info = translateInfo
                                    playBinding = binding
                                    loadError=false
                                    playSound()
                                }

                                return
                            }
                            i++
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val TYPE_DATE = 0
        const val TYPE_WORD = 1
    }

    /**
     * Each group's list is cast to MutableList, so groupedData must hold mutable lists; groups
     * left empty still show a header, and the adapter is not notified here.
     */
    fun remove(item: VoaWordInfo) {
        groupedData.entries.forEach { entry ->
            (entry.value as MutableList).remove(item)
        }
    }

    /**
     * Walks all words in group order whether expanded or not; if word is last or absent it wraps
     * to the first word of the first group, and an empty groupedData makes first() throw.
     */
    fun getNextWord(word: VoaWordInfo): VoaWordInfo? {
        var found = false
        groupedData.entries.forEach { entry ->
            entry.value.forEach { info ->
                if (found)
                    return info
                if (info == word)
                    found = true
            }
        }
        return groupedData.entries.first().value.firstOrNull()
    }

    /**
     * Returns the word just before the given one; if the word is the very first or absent, pre
     * never satisfies the check and the last word of the last group is returned, and last() throws
     * on an empty map.
     */
    fun getPreviousWord(word: VoaWordInfo): VoaWordInfo? {
        var pre: VoaWordInfo? = null
        groupedData.entries.forEach { entry ->
            entry.value.forEach { info ->
                if (info == word)
                    if (pre != null)
                        return pre

                pre = info
            }
        }
        return groupedData.entries.last().value.lastOrNull()
    }

    /**
     * Starts AudioPlayService first, then stops anything the shared player is playing before
     * loading this word.
     */
    fun playSound() {
        val intent =
            Intent(mContext, AudioPlayService::class.java)
        intent.action = "audioChannelName"
        intent.putExtra("btnIndex", 4105)
        MangoUtils.startService(mContext, intent)
        if (player.isPlaying) {
            player.stop()
            player.clearMediaItems()
        }

        if (loadError) {
            SpeechTts.playOrStop()
            return
        }

        // Claiming the player before playback lets onLoadError and onPlaybackStateChanged
        // recognise events from this stream.
        PlayerManager.currentItemId = javaClass.simpleName
        // The type parameter is 1 when en is set and 0 otherwise, the same code playTts passes to
        // SpeechTts.
        val mediaItem =
            MediaItem.fromUri(ApiRequest.getApiBaseUrl(mContext) + "dictvoice?audio=${info.word_name}&type=${if (en) 1 else 0}")
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Only the first failure for the current word triggers speech, and failures while another
        // component owns the player are ignored.
        if (PlayerManager.currentItemId == javaClass.simpleName && !loadError) {
            loadError = true
            playTts()
        }
    }

    private fun playTts() {
        // Throws if the parsed word has no word_name.
        val word_name = info.word_name!!
        SpeechTts.play(mContext, word_name, if (en) 1 else 0, this)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {

        // READY starts the blinking and ENDED stops it, so the icon blinks only while audio
        // actually plays.
        if (PlayerManager.currentItemId == javaClass.simpleName) {
            if (playbackState == ExoPlayer.STATE_ENDED)
                stop()
            if (playbackState == ExoPlayer.STATE_READY)
                play()
        }
    }

    /**
     * Speech completion and start reuse the same blinking as streamed audio.
     */
    override fun onPlayComplete() {
        stop()
    }

    override fun onPlayStart() {
        play()
    }
    /**
     * Cancelling the previous animator first keeps one blink at a time; the icon fades from 1 to 0
     * in 400 ms and back, an 800 ms cycle repeating until stop.
     */
    fun play( ) {
        val binding = playBinding
        alphaAnimator?.cancel()
        val animator = ObjectAnimator.ofFloat(binding.wordSound, View.ALPHA, 1f, 0f)
        animator.duration = 400
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        alphaAnimator=animator
        animator.start()
    }

    /**
     * Cancelling leaves the alpha wherever the fade was, so it is reset to fully visible.
     */
    fun stop() {

        alphaAnimator?.cancel()
        playBinding.wordSound.alpha=1.0f
            }
    /**
     * The player is the one held by PlayerManager, shared with other components, which is why
     * callbacks check currentItemId.
     */
    init {
        player = PlayerManager.player
        player.addListener(this)
        player.addAnalyticsListener(this)
        en = SharedPreferencesHelper.getInstance(mContext)
            .getBoolean("TranslateActivity_en_style", false)
    }

    /**
     * Without this call the shared player keeps this adapter as a listener and keeps calling it.
     */
    fun onDestroy() {
        player.removeListener(this)
        player.removeAnalyticsListener(this)
    }
}
