package com.pelmebex.voaenglish.audio

import com.pelmebex.common.utils.InsertUserEvent
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.audio.ui.activity.AudioActivity
import com.pelmebex.voaenglish.audio.ui.activity.AudioProcessActivity
import com.pelmebex.voaenglish.host.Host
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.VoaVipDialog
import com.valtalia.database.utils.DbUtil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Opens "Scientists Map the Ocean Floor" from the home list and waits until its audio plays. */
internal fun openArticle(host: Host): AudioActivity {
    host.step("tap:Scientists Map the Ocean Floor")
    host.step("wait:1000")
    // on mobile data the player offers the download, once agreed it starts by itself
    if (host.visibleTexts().contains("下载")) {
        host.step("tap:downloadTv")
        host.step("tap:下载")
    }
    val activity = host.top as AudioActivity
    // until the file is fetched and its playing starts
    repeat(60) { if (activity.mBindService?.mMediaPlayer?.isPlaying != true) host.settle(250) }
    return activity
}

/**
 * The article player from the home list: its audio (three sentences, 0–3.5 s, 4–7.5 s, 8–11.5 s)
 * is fetched to a file and played from there, its subtitle rows follow the position.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlayerTest {

    /** Rows highlighted as playing (0 is the title row, then one per sentence). */
    private fun highlighted(activity: AudioActivity): List<Int> = activity.mvpView.mAdapter!!.getItems()
        .withIndex().filter { it.value.audioEnglishChapterInfo?.isPlay == true }.map { it.index }

    /** A finger's pause between taps: the player ignores a tap within a second (wall clock) of the last. */
    private fun lift() = Thread.sleep(1100)

    private fun position(activity: AudioActivity): Long = activity.mBindService!!.mMediaPlayer!!.currentPosition

    @Test
    fun openingAnArticlePlaysItsAudioAndTheHighlightFollowsThePosition() {
        val host = Host().boot()
        try {
            host.toMainScreen()
            val activity = openArticle(host)
            assertTrue(activity.mBindService!!.mMediaPlayer!!.isPlaying)
            // the row of the sentence being heard is highlighted, the first one, then the second
            for (sentence in 1..2) {
                val start = (sentence - 1) * 4000L
                repeat(60) { if (position(activity) < start + 500) host.settle(500) }
                assertTrue("at ${position(activity)}", position(activity) in start + 500..start + 3500)
                assertEquals(listOf(sentence), highlighted(activity))
            }

            host.step("tap:rl_play")
            val paused = position(activity)
            host.settle(2000)
            assertEquals(paused, position(activity))
        } finally {
            host.stop()
        }
    }

    /**
     * Next and previous step a sentence at a time and stop at the ends; the mode button goes
     * 单篇 → 单句 → 顺序 → 单篇, and in 单句 the sentence plays over and over.
     */
    @Test
    fun nextAndPreviousStepBySentenceAndTheModesFollowTheirRules() {
        val host = Host().boot()
        try {
            host.toMainScreen()
            val activity = openArticle(host)
            lift()
            host.settle(1000)
            assertEquals(1, activity.curChapterPosition)
            host.step("tap:iv_down")
            host.step("wait:300")
            assertEquals(2, activity.curChapterPosition)
            assertTrue("at ${position(activity)}", position(activity) in 4000..4500)
            lift()
            host.step("tap:iv_up")
            host.step("wait:300")
            assertEquals(1, activity.curChapterPosition)
            lift()
            host.step("tap:iv_up")
            assertEquals(1, activity.curChapterPosition)
            assertEquals("没有更多了", ShadowToast.getTextOfLatestToast())

            lift()
            host.step("tap:iv_down")
            lift()
            host.step("tap:rl_mode")
            assertEquals("单句", activity.mBindService!!.mode)
            assertEquals("单句", SharedPreferencesHelper.getInstance(host.app).getStringValue("mode", ""))
            host.settle(6000)
            // past the sentence's end (7.5 s) it went back to its start, not on to the next (8 s)
            assertTrue("at ${position(activity)}", position(activity) in 4000 until 8000)
            assertEquals(2, activity.curChapterPosition)

            lift()
            host.step("tap:rl_mode")
            assertEquals("顺序", activity.mBindService!!.mode)
            lift()
            host.step("tap:rl_mode")
            assertEquals("单篇", activity.mBindService!!.mode)
        } finally {
            host.stop()
        }
    }

    /**
     * The settings sheet's speed and mode choices reach the playing service; its cast row asks a
     * user who is not logged in to log in, on the sheet, which stays open for the retry.
     */
    @Test
    fun theSettingsSheetChangesTheServicesSpeedAndMode() {
        val host = Host().boot()
        try {
            host.toMainScreen()
            val activity = openArticle(host)
            host.step("tap:iv_more")
            assertTrue(host.top is AudioProcessActivity)
            host.step("tap:rl_ys")
            host.step("tap:1.4")
            assertEquals(1.4f, activity.mBindService!!.mMediaPlayer!!.playbackParameters.speed, 0.001f)

            host.step("tap:iv_more")
            host.step("tap:rl_mode")
            host.step("tap:单句")
            assertEquals("单句", activity.mBindService!!.mode)

            host.step("tap:jingting_rl")
            assertTrue(host.top is AudioProcessActivity)
            assertTrue(ShadowDialog.getLatestDialog() is LoginDialog && ShadowDialog.getLatestDialog().isShowing)
        } finally {
            host.stop()
        }
    }

    /** Text printing (PDF) and the lecture are VIP only: a logged-in user without VIP is offered VIP. */
    @Test
    fun aUserWithoutVipIsStoppedAtThePdfAndLectureGates() {
        val host = Host().boot()
        try {
            host.toMainScreen()
            EventBus.getDefault().post(InsertUserEvent(DbUtil.insertUser(host.app, "reader", "", "token", "u-reader")))
            openArticle(host)
            host.step("tap:cpRl")
            assertTrue(ShadowDialog.getLatestDialog() is VoaVipDialog)
            assertTrue(host.top is AudioActivity)
            ShadowDialog.getLatestDialog().dismiss()

            host.step("tap:iv_more")
            host.step("tap:print_ll")
            assertTrue(ShadowDialog.getLatestDialog() is VoaVipDialog)
            assertTrue(host.top is AudioProcessActivity)
        } finally {
            UserManger.loginOut(host.app)
            host.stop()
        }
    }

    /** An article's audio is kept as a file once fetched; opened again with no server, it plays from it. */
    @Test
    fun aDownloadedArticlePlaysFromItsFileWithTheServerDown() {
        val host = Host().boot()
        try {
            host.toMainScreen()
            openArticle(host)
            host.step("back")
            host.server.stop()
            val activity = openArticle(host)
            val played = activity.mBindService!!.mMediaPlayer!!.currentMediaItem!!.localConfiguration!!.uri
            assertTrue(played.toString(), played.scheme != "http" && java.io.File(played.path!!).length() > 10)
            host.settle(1500)
            assertTrue(activity.mBindService!!.mMediaPlayer!!.isPlaying)
            assertTrue(position(activity) > 0)
        } finally {
            host.stop()
        }
    }
}
