package com.pelmebex.voaenglish

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.host.Host
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valtalia.database.utils.DaoHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The home page from a fresh install, against the stand-in server: publisher tabs, their tags and
 * article lists, the subscriptions screen and the favourites.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTest {
    private lateinit var host: Host

    @Before
    fun freshInstallUpToTheSubscriptionsScreen() {
        // The preferences, the database and the subscription and favourite managers are kept
        // process-wide; a fresh install starts with none of them.
        SharedPreferencesHelper.instance = null
        DaoHelper.updateInstance(RuntimeEnvironment.getApplication())
        // These are the publishers the tests subscribe to; removing them restores the
        // nothing-subscribed start.
        listOf("voaspecial", "6minuteenglish", "foreign_press").forEach { TabDataManager.getInstance().removeSubscribe(it) }
        // Iterates over a copy, because removing favourites changes infos.
        FavoriteManager.getInstance().infos.toList().forEach { FavoriteManager.getInstance().removeFavorited(it) }
        host = Host().boot()
        // Consent, splash and guide, then the main screen.
        host.run("tap:同意并继续;wait;tap:开始使用;wait")
        // the first visit to the main screen opens the subscriptions over it
        assertEquals(SubscribeActivity::class.java, host.top!!.javaClass)
    }

    @After
    fun stop() {
        host.stop()
    }

    private fun homeTabs(): List<String> {
        val tabs = host.top!!.findViewById<TabLayout>(R.id.tab)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** The article list on screen (the pages beside it are laid out off screen). */
    private fun shownList(): SmartRefreshLayout {
        fun find(v: View): SmartRefreshLayout? {
            // A hidden page or one with no visible area is skipped with its children, so the first
            // list found is the one in view.
            if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return null
            if (v is SmartRefreshLayout) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(host.top!!.window.decorView) ?: error("no article list shows")
    }

    private fun rows(list: SmartRefreshLayout): List<String> {
        val adapter = list.findViewById<RecyclerView>(R.id.contentRv).adapter as VoaEnglishAdapter
        // These are the titles of every loaded row, not just those on screen, so the count is the
        // number of rows loaded.
        return adapter.itemList.map { it.data.title }
    }

    /**
     * With nothing subscribed every publisher of the channel is a tab, the favourites last; once
     * the subscriptions change, the tabs are the subscribed ones, and when the server can't be
     * reached they come from the list it gave last.
     */
    @Test
    fun homeTabsFollowTheSubscriptions() {
        // Closes the subscriptions screen opened over the main screen.
        host.step("back")
        assertEquals(listOf("VOA慢速", "BBC", "外刊", "收藏"), homeTabs())

        // From here the server is down, so the tabs must come from the publisher list it gave
        // last.
        host.server.stop()
        // Subscribed in code; opening and closing the subscriptions screen makes the home page
        // take the change.
        TabDataManager.getInstance().addSubscribe("6minuteenglish")
        host.step("tap:vsev_add")
        host.step("back")
        assertEquals(listOf("BBC", "收藏"), homeTabs())
        // BBC's article still shows with the server down.
        assertTrue(host.visibleTexts().contains("Are You a Morning Person?"))
    }

    /**
     * Subscribing in the subscriptions screen adds the publisher's tab; a tag of a publisher not
     * subscribed opens its preview.
     */
    @Test
    fun subscribingInTheSubscriptionsScreenAddsTheTab() {
        // Each tap hits the first matching text, so the order of these three taps decides which
        // publisher each one reaches.
        host.step("tap:订阅") // VOA慢速
        host.step("tap:订阅") // BBC
        host.step("tap:退订") // VOA慢速 again
        assertTrue(host.visibleTexts().containsAll(listOf("已订阅栏目", "BBC", "退订", "推荐栏目", "VOA慢速", "订阅")))

        // only VOA慢速 has tags; the first 科技 is its own
        assertEquals(1, host.visibleTexts().count { it == "科技" })
        // This tag belongs to VOA慢速, which is now unsubscribed.
        host.step("tap:科技")
        assertEquals(SubscribeTemporaryActivity::class.java, host.top!!.javaClass)
        assertTrue(host.visibleTexts().containsAll(listOf("VOA慢速", "全部", "科技", "健康", "Scientists Map the Ocean Floor")))
        // turned, it is made again and still shows the tag
        host.top!!.recreate()
        host.step("wait")
        assertEquals(SubscribeTemporaryActivity::class.java, host.top!!.javaClass)
        // The first back leaves the preview, the second the subscriptions screen.
        host.step("back")
        host.step("back")
        assertEquals(listOf("BBC", "收藏"), homeTabs())

        host.step("tap:vsev_add")
        host.step("tap:订阅") // VOA慢速, the first under 推荐栏目
        host.step("back")
        assertEquals(listOf("VOA慢速", "BBC", "收藏"), homeTabs())
    }

    /**
     * A tag's list shows its first page and, dragged on past its end, the second below it; pulled
     * down to refresh with the server down, it shows the first page as it was kept.
     */
    @Test
    fun aTagListLoadsItsPagesAndShowsTheKeptPageOffline() {
        host.step("back")
        host.step("tap:科技")
        host.step("wait:1000")
        val list = shownList()
        val firstPage = rows(list)
        // The first page is 20 rows.
        assertEquals(20, firstPage.size)
        assertEquals("Scientists Map the Ocean Floor", firstPage[0])

        // Swipes at most 8 times and stops once the second page has arrived: 22 rows are the first
        // page's 20 plus 2.
        for (i in 1..8) {
            if (rows(list).size > 20) break
            host.step("swipe:up")
            host.step("wait:1000")
        }
        assertEquals(22, rows(list).size)
        // The second page is added below and leaves the first in place.
        assertEquals(firstPage, rows(list).take(20))
        assertEquals("Food From the Sea", rows(list).last())

        // pulled down at its top, with the server down
        host.server.stop()
        // The refresh cannot reach the server; this waits until the list is back to the 20 rows of
        // the kept first page.
        for (i in 1..10) {
            if (rows(list).size == 20) break
            host.step("swipe:down")
            host.step("wait:1000")
        }
        assertEquals(firstPage, rows(list))
    }

    /** An article favourited in the player is in the favourites tab and the Me page's 我的收藏. */
    @Test
    fun anArticleFavouritedInThePlayerIsInTheFavourites() {
        host.step("back")
        host.step("tap:Scientists Map the Ocean Floor")
        assertEquals("com.pelmebex.voaenglish.audio.ui.activity.AudioActivity", host.top!!.javaClass.name)
        host.step("tap:favorite_btn")
        // Back to the home page.
        host.step("back")

        host.step("tap:收藏")
        host.step("wait:1000")
        assertEquals(listOf("Scientists Map the Ocean Floor"), rows(shownList()))
        host.step("tap:我的")
        host.step("tap:我的收藏")
        assertEquals("com.pelmebex.voaenglish.collect.CollectActivity", host.top!!.javaClass.name)
        assertEquals(listOf("Scientists Map the Ocean Floor"), rows(shownList()))
    }
}
