/*
 * Robolectric tests that boot the app through Host, drive it with text steps such as "tap:ocean",
 * and then check both the activity on top and the words that DbUtil has stored. Each test gets a
 * new Host in boot and loses it in stop. Two tests start from openIntensiveListening, which leaves
 * JingtingActivity on top. savedWords turns the stored rows back into plain words, so one check
 * can cover the card, the word book and the database.
 */
package com.pelmebex.voaenglish.words

import com.google.gson.Gson
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.TranslateActivity
import com.pelmebex.voaenglish.audio.ui.activity.JingtingActivity
import com.pelmebex.voaenglish.audio.ui.activity.JingtingSettingActivity
import com.pelmebex.voaenglish.host.Host
import com.pelmebex.voaenglish.main.ui.activity.WordsActivity
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.model.TranslateInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Word lookup (a word tapped in intensive listening opens the word card with the stand-in
 * dictionary's entry) and the word book (生词本) it fills.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WordLookupTest {
    /**
     * Set anew before each test; as lateinit it throws if read before boot runs.
     */
    private lateinit var host: Host

    @Before
    fun boot() {
        host = Host().boot()
    }

    @After
    fun stop() {
        host.stop()
    }

    /** Intensive listening of the first sentence of "Scientists Map the Ocean Floor", as the player opens it. */
    private fun openIntensiveListening() {
        // The listening screen is started from whatever activity is on top at the moment.
        JingtingActivity.newInstance(host.top!!, ProjectParameters.REQUEST_CODE_JINGTING,
            "Scientists have mapped a quarter of the ocean floor.", "Scientists Map the Ocean Floor", 3)
        // Settling before host.top is read lets the new activity be the one that gets checked.
        host.settle(0)
        if (host.top is JingtingSettingActivity) host.step("back") // it opens over it on the first visit
        // Any screen other than the listening one fails the test here, before the steps start
        // tapping.
        assertEquals(JingtingActivity::class.java, host.top!!.javaClass)
    }

    /**
     * Each row's desc is parsed as TranslateInfo JSON and only word_name is kept, so the checks
     * compare words rather than whole rows.
     */
    private fun savedWords() = DbUtil.getWords(host.app).map { Gson().fromJson(it.desc, TranslateInfo::class.java).word_name }

    @Test
    fun aKnownWordShowsItsMeaningAndAddingItPutsItInTheWordBook() {
        openIntensiveListening()
        // Checked first so that the later contains can only come from the add tap.
        assertFalse(savedWords().contains("ocean"))
        host.step("tap:ocean") // the blank shows the word
        host.step("tap:ocean") // the word is looked up
        assertEquals(TranslateActivity::class.java, host.top!!.javaClass)
        // containsAll ignores order and checks the word, phonetic, meaning and add label together.
        assertTrue(host.visibleTexts().containsAll(listOf("ocean", "[ˈoʊʃn]", "n. 海洋;大海;", "添加生词")))

        // The add tap also closes the card, which is why the listening screen is expected on top
        // again.
        host.step("tap:添加生词")
        assertEquals(JingtingActivity::class.java, host.top!!.javaClass)
        assertTrue(savedWords().contains("ocean"))

        WordsActivity.newInstance(host.top!!)
        host.settle(0)
        // The word book must show the same phonetic and meaning as the card that saved the word.
        assertTrue(host.visibleTexts().containsAll(listOf("生词本", "ocean", "[ˈoʊʃn]", "n. 海洋;大海;")))
    }

    @Test
    fun aWordTheDictionaryLacksShowsNotFoundAndOpensNoCard() {
        openIntensiveListening()
        host.step("tap:Scientists")
        // The toast text and the unchanged top activity together show that the lookup failed
        // without opening TranslateActivity.
        assertEquals("未查到单词~", ShadowToast.getTextOfLatestToast())
        assertEquals(JingtingActivity::class.java, host.top!!.javaClass)
    }

    @Test
    fun removingAWordFromItsCardTakesItOutOfTheList() {
        // The arguments go into the JSON raw, so they must not contain a double quote or a
        // backslash.
        fun entry(word: String, ph: String, mean: String) =
            """{"word_name":"$word","symbols":[{"ph_en":"$ph","ph_am":"$ph","parts":[{"part":"n.","means":["$mean"]}]}]}"""
        // saved as the word card saves them (TranslateView.addWorld)
        DbUtil.insertWord(host.app, entry("planet", "ˈplænɪt", "行星"), System.currentTimeMillis())
        DbUtil.insertWord(host.app, entry("water", "ˈwɔːtər", "水"), System.currentTimeMillis())
        // Opened after both inserts, so the list starts with both words.
        WordsActivity.newInstance(host.top!!)
        host.settle(0)
        assertTrue(host.visibleTexts().containsAll(listOf("planet", "water")))

        host.step("tap:planet")
        host.step("tap:移除")
        // The list is read only after this tap, so the checks below see it as shown on return from
        // the card.
        host.step("tap:back_click")
        assertFalse(host.visibleTexts().contains("planet"))
        assertTrue(host.visibleTexts().contains("water"))
        // Keeping water shows that only the tapped word was removed, both on screen and in
        // storage.
        assertFalse(savedWords().contains("planet"))
        assertTrue(savedWords().contains("water"))
    }
}
