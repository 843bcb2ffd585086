/*
 * attemptRegister reads and trims both fields, lets checkInput reject bad input, and shows the
 * loading state. It then chains signUpInBackground into AVUser.logIn, runs them on the io
 * scheduler and delivers on the main thread. A logged-in user goes to handleLeanCloudLogin, which
 * finishes the screen through its callback. Any error hides the loading state and shows a toast.
 * registerDisposable holds the running chain so that a new attempt or onDestroy can cancel it.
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
import com.pelmebex.voaenglish.main.base.databinding.ActivityEmailRegisterBinding
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Registers a LeanCloud user with e-mail and password (the e-mail is the user name, as the e-mail
 * login expects), logs it in and stores it like a login.
 */
class EmailRegisterActivity : EmailAuthBaseActivity() {
    private lateinit var binding: ActivityEmailRegisterBinding
    private var registerDisposable: Disposable? = null

    companion object {
        fun start(context: Context) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context is Activity) {
                context.startActivity(Intent(context, EmailRegisterActivity::class.java))
            } else {
                context.startActivity(
                    Intent(context, EmailRegisterActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_email_register)
        initView()
    }

    private fun initView() {
        binding.backIv.setOnClickListener { finish() }
        binding.registerBtn.setOnClickListener { attemptRegister() }
    }

    private fun attemptRegister() {
        // Null text becomes an empty string before it reaches checkInput.
        val email = binding.emailEt.text?.toString()?.trim().orEmpty()
        val password = binding.passwordEt.text?.toString()?.trim().orEmpty()

        // On rejection, no loading state is shown and nothing is sent.
        if (!checkInput(email, password)) return
        showLoading(true)
        // Disposing an earlier attempt keeps its result from arriving after this one starts.
        registerDisposable?.dispose()
        val user = AVUser()
        user.username = email
        user.email = email
        user.password = password
        // The login runs only after the sign-up succeeds; a failure in either step ends in
        // onError.
        user.signUpInBackground()
            .flatMap { AVUser.logIn(email, password) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AVUser> {
                override fun onSubscribe(d: Disposable) {
                    // Captured here because subscribe(Observer) returns no Disposable.
                    registerDisposable = d
                }

                override fun onNext(t: AVUser) {
                    handleLeanCloudLogin(t, email, "注册成功") {
                        finish()
                    }
                }

                override fun onError(e: Throwable) {
                    showLoading(false)
                    AlertUtil.showFailedToast(this@EmailRegisterActivity, "注册失败，请检查邮箱或稍后再试")
                }

                override fun onComplete() {}
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending chain from calling back into a destroyed activity.
        registerDisposable?.dispose()
    }
}
