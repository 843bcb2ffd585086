/*
 * Drives a sentence-by-sentence listening exercise screen. It wires the activity's buttons and
 * tracks progress through the presenter's sNumber. It renders the current sentence as tappable
 * words, some of them masked by a drawable until tapped. Control goes out by posting ServiceEvent
 * codes and opening other activities, and comes back through EventBus subscriptions, the
 * ServiceEvent callback and processTranslate. isPlaying mirrors the play/pause icon and isEasy
 * decides masking, and both change on taps and on events. initView must run first, since it
 * registers with EventBus and schedules the first progress draw after layout.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.Gson
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.ui.widget.NoUnderlineClickableSpan
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.JingTingFinishedEvent
import com.pelmebex.voaenglish.JingTingSettingDiffEvent
import com.pelmebex.voaenglish.JingTingSettingEvent
import com.pelmebex.voaenglish.JingtingFinishEvent
import com.pelmebex.voaenglish.JingtingNextPlayEvent
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.ServiceEvent
import com.pelmebex.voaenglish.SignInManager
import com.pelmebex.voaenglish.TranslateActivity
import com.pelmebex.voaenglish.audio.ui.activity.JingtingActivity
import com.pelmebex.voaenglish.audio.ui.activity.JingtingSettingActivity
import com.pelmebex.voaenglish.audio.ui.activity.JingtingShareActivity
import com.pelmebex.voaenglish.audio.ui.widget.CenterImageSpan
import com.pelmebex.voaenglish.databinding.ActivityJingtingBinding
import com.valtalia.base.utils.AlertUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.TranslateInfo

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JingtingView(val mActivity: JingtingActivity) : BaseMvpView {

    override fun initView() {
        // Registers this object so its @Subscribe methods receive events; onDestroy unregisters
        // it.
        AppUtil.safeRegisterEventBus(this)
        mActivity.presenter.initData()
        mActivity.binding.leaveBtn.setOnClickListener {
            mActivity.finish()
        }

        // Posts code 3 while playing and code 4 otherwise, swaps the icon, then flips isPlaying.
        // processTranslate reuses this listener through performClick.
        mActivity.binding.playLl.setOnClickListener {
            if (isPlaying)
            {
                EventBus.getDefault().post(ServiceEvent(3))
                mActivity.binding.playIv.setImageResource(R.mipmap.ic_play_w)
            }
            else
            {
                EventBus.getDefault().post(ServiceEvent(4))
                mActivity.binding.playIv.setImageResource(R.mipmap.ic_pause_w)
            }
            isPlaying = !isPlaying
        }

        mActivity.binding.menuLayoutIv.setOnClickListener {
            JingtingSettingActivity.newInstance(mActivity)
        }
        // Each tap advances one step. With size 20, reaching 5 marks the half checkpoint, saves
        // the mask and signs in. Steps 6 to 20 only redraw progress. Step 21 switches to the share
        // state without calling setNumber, so the bar keeps the full width it got at 20.
        mActivity.binding.nextLl.setOnClickListener {
            mActivity.presenter.sNumber += 1
            if (mActivity.presenter.sNumber == 5)
            {
                setNumber()
                mActivity.binding.firstCheckIv.setImageResource(R.mipmap.ic_finish)
                mActivity.saveMask()
                SignInManager.getInstance().sign()
                EventBus.getDefault().post(JingTingFinishedEvent())
            }
            else if (mActivity.presenter.sNumber > JingtingActivity.size)
            {
                mActivity.binding.goodFinishTv.visibility = View.VISIBLE
                val params = mActivity.binding.progressingV.getLayoutParams()
                if (params != null)
                {
                    (params as RelativeLayout.LayoutParams).addRule(RelativeLayout.START_OF, R.id.progress_tv)
                }
                mActivity.binding.secondCheckIv.setImageResource(R.mipmap.ic_finish)
                mActivity.binding.jingtingNextTv.text = "分享"
                mActivity.presenter.shared = true
                JingtingShareActivity.newInstance(mActivity)
            }
            else
            {
                setNumber()
            }
            // Ask the service for the sentence at the new position and show it once it arrives
            EventBus.getDefault().post(ServiceEvent(1, mActivity.presenter.sNumber) { text, num ->
                if (num == mActivity.presenter.sNumber && text != null)
                {
                    mActivity.presenter.english = text
                    setWords()
                }
            })

        }
        // The flag reads false until it is stored here, so the settings screen opens automatically
        // on the first visit only.
        if (!SharedPreferencesHelper.getInstance(mActivity).getBoolValue("isFirstInJTV"))
        {
            JingtingSettingActivity.newInstance(mActivity)
            SharedPreferencesHelper.getInstance(mActivity).setValue("isFirstInJTV", true)
        }
        // Posting defers this until after layout so progressBg has a width. setNumber reads
        // measuredWidth, which is 0 before layout.
        mActivity.binding.progressBg.post {
            val params = mActivity.binding.firstCheckIv.getLayoutParams()
            if (params != null)
            {
                (params as ViewGroup.MarginLayoutParams).leftMargin = mActivity.binding.progressBg.width / 2 - PixelsUtil.dp2px(20F)
                mActivity.binding.firstCheckIv.setLayoutParams(params)
            }
            setNumber()
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.safeUnregisterEventBus(this)
    }

    /**
     * Writes "n/size" and sizes progressingV as a fraction of progressBg. Steps 0 to 5 fill the
     * first half linearly and the remaining steps fill the second half. With size 20, step 3 gives
     * 0.3 and step 10 gives 0.5 + 0.5 * 5 / 15 ≈ 0.667. The last branch runs only when 5 < sNumber
     * < size, so size - 5 is never zero there.
     */
    private fun setNumber() {
        mActivity.binding.progressTv.text = "${mActivity.presenter.sNumber}/${JingtingActivity.size}"
        val params = mActivity.binding.progressingV.getLayoutParams()
        if (params != null)
        {
            val w: Float = if (JingtingActivity.size <= mActivity.presenter.sNumber)
            {
                1F
            }
            else if (mActivity.presenter.sNumber <= 5)
            {
                0.5F * (mActivity.presenter.sNumber / 5F)
            }
            else
            {
                0.5F + 0.5F * (mActivity.presenter.sNumber - 5) / (JingtingActivity.size - 5)
            }
            // A full bar also marks the second check as finished.
            if (w == 1F)
            {
                mActivity.binding.secondCheckIv.setImageResource(R.mipmap.ic_finish)
            }
            params.width = (mActivity.binding.progressBg.measuredWidth * w).toInt()
            mActivity.binding.progressingV.setLayoutParams(params)
        }
    }

    /**
     * Splits on single spaces, so repeated spaces produce empty words. WordBean.check decides
     * masking from isEasy, which is treated as true until a difficulty setting arrives.
     */
    private fun setWords() {
        val words = mActivity.presenter.english.split(" ")
        val list = ArrayList<WordBean>()
        words.forEach {
            val bean = WordBean(it)
            bean.check(isEasy ?: true)
            list.add(bean)
        }
        resetWords(list)
    }

    /**
     * Bounds example: top is -wordH - hf = 0 and bottom is wordH - hf = 16dp. A masked five-letter
     * word therefore draws a 40dp by 16dp box.
     */
    val wordH = PixelsUtil.dp2px(8F)
    val hf = PixelsUtil.dp2px(-8F)
    val wordWB = PixelsUtil.dp2px(1 * 8F)
    /**
     * Rebuilds the whole text on every call. Shown words get a click that asks the presenter to
     * translate them. Masked words get the hide_word image plus a click that unmasks that bean and
     * re-renders the same list, so a revealed word stays shown until setWords builds a fresh list.
     */
    fun resetWords(wordBeans: ArrayList<WordBean>) {
        val spannableStringBuilder = SpannableStringBuilder()
        wordBeans.forEach {
            val bean = it
            if (bean.isShow)
            {
                val spannableString = SpannableString(it.word)
                val color = ContextCompat.getColor(mActivity, R.color.color_english_default)
                spannableString.setSpan(
                        object : NoUnderlineClickableSpan(color) {
                            override fun onClick(widget: View) {
                                mActivity.presenter.translate(mActivity, bean.word)
                            }

                        }, 0, it.word.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(spannableString)
                        .append(" ")
            }
            else
            {
                val spannableString = SpannableString(it.word)
                val drawable = mActivity.resources.getDrawable(R.drawable.hide_word)
                drawable.setBounds(0, -wordH - hf, wordWB * it.word.length, wordH - hf)
                spannableString.setSpan(CenterImageSpan(drawable), 0, it.word.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                bean.isShow = true
                                resetWords(wordBeans)
                            }

                        }, 0, it.word.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(spannableString)
                        .append("  ")
            }
        }
        // LinkMovementMethod lets the ClickableSpans receive taps. A zero auto-link mask keeps
        // automatic link detection from adding its own spans.
        mActivity.binding.jingtingTv.movementMethod = LinkMovementMethod.getInstance()
        mActivity.binding.jingtingTv.setAutoLinkMask(0)
        mActivity.binding.jingtingTv.text = spannableStringBuilder
    }

    /**
     * Stays null until the first difficulty setting arrives, so the first settings event always
     * counts as a change.
     */
    var isEasy: Boolean? = null
    /**
     * Starts true, so the first tap on the play control posts code 3.
     */
    var isPlaying = true

    fun showMessage(message: String?) {
        if (TextUtils.isEmpty(message))
        {
            return
        }
        AlertUtil.showDeftToast(mActivity, message)
    }

    /**
     * Expects a non-null result, because it!! throws otherwise. Only JSON-object data with a
     * word_name and at least one symbol opens TranslateActivity. Empty, non-JSON or incomplete
     * data shows the failure toast.
     */
    fun processTranslate(it: BaseInfo<String>?) {

        if (TextUtils.isEmpty(it!!.data))
        {
            AlertUtil.showFailedToast(mActivity, "未查到单词~")
        }
        else if (it.data!!.startsWith("{"))
        {
            val info = Gson().fromJson<TranslateInfo>(it.data, TranslateInfo::class.java)
            if (info == null || info?.word_name == null
                    || info?.symbols == null || info?.symbols?.size ?: 0 <= 0)
            {
                AlertUtil.showFailedToast(mActivity, "未查到单词~")
            }
            else
            {
                // performClick goes through the play listener, which posts code 3, shows the play
                // icon and sets isPlaying to false.
                if (isPlaying)
                {
                    mActivity.binding.playLl.performClick()
                }
                TranslateActivity.newInstance(mActivity, info)
            }

        }
        else
        {
            AlertUtil.showFailedToast(mActivity, "未查到单词~")
        }

    }

    /**
     * Plain settings events go through the same difficulty handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJingTingSettingEvent(event: JingTingSettingEvent) {
        onJingTingSettingDiffEvent(JingTingSettingDiffEvent(event.diff))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJingtingFinishEvent(event: JingtingFinishEvent) {
        isPlaying = false
        mActivity.binding.playIv.setImageResource(R.mipmap.ic_play_w)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJingTingSettingDiffEvent(event: JingTingSettingDiffEvent) {
        // Any diff other than this literal counts as not easy. setWords reruns only when that flag
        // actually changes.
        val easy = "容易".equals(event.diff)
        if (isEasy != easy)
        {
            isEasy = easy
            setWords()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJingTingSettingDiffEvent(event: JingtingNextPlayEvent) {
        isPlaying = true
        mActivity.binding.playIv.setImageResource(R.mipmap.ic_pause_w)
    }


}
