/*
 * Shows a menu screen whose clicks either go to the presenter (login, collection, logout) or open
 * other activities directly. The data-binding layout sends clicks to this fragment, which picks
 * the action by view id. The VIP entry needs a logged-in user and otherwise shows a login dialog
 * first, and the sign-in entry is gated by a check on the view.
 */
package com.pelmebex.voaenglish.main.ui.fragment

import android.os.Bundle
import android.view.View
import com.pelmebex.common.ui.fragment.MvpBaseFragment
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.ui.activity.TodaySignActivity
import com.pelmebex.voaenglish.databinding.FragmentMenuBinding
import com.pelmebex.voaenglish.launch.ui.colormode.ColorModeActivity
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.frame.presenter.MenuPresenter
import com.pelmebex.voaenglish.main.frame.view.MenuView
import com.pelmebex.voaenglish.main.ui.activity.WordsActivity
import com.pelmebex.voaenglish.manager.UserManger
import com.pelmebex.voaenglish.mine.ContactUsActivity
import com.pelmebex.voaenglish.mine.ui.activity.VipActivity
import com.pelmebex.voaenglish.opinion.OpinionActivity
import com.pelmebex.voaenglish.setting.SettingActivity

class MenuFragment : MvpBaseFragment<MenuView, MenuPresenter, FragmentMenuBinding>(),
	View.OnClickListener {

	override fun getLayoutId(): Int {
		return R.layout.fragment_menu
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Set after super.onViewCreated so the layout's clicks reach onClick; nothing in the menu
		// responds until this runs.
		binding.onClick = this
	}

	companion object {
		/**
		 * Sets no arguments bundle, so nothing is carried across recreation.
		 */
		fun newInstance(): MenuFragment {
			return MenuFragment()
		}
	}

	override fun onResume() {
		super.onResume()
		// Runs on every return to this fragment, such as after a launched activity closes, not
		// only on first display.
		mvpView.initView()
	}

	override fun onClick(v: View?) {
		// A null view throws here; ids not listed below are ignored.
		when (v!!.id) {
			R.id.nameLl -> {
				presenter.weixinLogin(requireActivity())
			}
			R.id.ll_collection -> {
				presenter.gotoCollection(requireActivity())
			}
			R.id.ll_unlogin -> {
				presenter.unLogin(requireActivity())
			}
			R.id.ll_login -> {
				presenter.weixinLogin(requireActivity())
			}
			R.id.llMessage -> {
				ContactUsActivity.newInstance(requireActivity())
			}
			R.id.vipLl -> {
				// The login state is checked on each tap, not cached.
				if (UserManger.isLogined(requireActivity())) {
					VipActivity.newInstance(requireActivity())
				} else {
					// Open the VIP page once the user has logged in
					LoginDialog(requireActivity()) {
						VipActivity.newInstance(requireActivity())
					}.show()
				}
			}
			R.id.ll_mode -> {
				ColorModeActivity.newInstance(requireActivity())
			}
			R.id.ll_opinion -> {
				OpinionActivity.newInstance(requireActivity())
			}
			R.id.toaday_sign_btn -> {
				// When this check is false the tap does nothing.
				if (mvpView.canGotoTodaySignActivity()) {
					TodaySignActivity.newInstance(requireActivity())
				}
			}
			R.id.ll_scb -> {
				WordsActivity.newInstance(requireActivity())
			}
			R.id.ll_setting -> {
				SettingActivity.newInstance(requireActivity())
			}
		}
	}
}
