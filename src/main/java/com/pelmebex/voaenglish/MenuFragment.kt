/*
 * Fragment for the menu screen that sends each tapped row to its screen or presenter action.
 * onViewCreated sets the binding's click handler to this fragment, and onResume runs the view's
 * initView again each time the menu returns. VIP access needs a login: a logged-out user gets a
 * LoginDialog whose callback opens VipActivity.
 */
package com.pelmebex.voaenglish

import android.os.Bundle
import android.view.View

import com.pelmebex.common.ui.fragment.MvpBaseFragment
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.launch.ui.colormode.ColorModeActivity
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.FragmentMenuBinding
import com.pelmebex.voaenglish.main.ui.activity.WordsActivity
import com.pelmebex.voaenglish.opinion.OpinionActivity
import com.pelmebex.voaenglish.setting.SettingActivity

class MenuFragment :
    MvpBaseFragment<MenuView, MenuPresenter, FragmentMenuBinding>(), View.OnClickListener {


    override fun getLayoutId() = R.layout.fragment_menu


    companion object {
        fun newInstance() = MenuFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's click bindings call onClick through this variable, so it has to be set
        // before any taps.
        binding.onClick = this
    }

    override fun onResume() {
        super.onResume()
        // Re-initialised on every resume, so the menu reflects changes made on other screens, such
        // as logging in.
        mvpView.initView()
    }

    override fun onClick(v: View?) {
        // Ids that are not listed are ignored; a null view would throw here.
        when (v!!.id) {
            R.id.ll_scb ->{
                WordsActivity.newInstance(requireActivity())
            }
            R.id.ll_mode ->{
                ColorModeActivity.newInstance(requireActivity())
            }
            R.id.vipLl -> {
                if (UserManger.isLogined(requireActivity())) {
                    VipActivity.newInstance(requireActivity())
                } else {
                    LoginDialog(requireActivity()) {
                        VipActivity.newInstance(requireActivity())
                    }.show()
                }
            }
            R.id.nameLl -> {
                showLoginDialog()
            }
            R.id.ll_setting -> {
                SettingActivity.newInstance(requireActivity())
            }
            R.id.ll_opinion -> {
                OpinionActivity.newInstance(requireActivity())
            }
            R.id.ll_login -> {
                showLoginDialog()
            }
            R.id.ll_collection -> {
                presenter.gotoCollection(requireActivity())
            }
            R.id.ll_unlogin -> {
                presenter.unLogin(requireActivity())
            }
            R.id.toaday_sign_btn -> {
                // The view decides whether today's sign-in screen may open; mainCompose being null
                // also skips it.
                if (mvpView.canGotoTodaySignActivity()) {
                    ProjectParameters.mainCompose?.gotoTodaySign(requireActivity())
                }
            }
            R.id.llMessage -> {
                ContactUsActivity.newInstance(requireActivity())
            }
        }
    }

    private fun showLoginDialog() {
        // Does nothing when already logged in; the dialog's callback is empty, so a login opens no
        // other screen.
        if (UserManger.isLogined(requireActivity())) {
            return
        }
        LoginDialog(requireActivity()) {
        }.show()
    }

}
