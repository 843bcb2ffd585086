/*
 * Shows a translated word or phrase in a transparent full-screen window, on behalf of
 * TranslateActivity, whose binding it reads on every call. The info property must be set before
 * initView, because initView runs switchPhase, which dereferences info at once. switchPhase fills
 * the word, meaning, phonetic, toggle label and saved-word state. setEnStyle and showWordInfo
 * switch the phonetic between phEn and phAm. addWorld saves the entry, and play/stop pulse the
 * audio icon through one shared animator.
 */
package com.pelmebex.voaenglish

import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.voaenglish.main.base.databinding.ActivityTranslateBinding
import com.valtalia.base.utils.AlertUtil
import com.valtalia.base.utils.StatusBarUtil2
import com.valtalia.base.utils.StringUtils
import com.valtalia.database.dao.VoaWordInfo
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.model.TranslateInfo

class TranslateView(var mActivity: TranslateActivity) : BaseMvpView {
    private var alphaAnimator: ObjectAnimator? = null

    var showPhase = false
    fun setTransparent() {
        mActivity.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        StatusBarUtil2.setTransparentForWindow(mActivity)
        StatusBarUtil2.addTranslucentView(mActivity, 0)
    }

    override fun initView() {
        setTransparent()
        switchPhase(false, false)
    }

    /**
     * Once the toggle has been shown, showPhase stays true, so later calls keep the container
     * visible even when word_click is null. The saved-word check parses every stored desc back
     * into a TranslateInfo, which is the same JSON that addWorld writes, and compares word_name.
     */
    fun switchPhase(phase: Boolean, wordEqualPhase: Boolean) {
        val binding = mActivity.binding as ActivityTranslateBinding
        if (showPhase || info!!.word_click != null) {
            binding.switchContainer.visibility = View.VISIBLE
            if (phase) {
                if (wordEqualPhase)
                    binding.tvSwitch.text = "查看全部释义"
                else
                    binding.tvSwitch.text = "切换单词查询"
            } else {
                if (wordEqualPhase)
                    binding.tvSwitch.text = "查看语境释义"
                else
                    binding.tvSwitch.text = "切换短语查询"
            }
            showPhase = true
        } else
            binding.switchContainer.visibility = View.GONE
        binding.tvEnglish.text = info!!.word_name
        binding.tvT1.text = info!!.getPhaseMeaning()
        if (phase) {
            binding.tvTranslate.visibility = View.GONE
        } else {
            binding.tvTranslate.visibility = View.VISIBLE
            // Phrase mode hides the phonetic line. Word mode defaults to the phAm phonetic, the
            // same as setEnStyle(false).
            showWordInfo(false)
        }

        var add = false
        for (wordInfo in DbUtil.getWords(mActivity)) {
            if (Gson().fromJson<TranslateInfo>((wordInfo as VoaWordInfo).desc, TranslateInfo::class.java).word_name == info!!.word_name)
                add = true
        }
        if (add) {
            binding.tvAdd.text = "已添加"
            binding.tvAdd.setTextColor(Color.parseColor("#04B11F"))
        } else {
            binding.tvAdd.text = "添加生词"
            binding.tvAdd.setTextColor(Color.parseColor("#ff888888"))
        }

    }

    fun setEnStyle(enStyle: Boolean) {
        val binding = mActivity.binding as ActivityTranslateBinding

        if (enStyle) {
            binding.tvUk.setTextColor(Color.parseColor("#000000"))
            binding.tvUs.setTextColor(Color.parseColor("#999999"))
        } else {
            binding.tvUs.setTextColor(Color.parseColor("#000000"))
            binding.tvUk.setTextColor(Color.parseColor("#999999"))
        }
        showWordInfo(enStyle)
    }

    /**
     * When the chosen phonetic is empty, the line is hidden and nothing is written, so stale text
     * from the other style may remain but is not visible.
     */
    fun showWordInfo(enStyle: Boolean) {
        if (enStyle) {
            if ((StringUtils.isEmpty(info!!.phEn))) {
                (mActivity.binding as ActivityTranslateBinding).tvTranslate.visibility = View.GONE
                return
            }
            (mActivity.binding as ActivityTranslateBinding).tvTranslate.visibility = View.VISIBLE
            (mActivity.binding as ActivityTranslateBinding).tvTranslate.text = info!!.phEn
        } else {
            if ((StringUtils.isEmpty(info!!.phAm))) {
                (mActivity.binding as ActivityTranslateBinding).tvTranslate.visibility = View.GONE
                return
            }
            (mActivity.binding as ActivityTranslateBinding).tvTranslate.visibility = View.VISIBLE
            (mActivity.binding as ActivityTranslateBinding).tvTranslate.text = info!!.phAm
        }
    }

    /**
     * Each assignment runs extractInfo() on the new value before any view method reads it.
     */
    var info: TranslateInfo? = null
        set(value) {
            field = value
            info!!.extractInfo()
        }

    fun showMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDeftToast(mActivity, message)
    }

    /**
     * The whole info object is stored as JSON with the current time. The activity then closes, so
     * the saved-word label is not refreshed on this screen.
     */
    fun addWorld() {
        DbUtil.insertWord(mActivity, Gson().toJson(info), System.currentTimeMillis())
        showMessage("添加生词本")
        mActivity.finish()
    }

    fun play() {
        val binding = mActivity.binding as ActivityTranslateBinding
        // The previous animator is cancelled so that only one pulse runs on ivMp3 at a time.
        if (alphaAnimator != null) {
            alphaAnimator?.cancel()
        }
        // Alpha goes from 1 to 0 in 400 ms and back in reverse, forever, which gives an 800 ms
        // blink cycle until stop() is called.
        val animator = ObjectAnimator.ofFloat(binding.ivMp3, View.ALPHA, 1f, 0f)
        animator.duration = 400
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
        alphaAnimator = animator
        alphaAnimator?.start()
    }

    /**
     * Cancelling can leave the icon part-faded, so its alpha is reset to fully opaque.
     */
    fun stop() {
        if (alphaAnimator != null) {
            alphaAnimator?.cancel()
        }
        (mActivity.binding as ActivityTranslateBinding).ivMp3.alpha = 1f
    }
}
