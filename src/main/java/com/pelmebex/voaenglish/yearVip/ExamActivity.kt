/*
 * Runs one downloaded exercise as a sequence of pages, one per question or section, and records
 * each answer for a closing summary. The activity fetches sections from the API and flattens them
 * into `pages`, and `curIndex` selects the page that `renderPage` shows. Each page type rebinds
 * the `ExamView` callbacks and uses the shared `current*` and `fill*` fields for that page only.
 * Answers go through `logAnswer` into `answerLogs`. The bottom bar, configured by `setBar`, moves
 * the user to the next page or, on the last page, opens the summary and then shares a long
 * screenshot of it.
 */
package com.pelmebex.voaenglish.yearVip

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelmebex.common.ui.widget.LoadingDialog
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.VoaBaseHttpClient
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityExamBinding
import com.valtalia.net.util.MangoNetUtils
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Owns navigation, per-page answer state and the bottom bar, and delegates all widget binding to
 * `ExamView`, which wraps the same view binding.
 */
class ExamActivity : AppCompatActivity() {
    private lateinit var view: ExamView
    /**
     * Flat page list built from `sections`; `curIndex` indexes into it and stays within
     * `0..pages.lastIndex` through `goNext` and `goPrev`.
     */
    private val pages = mutableListOf<Page>()
    private var curIndex = 0
    private lateinit var sections: List<Section>

    /**
     * ARGB colours for the bottom bar; `setBar` paints the disabled colour whenever `enabled` is
     * false, whatever colour it was passed.
     */
    private val COLOR_BAR_NEUTRAL = 0xFF666666.toInt()
    private val COLOR_BAR_GOOD = 0xFF2E7D32.toInt()
    private val COLOR_BAR_BAD = 0xFFC62828.toInt()
    private val COLOR_BAR_DISABLED = 0xFFBDBDBD.toInt()


    private lateinit var binding: ActivityExamBinding

    private var lastChosenIndex: Int = -1

    /**
     * Turns a correct-answer string into 0-based option indexes: a token starting with a letter
     * maps through its first letter (`"b"` becomes 1), an all-digit token is taken as its number,
     * and anything else is dropped.
     */
    private fun parseCorrectSet(ans: String?): Set<Int> {
        if (ans.isNullOrBlank()) return emptySet()
        return ans.split(*charArrayOf())
            .mapNotNull {
                val t = it.trim()
                when {
                    t.isEmpty() -> null
                    t[0].isLetter() -> t.uppercase().first() - 'A'
                    t.all { ch -> ch.isDigit() } -> t.toIntOrNull()
                    else -> null
                }
            }.toSet()
    }

    /**
     * State of the choice page on screen, replaced each time `renderPage` binds a choice page; the
     * click handlers read it when the user answers.
     */
    private var currentOptions: List<String> = emptyList()

    private var lastChoiceWasCorrect: Boolean = false
    private var currentExplanation: String? = null
    private var currentCorrectSet: Set<Int> = emptySet()
    private var currentMultiSelected: MutableSet<Int> = mutableSetOf()

    /**
     * Fill-in-blank state, keyed by the 1-based blank order: what the user typed and the non-empty
     * expected answers for the current section.
     */
    private var fillUser: MutableMap<Int, String> = mutableMapOf()
    private var fillExpect: Map<Int, String> = emptyMap()

    /**
     * A question counts as multi-select only when more than one index is correct; a single correct
     * index or none uses the single-select flow.
     */
    private fun isMultiSelect(correctSet: Set<Int>): Boolean = correctSet.size > 1

    /**
     * Every logged answer in logging order; `allAnswerLogs` exposes a copy, so callers cannot
     * change this list.
     */
    private val answerLogs = mutableListOf<AnswerLog>()

    val allAnswerLogs: List<AnswerLog> get() = answerLogs.toList()
    /**
     * Question keys already answered wrongly once; `logAnswer` stops logging a key after it is
     * added here.
     */
    private val wrongOnce = mutableSetOf<String>()


    /** -------------------- Activity lifecycle -------------------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The night mode is forced off before `super.onCreate`, so the delegate applies it while
        // the activity is created.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        super.onCreate(savedInstanceState)
        binding = ActivityExamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setStatus(true,
            this,
            R.color.white,
            R.color.color_bbackground_night)

        // These first callbacks only cover the time before loading ends; `renderPage` replaces
        // `onOptionClick` and `onFillChanged` for each page.
        view = ExamView(binding)

        view.onExit = { finish() }
        // 选项点击 -> 下一题
        view.onOptionClick = { index, optContent ->
            goNext()
        }
        view.onFillSubmit = {
            goNext()
        }

        view.onFillChanged = { position, text ->
        }

        // The loader turns the dialog on itself, and both outcomes turn it off; a failure leaves
        // `pages` empty, so the navigation buttons do nothing.
        lifecycleScope.launch {
            val loadResult = runCatching { loadSectionsFromInlineJson() }

            if (loadResult.isSuccess) {
                val secs = loadResult.getOrThrow()
                setLoading(false)

                sections = secs
                buildPages(secs)
                curIndex = 0
                renderPage(curIndex)
            } else {
                setLoading(false)
                Toast.makeText(this@ExamActivity, "加载失败", Toast.LENGTH_SHORT).show()
            }

        }

        // 底部导航
        binding.root.findViewById<View>(resources.getIdentifier("btnPrev", "id", packageName))
            ?.setOnClickListener { goPrev() }
        binding.root.findViewById<View>(resources.getIdentifier("btnNext", "id", packageName))
            ?.setOnClickListener { goNext() }

        // Runs after layout so `progressBg` has a real width; it places the first check icon at
        // the bar's midpoint less 20dp, which matches the 50% threshold in `updateProgressUI`.
        binding.progressBg.post {
            val layoutParams = binding.firstCheckIv.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = binding.progressBg.width / 2 - PixelsUtil.dp2px(20f)
            binding.firstCheckIv.layoutParams = layoutParams
            updateProgressUI()
        }
    }

    /** -------------------- 构建题页序列 -------------------- */
    private fun buildPages(sections: List<Section>){
        // Example: a reading section with two questions followed by a fill section gives
        // `[ReadingIntro(0), Choice(0,0), Choice(0,1), FillSection(1)]`; a fill section always
        // takes one page, whatever its number of questions.
        pages.clear()
        sections.forEachIndexed { si, sec ->
            when (sec.type) {
                "reading-comprehension" -> {
                    pages += Page.ReadingIntroPage(si)
                    sec.questions.indices.forEach { qi -> pages += Page.ChoicePage(si, qi) }
                }
                "fill-in-blank" -> {
                    pages += Page.FillSectionPage(si)
                }
                "error-correction" -> sec.questions.indices.forEach { qi -> pages += Page.ErrorCorrectionPage(si, qi) }
                "multiple-choice" -> sec.questions.indices.forEach { qi -> pages += Page.ChoicePage(si, qi) }
                else -> {
                    pages += sec.questions.indices.map { qi -> Page.ChoicePage(si, qi) }
                }
            }
        }
    }

    private fun updateProgressUI() {
        // Both values are kept at 1 or more, so the ratio never divides by zero. Example: with 3
        // pages and `curIndex` 1, cur is 2, ratio is about 0.67, the left icon shows finished, and
        // the filled width is 67% of the background but at least 10dp.
        val total = pages.size.coerceAtLeast(1)
        val cur = (curIndex + 1).coerceAtLeast(1)

        binding.tvRightCount.text = "$cur/$total"

        // 用当前页数驱动进度条、左 icon、右 icon
        binding.progressBg.post {
            val ratio = cur / total.toFloat()  // 0..1
            val maxWidthPx = binding.progressBg.measuredWidth

            val minPx = PixelsUtil.dp2px(10f)
            val w = (maxWidthPx * ratio).toInt().coerceAtLeast(minPx)
            val lp = binding.progressingV.layoutParams as RelativeLayout.LayoutParams
            lp.width = w
            binding.progressingV.layoutParams = lp

            // ✅ 左：>=50% 显示完成图
            binding.firstCheckIv.setImageResource(
                if (ratio >= 0.5f) R.mipmap.ic_finish else R.mipmap.ic_unfinish
            )
            // ✅ 右：100% 显示完成图
            binding.secondCheckIv.setImageResource(
                if (ratio >= 1f) R.mipmap.ic_finish else R.mipmap.ic_unfinish
            )
        }
    }

    /** -------------------- 页面渲染 -------------------- */
    private fun renderPage(index: Int) {
        // Shows `pages[index]`, rebinds the view and callbacks for that page type and resets the
        // per-question state; callers pass an index already checked against `pages`.
        if (pages.isEmpty()) return

        val total = pages.size
        val p = pages[index]
        when (p) {
            is Page.ChoicePage -> {
                view.hideErrorInput()
                val sec = sections[p.sectionIndex]
                val q = sec.questions[p.questionIndex]

                // Null, blank and padded options are removed, so option positions follow this
                // cleaned list and not the raw question data.
                val opts = q.options?.map { it.orEmpty().trim() }?.filter { it.isNotEmpty() }.orEmpty()
                val uiState = QuestionUi(index + 1,
                    total,
                    parseReadingContext(sec.context).first,
                    q.questionText ?: "",
                    q.questionText ?: "")
                
                currentOptions = opts                           // the same list you pass to the adapter
                // The correct set is parsed once per render and decides both the single or
                // multi-select flow and how answers are scored.
                currentCorrectSet = parseCorrectSet(q.correctAnswer)
                currentExplanation = q.explanation ?: ""
                currentMultiSelected.clear()


                lastChoiceWasCorrect =false
                // 1) Bind question & options (adapter unselected initially)
                lastChosenIndex = -1 // ← reset for the new question
                view.bindChoiceQuestion(uiState, currentOptions)

                view.hideChoiceExplanation()                                        // 默认隐藏


                // In multi-select mode a click toggles that option, and each click re-arms the
                // bottom bar; the answer is logged only when the bar is tapped, so the final
                // selection is what counts.
                if (isMultiSelect(currentCorrectSet)) {
                    // 多选：底栏[下一步]，不提前锁定
                    view.onOptionClick = { _, clicked ->
                        // 找到被点的索引，切换勾选
                        val idx = currentOptions.indexOf(clicked)
                        if (idx >= 0) {
                            // Example: correct set {0,2}, the user taps A, B, then B again,
                            // leaving {0}; leaving logs user ["A"], correct ["A","C"], not
                            // correct.
                            if (currentMultiSelected.contains(idx)) currentMultiSelected.remove(idx)
                            else currentMultiSelected.add(idx)
                        }
                        view.optionAdapter.setMultiSelected(currentMultiSelected)  // ✅ 同步到适配器
                        // 离开本题时记录作答
                        showNextOrFinishOrSummary {
                            // The lambda is captured now but runs inside the bar's click handler,
                            // so `currentMultiSelected` is read at the moment the user leaves the
                            // page.
                            logAnswer(p,
                                type = "choice",
                                userAns = currentMultiSelected.sorted().map { idx -> indexToLetters(idx) },
                                correctAns = currentCorrectSet.sorted().map { idx -> indexToLetters(idx) },
                                correct = currentMultiSelected == currentCorrectSet)
                        }
                    }
                } else {
                    // 单选：底栏显示题号（禁用）
                    setBar(
                        text = "${uiState.index}/${uiState.total}",
                        bgColor = COLOR_BAR_NEUTRAL,
                        enabled = false
                    )
                    // Correctness uses the option's position found by its text, while the logged
                    // letter uses the adapter position; each tap logs again until the first wrong
                    // tap blocks further logs for this question.
                    view.onOptionClick = { index, optContent ->
                        val idx = currentOptions.indexOf(optContent)
                        val correct = idx >= 0 && currentCorrectSet.contains(idx)

                        view.optionAdapter.setSingleSelected(index)  // 维护单选
                        // 记录作答
                        logAnswer(p,
                            type = "choice",
                            userAns = listOf(indexToLetters(index)),
                            correctAns = currentCorrectSet.sorted().map { idx -> indexToLetters(idx) },
                            correct = correct)

                        // 设置底栏，允许进入下一题
                        showNextOrFinishOrSummary()
                    }
                }

                // The bar stays hidden until an answer comes in; `showNextOrFinishOrSummary` makes
                // it visible again through `setBar`.
                binding.bottomBar.visibility = View.GONE
            }
            is Page.FillSectionPage -> {
                view.hideErrorInput()
                val sec = sections[p.sectionIndex]
                val uiState = QuestionFillUi(index + 1,
                    total,
                    parseReadingContext(sec.context).first,
                    "",
                    sec.context ?: "",
                    "选择方框内的词语进行填空，使句子补充完整。")
                // 题目清单（空位）
                val wordBank=parseWordBank(sec.context).shuffled()
                // One row per question, numbered from 1 so each row's order matches the keys of
                // `fillExpect`, `fillUser` and `explainMap`.
                val rows = sec.questions.mapIndexed { i, q ->
                    val template = q.questionText ?: ""
                    val pair = detectBlank(template)
                    FillRow(index = i + 1, template = template, placeholderStart = pair.first, placeholderLen = pair.second)
                }
                val explainMap = sec.questions
                    .mapIndexed { i, q -> val t = q.explanation?.trim().orEmpty()
                        if (t.isEmpty()) null else (i + 1) to t }
                    .filterNotNull().toMap()

                // Questions with a blank expected answer get no entry here, so
                // `evaluateFillAndUpdateUI` never marks them wrong.
                fillExpect = sec.questions
                    .mapIndexed { i, q ->
                        val ans = q.correctAnswer?.trim().orEmpty()
                        if (ans.isEmpty()) null else (i + 1) to ans
                    }
                    .filterNotNull()
                    .toMap()

                fillUser.clear()
                // Clearing a blank removes its entry, so the section is scored only while every
                // row holds text; editing afterwards scores it again.
                view.onFillChanged = { order, text ->
                    if (text.isNullOrBlank()) fillUser.remove(order) else fillUser[order] = text
                    // ✅ 等所有填空都有输入，才统一评估与显示解析
                    if (fillUser.size == rows.size) {
                        evaluateFillAndUpdateUI(p, uiState, explainMap)
                    }
                }

                view.bindFillQuestion(uiState, wordBank,rows)
                view.setFillExplanations(emptyMap(), emptySet())

                binding.bottomBar.visibility = View.GONE
            }
            is Page.ErrorCorrectionPage -> {
                val sec = sections[p.sectionIndex]
                val q = sec.questions[p.questionIndex]
                val rc = parseReadingContext(sec.context)
                val context = rc.first
                val uiState = QuestionUi(index + 1,
                    total,
                    context,
                    q.questionText ?: "",
                    sec.context ?: "")
                currentExplanation = q.explanation ?: ""
                // An empty option list hides the choice options, and the answer is typed into the
                // error input instead.
                view.bindChoiceQuestion(uiState, emptyList())
                binding.tableRvOption.visibility = View.GONE
                view.showErrorInput(hint = "请输入你的改正句子") { corrected ->
                    val ok = corrected.isNotBlank()
                    // Any submission, even a blank one, is logged as correct with no expected
                    // answer, so this page never adds its key to `wrongOnce`.
                    logAnswer(p,
                        type = "error-correction",
                        userAns = listOf(view.getErrorAnswer()),
                        correctAns = null,
                        correct = true)
                    if (isLastPage()) {
                        setBar("",
                            bgColor = COLOR_BAR_GOOD,
                            enabled = true,
                            onClick = {
                                view.openSummary(sections, answerLogs, pages)
                            })
                    } else {
                        setBar("",
                            bgColor = COLOR_BAR_GOOD,
                            enabled = true,
                            onClick = {
                                goNext()
                            })
                    }
                }
                view.hideChoiceExplanation()
                binding.bottomBar.visibility = View.GONE
            }
            is Page.ReadingIntroPage -> {
                val sec = sections[p.sectionIndex]
                val passage = parseReadingContext(sec.context).first
                val ctx = parseReadingContext(sec.context).second
                // 通用：承载“阅读文本”上下文即可
                val uiState = QuestionUi(index + 1, total, passage,ctx,passage)
                // The intro page shows the passage with no options; only the bottom bar moves on.
                view.bindChoiceQuestion(uiState, emptyList())  // 这里没有选项
                view.hideChoiceExplanation()
                view.hideErrorInput()
                // 底栏：点击继续
                setBar("${uiState.index}/${uiState.total})",
                    bgColor = COLOR_BAR_GOOD,
                    enabled = true, onClick = { goNext() })
                // The early return skips the scroll resets, the progress refresh and the selection
                // clear below, so the progress bar keeps the previous page's value here.
                return
            }
        }
        binding.root.findViewById<RecyclerView>(resources.getIdentifier("tableRvFill", "", packageName))?.let{
            it.scrollToPosition(0)
        }
        binding.root.findViewById<RecyclerView>(resources.getIdentifier("tableRvFillOption", "", packageName))?.let{
            it.scrollToPosition(0)
        }
        updateProgressUI()
        view.optionAdapter.setSingleSelected(null)
    }

    /**
     * One key per loggable unit; a fill section has a single key, so all its blanks share one log
     * entry and one wrong-once flag.
     */
    private fun questionKey(p: Page): String = when (p) {
        is Page.ChoicePage -> "choice:${p.sectionIndex}:${p.questionIndex}"
        is Page.FillSectionPage -> "fill:${p.sectionIndex}"
        is Page.ErrorCorrectionPage -> "err:${p.sectionIndex}:${p.questionIndex}"
        is Page.ReadingIntroPage -> "read:${p.sectionIndex}"
    }

    // 同一题答错过一次后不再记录
    private fun logAnswer(
        p: Page,
        type: String,
        userAns: List<String>,
        correctAns: List<String>?,
        correct: Boolean
    ) {
        // A correct answer adds a new entry each time; the first wrong one is logged and then
        // blocks every later entry for that key.
        val key = questionKey(p)
        if (!wrongOnce.contains(key)) {
            answerLogs += AnswerLog(key, type, userAns, correctAns, correct)
            if (!correct && !wrongOnce.contains(key) && type != "read") {
                wrongOnce += key
            }
        }
    }

    /**
     * Converts a 0-based index into spreadsheet-style column letters.
     */
    private fun indexToLetters(index: Int): String {
        var i = index         // 0-based
        val sb = StringBuilder()
        do {
            // Example: 27 gives 'B', then i = 27/26 - 1 = 0 gives 'A', then i becomes -1;
            // reversing "BA" returns "AB".
            val ch = ('A' + (i % 26))
            sb.append(ch)
            i = i / 26 - 1
        } while (i >= 0)
        return sb.reverse().toString()  // 0 -> "A"; 25 -> "Z"; 26 -> "AA"; 27 -> "AB"...
    }

    private fun goNext() {
        // The selection is cleared even when there is no next page.
        view.optionAdapter.setSingleSelected(null)
        if (pages.isEmpty()) return
        if (curIndex < pages.lastIndex) {
            curIndex++
            renderPage(curIndex)
        } else {
            Toast.makeText(this, "已是最后一题", Toast.LENGTH_SHORT).show()
        }
    }

    private fun goPrev() {
        if (pages.isEmpty()) return
        if (curIndex > 0) {
            curIndex--
            renderPage(curIndex)
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
        }
    }

    private fun isLastPage(): Boolean{
        if (curIndex >= pages.lastIndex) {
            // Writes a completion flag keyed by the post id and the user's open id each time this
            // is asked on the last page, and again on each later call there.
            SharedPreferencesHelper.getInstance(this@ExamActivity).setValue("SP_LAST_EXERCISE_DAY-${intent.getStringExtra("postId")!!}-${UserManger.getUserInfo(this@ExamActivity)?.userOpenId}", true)
        }
        return curIndex >= pages.lastIndex
    }

    /** -------------------- 作答后：显示下一题或总结底栏 -------------------- */
    private fun showNextOrFinishOrSummary(onLeave: () -> Unit = {}) {
        // On the last page the first tap runs `onLeave`, opens the summary and re-arms the bar; a
        // second tap turns the summary list into a long bitmap and shares it.
        if (isLastPage()) {
            setBar("",
                bgColor = COLOR_BAR_GOOD,
                enabled = true,
                onClick = {
                    onLeave()
                    view.openSummary(sections, answerLogs, pages)
                    setBar("",
                        bgColor = COLOR_BAR_GOOD,
                        enabled = true,
                        onClick = {
                            val rv: RecyclerView = binding.summaryRv
                            val bitmap = view.longShotRecyclerView(rv)
                            shareImg(bitmap)
                        })
                })
        } else {
            // Otherwise the tap runs `onLeave` before advancing, so a pending multi-select answer
            // is logged against the page it belongs to.
            setBar("",
                bgColor = COLOR_BAR_GOOD,
                enabled = true,
                onClick = {
                    onLeave()
                    goNext()
                })
        }
    }

    fun shareImg(bit: Bitmap) {
        try {
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND

            // The bitmap is saved to the shared image store titled with the current time; a null
            // result means the insert failed, and then nothing is shared.
            val imgBitmapPath = MediaStore.Images.Media
                .insertImage(contentResolver,
                    bit,
                    Calendar.getInstance().time.toString(),
                    "")
            if (imgBitmapPath != null) {
                val imageUri = Uri.parse(imgBitmapPath)
                sharingIntent.type = "image/*"
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                runOnUiThread {
                    startActivity(Intent.createChooser(sharingIntent, ""))
                }
            }
        } catch (e: Exception) {
            // Failures are reported to Crashlytics and sent at once instead of crashing the
            // activity.
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
        }
    }

    private fun evaluateFillAndUpdateUI(
        p: Page.FillSectionPage,
        uiState: QuestionFillUi,
        explainMap: Map<Int, String>
    ) {
        // 1) 统计错题
        val wrong = mutableSetOf<Int>()
        // Only blanks with an expected answer are checked, and the comparison ignores case after
        // trimming. Example: expected {1="go", 2="went"} and typed {1="Go ", 2="goes"} give wrong
        // = {2}.
        fillExpect.forEach { (order, exp) ->
            val got = fillUser[order]?.trim().orEmpty()
            if (!got.equals(exp, ignoreCase = true)) wrong += order
        }
        val correct = (wrong.isEmpty())

        // 2) 记入答题日志
        val userSnap = fillUser.toSortedMap().map { "${it.key}=${it.value}" }
        // Both snapshots are sorted by blank order and formatted as `order=value`, so the summary
        // lists the user's answers and the expected answers in the same order.
        val expectSnap = fillExpect.toSortedMap().map { "${it.key}=${it.value}" }
        // This logs under the section's single key, so a section once scored wrong is not logged
        // again after later edits.
        logAnswer(p, type = "fill", userAns = userSnap, correctAns = expectSnap, correct = correct)

        // 3) 刷新 UI：显示解析并标出错题
        view.setFillExplanations(explainMap, wrong)
        showNextOrFinishOrSummary()
    }

    /** -------------------- 通用底栏 -------------------- */
    private fun setBar(
        text: String,
        bgColor: Int = COLOR_BAR_NEUTRAL,
        enabled: Boolean = true,
        onClick: (() -> Unit)? = null,
    ) {
        binding.bottomBar.visibility = View.VISIBLE
        binding.bottomBar.text = text
        // The listener is cleared first, so the bar never keeps an action from the previous page;
        // a disabled bar ends up with no listener.
        binding.bottomBar.setBackgroundColor(if (enabled) bgColor else COLOR_BAR_DISABLED)
        binding.bottomBar.isEnabled = enabled

        binding.bottomBar.setOnClickListener(null)
        if (enabled && onClick != null) {
            binding.bottomBar.setOnClickListener { onClick() }
        }
    }


    /** -------------------- 工具 -------------------- */
    fun detectBlank(template: String): Pair<Int, Int> {
        // 返回 (blankStart, blankLength)
        // 优先找连续下划线
        Regex("_+").find(template)?.let { m ->
            return m.range.first to m.value.length
        }
        // 默认空位：起点 0，长度 5
        return 0 to 5
    }

    /**
     * Returns the word bank taken from the section context, with empty entries dropped, or an
     * empty list when the context is blank or gives no match.
     */
    private fun parseWordBank(ctx: String?): List<String> {
        if (ctx.isNullOrBlank()) return emptyList()
        val m = Regex("", RegexOption.DOT_MATCHES_ALL).find(ctx) ?: return emptyList()
        return m.groupValues[1]
            .split(*charArrayOf())
            .map { it.trim().trim(*charArrayOf()) }
            .filter { it.isNotEmpty() }
    }

    /**
     * The request is signed with an MD5 of the post id and the current millisecond timestamp
     * between fixed `mango--` and `--mango` markers, and the timestamp is sent along with it.
     */
    private suspend fun loadSectionsFromInlineJson(): List<Section> {
        setLoading(true)
        val id = intent.getStringExtra("postId")!!
        val timeStamp = System.currentTimeMillis()
        val mangoToBuilder = "mango--$id${timeStamp}--mango"
        val md5 = MangoNetUtils.md5(mangoToBuilder)
        val json = VoaBaseHttpClient
            .api.exercise(id, timeStamp.toString(), md5)
        val listType = object : TypeToken<List<Section>>() {}.type

        // The JSON body must be an array of sections, and a parse error ends in the caller's
        // failure branch.
        return Gson().fromJson(json, listType)
    }
    var mLoadingDialog: LoadingDialog? = null
    /**
     * Skipped once the activity is finishing or destroyed; a single dialog is created on first use
     * and reused.
     */
    fun setLoading(show: Boolean){
        if (!isFinishing && !isDestroyed) {
            if (show) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = LoadingDialog(this@ExamActivity)
                }
                mLoadingDialog?.show()
            } else {
                mLoadingDialog?.dismiss()
            }
        }
    }
}

/**
 * Splits section context into a two-line header and a passage. Example: lines "a", "b", "c", "d"
 * give ("a\nb", "c d").
 */
fun parseReadingContext(ctx: String?): Pair<String, String> {
    if (ctx.isNullOrBlank()) return "" to ""

    // 1) 以换行为主切分；有些题会把 \r\n 或 \n 混用
    val lines = ctx.split("\r\n", "\n").filter { it.isNotBlank() }

    // Blank lines are already gone, so the counts below only include non-blank lines.
    return when {
        // 上两行作为固定部分，其余为 passage
        lines.size >= 3 -> {
            val top2 = lines.take(2).joinToString("\n")

            // 正文：从第3行开始的内容以空格拼接
            val passage = lines.drop(2).joinToString(" ")

            top2 to passage
        }

        // 只有两行时，两行都作为 fixed，passage 为空
        lines.size >= 2 -> {
            // With exactly two lines the passage is always empty; a single line returns the whole
            // context unchanged with an empty passage.
            val fixed = lines.take(2).joinToString("\n")   // 先也当作两行 fixed
            val passage = lines.drop(2).joinToString(" ")
            fixed to passage
        }

        // 只有一段长文（没有明确 figure/table），也无需切
        else -> ctx to ""
    }
}
