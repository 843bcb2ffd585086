package com.pelmebex.voaenglish

import com.pelmebex.common.utils.InsertUserEvent
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.ditchsubtitle.BuyDitchTitleDialog
import com.pelmebex.voaenglish.host.Host
import com.pelmebex.voaenglish.yearVip.YearVipTaskActivity
import com.valtalia.database.utils.DbUtil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VipPurchaseTest {

    /** From the start to the main screen, then logged in: what a login leaves (the user stored and announced). */
    private fun toMainScreenLoggedIn(host: Host) {
        host.toMainScreen()
        // Stores the user and posts the event as a login would, without going through the login
        // screens.
        EventBus.getDefault().post(InsertUserEvent(DbUtil.insertUser(host.app, "reader", "", "token", "u-reader")))
    }

    /**
     * A logged-in user buys VIP on the Me page's VIP screen: WeChat reports an unpaid order as
     * left, and the user stays without VIP; once the order is paid (the test's own call), WeChat
     * reports success and the user is VIP until the end date the server gives.
     */
    @Test
    fun anUnpaidOrderGivesNoVipAndAPaidOneDoes() {
        val host = Host().boot()
        try {
            toMainScreenLoggedIn(host)
            host.step("tap:我的")
            host.step("tap:开通VIP")
            assertTrue(host.top is VipActivity)

            host.step("tap:tv_buy")
            // The order id is read after each buy tap, so each reply is matched to its own order.
            val unpaid = host.server.lastOrderId()
            host.step("reply:wxpay")
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
            assertFalse(UserManger.isVip(host.app))
            // The failed reply leaves the order unpaid.
            assertFalse(host.server.isOrderPaid(unpaid))

            host.step("tap:tv_buy")
            val paid = host.server.lastOrderId()
            // The second buy creates a new order rather than reusing the first.
            assertNotEquals(unpaid, paid)
            // Marked paid before WeChat's reply; the reply alone, as above, gives no VIP.
            host.server.setOrderPaid(paid)
            host.step("reply:wxpay")
            assertEquals("支付完成了", ShadowToast.getTextOfLatestToast())
            assertTrue(UserManger.isVip(host.app))
            // The end date from the server lies in the future.
            assertTrue(DbUtil.getUserInfo(host.app).userVipEndTime > System.currentTimeMillis())
            assertTrue(host.visibleTexts().contains("VIP 月卡"))
        } finally {
            // Logs out even on failure, so the VIP user does not carry into the next test.
            UserManger.loginOut(host.app)
            host.stop()
        }
    }

    /**
     * A course's locked lesson offers the year card; once WeChat reports it paid, the user is a
     * year VIP and the lesson opens.
     */
    @Test
    fun aYearCardBoughtFromTheBuyDialogOpensTheLockedLesson() {
        val host = Host().boot()
        try {
            toMainScreenLoggedIn(host)
            host.step("tap:精品课")
            host.step("tap:yearVip")
            host.step("tap:Unit 2")
            host.step("tap:buyBtn")
            host.server.setOrderPaid(host.server.lastOrderId())
            host.step("reply:wxpay")
            assertTrue(UserManger.isYearVip(host.app))
            // The buy dialog closes once payment succeeds.
            assertFalse((ShadowDialog.getLatestDialog() as BuyDitchTitleDialog).isShowing)

            host.step("tap:Unit 2")
            assertTrue(host.top is YearVipTaskActivity)
        } finally {
            UserManger.loginOut(host.app)
            host.stop()
        }
    }
}
