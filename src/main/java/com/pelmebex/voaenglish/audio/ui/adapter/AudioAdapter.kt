/*
 * A RecyclerView adapter that renders an audio lesson as four kinds of rows, chosen by each item's
 * itemType: a title-and-image header, an invisible copy of that header that only holds space, a
 * bilingual sentence row, and a source attribution row. Sentence rows mark the playing sentence in
 * one of two ways. With word alignment off, the whole row turns playColor. With it on, words are
 * colored up to the current playback time, using timed tokens supplied through setAlignedTokens.
 * updateProgress only stores the time, so the caller must rebind the playing row. Taps go to
 * TranslateListener, and whether translation is shown depends on membership and trial checks.
 */
package com.pelmebex.voaenglish.audio.ui.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelmebex.common.base.adapter.DataBindingViewHolder
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.SelectWordTextView
import com.pelmebex.common.utils.ToolUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.AudioEnglishChapterInfo
import com.pelmebex.voaenglish.AudioInfo
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.SignInManager
import com.pelmebex.voaenglish.VoaVipDialog
import com.pelmebex.voaenglish.Word
import com.pelmebex.voaenglish.audio.ui.widget.UnderlineTextView
import com.pelmebex.voaenglish.databinding.ItemEnglishChapterBinding
import com.pelmebex.voaenglish.databinding.ItemOriginalInfoBinding
import com.pelmebex.voaenglish.databinding.ItemTitleImgBinding
import com.pelmebex.voaenglish.login.LoginDialog

/**
 * mContext is cast to Activity when dialogs are shown, so the adapter must be built with an
 * Activity context for the Chinese-tap flow to work.
 */
class AudioAdapter(mContext: Context) : KtAdapter<AudioInfo>(mContext) {
    companion object {
        private const val TAG = "WordHL"
    }

    /**
     * All four colors are resolved once in init. playColor is used both for whole-row coloring and
     * for the per-word highlight spans.
     */
    val playColor: Int
    val engL: Int
    val engN: Int
    val chi: Int
    /**
     * The setter rebinds every row, so switching between whole-row coloring and per-word
     * highlighting takes effect at once.
     */
    var isWordAlignmentEnabled: Boolean = false
        set(value) {
            field = value
            Log.d(TAG, "setWordAlignmentEnabled: $value")
            notifyDataSetChanged()
        }
    /**
     * One flat token list covers the whole audio. Each sentence picks its own slice by start time
     * inside buildHighlightedText.
     */
    private var alignedTokens: List<AlignedToken> = emptyList()
    /**
     * This is read only while a row is being bound, so a new value shows only after that row is
     * rebound.
     */
    private var curProgressMs: Long = 0L
    /**
     * -1 means nothing has been logged yet. After that, logging happens only when progress moves
     * more than 1000 ms: from 1500, a value of 1800 is not logged but 2600 is.
     */
    private var lastLoggedProgressMs: Long = -1L
    /**
     * Maps each adapter position to the exclusive end offset of its last highlighted character, or
     * -1 when nothing is highlighted.
     */
    private val lastCharEndByPosition = SparseIntArray()

    /**
     * startMs may be null. Such tokens never set the highlight cutoff, but they can still be
     * matched against words in the text.
     */
    data class AlignedToken(
        val word: String,
        val startMs: Long?,
        val endMs: Long?,
        val status: String?,
        val index: Int
    )

    /**
     * lastCharEnd is the exclusive end of the last colored word, or -1 when the text comes back
     * without spans.
     */
    data class BuildResult(val text: CharSequence, val lastCharEnd: Int)

    /**
     * Null is stored as an empty list. Rows are rebound only when alignment is on, because binding
     * ignores the tokens otherwise.
     */
    fun setAlignedTokens(tokens: List<AlignedToken>?) {
        alignedTokens = tokens.orEmpty()
        Log.d(TAG, "setAlignedTokens size=${alignedTokens.size}")
        if (isWordAlignmentEnabled) notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter. The caller has to refresh the playing row for the new time to
     * appear.
     */
    fun updateProgress(progressMs: Long) {
        curProgressMs = progressMs
        if (lastLoggedProgressMs < 0 || kotlin.math.abs(progressMs - lastLoggedProgressMs) > 1000L) {
            lastLoggedProgressMs = progressMs
            Log.d(TAG, "progressMs=$progressMs, enabled=$isWordAlignmentEnabled, tokens=${alignedTokens.size}")
        }
    }

    init {
        playColor = mContext.resources.getColor(R.color.color_english_play)
        engL = mContext.resources.getColor(R.color.color_english_default)
        engN = mContext.resources.getColor(R.color.color_english_n)
        chi = mContext.resources.getColor(R.color.color_chinese_default)
    }

    /**
     * Computed once when the adapter is built. changeShowTranslation recomputes it and rebinds all
     * rows.
     */
    var canShowTranslation: Boolean = canShowTranslation()

    /**
     * Any one of these checks is enough to allow translations.
     */
    private fun canShowTranslation(): Boolean {
        return (UserManger.isVip(mContext)
                || MangoUtils.isShareFriend()
                || ToolUtil.checkIsFirstInstallBeforeTheTime(mContext,"2024-11-10 00:00:00")
                || AppUtil.isFirstStart()
                || AppUtil.isFreeOneMonth())
    }

    fun changeShowTranslation() {
        canShowTranslation = canShowTranslation()
        notifyDataSetChanged()
    }


    var listener: TranslateListener? = null

    fun setTranslateListener(listener: TranslateListener) {
        this.listener = listener
    }


    /**
     * changeChapter(position) has a default body returning null, so implementers only need the
     * other two methods.
     */
    interface TranslateListener {
        fun changeChapter(info: AudioInfo, position: Int)
        fun changeChapter(position: Int): AudioEnglishChapterInfo? {
            return null
        }
        fun translate(word: Word, lastSelectEndPresent: Double)
    }

    /**
     * Each time a sentence row attaches, its space-separated piece count is added to the reading
     * counter. A row that scrolls away and comes back is counted again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is DataBindingViewHolder<*>) {
            if (holder.data is AudioInfo) {
                val audioEnglishChapterInfo = (holder.data as AudioInfo).audioEnglishChapterInfo
                if (audioEnglishChapterInfo != null) {
                    val english = audioEnglishChapterInfo.english
                    if (english != null) {
                        SignInManager.getInstance().readWordCount += english.split(" ").size
                    }
                }
            }
        }
    }

    /**
     * Types 1 and 3 inflate the same title layout, and type 3 is made INVISIBLE so it still takes
     * up space. Any type outside 1 to 4 leaves binding null, and the !! below throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binding: DataBindingViewHolder<ViewDataBinding>? = null
        when (viewType) {
            2 -> {
                val binding1 = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(mContext), R.layout.item_english_chapter, parent, false
                )
                val itemDataBinding = binding1 as ItemEnglishChapterBinding
                binding = DataBindingViewHolder<ViewDataBinding>(itemDataBinding.getRoot())
                binding.binding = itemDataBinding
            }

            3 -> {
                val binding2 = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(mContext),
                    R.layout.item_title_img,
                    parent,
                    false
                )
                val binding1 = binding2 as ItemTitleImgBinding
                binding1.root.setVisibility(View.INVISIBLE)
                binding = DataBindingViewHolder<ViewDataBinding>(binding1.getRoot())
                binding.binding = binding1
            }

            1 -> {
                val binding3 = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(mContext), R.layout.item_title_img, parent, false
                )
                val titleImgBinding = binding3 as ItemTitleImgBinding
                binding = DataBindingViewHolder<ViewDataBinding>(titleImgBinding.getRoot())
                binding.binding = titleImgBinding
            }

            4 -> {
                val binding4 = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(mContext),
                    R.layout.item_original_info,
                    parent,
                    false
                )
                val originalInfoBinding = binding4 as ItemOriginalInfoBinding
                binding = DataBindingViewHolder<ViewDataBinding>(originalInfoBinding.getRoot())
                binding.binding = originalInfoBinding
            }
        }
        return binding!!
    }

    /**
     * Item data is bound first, then type-specific setup runs. Type 3 rows get only bindData.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            (viewHolder as DataBindingViewHolder<AudioInfo>).bindData(item)
        }
        when (getItemViewType(position)) {
            1 -> processTitleImg(viewHolder, getItem(position))
            2 -> processItem(viewHolder, getItem(position), position)
            // Missing attribution fields show as empty text after their fixed labels.
            4 -> {
                val binding1: DataBindingViewHolder<*> = viewHolder as DataBindingViewHolder<*>
                val orginalItemBinding = binding1.binding as ItemOriginalInfoBinding
                val originalInfo = getItem(position)?.originalInfo
                val source = originalInfo?.source ?: ""
                val author = originalInfo?.author ?: ""
                val title = originalInfo?.title ?: ""
                val publishedAt = originalInfo?.publishedAt ?: ""
                orginalItemBinding.tvSource.text = "文本选自：${source}"
                orginalItemBinding.tvAuthor.text = "作者：${author}"
                orginalItemBinding.tvTitle.text = "原文标题：$title"
                orginalItemBinding.tvPublishedAt.text = "原文发布时间：$publishedAt"
            }
        }
    }

    /**
     * processItem is called only for type 2 rows. It assumes audioEnglishChapterInfo is non-null
     * and throws through the !! otherwise.
     */
    private fun processItem(
        viewHolder: RecyclerView.ViewHolder,
        item: AudioInfo?,
        position: Int
    ) {
        if (item == null)return

        val binding = (viewHolder as DataBindingViewHolder<*>).binding as ItemEnglishChapterBinding
        // Any failure creating the typeface is ignored, and the views keep their current font.
        try {
            val str = "georgia"
            val family = Typeface.create(str, Typeface.NORMAL)
            binding.tvEnglish.setTypeface(family)
            binding.tvEnglishBack.setTypeface(family)
        } catch (_: Exception) {
        }
        // When translation is not allowed, a fixed notice replaces the Chinese text. Tapping it
        // goes through clickChinaTranslation.
        if (canShowTranslation) {
            binding.tvChina.text = item.audioEnglishChapterInfo!!.chinese
        } else {
            binding.tvChina.text = "(翻译已禁用，点击开启)"
        }
        if (item.audioEnglishChapterInfo!!.isShowChinese) {
            binding.tvChina.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getChiSize())
            binding.tvChina.visibility = VISIBLE
        } else {
            binding.tvChina.visibility = GONE
        }

        // tvEnglish shows the possibly highlighted text. tvEnglishBack holds the same plain text
        // and receives word taps, and the two share size and visibility.
        val engText = item.audioEnglishChapterInfo!!.english
        // Per-word highlighting applies only to the sentence that is currently playing.
        if (isWordAlignmentEnabled && item.audioEnglishChapterInfo!!.isPlay) {
            val result = buildHighlightedText(
                text = engText,
                sentenceStartMs = item.audioEnglishChapterInfo!!.startTime.toLong(),
                sentenceEndMs = item.audioEnglishChapterInfo!!.endTime.toLong(),
                progressMs = curProgressMs
            )
            binding.tvEnglish.text = result.text
            lastCharEndByPosition.put(position, result.lastCharEnd)
        } else {
            binding.tvEnglish.text = engText
            // Writing -1 clears a value left from an earlier bind at this position.
            lastCharEndByPosition.put(position, -1)
        }
        binding.tvEnglishBack.text = engText
        if (item.audioEnglishChapterInfo!!.words != null) {
            // Underlining runs after the text is set, so it works on top of any highlight spans.
            UnderlineTextView.underlineWordsInTextView(binding.tvEnglish, item.audioEnglishChapterInfo!!)
        }
        if (item.audioEnglishChapterInfo!!.isShowEnglish) {
            binding.tvEnglish.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getEngSize())
            binding.tvEnglishBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getEngSize())
            binding.tvEnglish.visibility = VISIBLE
        } else {
            binding.tvEnglish.visibility = GONE
        }
        binding.tvEnglishBack.visibility = binding.tvEnglish.visibility

        // Whole-row play color is used only when alignment is off. With alignment on, the row
        // keeps its default color and the spans carry playColor.
        if (item.audioEnglishChapterInfo!!.isPlay && !isWordAlignmentEnabled) {
            binding.tvEnglish.setTextColor(playColor)
            binding.tvChina.setTextColor(playColor)
        } else {
            if (MvpBaseActivity.isLight) {
                binding.tvEnglish.setTextColor(engL)
            } else {
                binding.tvEnglish.setTextColor(engN)
            }
            binding.tvChina.setTextColor(chi)
        }
        binding.tvChina.setOnClickListener { clickChinaTranslation(item, position) }
        binding.tvEnglish.setOnClickListener {
            if (listener != null) {
                listener!!.changeChapter(item, position)
            }
        }
        binding.tvEnglishBack.setOnClickWordListener(object : SelectWordTextView.OnClickWordListener {

            override fun onClickWord(word: String?, lastSelectEndPresent: Double) {}

            override fun onClickWord(word: String?, lastSelectEndPresent: Double, pos: Int) {
                // An empty tap result switches chapter instead of looking up a word.
                if (TextUtils.isEmpty(word)) {
                    if (listener != null) {
                        listener!!.changeChapter(item, position)
                    }
                    return
                }
                if (item.audioEnglishChapterInfo != null && item.audioEnglishChapterInfo!!.isPlay) {
                    var targetWord: Word? = null
                    //如果点击到了，则替换点击的单词，否则单词为空，因为此时点击到了标点
                    if (item.audioEnglishChapterInfo!!.words != null) {
                        for (word1 in item.audioEnglishChapterInfo!!.words) {
                            val index : Int = item.audioEnglishChapterInfo!!.english.lowercase().indexOf(word1.word.lowercase())
                            if (index >= 0) {
                                val end: Int = index + word1.word.length
                                if (index <= pos && pos <= end) {
                                    targetWord = word1
                                }
                            }
                        }
                    }
                    if (targetWord == null) {
                        // No known word covers the tap, so a new Word is built from the tapped
                        // text.
                        targetWord = Word(word!!)
                    } else {
                        targetWord.clickWord = word!! //点击到单词，拿到的会有前后的逗号等符号，要更换为点击的单词，才能正常查词
                    }

                    // Both sentences are attached so the listener can show the word in context.
                    targetWord.setEnSentence(item.audioEnglishChapterInfo!!.english)
                    targetWord.setZhSentence(item.audioEnglishChapterInfo!!.chinese)
                    if (listener != null) {
                        listener!!.translate(targetWord, lastSelectEndPresent)
                    }
                } else {
                    if (listener != null) {
                        listener!!.changeChapter(item, position)
                    }
                }
            }
        })
    }

    /**
     * normalizeToken trims, lowercases, removes commas and middle dots, then strips leading and
     * trailing characters other than a-z, 0-9 and apostrophe. For example, "Hello," becomes
     * "hello" and "1,000" becomes "1000".
     */
    private fun normalizeToken(s: String): String {
        val lowered = s.trim().lowercase()
        // Remove commas and middle dots.
        val noInner = lowered.replace(Regex("[,·]"), "")
        // Trim leading/trailing punctuation like ., ?, !
        return noInner.replace(Regex("^[^a-z0-9']+|[^a-z0-9']+$"), "")
    }

    /**
     * buildHighlightedText selects the aligned tokens timed inside the sentence and finds the last
     * one already started. It then walks the sentence's words in order, matching each to the next
     * equal token, and returns the text colored from its start through the last matched word at or
     * before that cutoff.
     */
    private fun buildHighlightedText(
        text: String,
        sentenceStartMs: Long,
        sentenceEndMs: Long,
        progressMs: Long,
    ): BuildResult {
        // Clamping to the sentence end keeps a finished sentence highlighted as far as its last
        // timed token.
        val effectiveProgressMs = progressMs.coerceAtMost(sentenceEndMs)
        if (effectiveProgressMs < sentenceStartMs) {
            return BuildResult(text, lastCharEnd = -1)
        }
        if (alignedTokens.isEmpty()) return BuildResult(text, lastCharEnd = -1)
        // Keeps tokens whose start falls within the sentence window, both ends inclusive. The
        // index is the token's place in alignedTokens.
        val sentenceTokens = alignedTokens.withIndex()
            .filter { it.value.startMs != null && it.value.startMs in sentenceStartMs..sentenceEndMs }
        if (sentenceTokens.isEmpty()) {
            Log.d(TAG, "no timed tokens in sentence window [$sentenceStartMs,$sentenceEndMs]")
            return BuildResult(text, lastCharEnd = -1)
        }
        var startIdx = sentenceTokens.first().index
        val endIdx = sentenceTokens.last().index
        // Extend the window back over preceding tokens that have no start time,
        // so matching begins at the sentence start.
        if (startIdx > 0) {
            var k = startIdx - 1
            while (k >= 0 && alignedTokens[k].startMs == null) {
                startIdx = k
                k--
            }
        }
        if (startIdx > endIdx) {
            Log.d(TAG, "invalid window startIdx>$endIdx after backfill missing; startIdx=$startIdx")
            return BuildResult(text, lastCharEnd = -1)
        }
        val tokens = alignedTokens.subList(startIdx, endIdx + 1)

        // cutoffPos is the last window position whose start time is at or before progress. With
        // starts 1000, 1400 and 1900 and progress 1500, cutoffPos is 1.
        var cutoffPos = -1
        tokens.forEachIndexed { pos, tok ->
            val st = tok.startMs ?: return@forEachIndexed
            if (st <= effectiveProgressMs) cutoffPos = pos
        }
        if (cutoffPos < 0) {
            Log.d(TAG, "cutoffPos<0 (progress=$effectiveProgressMs) within [$sentenceStartMs,$sentenceEndMs]")
            return BuildResult(text, lastCharEnd = -1)
        }

        val sb = SpannableString(text)
        var tokenPos = 0
        var appliedCount = 0
        var lastEnd = -1
        // Each word in the text searches forward from tokenPos for an equal normalized token. If
        // none is found, tokenPos is restored, so a word missing from the alignment does not use
        // up tokens. A match advances past the matched token.
        Regex("\\b[A-Za-z0-9']+\\b").findAll(text).forEach { match ->
            if (tokenPos > cutoffPos || tokenPos >= tokens.size) return@forEach
            val mw = normalizeToken(match.value)
            val savedPos = tokenPos
            var matched = false
            while (tokenPos < tokens.size) {
                val tw = normalizeToken(tokens[tokenPos].word)
                if (tw.isNotEmpty() && mw == tw) {
                    matched = true
                    break
                }
                tokenPos++
            }
            // No matching token: keep the position for the next word
            if (!matched) tokenPos = savedPos
            if (matched) {
                // Only words matched to tokens up to the cutoff are colored and recorded in
                // lastEnd.
                if (tokenPos <= cutoffPos) {
                    try {
                        sb.setSpan(
                            ForegroundColorSpan(playColor),
                            match.range.first,
                            match.range.last + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        appliedCount++
                        lastEnd = match.range.last + 1
                    } catch (_: Exception) {
                    }
                }
                tokenPos++
            }
        }
        // A final span covers everything from 0 to just past the last matched word, which also
        // colors unmatched words and spaces before it. Trailing punctuation is included too: in
        // "Hello, world." with "world" last, the span grows to take in the period.
        if (lastEnd > 0) {
            var i = lastEnd
            while (i < text.length && !text[i].isWhitespace() && !Character.isLetterOrDigit(text[i])) {
                i++
            }
            try {
                sb.setSpan(ForegroundColorSpan(playColor), 0, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (_: Exception) {
            }
        }
        Log.d(TAG, "buildHighlightedText: start=$sentenceStartMs end=$sentenceEndMs progress=$effectiveProgressMs window=[$startIdx,$endIdx] cutoffPos=$cutoffPos applied=$appliedCount")
        return BuildResult(sb, lastEnd)
    }

    /**
     * Returns -1 for positions never bound and for rows bound without highlighting.
     */
    fun getLastHighlightedCharEnd(position: Int): Int = lastCharEndByPosition.get(position, -1)

    /**
     * Checks the conditions again at tap time instead of using the cached flag. After a login, the
     * dialog callback repeats the same click, which then either switches chapter or shows the VIP
     * dialog.
     */
    private fun clickChinaTranslation(info: AudioInfo, position: Int) {
        if (canShowTranslation()) {
            if (listener != null) listener!!.changeChapter(info, position)
            return
        }
        if (UserManger.isLogined(mContext)) {
            VoaVipDialog(mContext as Activity, true).show()
        } else {
            LoginDialog(mContext as Activity) { clickChinaTranslation(info, position) }.show()
        }
    }

    /**
     * Requires audioTitleImgInfo to be non-null. An IllegalArgumentException from image loading is
     * reported to Crashlytics and then swallowed.
     */
    private fun processTitleImg(viewHolder: RecyclerView.ViewHolder, item: AudioInfo?) {
        val binding: DataBindingViewHolder<*> = viewHolder as DataBindingViewHolder<*>
        val itemTitleImgBinding = binding.binding as ItemTitleImgBinding
        itemTitleImgBinding.tvTitle.text = item!!.audioTitleImgInfo!!.title
        try {
            GlideUtils.loadImage(mContext, item.audioTitleImgInfo!!.img, itemTitleImgBinding.ivIcon)
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
        }
    }

    /**
     * Throws if getItem returns null, so every position must hold an item.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)!!.itemType
    }

}
