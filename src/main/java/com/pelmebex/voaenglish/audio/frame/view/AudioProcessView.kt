/*
 * Runs the playback-settings panel hosted by AudioProcessActivity. initView fills the timer,
 * speed, language, text-size and play-mode labels from SharedPreferences, applies night colours
 * and hides rows for task modes 2 and 4. Each processX method opens a QMUI single-choice dialog
 * preselected from the stored value and saves the chosen item back under the same key. It then
 * forwards the choice, either to AudioProcessObservable with a type code (1 language, 2 mode, 4
 * speed) or on EventBus. The view also registers as AudioPlayService's static countdown listener,
 * so onNewTime keeps the timer label current until onDestory clears it.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.TimerDownListener
import com.pelmebex.voaenglish.audio.ui.activity.AudioProcessActivity
import com.pelmebex.voaenglish.audio.ui.activity.AudioProcessActivity.Companion.taskMode
import com.pelmebex.voaenglish.event.ChangeTextSizeEvent
import com.pelmebex.voaenglish.event.SetStopTimerEvent
import com.pelmebex.voaenglish.main.observable.AudioProcessData
import com.pelmebex.voaenglish.main.observable.AudioProcessObservable
import com.pelmebex.voaenglish.service.AudioPlayService
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.valtalia.base.utils.StatusBarUtil2
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Every widget is reached through mActivity.binding, and the instance doubles as the
 * TimerDownListener that AudioPlayService calls back.
 */
class AudioProcessView(var mActivity: AudioProcessActivity) : BaseMvpView, TimerDownListener {
    override fun initView() {
        // Registering here lets countdown ticks reach onNewTime; the static field keeps this view,
        // and through it the activity, reachable until onDestory sets it back to null.
        AudioPlayService.timerDownListener = this
        val timeAlive = AudioPlayService.timeAlive
        setDarkMode()
        // Only a running countdown overwrites the timer label, for example 125 seconds shows
        // "02:05"; otherwise the layout's own text stays.
        if (timeAlive > 0) {
            mActivity.binding.timerTv.text = getTimeTxt(timeAlive)
        }
        // -1 is MATCH_PARENT for both width and height, so the panel's window fills the screen.
        mActivity.window.setLayout(-1, -1)
        StatusBarUtil2.setTransparentForWindow(mActivity)
        StatusBarUtil2.addTranslucentView(mActivity, 0)
        val speed = SharedPreferencesHelper.getInstance(mActivity).getFloat("speed")
        // Any stored speed that is zero or negative is shown as "1.0x".
        if (speed > 0) {
            mActivity.binding.tvSpeed.text = "${speed}x"
        } else {
            mActivity.binding.tvSpeed.text = "1.0x"
        }
        val language: String? = SharedPreferencesHelper.getInstance(mActivity).getValue("language")
        // An empty language shows "中英文", the same value processLanguageImg treats as the default
        // icon.
        if (TextUtils.isEmpty(language)) {
            mActivity.binding.tvLanguage.text = "中英文"
        } else {
            mActivity.binding.tvLanguage.text = language
        }
        val ztSixe: String? = SharedPreferencesHelper.getInstance(mActivity).getValue("textsize")
        // An empty text size shows "中", the middle entry of the list offered by processTextSize.
        if (TextUtils.isEmpty(ztSixe)) {
            mActivity.binding.tvZtdx.text = "中"
        } else {
            mActivity.binding.tvZtdx.text = ztSixe
        }
        // Both helpers read preferences themselves, so they only need the binding to be ready, not
        // the labels set above.
        setMode()
        processLanguageImg()
        if (!mActivity.isJingTinged()) {
            mActivity.binding.jingtingFinishIv.visibility = View.GONE
        }
        // These two task modes drop the top row and the language and text-size rows; setMode also
        // forces "单篇" for them.
        if (taskMode == 2 || taskMode == 4) {
            mActivity.binding.topLl.visibility = View.GONE
            mActivity.binding.rlLanguage.visibility = View.GONE
            mActivity.binding.rlZtdx.visibility = View.GONE
        }
    }

    /**
     * Recolours only when the app is not in light mode; nothing here restores light colours, so
     * the layout's defaults must be the light ones.
     */
    private fun setDarkMode() {
        if (!MvpBaseActivity.isLight) {
            mActivity.binding.llBottom.setBackgroundResource(R.drawable.bg_audio_process_n)
            mActivity.binding.printTv.setTextColor(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.printCpTv.setTextColor(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.languageTv.setTextColor(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.modeTv.setTextColor(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.timeTv.setTextColor(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.ztdxTv.setTextColor(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.speedTv.setTextColor(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.tvZtdx.setTextColor(mActivity.getResources().getColor(R.color.color_mode_txt))
            mActivity.binding.tvSpeed.setTextColor(mActivity.getResources().getColor(R.color.color_mode_txt))
            mActivity.binding.timerTv.setTextColor(mActivity.getResources().getColor(R.color.color_mode_txt))
            mActivity.binding.tvMode.setTextColor(mActivity.getResources().getColor(R.color.color_mode_txt))
            mActivity.binding.tvLanguage.setTextColor(mActivity.getResources().getColor(R.color.color_mode_txt))
            mActivity.binding.printIv.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.jingtingIv.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.ivLanguage.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.languageBackIv.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.ivMode.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.languageBackIv2.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.languageBackIv3.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.languageBackIv4.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.languageBackIv5.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.ivTime.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.ivSpeed.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.ivZtdx.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.printIv.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.printIv.setColorFilter(mActivity.getResources().getColor(R.color.color_e6))
            mActivity.binding.printLl.setBackgroundResource(R.color.color_line_night)
            mActivity.binding.topLn.setBackgroundResource(R.color.color_line_night)
            mActivity.binding.topLn2.setBackgroundResource(R.color.color_line_night)
            mActivity.binding.topLn3.setBackgroundResource(R.color.color_line_night)
            mActivity.binding.topLn4.setBackgroundResource(R.color.color_line_night)
            mActivity.binding.topLn5.setBackgroundResource(R.color.color_line_night)
            mActivity.binding.topLn6.setBackgroundResource(R.color.color_line_night)
        }
    }

    /**
     * The annotation takes effect only if this object is added as an observer to a lifecycle; it
     * then releases the service's static reference when the activity is destroyed.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        AudioPlayService.timerDownListener = null
    }

    // Formats the remaining seconds as mm:ss
    private fun getTimeTxt(time: Long): String {
        // Minutes are not wrapped into hours, so 3600 gives "60:00" and 905 gives "15:05"; zero or
        // less yields the "未开启" label.
        return if (time > 0) {
            val m = String.format("%02d", time / 60)
            val s = String.format("%02d", time % 60)
            "$m:$s"
        } else {
            "未开启"
        }
    }

    fun processTimer() {
        var mode: String? = SharedPreferencesHelper.getInstance(mActivity).getValue("timer")
        // An empty setting, or a stored duration whose countdown has already run out, is shown as
        // "禁用" so the dialog does not preselect a finished timer.
        if (TextUtils.isEmpty(mode)) {
            mode = "禁用"
        } else if ("禁用" != mode && AudioPlayService.timeAlive <= 0) {
            mode = "禁用"
        }
        val modes = arrayOf<String?>("禁用", "15分钟", "30分钟", "45分钟", "60分钟")
        // A stored string missing from the list gives -1 here, which is passed straight to
        // setCheckedIndex.
        val selectedIndex = modes.indexOf(mode)
        if (!mActivity.isFinishing) {
            QMUIDialog.CheckableDialogBuilder(mActivity)
                .setCheckedIndex(selectedIndex)
                .addItems(modes) { dialog, which ->
                    val text = modes[which]
                    // The choice is saved before comparing; setTimer runs only when it differs
                    // from the preselected mode, so picking the same duration again does not
                    // restart the countdown.
                    SharedPreferencesHelper.getInstance(mActivity).setValue("timer", text)
                    if (mode != text) {
                        setTimer(text)
                    }
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    private fun setTimer(mode: String?) {
        // Maps the label to seconds, for example "30分钟" becomes 1800; "禁用" or any other text
        // becomes 0, which getTimeTxt shows as "未开启".
        val set = when (mode) {
            "15分钟" -> TimeUnit.MINUTES.toSeconds(15)
            "30分钟" -> TimeUnit.MINUTES.toSeconds(30)
            "45分钟" -> TimeUnit.MINUTES.toSeconds(45)
            "60分钟" -> TimeUnit.MINUTES.toSeconds(60)
            else -> 0L
        }
        mActivity.binding.timerTv.text = getTimeTxt(set)
        // The duration goes out in seconds on the default EventBus, with 0 posted for the disabled
        // choice.
        EventBus.getDefault().post(SetStopTimerEvent(set))
    }

    fun processMode() {
        val mode = SharedPreferencesHelper.getInstance(mActivity).getValue("mode")
        // The choices depend on the current taskMode, so a stored mode that this task does not
        // offer yields index -1.
        val modes = processModes
        var selectedIndex = 0
        if (!TextUtils.isEmpty(mode)) {
            selectedIndex = modes.indexOf(mode)
        }
        if (!mActivity.isFinishing) {
            QMUIDialog.CheckableDialogBuilder(mActivity)
                .setCheckedIndex(selectedIndex)
                .addItems(modes) { dialog, which ->
                    SharedPreferencesHelper.getInstance(mActivity).setValue("mode", modes[which])
                    // Type code 2 marks a mode change for AudioProcessObservable; setMode then
                    // refreshes the icon and label from the value just saved.
                    AudioProcessObservable.processAudio(AudioProcessData(2, modes[which]!!))
                    setMode()
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    private fun setMode() {
        // Task modes 2 and 4 ignore the stored mode and always display "单篇".
        val mode = if (taskMode == 2 || taskMode == 4) {
            "单篇"
        } else {
            SharedPreferencesHelper.getInstance(mActivity).getValue("mode")
        }
        // A value matching none of these branches leaves the current icon and label unchanged.
        when (mode) {
            "", "单篇" -> {
                mActivity.binding.ivMode.setImageResource(R.drawable.ic_piece_24)
                mActivity.binding.tvMode.text = "单篇"
            }

            "单句" -> {
                mActivity.binding.ivMode.setImageResource(R.drawable.ic_sentence_24)
                mActivity.binding.tvMode.text = "单句"
            }

            "顺序" -> {
                mActivity.binding.ivMode.setImageResource(R.drawable.ic_ss_24)
                mActivity.binding.tvMode.text = "顺序"
            }
        }
    }

    fun processLanguageImg() {
        val language: String? = SharedPreferencesHelper.getInstance(mActivity).getValue("language")
        // Sets the icon as a background resource; an empty value shares the "中英文" icon, and
        // unlisted values change nothing.
        when (language) {
            "", "中英文" -> {
                mActivity.binding.ivLanguage.setBackgroundResource(R.drawable.ic_ce_24)
            }

            "中文" -> {
                mActivity.binding.ivLanguage.setBackgroundResource(R.drawable.ic_cn_24)
            }

            "英文" -> {
                mActivity.binding.ivLanguage.setBackgroundResource(R.drawable.ic_en_24)
            }
        }
    }

    fun processSpeed() {
        // Speeds are kept as strings so they can serve both as dialog items and as the payload of
        // AudioProcessData.
        val speeds =
            arrayOf<String?>("0.6", "0.8", "1", "1.2", "1.4", "1.6", "1.8", "2.0", "2.5")
        val speed = SharedPreferencesHelper.getInstance(mActivity).getFloat("speed")
        // The stored float is matched by its string form, so 1.2f becomes "1.2" and selects index
        // 3.
        val selectedIndex = if (!TextUtils.isEmpty(speed.toString())) {
            speeds.indexOf(speed.toString())
        } else {
            0
        }
        if (!mActivity.isFinishing) {
            QMUIDialog.CheckableDialogBuilder(mActivity)
                .setCheckedIndex(selectedIndex)
                .addItems(speeds) { dialog, which ->
                    SharedPreferencesHelper.getInstance(mActivity).setValue(
                        "speed",
                        speeds[which]!!.toFloat()
                    )
                    // Type code 4 marks a speed change; the panel activity is then finished, so
                    // the choice closes the whole panel, not just the dialog.
                    AudioProcessObservable.processAudio(
                        AudioProcessData(
                            4,
                            speeds[which]!!
                        )
                    )
                    mActivity.finish()
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    fun processTextSize() {
        // Entries run from largest to smallest; an unmatched stored value selects index -1.
        val texts = arrayOf<String?>("特大", "大", "中", "小")
        val textsize = SharedPreferencesHelper.getInstance(mActivity).getValue("textsize")
            .toString()
        val selectedIndex = if (!TextUtils.isEmpty(textsize)) {
            texts.indexOf(textsize)
        } else {
            0
        }
        if (!mActivity.isFinishing) {
            QMUIDialog.CheckableDialogBuilder(mActivity)
                .setCheckedIndex(selectedIndex)
                .addItems(texts) { dialog, which ->
                    SharedPreferencesHelper.getInstance(mActivity).setValue(
                        "textsize",
                        texts[which]
                    )
                    // Text size is sent on EventBus as the chosen label rather than through
                    // AudioProcessObservable.
                    EventBus.getDefault()
                        .post(ChangeTextSizeEvent(texts[which]!!))
                    mActivity.finish()
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    fun processLanguage() {
        // The order matches the defaults used elsewhere, with "中英文" first and preselected when
        // nothing is stored.
        val languages = arrayOf<String?>("中英文", "中文", "英文")
        val language =
            SharedPreferencesHelper.getInstance(mActivity).getValue("language")
        val selectedIndex = if (!TextUtils.isEmpty(language)) {
            languages.indexOf(language)
        } else {
            0
        }
        if (!mActivity.isFinishing) {
            QMUIDialog.CheckableDialogBuilder(mActivity)
                .setCheckedIndex(selectedIndex)
                .addItems(languages) { dialog, which ->
                    SharedPreferencesHelper.getInstance(mActivity).setValue(
                        "language",
                        languages[which]
                    )
                    // Type code 1 marks a language change; finishing the activity afterwards
                    // closes the panel.
                    AudioProcessObservable.processAudio(
                        AudioProcessData(
                            1,
                            languages[which]!!
                        )
                    )
                    mActivity.finish()
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    override fun onNewTime(time: Long) {
        // Posting to the label's message queue runs the update on the UI thread, whatever thread
        // the service calls from.
        mActivity.binding.timerTv.post { mActivity.binding.timerTv.text = getTimeTxt(time) }
    }

    companion object {
        /**
         * Rebuilt from taskMode on every read: 1 gives piece and sentence, 2 gives piece only, 4
         * gives piece and sequential, any other value gives all three.
         */
        val processModes: Array<String?>
            get() {
                return if (taskMode == 1) {
                    arrayOf("单篇", "单句")
                } else if (taskMode == 2) {
                    arrayOf("单篇")
                } else if (taskMode == 4) {
                    arrayOf("单篇", "顺序")
                } else {
                    arrayOf("单篇", "单句", "顺序")
                }
            }
    }
}
