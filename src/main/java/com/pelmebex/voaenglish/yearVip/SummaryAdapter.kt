/*
 * Builds a read-only results review as a scrolling list of cards, one per page, over a fixed list
 * of sections and saved answer logs. After submit() sets the pages, each page is mapped to a view
 * type, and at bind time a display item is built from the section, the question and the first
 * answer log matching the page's string key. Choice and error-correction cards show the section
 * header only on the section's first question. The sectionIndex and questionIndex in each page
 * must be valid positions in the section and question lists.
 */
package com.pelmebex.voaenglish.yearVip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.R

class SummaryAdapter(
    private val sections: List<Section>,
    private val answerLogs: List<AnswerLog>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the pages currently shown; it is replaced only through submit().
     */
    private val data = mutableListOf<Page>()

    /**
     * Replaces the whole list and redraws every row, so the incoming list has no ordering or
     * duplicate rule beyond display order.
     */
    fun submit(list: List<Page>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The numbers returned here must match the branches in onCreateViewHolder, because
     * onBindViewHolder casts the holder by page type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is Page.ChoicePage          -> 0
            is Page.FillSectionPage     -> 1
            is Page.ErrorCorrectionPage -> 2
            is Page.ReadingIntroPage    -> 3
            else                        -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0    -> ChoiceVH(inflater.inflate(R.layout.item_summary_choice,  parent, false))
            1    -> FillVH(inflater.inflate(R.layout.item_summary_fill,     parent, false))
            2    -> ErrVH(inflater.inflate(R.layout.item_summary_err,      parent, false))
            else -> ReadingVH(inflater.inflate(R.layout.item_summary_reading,  parent, false))
        }
    }

    /**
     * Display items are rebuilt on every bind rather than cached, so they always reflect the
     * current sections and answerLogs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val page = data[position]) {
            is Page.ChoicePage          -> (holder as ChoiceVH).bind(choiceData(page))
            is Page.FillSectionPage     -> (holder as FillVH).bind(fillData(page))
            is Page.ErrorCorrectionPage -> (holder as ErrVH).bind(errData(page))
            is Page.ReadingIntroPage    -> (holder as ReadingVH).bind(readingData(page))
        }
    }

    // --- 正确答案清洗：支持 字母 / 数字 / 混合，多个用逗号分隔 ---
    private fun parseCorrectSet(ans: String?): Set<Int> {
        // Null or blank answers give an empty set, so no option is marked correct.
        if (ans.isNullOrBlank()) return emptySet()
        // Splits on ASCII and full-width commas, the enumeration comma and spaces, so "A，C" and "A
        // C" both give two parts.
        val parts = ans.split(',', '，', '、', ' ').mapNotNull { raw ->
            val t = raw.trim()
            if (t.isEmpty()) null
            else when {
                // Only the first letter counts: "b" gives 1 and "BC" also gives 1.
                t[0].isLetter() -> (t.uppercase()[0].code - 'A'.code)
                // Digit answers are kept as written, not shifted, so "2" stays 2; a part mixing a
                // leading digit and letters, such as "2B", is dropped.
                t.all { it.isDigit() } -> t.toIntOrNull()
                else -> null
            }
        }
        return parts.toSet()
    }

    // "A".."Z" / "AA".. 转0基 index
    private fun lettersToIndex(s: String): Int {
        // Reads the letters as a base-26 number with A as 1, then subtracts one: "B" gives 2, then
        // 1; "AA" gives 27, then 26.
        var n = 0
        val str = s.uppercase()
        for (ch in str) n = n * 26 + (ch - 'A' + 1)
        return n - 1
    }

    // 读文解析：Title  passage…
    fun parseReadingContext(ctx: String?): Pair<String, String> {
        // Returns the empty pair for null or blank context.
        if (ctx.isNullOrBlank()) return "" to ""
        // Handles both CRLF and LF line breaks and drops blank lines before counting.
        val lines = ctx.trim().split("\r\n", "\n").filter { it.isNotBlank() }
        return when {
            lines.size >= 3 -> {
                // With three or more lines, the first line becomes the first value and lines from
                // the third onward are joined with spaces into the second; the second line is not
                // used.
                val passage = lines.take(1).joinToString("\n")  // 第1行
                val title = lines.drop(2).joinToString(" ")    // 第3行+
                passage to title
            }
            // With exactly two lines, the first goes in the first value and the second in the
            // second value; with one line the whole context goes first.
            lines.size >= 2 -> {
                val passage = lines.take(1).joinToString("\n")
                val title = lines.drop(1).joinToString(" ")
                passage to title
            }
            else -> ctx to ""
        }
    }

    // ===== 准备数据：选择题 =====
    private fun choiceData(p: Page.ChoicePage): ChoiceItem {
        val sec = sections[p.sectionIndex]
        // The question at this index must be a RawQuestion, or the cast throws.
        val q   = sec.questions[p.questionIndex] as RawQuestion

        // 选项
        val opts = q.options?.map { it ?: "" } ?: emptyList()

        // 正确答案：支持字母/数字/混合，多个逗号分隔
        val corr = parseCorrectSet(q.correctAnswer)

        // 用户作答：兼容字母答案与数字答案
        val log = findFirstLog(questionKey(p))
        // Letter answers go through lettersToIndex and digit answers stay numeric, so "B" becomes
        // 1 but "1" stays 1; entries mixing letters and digits are dropped.
        val user = log?.userAnswer?.mapNotNull { raw ->
            val t = raw.trim()
            when {
                t.all { it.isLetter() } -> lettersToIndex(t)           // 字母
                t.all { it.isDigit() }  -> t.toIntOrNull()             // 数字
                else -> null
            }
        }?.toSet() ?: emptySet()

        val exp = q.explanation
        // Only the first value is used, and it becomes the card's type header.
        val (passage, _) = parseReadingContext(sec.context)

        return ChoiceItem(
            title = q.questionText ?: "",
            options = opts,
            correct = corr,
            user = user,
            explanation = exp,
            type = passage,
            questionIndex = p.questionIndex
        )
    }

    /**
     * If several logs share a key, only the earliest in answerLogs is used.
     */
    private fun findFirstLog(key: String): AnswerLog? =
        answerLogs.firstOrNull { it.key == key }

    /**
     * Fill and reading pages are keyed by section only, so one log covers a whole fill section,
     * while choice and error pages are keyed per question.
     */
    private fun questionKey(p: Page): String = when (p) {
        is Page.ChoicePage          -> "choice:${p.sectionIndex}:${p.questionIndex}"
        is Page.FillSectionPage     -> "fill:${p.sectionIndex}"
        is Page.ErrorCorrectionPage -> "err:${p.sectionIndex}:${p.questionIndex}"
        is Page.ReadingIntroPage    -> "read:${p.sectionIndex}"
    }

    // ===== 工具：定位题干中第一个下划线空位，返回起始位置与长度 =====
    private fun detectBlank(template: String): Pair<Int, Int> {
        // 提取第一个下划线串
        val m = Regex("_+").find(template) ?: return template.length to 0
        // For "I ___ happy" this gives start 2 and length 3; with no underscores it gives the
        // template length and 0.
        return m.range.first to m.value.length
    }

    // ===== 填空题：每行一个，自由答案 =====
    private fun fillData(p: Page.FillSectionPage): FillItem {
        val sec = sections[p.sectionIndex]
        val log  = findFirstLog(questionKey(p))
        val ansArray = log?.userAnswer

        // 解析保存的 "index=xxx"
        val mapAnswers = if (ansArray.isNullOrEmpty()) emptyMap<Int, String>()
        else ansArray.mapNotNull { s ->
            val eq = s.indexOf('='); if (eq <= 0) return@mapNotNull null
            // Entries with no '=' or starting with '=' are skipped earlier; a non-numeric index is
            // skipped here. Repeated indices keep the last value after toMap.
            val idx = s.substring(0, eq).toIntOrNull()
            if (idx == null) null else idx to s.substring(eq + 1)
        }.toMap()

        // Builds one row for every question in the section, whether or not an answer was saved.
        val rows = sec.questions.mapIndexed { idx, rq ->
            val qTxt = rq.questionText ?: ""
            val (pos, count) = detectBlank(qTxt)
            val correct = (rq.correctAnswer ?: "").trim()
            // A saved entry "3=went" fills the row at idx 2.
            val user    = mapAnswers[idx + 1]         // 保存用的是 1-based 索引
            FillRowItem(qTxt, pos, count, correct, user, rq.explanation, idx)
        }
        val (passage, _) = parseReadingContext(sec.context)

        return FillItem(
            type = "填空题",
            title = passage,
            rows = rows
        )
    }

    // ===== 纠错题：一题一卡，原句/你的答案/参考答案/解析 =====
    private fun errData(p: Page.ErrorCorrectionPage): ErrItem {
        val sec = sections[p.sectionIndex]
        val rq  = sec.questions[p.questionIndex] as RawQuestion

        // 只取首个作答
        val log = findFirstLog(questionKey(p))
        // An empty or missing log shows an empty user answer.
        val user = log?.userAnswer?.firstOrNull() ?: ""

        val expl = rq.explanation
        val title = rq.questionText ?: ""
        val (passage, _) = parseReadingContext(sec.context)

        return ErrItem(
            title = title,
            user = user,
            reference = rq.correctAnswer,
            explanation = expl,
            type = passage,
            index = p.questionIndex
        )
    }

    // ===== 阅读页 =====
    private fun readingData(p: Page.ReadingIntroPage): ReadingItem {
        val sec = sections[p.sectionIndex]
        val (passage, title) = parseReadingContext(sec.context)
        // The first parsed value becomes the type and the second fills both passage and intro.
        return ReadingItem(
            type = passage,
            passage = title,
            intro = title
        )
    }

    override fun getItemCount(): Int = data.size

    // =========================
    // ViewHolders
    // =========================
    private class ChoiceVH(v: View) : RecyclerView.ViewHolder(v) {
        private val tvType: TextView = v.findViewById(R.id.tvType)
        private val title: TextView = v.findViewById(R.id.tvTitle)
        private val rv: RecyclerView = v.findViewById(R.id.rvOptions)
        private val tvChoiceExplain: TextView = v.findViewById(R.id.tvChoiceExplain)
        /**
         * One nested OptionAdapter per holder, reused across binds; nested scrolling is off so the
         * outer list does the scrolling.
         */
        private val adapter = OptionAdapter()
        init {
            rv.layoutManager = LinearLayoutManager(v.context)
            rv.adapter = adapter
            rv.isNestedScrollingEnabled = false
        }
        fun bind(item: ChoiceItem) {
            title.text = "${item.questionIndex + 1}. ${item.title.trim()}"
            adapter.submitSummary(item.options, item.correct, item.user)
            showChoiceExplanation(item.explanation, true)
            // The section header shows only on the first question's card and must be hidden in the
            // else branch, because recycled holders keep their old visibility.
            if (item.questionIndex == 0) {
                tvType.text = item.type
                tvType.visibility = View.VISIBLE
            } else {
                tvType.visibility = View.GONE
            }
        }

        /**
         * Hidden when the explanation is null or blank. bind always passes true, so the text shows
         * in green.
         */
        fun showChoiceExplanation(explanation: String?, isCorrect: Boolean) {
            val show = !explanation.isNullOrBlank()
            tvChoiceExplain.visibility = if (show) View.VISIBLE else View.GONE
            tvChoiceExplain.text = explanation ?: ""
            // 颜色：答对绿（#2E7D32），答错红（#C62828）
            tvChoiceExplain.setTextColor(if (isCorrect) 0xFF2E7D32.toInt() else 0xFFC62828.toInt())
        }
    }

    private class FillVH(v: View) : RecyclerView.ViewHolder(v) {
        private val tvType: TextView = v.findViewById(R.id.tvType)
        private val rvFillRows: RecyclerView = v.findViewById(R.id.rvFillRows)

        /**
         * Each bind makes a new FillAdapter with two empty callbacks, because a summary row takes
         * no input.
         */
        fun bind(item: FillItem) {
            // 摘要页不需要回调
            val adapter = FillAdapter({}, { _, _, _, _, _ -> })
            tvType.text = item.type
            rvFillRows.adapter = adapter
            adapter.submitSummary(item.rows)
        }
    }

    private class ErrVH(v: View) : RecyclerView.ViewHolder(v) {
        private val tvType: TextView = v.findViewById(R.id.tvType)
        private val title: TextView = v.findViewById(R.id.tvTitle)
        private val tvUser: TextView = v.findViewById(R.id.tvUser)
        private val tvRef: TextView = v.findViewById(R.id.tvRef)

        fun bind(item: ErrItem) {
            title.text = "${item.index + 1}. ${item.title}"
            tvUser.text = "你的答案：${item.user}"
            // Colours are fixed: the user's answer is always red and the reference always green,
            // whatever the answer was.
            tvUser.setTextColor(0xFFC62828.toInt())
            tvRef.text = "参考答案：${item.reference ?: ""}"
            tvRef.setTextColor(0xFF2E7D32.toInt())
            // Same first-question rule as ChoiceVH, with the else branch needed for recycled
            // holders.
            if (item.index == 0) {
                tvType.visibility = View.VISIBLE
                tvType.text = item.type
            } else {
                tvType.visibility = View.GONE
            }
        }
    }

    private class ReadingVH(v: View) : RecyclerView.ViewHolder(v) {
        private val tvType: TextView = v.findViewById(R.id.tvReadingIntro)
        private val tvContent: TextView = v.findViewById(R.id.tvReadingContent)
        fun bind(item: ReadingItem) {
            // Shows the type and passage fields; ReadingItem's intro is not displayed here.
            tvType.text = item.type
            tvContent.text = item.passage
        }
    }
}
