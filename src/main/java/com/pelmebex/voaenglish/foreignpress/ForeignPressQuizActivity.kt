/*
 * Runs a multiple-choice quiz for one article passed in through the intent. The article's post id
 * is used to fetch the exercise sections from the server, and they are flattened into
 * ForeignPressQuestion models. One question layout with one row per option is then inflated for
 * each question. Taps store the chosen option on the shared question objects. Submitting is
 * allowed only once every question has an answer; it reveals correct and wrong options with
 * explanations, records completion in shared preferences, and swaps the submit button for a share
 * button. Sharing draws the whole scrollable page into a PNG and passes a FileProvider URI to
 * WeChatShareActivity.
 */
package com.pelmebex.voaenglish.foreignpress

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.VoaBaseHttpClient
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityForeignPressQuizBinding
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressChoiceBinding
import com.pelmebex.voaenglish.main.base.databinding.LayoutForeignPressQuestionBinding
import com.pelmebex.voaenglish.share.WeChatShareActivity
import com.pelmebex.voaenglish.yearVip.Section
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.util.MangoNetUtils
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * The quiz has two phases, answering and revealed, switched once by hasRevealed. Nothing in the
 * shown code switches it back, except a successful reload in fetchQuestions.
 */
class ForeignPressQuizActivity : AppCompatActivity() {

    private lateinit var binding: ActivityForeignPressQuizBinding

    private var voaInfo: VoaInfo? = null
    /**
     * Parsed question models in display order. Their selectedIndex and revealed fields are mutated
     * in place, so the same instances are also held by questionViews.
     */
    private val questions = mutableListOf<ForeignPressQuestion>()
    /**
     * Holds one entry per rendered question, in the same order as questions. It is rebuilt
     * together with the views in renderQuestions.
     */
    private val questionViews = mutableListOf<QuestionViewHolder>()
    /**
     * Once true, option taps are ignored, the submit handler returns early, and the result header
     * is shown instead of the intro.
     */
    private var hasRevealed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForeignPressQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatus(true, this, R.color.white)

        setupToolbar()
        // A missing or wrongly typed extra leaves voaInfo null. The title then keeps its default,
        // and fetchQuestions shows the error state at once because there is no post id.
        voaInfo = intent.getSerializableExtra(EXTRA_VOA_INFO) as? VoaInfo
        bindArticleInfo()

        // The error view doubles as a retry button that re-runs the whole fetch.
        binding.quizError.setOnClickListener { fetchQuestions() }
        binding.quizActionButton.setOnClickListener { handleAction() }
        binding.quizShareButton.setOnClickListener { openWeChatShareChooserWithImage() }

        // Submit stays disabled until renderQuestions finds every question answered.
        setActionButtonEnabled(false)
        fetchQuestions()
    }

    /**
     * includeToolbar is cast to QMUITopBar and titled with a default string. bindArticleInfo
     * replaces that title when the article has one.
     */
    private fun setupToolbar() {
        val topBar = binding.includeToolbar as QMUITopBar
        topBar.setTitle(getString(R.string.foreign_press_quiz_title_default)) // 设置标题
            .setTextColor(ContextCompat.getColor(this, R.color.color_333))
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
        topBar.addLeftImageButton(R.drawable.back, R.id.qmui_topbar_item_left_back) // 添加左侧按钮（返回）
            .setOnClickListener { finish() } // 设置点击事件
    }

    private fun bindArticleInfo() {
        if (voaInfo != null) {
            val title = voaInfo?.data?.title ?: getString(R.string.foreign_press_quiz_title_default)
            (binding.includeToolbar as QMUITopBar).setTitle(title) // 使用变量接收空检查后的值
        }
    }

    /**
     * Before reveal only the intro block is visible. After reveal the result block shows the
     * article title and image, each only when the value is non-blank.
     */
    private fun showResultHeaderIfNeeded() {
        if (!hasRevealed) {
            binding.quizIntroLayout.visibility = View.VISIBLE
            binding.quizResultLayout.visibility = View.GONE
            return
        }
        binding.quizIntroLayout.visibility = View.GONE
        binding.quizResultLayout.visibility = View.VISIBLE
        val title = voaInfo?.data?.title
        if (!title.isNullOrBlank()) {
            binding.quizArticleTitle.text = title
        }
        val imageUrl = voaInfo?.data?.image?.url
        if (!imageUrl.isNullOrBlank()) {
            GlideUtils.loadImage(this, imageUrl, binding.quizArticleImage)
        }
    }

    /**
     * Without a post id there is nothing to request, so the error view is shown without touching
     * the network. Otherwise loading is shown and the request runs in lifecycleScope, which is
     * cancelled when the activity is destroyed.
     */
    private fun fetchQuestions() {
        val postId = voaInfo?.data?.post?.objectId
        if (postId.isNullOrBlank()) {
            showError(getString(R.string.foreign_press_quiz_error))
            return
        }
        showLoading(true)
        lifecycleScope.launch {
            // runCatching turns any exception from the request, the signing or the JSON parse into
            // the error state.
            runCatching {
                loadSections(postId)
            }.onSuccess { sections ->
                val parsed = buildQuestions(sections)
                // A response whose questions all lack options yields an empty list and is treated
                // like a failure.
                if (parsed.isEmpty()) {
                    showError(getString(R.string.foreign_press_quiz_error))
                } else {
                    questions.clear()
                    questions.addAll(parsed)
                    // A successful reload resets the page to the answering phase and hides the
                    // share controls before rebuilding the views.
                    hasRevealed = false
                    binding.quizError.visibility = View.GONE
                    binding.quizShareButton.visibility = View.GONE
                    binding.quizShareTip.visibility = View.GONE
                    binding.quizActionButton.visibility = View.VISIBLE
                    renderQuestions()
                    showLoading(false)
                    showResultHeaderIfNeeded()
                }
            }.onFailure {
                showError(getString(R.string.foreign_press_quiz_error))
            }
        }
    }

    private suspend fun loadSections(postId: String): List<Section> {
        val timestamp = System.currentTimeMillis()
        // The request is signed with an MD5 of the post id and the same timestamp sent alongside
        // it. A null digest makes the !! throw, which runCatching in fetchQuestions reports as an
        // error.
        val sign = MangoNetUtils.md5("mango--$postId$timestamp--mango")
        val response = VoaBaseHttpClient.api.exercise(postId, timestamp.toString(), sign!!)
        // A TypeToken is needed because Gson cannot recover the List element type from a plain
        // class literal.
        val type = object : TypeToken<List<Section>>() {}.type
        return Gson().fromJson(response, type)
    }

    private fun showLoading(show: Boolean) {
        binding.quizLoading.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            setActionButtonEnabled(false)
        }
    }

    /**
     * Clears the spinner and shows the message both inline, where it is tappable for retry, and as
     * a toast.
     */
    private fun showError(message: String) {
        showLoading(false)
        binding.quizError.visibility = View.VISIBLE
        binding.quizError.text = message
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Flattens the questions of every section into one list. index counts only accepted questions,
     * so it is the fallback number when the server gives none.
     */
    private fun buildQuestions(sections: List<Section>): List<ForeignPressQuestion> {
        val result = mutableListOf<ForeignPressQuestion>()
        var index = 1
        sections.forEach { section ->
            section.questions.forEach { item ->
                val options = item.options.orEmpty()
                // Questions without options are skipped without advancing index. This return
                // leaves only the inner forEach iteration.
                if (options.isEmpty()) return@forEach
                val number = item.questionNumber ?: index
                val text = item.questionText.orEmpty()
                val correct = parseCorrectIndices(item.correctAnswer)
                result.add(
                    ForeignPressQuestion(
                        number = number,
                        text = text,
                        options = options.map { it.trim() },
                        correctIndices = correct,
                        explanation = item.explanation
                    )
                )
                index++
            }
        }
        return result
    }

    /**
     * Converts an answer string to zero-based option indices. Letters map A to 0, and digit tokens
     * are used as they stand, so "0" means the first option. For example, "B, d" splits into "B",
     * "" and "d", the empty token is skipped, and the result is {1, 3}.
     */
    private fun parseCorrectIndices(answer: String?): Set<Int> {
        if (answer.isNullOrBlank()) return emptySet()
        // Both ASCII and full-width commas, the enumeration comma and spaces all act as
        // separators.
        val parts = answer.split(',', '，', '、', ' ')
        val result = mutableSetOf<Int>()
        parts.forEach { raw ->
            val trimmed = raw.trim()
            if (trimmed.isEmpty()) return@forEach
            val value = when {
                // Only the first letter of a letter token counts, so "AB" gives 0. Letters that
                // sort before 'A' produce negative values, which are dropped at the end.
                trimmed.first().isLetter() -> {
                    val letter = trimmed.uppercase(Locale.ROOT).first()
                    letter - 'A'
                }
                // A digit string too long for Int makes toIntOrNull return null, and that token is
                // skipped. Mixed tokens such as "1a" match neither branch.
                trimmed.all { it.isDigit() } -> {
                    val number = trimmed.toIntOrNull()
                    if (number == null) null else number.coerceAtLeast(0)
                }
                else -> null
            }
            if (value != null) {
                result.add(value)
            }
        }
        // Removes any negative index, so every value returned is at least 0.
        return result.filter { it >= 0 }.toSet()
    }

    /**
     * Rebuilds all question views from scratch. Existing views and holders are cleared first, so
     * repeated fetches do not duplicate rows.
     */
    private fun renderQuestions() {
        binding.questionsContainer.removeAllViews()
        questionViews.clear()
        val inflater = layoutInflater
        questions.forEachIndexed { questionIndex, question ->
            val binding = LayoutForeignPressQuestionBinding.inflate(inflater, binding.questionsContainer, false)
            binding.questionTitle.text = "${questionIndex + 1}. ${question.text}"

            val optionBindings = mutableListOf<OptionBinding>()
            question.options.forEachIndexed { optionIndex, optionText ->
                val optionBinding = ItemForeignPressChoiceBinding.inflate(inflater, binding.questionOptions, false)
                optionBinding.optionLabel.text = getString(
                    R.string.foreign_press_quiz_option_label,
                    ('A' + optionIndex).toString()
                )
                optionBinding.optionText.text = optionText
                // A tap stores the option on the question model and restyles only that question's
                // rows. Taps after reveal do nothing.
                optionBinding.root.setOnClickListener {
                    if (hasRevealed) return@setOnClickListener
                    question.selectedIndex = optionIndex
                    updateOptionStyles(question, optionBindings)
                    updateActionButtonState()
                }
                binding.questionOptions.addView(optionBinding.root)
                optionBindings.add(OptionBinding(optionIndex, optionBinding))
            }
            // The divider is hidden only under the last question.
            binding.questionDivider.visibility = if (questionIndex == questions.lastIndex) View.GONE else View.VISIBLE
            questionViews.add(QuestionViewHolder(question, binding, optionBindings))
            this.binding.questionsContainer.addView(binding.root)
            updateOptionStyles(question, optionBindings)
        }
        updateActionButtonState()
    }

    /**
     * Derives each option row's colours from the question's selection and reveal state. After
     * reveal, correct options get the primary colour and a selected wrong option gets the wrong
     * colour. The filled circle marks only the selected option, whether or not it is correct. For
     * example, with correct {1} and selected 2, B is primary with an empty circle, C is
     * wrong-coloured with a filled circle, and the others stay default.
     */
    private fun updateOptionStyles(question: ForeignPressQuestion, optionBindings: List<OptionBinding>) {
        optionBindings.forEach { binding ->
            val selected = question.selectedIndex == binding.index
            val isCorrect = question.correctIndices.contains(binding.index)
            val state = when {
                question.revealed && isCorrect -> OptionStyle(
                    textColor = R.color.foreign_press_primary,
                    circleDrawable = R.drawable.bg_foreign_press_option_selected,
                    iconRes = null,
                    showIcon = false
                )
                question.revealed && selected && isCorrect -> OptionStyle(
                    textColor = R.color.foreign_press_primary,
                    circleDrawable = R.drawable.bg_foreign_press_option_selected,
                    iconRes = null,
                    showIcon = false
                )
                question.revealed && selected && !isCorrect -> OptionStyle(
                    textColor = R.color.foreign_press_wrong,
                    circleDrawable = R.drawable.bg_foreign_press_option_unselected,
                    iconRes = null,
                    showIcon = false
                )
                !question.revealed && selected -> OptionStyle(
                    textColor = R.color.foreign_press_option_blue,
                    circleDrawable = R.drawable.bg_foreign_press_option_selected,
                    iconRes = null,
                    showIcon = false
                )
                else -> OptionStyle(
                    textColor = R.color.color_333,
                    circleDrawable = R.drawable.bg_foreign_press_option_unselected,
                    iconRes = null,
                    showIcon = false
                )
            }
            // These overrides apply the reveal colours on top of the style chosen above, so the
            // text colour rests on correctness first and selection second.
            if (question.revealed) {
                when {
                    isCorrect -> {
                        state.textColor = R.color.foreign_press_primary
                    }
                    selected -> {
                        state.textColor = R.color.foreign_press_wrong
                    }
                }
            }

            // The circle background is set from the selection alone, replacing whatever the chosen
            // style held.
            if (selected){
                state.circleDrawable =  R.drawable.bg_foreign_press_option_selected
            }else{
                state.circleDrawable =  R.drawable.bg_foreign_press_option_unselected
            }
            binding.binding.optionLabel.setTextColor(ContextCompat.getColor(this, state.textColor))
            binding.binding.optionText.setTextColor(ContextCompat.getColor(this, state.textColor))
            binding.binding.optionCircle.background =
                ContextCompat.getDrawable(this, state.circleDrawable)
            // Every style built above has showIcon false and iconRes null, so this always takes
            // the else branch and hides the icon.
            if (state.showIcon && state.iconRes != null) {
                binding.binding.optionStateIcon.visibility = View.VISIBLE
                binding.binding.optionStateIcon.setImageResource(state.iconRes)
            } else {
                binding.binding.optionStateIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Shows answered over total on the button, for example 3 and 5, and enables it only when both
     * counts match and are above zero. After reveal the button is hidden and left unchanged.
     */
    private fun updateActionButtonState() {
        val selectedCount = questions.count { it.selectedIndex != null }
        val total = questions.size
        if (!hasRevealed) {
            binding.quizActionButton.text = getString(
                R.string.foreign_press_quiz_button_check_with_progress,
                selectedCount,
                total
            )
            setActionButtonEnabled(total > 0 && selectedCount == total)
        }
    }

    /**
     * Submits once. Repeated taps after reveal, or taps while any question is unanswered, return
     * early, the second case with a toast.
     */
    private fun handleAction() {
        if (hasRevealed) {
            return
        }
        if (questions.any { it.selectedIndex == null }) {
            Toast.makeText(this, "请完成所有题目后再提交", Toast.LENGTH_SHORT).show()
            return
        }
        // The flag is set before restyling so that updateOptionStyles and the click listeners all
        // see the revealed phase.
        hasRevealed = true
        questionViews.forEach { holder ->
            val question = holder.question
            val selected = question.selectedIndex
            val correctAnswer = selected != null && question.correctIndices.contains(selected)
            question.revealed = true
            updateOptionStyles(question, holder.optionBindings)
            // A blank or missing explanation falls back to a default string, so every question
            // shows an explanation line after reveal.
            val explanationText = question.explanation?.takeIf { it.isNotBlank() }
                ?: getString(R.string.foreign_press_quiz_no_explanation)
            holder.binding.questionExplanation.apply {
                text = "解析：$explanationText"
                visibility = View.VISIBLE
            }
        }
        // Completion is stored here as well as on share, so submitting alone marks the exercise
        // done.
        markExerciseFinished()
        binding.quizActionButton.visibility = View.GONE
        binding.quizShareButton.visibility = View.VISIBLE
        binding.quizShareTip.visibility = View.VISIBLE
        setActionButtonEnabled(false)

        showResultHeaderIfNeeded()
        // Posting the scroll waits until the visibility changes have been laid out, so the scroll
        // lands on the newly shown result header.
        binding.quizScrollView.post {
            binding.quizScrollView.smoothScrollTo(0, 0)
        }
    }


    /**
     * Runs only after reveal, because the share button is shown only then. Each failure step ends
     * in its own toast and nothing is shared.
     */
    private fun openWeChatShareChooserWithImage() {
        // 1) 记录已完成答题
        markExerciseFinished()

        // 2) 生成整页长截图（从 NestedScrollView 内部内容绘制）
        val scrollView: NestedScrollView = binding.quizScrollView
        val bitmap = captureLongBitmap(scrollView)
        if (bitmap == null) {
            Toast.makeText(this, "生成截图失败", Toast.LENGTH_SHORT).show()
            return
        }

        // 3) 保存并用 WeChatShareActivity 分享
        val file = saveBitmapForShare(bitmap)
        if (file != null && file.exists()) {
            // FileProvider.getUriForFile throws when no configured provider path covers the file.
            // The catch turns that into a null URI and a toast.
            val authority = applicationInfo.packageName + ".fileprovider"
            val imageUri: Uri? = try {
                FileProvider.getUriForFile(this, authority, file)
            } catch (_: Exception) { null }
            if (imageUri == null) {
                Toast.makeText(this, "生成分享链接失败", Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(this, WeChatShareActivity::class.java)
            intent.putExtra("share_type", "image")
            intent.putExtra("image_uri", imageUri.toString())
            startActivity(intent)
            return
        }
        Toast.makeText(this, "保存分享图片失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * 将 NestedScrollView 内部内容子视图完整绘制为整页 Bitmap
     */
    private fun captureLongBitmap(scrollView: NestedScrollView): Bitmap? {
        // Draws the scroll view's single content child, so the bitmap covers the full content,
        // including parts scrolled off screen.
        val container = scrollView.getChildAt(0) ?: return null
        // The width adds the scroll view's horizontal padding, while the height is the child's
        // alone. A 1000×5000 child with 24 px side padding gives a 1048×5000 ARGB_8888 bitmap of
        // about 21 MB.
        val width = container.width + scrollView.paddingLeft + scrollView.paddingRight
        val height = container.height
        if (width <= 0 || height <= 0) return null
        return try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Without this white fill, areas the views do not paint would stay transparent in the
            // PNG.
            canvas.drawColor(Color.WHITE)
            canvas.save()
            canvas.translate(scrollView.paddingLeft.toFloat(), 0f)
            container.draw(canvas)
            canvas.restore()
            bitmap
        } catch (_: OutOfMemoryError) {
            null
        }
    }

    /**
     * Colour and enabled state are kept in step so that a disabled button always looks grey.
     */
    private fun setActionButtonEnabled(enabled: Boolean) {
        binding.quizActionButton.isEnabled = enabled
        val colorRes = if (enabled) R.color.foreign_press_option_blue else R.color.foreign_press_button_gray
        binding.quizActionButton.backgroundTintList =
            android.content.res.ColorStateList.valueOf(ContextCompat.getColor(this, colorRes))
    }

    /**
     * Writes the PNG into an images folder under the external cache. Each name carries a
     * millisecond timestamp, so earlier share images are kept rather than overwritten. The quality
     * argument has no effect on lossless PNG.
     */
    private fun saveBitmapForShare(bitmap: Bitmap): File? {
        return try {
            // externalCacheDir is null when external storage is unavailable, and then no file is
            // written.
            val baseDir = externalCacheDir ?: return null
            val imagesDir = File(baseDir, "images")
            if (!imagesDir.exists()) imagesDir.mkdirs()
            val file = File(imagesDir, "quiz_share_${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            file
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Stores true under a key built from the post id and the user's open id, so completion is
     * recorded per article and per user. If the post id, user info or open id is missing, nothing
     * is stored.
     */
    private fun markExerciseFinished() {
        val postId = voaInfo?.data?.post?.objectId ?: return
        val userInfo = UserManger.getUserInfo(this) ?: return
        val openId = userInfo.userOpenId ?: return
        SharedPreferencesHelper.getInstance(this)
            .setValue("SP_LAST_EXERCISE_DAY" + "-" + postId + "-" + openId, true)
    }

    /**
     * Links a question model to its inflated layout and option rows so that handleAction can
     * restyle them and fill in the explanation.
     */
    private data class QuestionViewHolder(
        val question: ForeignPressQuestion,
        val binding: LayoutForeignPressQuestionBinding,
        val optionBindings: List<OptionBinding>
    )

    /**
     * The text colour and circle are var so that updateOptionStyles can override them after
     * picking a base style.
     */
    private data class OptionStyle(
        var textColor: Int,
        var circleDrawable: Int,
        val iconRes: Int?,
        val showIcon: Boolean
    )

    companion object {
        private const val EXTRA_VOA_INFO = "extra_voa_info"

        /**
         * A null article is ignored, so the activity is never started without one from here.
         */
        fun start(context: Context, voaInfo: VoaInfo?) {
            if (voaInfo == null) return
            val intent = Intent(context, ForeignPressQuizActivity::class.java)
            intent.putExtra(EXTRA_VOA_INFO, voaInfo)
            context.startActivity(intent)
        }
    }
}
