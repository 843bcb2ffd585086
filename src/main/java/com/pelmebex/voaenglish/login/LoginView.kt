/*
 * Builds the login dialog's content and gates each login option behind agreement to the user
 * terms. getDialogView inflates the layout and must run before anything touches db, since initView
 * wires every listener through it. The agreement tick is stored in shared preferences under
 * SELECTED_AGREE, so it carries over to later dialogs, and performLoginAction checks it before
 * WeChat or e-mail login starts. Closing is handed to the onCloseRequest callback supplied by the
 * owner.
 */
package com.pelmebex.voaenglish.login

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.login.email.EmailLoginActivity
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.LayoutDialogLoginBinding
import com.valtalia.database.dao.VoaUserInfo

class LoginView(val mActivity: Activity,private val onCloseRequest:()->Unit = {}) : BaseMvpView {
    companion object {
        val SELECTED_AGREE = "SelectedAgree"
    }

    lateinit var db: LayoutDialogLoginBinding
    val mLoginPresenter = LoginPresenter()
    fun getDialogView(mActivity: Activity): View {
        db = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.layout_dialog_login, null, false)
        initView()
        return db.root
    }

    override fun initView() {
        // Span ranges below count characters with an exclusive end: the first bracketed title with
        // its brackets spans 2 to 8, and the second spans 9 to 15, which is the end of this
        // 15-character string.
        val string = SpannableString("同意《用户协议》和《隐私政策》")
        val spanColor = mActivity.getResources().getColor(R.color.colorPrimary)
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ProjectParameters.mainCompose?.gotoWeb(mActivity,"https://legal.example/english_speech_useragreement.html","用户协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                // Only the underline is removed; the link colour comes from the
                // ForegroundColorSpans set below.
                ds.isUnderlineText = false
            }
        }, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ProjectParameters.mainCompose?.gotoWeb(mActivity,"https://legal.example/english_speech_privacy.html","用户隐私保护政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(spanColor), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(spanColor), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        db.privacyTv.movementMethod = LinkMovementMethod.getInstance()
        db.privacyTv.text = string
        db.dialogLoginCheckIv.setOnClickListener {
            it.isSelected = !it.isSelected
            SharedPreferencesHelper.getInstance(mActivity).setValue(SELECTED_AGREE,it.isSelected)
        }
        db.wechatOption.setOnClickListener {
            performLoginAction { mLoginPresenter.weixinLogin(mActivity) }
        }

        db.emailOption.setOnClickListener {
            performLoginAction { EmailLoginActivity.start(mActivity) }
        }

        db.closeIv.setOnClickListener {
            onCloseRequest()
        }

        // Restores a tick saved by an earlier dialog.
        if(SharedPreferencesHelper.getInstance(mActivity).getBoolValue(SELECTED_AGREE))
        db.dialogLoginCheckIv.isSelected = true

    }

    private fun performLoginAction(action: () -> Unit) {
        if(!db.dialogLoginCheckIv.isSelected){
            // Confirming the tip only ticks and saves the agreement; the login action does not
            // run, so the user must tap the option again.
            AlertDialogUtils.showTipDialog(mActivity,"点击'确定'代表同意协议",{_, _ ->
                db.dialogLoginCheckIv.isSelected = true
                SharedPreferencesHelper.getInstance(mActivity).setValue(SELECTED_AGREE,true)
            })
            return
        }
        action()
    }

    fun setLoginView(userInfo: VoaUserInfo?) {

    }
}
