/*
 * Screen that shows the translation of a word or phrase passed in as a TranslateInfo and plays its
 * pronunciation. newInstance starts AudioPlayService and opens the screen for a result. onCreate
 * then configures the view and plays the word at once. Audio comes from a shared ExoPlayer by URL,
 * and the first load error switches to local SpeechTts speech until the loadError flag is reset.
 * PlayerManager.currentItemId marks this screen as the player's current user, and playback state
 * events count only while that mark matches. Switching from the phrase to the clicked word fetches
 * a translation once and keeps it in wordInfo for later switches.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import com.google.gson.Gson
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.MediaHelper
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.launch.ui.activity.WebViewActivity
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityTranslateBinding
import com.pelmebex.voaenglish.manager.PlayerManager
import com.pelmebex.voaenglish.manager.SpeechTts
import com.pelmebex.voaenglish.manager.TranslateHelper
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.base.utils.AlertUtil
import com.valtalia.database.dao.VoaWordInfo
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.TranslateInfo
import java.io.IOException

/**
 * 翻译、播放功能
 */
class TranslateActivity : MvpBaseActivity<TranslateView, TranslatePresenter, ActivityTranslateBinding>(), View.OnClickListener, Player.Listener, AnalyticsListener, SpeechTts.PlayCompleteListener {

    /*最开始传递进来的数据*/
    var info: TranslateInfo? = null

    /*英式发音*/
    var en = false

    /*翻译的时候刷新界面*/
    var wordInfo: TranslateInfo? = null

    /*用来判断是单词还是短语*/
    var phase = false

    /*判断传递过来的短语和解析出来的短语是否一样*/
    var wordEqualPhase = false

    /*判断是否加载发生了错误*/
    private var loadError = false
    /**
     * Set true when network playback starts and cleared when the player reports STATE_ENDED for
     * this screen.
     */
    private var isPlay = false
    private var mTranslateHelper = TranslateHelper()

    val player: ExoPlayer

    /**
     * The listener is registered when the activity is constructed, before onCreate runs. onDestroy
     * removes it again, even when onCreate has finished early.
     */
    init {
        player = PlayerManager.player
        player.addListener(this)
    }

    companion object {
        /**
         * Tells AudioPlayService, with action "audioChannelName" and btnIndex 4105, before opening
         * the screen with request code 1001; finish always returns RESULT_OK.
         */
        fun newInstance(context: Activity, info: TranslateInfo) {
            val intent = Intent(context, AudioPlayService::class.java)
            intent.action = "audioChannelName"
            intent.putExtra("btnIndex", 4105);
            MangoUtils.startService(context, intent)
            val intent1 = Intent()
            intent1.setClass(context, TranslateActivity::class.java)
            intent1.putExtra("info", info)
            context.startActivityForResult(intent1, 1001)
            context.overridePendingTransition(R.anim.preview_activity_in, R.anim.preview_activity_out);
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_translate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type is checked before the cast, so a missing or wrongly typed extra leaves info
        // null and the screen closes with a message.
        if (intent.getSerializableExtra("info") is TranslateInfo) {
            info = intent.getSerializableExtra("info") as TranslateInfo
        }
        if (null == info) {
            mvpView.showMessage("TActivity 加载失败，请稍后再试")
            finish()
            return
        }
        binding.onClick = this

        //判断显示的是否是单词
        if ((info?.word_click != null)) {
            phase = true
            // Case-insensitive match, so word_name "Hello" and word_click "hello" give true.
            wordEqualPhase = info?.word_name!!.lowercase() == info?.word_click!!.lowercase()
        }

        // True means UK pronunciation, which becomes type 1 in the audio URL; the default false
        // means US, type 0.
        en = (SharedPreferencesHelper.getInstance(this).getBoolean("TranslateActivity_en_style", false))

        mvpView.info = info!!
        mvpView.initView()
        mvpView.switchPhase(phase, wordEqualPhase)
        mvpView.setEnStyle(en)

        // Added before the first playSound so that a load failure on the very first play already
        // reaches onLoadError.
        player.addAnalyticsListener(this)
        playSound()
    }

    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
        overridePendingTransition(R.anim.preview_activity_in, R.anim.preview_activity_out)
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.tv_close -> {
                finish()
            }

            R.id.v_top -> {
                finish()
            }

            /*收藏单词*/
            R.id.tv_add -> {
                //用来处理单词是否已经加入过生词本
                var currentWord: VoaWordInfo? = null

                // Parses every saved word's desc JSON and keeps the last entry whose word_name
                // matches the word on screen. The button then works as a toggle: a match is
                // deleted, and no match is added through the view.
                DbUtil.getWords(this).forEach {
                    val word = Gson().fromJson(it.desc, TranslateInfo::class.java)
                    if (word.word_name == view.info!!.word_name) {
                        currentWord = it
                    }
                }

                if (null != currentWord) {
                    DbUtil.deleteWord(this, currentWord!!.desc)
                    view.switchPhase(phase, wordEqualPhase)
                } else {
                    mvpView.addWorld()
                }
            }

            R.id.iv_mp3 -> {
                playSound()
            }

            R.id.tv_us, R.id.tv_uk -> {

                //相同的口音style就直接过滤掉
                if (!en && v.id == R.id.tv_us) {
                    return
                }

                if (en && v.id == R.id.tv_uk) {
                    return
                }

                en = v.id == R.id.tv_uk
                // Clearing the flag lets the new accent try network audio again instead of going
                // straight to speech.
                loadError = false
                view.setEnStyle(en)
                SharedPreferencesHelper.getInstance(this).setValue("TranslateActivity_en_style", en)

                playSound()
            }

            R.id.switch_container -> {
                // phase true shows the original info entry; false shows the clicked word's
                // translation once it has been fetched.
                phase = !phase
                //在这里切换单词和短语
                if (phase) {
                    view.info = info!!
                    view.switchPhase(phase, wordEqualPhase)
                    loadError = false
                    playSound()
                } else {
                    //如果之前翻译过，可以直接展示
                    if (wordInfo != null) {
                        view.info = wordInfo!!
                        view.switchPhase(phase, wordEqualPhase)
                        loadError = false
                        playSound()
                    } else {
                        // The first switch to the word goes to the network, and processTranslate
                        // then shows and plays the result.
                        translate(this, info!!.word_click)
                    }
                }
            }

            R.id.tv_search -> {
                //选择要查询的单词
                var word: String = if (phase) {
                    info!!.word_name
                } else {
                    if (wordInfo != null) {
                        wordInfo!!.word_name
                    } else {
                        info!!.word_name
                    }
                }

                val intent = Intent(this, WebViewActivity::class.java)
                // The chosen word is appended unchanged as the q parameter of the dict page on the
                // API base URL.
                intent.putExtra("extra_url", ApiRequest.getApiBaseUrl(this) + "dict?le=eng&q=$word")
                intent.putExtra("extra_title", "Google")
                startActivity(intent)
            }
        }
    }

    fun translate(context: Context, word: String) {
        // Both callbacks do nothing once view is null; errors show msg, and successes go to
        // processTranslate.
        mTranslateHelper.translate(context, word, { code: Int?, msg: String? ->
            if (null != view) {
                view.showMessage(msg!!)
            }
        }, { translateInfo: BaseInfo<String?> ->
            if (null != view) {
                processTranslate(translateInfo)
            }
        })
    }

    /*处理翻译结果*/
    fun processTranslate(result: BaseInfo<String?>) {

        // Only a non-empty response that starts with "{" is parsed as JSON; anything else shows
        // the not-found toast.
        if (!TextUtils.isEmpty(result.data) && result.data!!.startsWith("{")) {
            val info = Gson().fromJson(result.data, TranslateInfo::class.java)
            // A result counts only if it has a word_name and at least one symbols entry. It is
            // then cached, extracted, shown with phase false, and played over the network again.
            if (info != null && info.word_name != null && info.symbols != null && info.symbols!!.size > 0) {
                wordInfo = info
                wordInfo!!.extractInfo()
                phase = false
                view.info = wordInfo!!
                view.switchPhase(phase, wordEqualPhase)
                loadError = false
                playSound()
            } else {
                AlertUtil.showFailedToast(this@TranslateActivity, "未查到单词~")
            }
        } else {
            AlertUtil.showFailedToast(this@TranslateActivity, "未查到单词~")
        }
    }

    fun playSound() {
        //尝试停止之前的播放
        if (player.isPlaying) {
            player.stop()
            player.clearMediaItems()
        }

        // After a failed load the network is skipped; the tap goes to SpeechTts.playOrStop, so a
        // second tap can stop the local speech.
        if (loadError) {
            SpeechTts.playOrStop()
            return
        }

        // Claims the shared player for this screen so onPlaybackStateChanged acts on the events
        // that follow.
        PlayerManager.currentItemId = javaClass.simpleName

        //<api_base_url>dictvoice?audio=this&type=0
        val type = if (en) 1 else 0
        val url = ApiRequest.getApiBaseUrl(this) + "dictvoice?audio=${view.info!!.word_name}&type=$type"
        val mediaItem = MediaItem.fromUri(url)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
        isPlay = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        MediaHelper.release()
    }

    /**
     * Only the first failure starts local speech; later failures are ignored until an accent
     * change, a phase switch or a new translation clears loadError.
     */
    override fun onLoadError(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        if (!loadError) {
            loadError = true
            playTts()
        }
    }

    private fun playTts() {
        //使用本地语音
        SpeechTts.play(this, view.info!!.word_name!!, if (en) 1 else 0, this)
    }

    /**
     * Events are ignored while another screen's id is in PlayerManager.currentItemId.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (PlayerManager.currentItemId == javaClass.simpleName) {
            if (playbackState == Player.STATE_ENDED) {
                isPlay = false
                if (null != view) {
                    view.stop()
                }
            }

            if (playbackState == Player.STATE_READY) {
                // The play state is shown 500 ms after the player becomes ready, posted on the
                // main looper; the callback checks again that view is still present.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (null != view) {
                        view.play()
                    }
                }, 500)
            }
        }
    }

    /**
     * SpeechTts callbacks drive the same view stop and play states as network playback.
     */
    override fun onPlayComplete() {
        view.stop()
    }

    override fun onPlayStart() {
        view.play()
    }

    /**
     * Removes both listeners from the shared player so it no longer calls back into this destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.removeListener(this)
        player.removeAnalyticsListener(this)
    }
}
