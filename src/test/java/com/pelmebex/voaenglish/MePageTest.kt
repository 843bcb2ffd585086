package com.pelmebex.voaenglish

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.host.Host
import com.valtalia.database.utils.DbUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The Me tab's login (e-mail and WeChat), log-out in the settings, and the colour mode. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MePageTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: Host

    @Before
    fun boot() {
        // Logging out before and after each test means none starts with a user left logged in by
        // another.
        UserManger.loginOut(app)
        host = Host().boot()
        host.step("tap:同意并继续")
        host.step("wait")
        host.step("tap:开始使用")
        // The subscriptions screen shows only on the first visit to the main screen, so it is
        // closed only when present.
        if (host.top is SubscribeActivity) host.step("back")
        host.step("wait")
        host.step("tap:我的")
    }

    @After
    fun stop() {
        host.stop()
        UserManger.loginOut(app)
    }

    /**
     * Null when no user is stored.
     */
    private fun userName() = DbUtil.getUserInfo(app)?.userName

    /**
     * An e-mail account is registered and stored, and the Me page shows it; logging out in the
     * settings clears it; a wrong password stores no user, the right one logs in again.
     */
    @Test
    fun emailSignUpLogOutAndLogIn() {
        host.run("tap:点击登录; tap:dialogLoginCheckIv; tap:邮箱登录; tap:注册账号")
        host.run("type:email_et=ann@example.com; type:password_et=secret1; tap:注册")
        assertEquals("ann@example.com", userName())
        host.step("back")
        assertTrue(host.visibleTexts().contains("ann@example.com"))

        host.run("tap:设置; tap:注销; back")
        // Log-out removes the stored user, not only the login flag.
        assertNull(DbUtil.getUserInfo(app))
        assertFalse(UserManger.isLogined(app))
        assertTrue(host.visibleTexts().contains("点击登录"))

        host.run("tap:点击登录; tap:邮箱登录; type:email_et=ann@example.com; type:password_et=secret2; tap:登录")
        // The wrong password is rejected with a toast, and no user is stored.
        assertEquals("登录失败，请检查邮箱或密码", ShadowToast.getTextOfLatestToast())
        assertNull(DbUtil.getUserInfo(app))
        // The form stays open after the failure, so only the password is typed again.
        host.run("type:password_et=secret1; tap:登录")
        assertEquals("ann@example.com", userName())
        assertTrue(host.top is MainActivity && host.visibleTexts().contains("ann@example.com"))
    }

    /** WeChat's consent reply runs the app's chain (token, user info, LeanCloud) to a stored user. */
    @Test
    fun weChatsReplyLeadsToAStoredUser() {
        host.run("tap:点击登录; tap:dialogLoginCheckIv; tap:微信登录")
        // This is the reply WeChat would send for a user named Lily.
        host.step("reply:wechat:Lily")
        assertEquals("Lily", userName())
        assertTrue(UserManger.isLogined(app))
        // the login dialog has closed over the Me page, which shows the user
        assertEquals(listOf("我的", "Lily"), host.visibleTexts().take(2))
    }

    /**
     * Dark mode is saved at once and the app restarts into it: the mode is read when the new
     * process starts.
     */
    @Test
    fun colourModeChoiceIsSavedAndAppliedAfterTheRestart() {
        host.run("tap:夜间模式; tap:sys_switch; tap:dark_mode")
        // while it follows the system, a manual choice is not taken
        assertTrue(SharedPreferencesHelper.getInstance(app).getBoolean("isLight", true))
        host.run("tap:sys_switch; tap:dark_mode")
        assertFalse(SharedPreferencesHelper.getInstance(app).getBoolean("isLight", true))
        // The running process keeps the old mode until the restart that the wait below lets run.
        assertTrue(MvpBaseActivity.isLight)
        host.step("wait")
        // After the restart the saved mode is in effect.
        assertFalse(MvpBaseActivity.isLight)
        assertEquals("com.pelmebex.voaenglish.launch.ui.colormode.ColorModeActivity", host.top?.javaClass?.name)
    }
}
