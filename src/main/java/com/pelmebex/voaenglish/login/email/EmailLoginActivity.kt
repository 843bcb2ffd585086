/*
 * Screen where an existing user signs in with e-mail and password through LeanCloud. attemptLogin
 * validates the trimmed fields, shows loading and runs the login off the main thread; a returned
 * user is handed to the base class, which stores it, syncs privileges and then finishes this
 * screen. The current subscription is kept so a new attempt or onDestroy can dispose it.
 */
package com.pelmebex.voaenglish.login.email

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cn.leancloud.AVUser
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityEmailLoginBinding
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EmailLoginActivity : EmailAuthBaseActivity() {
    private lateinit var binding: ActivityEmailLoginBinding
    private var loginDisposable: Disposable? = null

    companion object {
        fun start(context: Context) {
            // A context that is not an Activity has no task to join, so the intent needs
            // FLAG_ACTIVITY_NEW_TASK to start.
            if (context is Activity) {
                context.startActivity(Intent(context, EmailLoginActivity::class.java))
            } else {
                context.startActivity(
                    Intent(context, EmailLoginActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_email_login)
        initView()
    }

    private fun initView() {
        binding.backIv.setOnClickListener { finish() }
        binding.loginBtn.setOnClickListener { attemptLogin() }
        binding.registerTv.setOnClickListener { EmailRegisterActivity.start(this) }
    }

    private fun attemptLogin() {
        val email = binding.emailEt.text?.toString()?.trim().orEmpty()
        val password = binding.passwordEt.text?.toString()?.trim().orEmpty()

        if (!checkInput(email, password)) return
        showLoading(true)
        // Drops any earlier attempt still running so only the newest login's callbacks reach the
        // screen.
        loginDisposable?.dispose()
        AVUser.logIn(email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AVUser> {
                override fun onSubscribe(d: Disposable) {
                    loginDisposable = d
                }

                // Loading stays visible here; the base class hides it once the privilege request
                // ends, and finish runs after that.
                override fun onNext(t: AVUser) {
                    handleLeanCloudLogin(t, email, "登录成功") {
                        finish()
                    }
                }

                override fun onError(e: Throwable) {
                    // Every error, whether from the network or from wrong credentials, gets the
                    // same check-your-e-mail-or-password toast.
                    showLoading(false)
                    AlertUtil.showFailedToast(this@EmailLoginActivity, "登录失败，请检查邮箱或密码")
                }

                override fun onComplete() {}
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        loginDisposable?.dispose()
    }
}
