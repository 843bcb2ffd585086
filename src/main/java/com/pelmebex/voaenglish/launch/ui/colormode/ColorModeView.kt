/*
 * Drives the mode settings screen: it shows whether light or dark is selected and saves the user's
 * choice in shared preferences under isLight, while openFollowSys records whether the app follows
 * the system setting. initView restores the saved state, checkMode mirrors isLight onto the liv
 * and niv indicators, and onClick saves new values and calls AppUtil.restartForThis whenever the
 * chosen mode differs from the in-memory MvpBaseActivity.isLight. isNightMode reads the system
 * night flag for the follow-system comparison.
 */
package com.pelmebex.voaenglish.launch.ui.colormode

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.ToggleButton
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AndroidQUtil
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.base.R

class ColorModeView(activity: ColorModeActivity) : BaseMvpView,
    View.OnClickListener {
    val mActivity: ColorModeActivity
    /**
     * Mirrors the openFollowSys preference; while it is true, the light and dark buttons do
     * nothing.
     */
    var isFollowSys = false
    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.colorPrimary)
        // The follow-system row is only shown when AndroidQUtil.isAndroidQ() is true; otherwise
        // isFollowSys keeps its false default and the saved isLight choice is displayed.
        if (AndroidQUtil.isAndroidQ()) {
            mActivity.binding.sysLl.visibility = View.VISIBLE
            isFollowSys = SharedPreferencesHelper.getInstance(mActivity)
                .getBoolean(
                    "openFollowSys",
                    false
                )
            mActivity.binding.sysSwitch.isChecked = isFollowSys
            if (isFollowSys) {
                mActivity.binding.liv.visibility = View.GONE
                mActivity.binding.niv.visibility = View.GONE
            } else {
                checkMode()
            }
        } else {
            mActivity.binding.sysLl.visibility = View.GONE
            checkMode()
        }
    }

    private fun checkMode() {
        // A missing isLight key counts as light, so the light indicator shows if nothing has been
        // saved yet.
        val aBoolean = SharedPreferencesHelper.getInstance(mActivity).getBoolean(
            "isLight",
            true
        )
        if (aBoolean) {
            mActivity.binding.liv.visibility = View.VISIBLE
            mActivity.binding.niv.visibility = View.GONE
        } else {
            mActivity.binding.liv.visibility = View.GONE
            mActivity.binding.niv.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.ic_back -> {
                    mActivity.finish()
                }
                R.id.light_mode -> {
                    if (!isFollowSys) {
                        // Only acts when the app is currently dark; pressing light while already
                        // light changes nothing.
                        if (!MvpBaseActivity.isLight) {
                            SharedPreferencesHelper.getInstance(mActivity)
                                .setValue(
                                    "isLight",
                                    true,
                                    true
                                )
                            mActivity.binding.root.isEnabled = false
                            AppUtil.restartForThis(
                                mActivity,
                                "切换模式应用重启中...",
                                1500
                            )
                            mActivity.binding.liv.visibility = View.VISIBLE
                            mActivity.binding.niv.visibility = View.GONE
                        }
                    }
                }
                R.id.dark_mode -> {
                    if (!isFollowSys) {
                        if (MvpBaseActivity.isLight) {
                            SharedPreferencesHelper.getInstance(mActivity)
                                .setValue(
                                    "isLight",
                                    false,
                                    true
                                )
                            mActivity.binding.root.isEnabled = false
                            AppUtil.restartForThis(
                                mActivity,
                                "切换模式应用重启中...",
                                1500
                            )
                            mActivity.binding.liv.visibility = View.GONE
                            mActivity.binding.niv.visibility = View.VISIBLE
                        }
                    }
                }
                R.id.sys_switch -> {
                    // A ToggleButton has already flipped its checked state when the click listener
                    // runs, so isChecked is the new value.
                    val isChecked = (v as ToggleButton).isChecked
                    isFollowSys = isChecked
                    SharedPreferencesHelper.getInstance(mActivity)
                        .setValue(
                            "openFollowSys",
                            isChecked
                        )
                    if (isChecked) {
                        mActivity.binding.liv.visibility = View.GONE
                        mActivity.binding.niv.visibility = View.GONE
                    } else { //checkMode
                        checkMode()
                    }
                    // The system mode differs from the current one when "night" equals "light"
                    if (isChecked && isNightMode(mActivity) == MvpBaseActivity.isLight) {
                        mActivity.binding.root.isEnabled = false
                        AppUtil.restartForThis(mActivity, "切换模式应用重启中...", 1500)
                    } else if (!isChecked && MvpBaseActivity.isLight !=
                        SharedPreferencesHelper.getInstance(mActivity).getBoolean(
                            "isLight",
                            true
                        )
                    ) {
                        mActivity.binding.root.isEnabled = false
                        AppUtil.restartForThis(mActivity, "切换模式应用重启中...", 1500)
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        fun isNightMode(activity: Context): Boolean {
            val resources = activity.resources
            val configuration = resources.configuration
            // uiMode packs several flags, and masking keeps only the night bits, so both
            // UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED give false.
            val nightModeFlags = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
        }
    }

    /**
     * mActivity is a val declared without an initializer, so this block assigns it once during
     * construction.
     */
    init {
        mActivity = activity
    }
}
