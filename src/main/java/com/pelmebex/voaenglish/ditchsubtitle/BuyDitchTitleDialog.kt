/*
 * Shows a purchase dialog for the "yearVip" option and wires it to a presenter and view pair. The
 * dialog builds the presenter and view, attaches them, and asks for user data at once, so the view
 * can fill in prices when that data arrives. A buy click is guarded by the view's paying flag. It
 * then either requests a pre-order or first shows a login dialog whose callback reloads user data
 * and requests the pre-order.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.base.R

class BuyDitchTitleDialog(val mActivity: Activity,val usersCount:Long) : Dialog(mActivity) {

    val presenter = BuyDitchTitleDialogPresenter()
    val view = BuyDitchTitleDialogView(mActivity, this)
    val buyBtn: Button
    val praise_close_iv: ImageView

    /**
     * Attaching the view must come before getUserData, so the presenter has a view to deliver the
     * user data to.
     */
    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.dialog_buy_ditch_title)
        presenter.attachView(view)
        presenter.getUserData(mActivity)
        buyBtn = findViewById(R.id.buyBtn)
        praise_close_iv = findViewById(R.id.praise_close_iv)
        buyBtn.setOnClickListener {
            // Repeated taps are ignored while the paying flag is set; the flag clears itself after
            // 4500 ms whatever the payment outcome, so a second attempt is possible after that.
            if (view.isPaying()) {
                return@setOnClickListener
            }
            view.setPaying(true)
            buyBtn.postDelayed({
                view.setPaying(false)
            }, 4500);
            if (UserManger.isLogined(mActivity)) {
                presenter.getPreOrder(mActivity, "yearVip")
            } else {
                // The callback refreshes user data before the pre-order, so VIP state and prices
                // reflect the newly logged-in account.
                LoginDialog(mActivity) {
                    presenter.getUserData(mActivity)
                    presenter.getPreOrder(mActivity, "yearVip")
                }.show()
            }
            // Recorded on every accepted click, including when the login dialog is shown rather
            // than the order.
            view.setLastClickType("yearVip")
        }

        praise_close_iv.setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.originPriceTv)?.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        findViewById<TextView>(R.id.contentTv)?.apply {
            // With a count of zero or less, the layout's own text is kept.
            if (usersCount>0){
                text = "你已经免费体验1节课程啦，加入课程和\n ${usersCount} 位同学一起学习吧"
            }
        }
    }
}
