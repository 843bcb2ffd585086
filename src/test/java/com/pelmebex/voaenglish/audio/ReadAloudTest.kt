package com.pelmebex.voaenglish.audio

import android.content.ComponentName
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.VipActivity
import com.pelmebex.voaenglish.VoaVipDialog
import com.pelmebex.voaenglish.audio.ui.activity.AudioCpActivity
import com.pelmebex.voaenglish.host.Host
import com.pelmebex.voaenglish.manager.SpeechEvaluationMgr
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.util.xml.XmlResultParser
import com.valtalia.database.utils.DbUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit
import kotlin.math.sin

/**
 * Read-aloud scoring (评测): the VIP gate before a recording, the evaluation result read by the
 * parser, the scored sentence coloured by its words' scores and shown again on return.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReadAloudTest {
    private lateinit var host: Host
    private val title = "Scientists Map the Ocean Floor"
    private val first = "Scientists have mapped a quarter of the ocean floor."
    // the article's subtitle text as the content server gives it
    private val text = listOf(
        """{"start":"00:00:00.00","end":"00:00:03.50","english":"$first","chinese":"科学家已经绘制出四分之一的海底地图。"}""",
        """{"start":"00:00:04.00","end":"00:00:07.50","english":"The new maps help ships and fishermen.","chinese":"新地图为船只和渔民提供帮助。"}"""
    ).joinToString("\r\n")

    @Before
    fun boot() {
        host = Host().boot()
        // the scoring screen plays no article audio here: the player service does not bind, so its
        // progress timer does not keep the main thread busy
        shadowOf(host.app).declareComponentUnbindable(ComponentName(host.app, AudioPlayService::class.java))
        // a signed-in user whose one free try (VipActivity.firstTimeFree) was used in an earlier run
        UserManger.loginOut(host.app)
        // "reader-1" is the id the scoring test gives VIP on the server.
        DbUtil.insertUser(host.app, "reader", "", "token", "reader-1")
        // The saved flag and the static are both set, so no earlier test's value of either carries
        // over.
        SharedPreferencesHelper.getInstance(host.app).setValue("firstTimeFree", false)
        VipActivity.firstTimeFree = null
    }

    @After
    fun stop() {
        // The recording source is static; cleared so a later test does not read this one's
        // samples.
        ShadowAudioRecord.clearSource()
        host.stop()
    }

    /** Opens the scoring screen as the player's 评测 button does and answers the microphone question. */
    private fun openScoring(): AudioCpActivity {
        AudioCpActivity.newInstance(host.top!!, title, "", "", host.server.baseUrl() + "files/audio/voa-sci-01.wav", text)
        host.settle(0)
        // The consent and the microphone request show only while not answered yet.
        if (host.visibleTexts().contains("同意并继续")) {
            host.step("tap:同意并继续")
            host.step("grant")
        }
        val activity = host.top as AudioCpActivity
        // the player service reports that the article's audio started playing
        activity.updateAudioPlayState(true, activity.contentAudio)
        host.settle(0)
        return activity
    }

    @Test
    fun aUserWithoutVipIsStoppedBeforeRecording() {
        val activity = openScoring()
        // The first sentence shows exactly once.
        assertEquals(1, host.visibleTexts().count { it == first })
        host.step("tap:rl_record")
        assertTrue(ShadowDialog.getLatestDialog() is VoaVipDialog)
        assertTrue(host.visibleTexts().contains("跟读打分VIP专属"))
        // The gate stopped it before any evaluation began.
        assertFalse(activity.mIse!!.isEvaluating)
    }

    @Test
    fun aScoredSentenceIsColouredByItsWordsAndItsScoreShowsAgainOnReturn() {
        // VIP until 30 days from now.
        host.server.setUserVip("reader-1", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30), false)
        // the reader speaks for two seconds, then is silent
        var frames = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size) {
                    // 32 000 frames of a sine at amplitude 12 000 (two seconds at 16 000 frames a
                    // second), then zeros.
                    data[offset + i] = if (frames < 32_000) (sin(frames * 0.06) * 12_000).toInt().toShort() else 0
                    frames++
                }
                // Always fills the whole request, so reading never waits and never ends.
                return size
            }
        })
        val activity = openScoring()
        assertTrue(UserManger.isVip(activity))
        host.step("tap:rl_record")
        val deadline = System.currentTimeMillis() + 20_000
        // Settles until the evaluation ends, at most 20 s of wall clock.
        while (activity.mIse!!.isEvaluating && System.currentTimeMillis() < deadline) host.settle(0)
        host.settle(0)

        val score = SpeechEvaluationMgr.getScore(first, title)
        assertTrue("score $score", score > 0)
        assertTrue(host.visibleTexts().contains("${score}分"))
        // each word carries its own colour, from the score the parser read for it
        val spanned = SpeechEvaluationMgr.getSpannedSentence(first, title)!!
        for (word in listOf("Scientists", "mapped", "quarter", "ocean", "floor")) {
            // Each word must sit alone inside a font or span tag that carries a color.
            assertTrue(spanned, Regex("<(font|span)[^>]*color[^>]*>$word</(font|span)>").containsMatchIn(spanned))
        }

        host.step("tap:iv_back")
        openScoring()
        // Exactly one score label on return: it is shown again, and not twice.
        assertEquals(1, host.visibleTexts().count { it == "${score}分" })
    }

    @Test
    fun theParserReadsEveryWordOfAResultDocument() {
        val result = XmlResultParser().parse(
            """<?xml version="1.0" encoding="utf-8"?>
            <result category="read_sentence" content="The new maps help." total_score="3.250" start="10" end="130" length="200">
              <sentence content="The new maps help." total_score="3.250" word_count="4" start="10" end="130">
                <word content="The" total_score="4.500" start="10" end="30"/>
                <word content="new" total_score="3.000" start="30" end="60"/>
                <word content="maps" total_score="0.500" start="60" end="100"/>
                <word content="help" total_score="5.000" start="100" end="130"/>
              </sentence>
            </result>"""
        )
        assertEquals("read_sentence", result.category)
        // The result's score is a double; the word scores below are floats.
        assertEquals(3.25, result.total_score, 0.0001)
        assertEquals(1, result.sentences.size)
        assertEquals(4, result.sentences[0].word_count)
        assertEquals(listOf("The", "new", "maps", "help"), result.sentences[0].words.map { it.content })
        assertEquals(listOf(4.5f, 3.0f, 0.5f, 5.0f), result.sentences[0].words.map { it.total_score })
    }
}
