package com.pelmebex.voaenglish

import com.pelmebex.voaenglish.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A fresh install starts from the launcher: the privacy consent, the splash and the guide, then
 * the main screen, whose three tabs (home, paid courses, me) each show.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    private lateinit var host: Host

    @Before
    fun boot() {
        host = Host().boot()
    }

    @After
    fun stop() {
        host.stop()
    }

    private fun foreground() = host.top?.javaClass?.name

    @Test
    fun freshInstallReachesTheMainScreenAndItsThreeTabs() {
        assertEquals("com.pelmebex.voaenglish.launch.ui.activity.FirstLaunchActivity", foreground())
        assertTrue(host.visibleTexts().contains("同意并继续"))

        host.step("tap:同意并继续")
        assertEquals("com.pelmebex.voaenglish.launch.ui.activity.LaunchActivity", foreground())
        host.step("wait")
        host.step("tap:开始使用")
        // the first start also opens the column subscriptions over the main screen
        if (foreground() == "com.pelmebex.voaenglish.SubscribeActivity") host.step("back")
        host.step("wait")
        assertEquals("com.pelmebex.voaenglish.MainActivity", foreground())
        assertTrue(host.visibleTexts().containsAll(listOf("英语角", "精品课", "我的")))

        host.step("tap:精品课")
        assertTrue(host.visibleTexts().contains("年卡专享"))
        host.step("tap:我的")
        assertEquals(2, host.visibleTexts().count { it == "我的" })
        host.step("tap:英语角")
        assertTrue(!host.visibleTexts().contains("年卡专享") && host.visibleTexts().count { it == "我的" } == 1)
    }
}
