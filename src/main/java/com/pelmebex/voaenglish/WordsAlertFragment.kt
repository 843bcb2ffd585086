/*
 * Shows one vocabulary entry at a time, parsing the entry's stored JSON description into a
 * TranslateInfo and filling in the word, phonetic, definition and example sentences. The host
 * moves between entries by assigning wordInfo and the three lambda properties before the view is
 * created; every move goes through setupView, which redraws and speaks the word. Speech first goes
 * through the shared ExoPlayer from an online URL, and a load error switches to SpeechTts until
 * the next entry. Callbacks from the player and from the speech engine both call play and stop,
 * which pulse the sound icon. An optional coroutine advances to the next entry every five seconds.
 */
package com.pelmebex.voaenglish

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import com.google.gson.Gson
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.main.base.databinding.FragmentWordsAlertBinding
import com.pelmebex.voaenglish.manager.PlayerManager
import com.pelmebex.voaenglish.manager.SpeechTts
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.database.dao.VoaWordInfo
import com.valtalia.net.ApiRequest
import com.valtalia.net.model.TranslateInfo
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class WordsAlertFragment : Fragment(), Player.Listener, AnalyticsListener,
    SpeechTts.PlayCompleteListener {

    /**
     * Assigned in onCreateView, so setupView and every click handler may run only after the view
     * exists.
     */
    lateinit var binding: FragmentWordsAlertBinding

    private lateinit var info: TranslateInfo

    private var autoPlayJob: Job? = null

    /**
     * Each lambda takes the current entry and returns the entry to show, or null; these must be
     * set before onViewCreated calls into them.
     */
    lateinit var getNextWord: (VoaWordInfo) -> VoaWordInfo?

    lateinit var getPreviousWord: (VoaWordInfo) -> VoaWordInfo?

    lateinit var removeWord: (VoaWordInfo) -> VoaWordInfo?



    lateinit var wordInfo: VoaWordInfo

    /**
     * Text sent to playSound: either the word name or the English example sentence.
     */
    private lateinit var playWord: String

    /**
     * Set by onLoadError and cleared only in setupView, so after one failure both the word and the
     * sentence of the same entry use text-to-speech.
     */
    private var loadError = false
    // The text that text-to-speech last synthesized, which playOrStop replays or stops.
    private var ttsWord: String? = null

    private var alphaAnimator: ObjectAnimator? = null

    /**
     * The player is a shared singleton, so its events can come from other screens;
     * PlayerManager.currentItemId tells them apart.
     */
    val player: ExoPlayer = PlayerManager.player

    private var isAutoPlaying = false

    /**
     * Listeners are attached when the fragment is constructed, not when its view is created, and
     * are detached in onDestroy.
     */
    init {
        player.addListener(this)
        player.addAnalyticsListener(this)
    }

    /**
     * When true, the British phonetic is shown, the URL uses type=1 and speech uses mode 1;
     * otherwise American, 0 and 0.
     */
    private var en = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(
                inflater,
                com.pelmebex.voaenglish.main.base.R.layout.fragment_words_alert,
                container,
                false
            )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        en = SharedPreferencesHelper.getInstance(context)
            .getBoolean("TranslateActivity_en_style", false)
        setupView()


        binding.backClick.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()
                ?.remove(this)
                ?.commit()
        }


        binding.buttonNext.setOnClickListener {
            playNext()
        }


        binding.buttonPrevious.setOnClickListener {
            playPrevious()
        }

        // removeWord returns the entry to show next; null means nothing is left, so the fragment
        // closes itself.
        binding.buttonRemove.setOnClickListener {
            val nextWord = removeWord(wordInfo)
            if (nextWord == null) {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.remove(this)
                    ?.commit()
            } else {
                wordInfo = nextWord
                setupView()
            }
        }

        binding.soundIcon.setOnClickListener {
            playWord = info.word_name
            playSound()
        }

        binding.sentenceEn.setOnClickListener {
            // The sentence view is GONE whenever enSentence is null, so a click here implies it is
            // set.
            playWord = info.enSentence!!
            playSound()
        }

        binding.buttonAuto.setOnClickListener {
            if (isAutoPlaying) {
                stopAutoPlay()
            } else {
                startAutoPlay()
            }
        }

    }


    fun setupView() {
        info = Gson().fromJson(
            wordInfo.desc,
            TranslateInfo::class.java
        )
        info.extractInfo()

        // The button label is reset on every redraw so that navigation keeps it in step with the
        // auto-play state.
        if (isAutoPlaying) {
            binding.buttonAuto.text = "停止播放"
        } else {
            binding.buttonAuto.text = "自动播放"
        }

        binding.wordTitle.text = info.word_name

        if (en) {
            binding.wordPhonetic.text = info.phEn
        } else {
            binding.wordPhonetic.text = info.phAm
        }

        binding.wordDefinition.text = info.phaseMeaning

        if (info.zhSentence != null) {
            binding.sentenceCn.visibility = View.VISIBLE
            binding.sentenceCn.text = info.zhSentence
        } else {
            binding.sentenceCn.visibility = View.GONE
        }
        if (info.enSentence != null) {
            binding.sampleContainer.visibility = View.VISIBLE
            binding.sentenceEn.visibility = View.VISIBLE
            binding.sentenceEn.text = info.enSentence
        } else {
            binding.sampleContainer.visibility = View.GONE
            binding.sentenceEn.visibility = View.GONE
        }

        playWord = info.word_name
        // Each new entry tries the online audio again before falling back to speech.
        loadError = false
        playSound()
    }

    private fun startAutoPlay() {
        isAutoPlaying = true


        // The scope is not tied to the fragment, so the loop stops only through stopAutoPlay or
        // onDestroy. Each cycle shows (5) down to (1), one second apart, and then advances; at the
        // last entry playNext returns and the countdown repeats.
        autoPlayJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                for (i in 5 downTo 1) {
                    binding.buttonAuto.text = "停止播放($i)"
                    delay(1000L)
                }

                playNext()

            }
        }
    }

    private fun stopAutoPlay() {
        isAutoPlaying = false
        autoPlayJob?.cancel()
        binding.buttonAuto.text = "自动播放"
    }

    private fun playPrevious() {
        val previewWord = getPreviousWord(wordInfo)
        // Null means there is no earlier entry, so the current one stays on screen.
        if (previewWord == null) {
            return
        }
        wordInfo = previewWord
        setupView()
    }

    fun playNext() {
        val nextWord = getNextWord(wordInfo)
        if (nextWord == null) {
            return
        }
        wordInfo = nextWord
        setupView()
    }

    fun playSound() {
        val intent = Intent(context, AudioPlayService::class.java)
        intent.action = "audioChannelName"
        intent.putExtra("btnIndex", 4105)
        MangoUtils.startService(requireActivity(), intent)
        // Stops whatever the shared player is doing so the new audio does not overlap it.
        if (player.isPlaying) {
            player.stop()
            player.clearMediaItems()
        }
        if (loadError) {
            // If the same text was already synthesized, playOrStop replays or stops it instead of
            // synthesizing it again.
            if (playWord == ttsWord) SpeechTts.playOrStop() else playTts()
        } else {
            // Tags the shared player so that the load and state callbacks only act on this
            // fragment's audio.
            PlayerManager.currentItemId = javaClass.simpleName
            val mediaItem =
                MediaItem.fromUri(ApiRequest.getApiBaseUrl(context) + "dictvoice?audio=$playWord&type=${if (en) "1" else "0"}")
            player.setMediaItem(mediaItem)
            player.prepare()
            player.play()
        }
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Fall back to text-to-speech when the online pronunciation fails to load
        if (PlayerManager.currentItemId == javaClass.simpleName && !loadError) {
            loadError = true
            playTts()
        }
    }

    private fun playTts() {
        // Remembered so that playSound can tell whether it is replaying the same text.
        ttsWord = playWord
        SpeechTts.play(requireContext(), playWord, if (en) 1 else 0, this)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (PlayerManager.currentItemId == javaClass.simpleName) {
            if (playbackState == Player.STATE_ENDED) {
                stop()
            }
            // Ready starts the icon pulse; ended resets it.
            if (playbackState == Player.STATE_READY) {
                play()
            }
        }
    }

    override fun onPlayComplete() {
        stop()
    }

    override fun onPlayStart() {
        play()
    }

    fun play() {
        // Cancels any running pulse so that animators do not stack on the icon.
        alphaAnimator?.cancel()
        alphaAnimator = ObjectAnimator.ofFloat(
            binding.soundIcon,
            View.ALPHA,

            1f,
            0f
        ).apply {
            duration = 400
            // Alpha goes from 1 to 0 in 400 ms and back again, so one full pulse takes 800 ms and
            // repeats until stop.
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
        }
    }

    fun stop() {
        alphaAnimator?.cancel()
        // Cancelling leaves the alpha wherever it was, so it is set back to fully visible.
        binding.soundIcon.alpha = 1f
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops the countdown from touching the binding after the fragment is
        // gone.
        autoPlayJob?.cancel()
        player.removeListener(this)
        player.removeAnalyticsListener(this)
    }
}
