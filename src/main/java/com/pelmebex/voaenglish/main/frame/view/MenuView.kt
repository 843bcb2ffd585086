/*
 * Drives the menu screen: the profile and login area, the VIP marks and a daily listening check-in
 * bar. initView fills the profile from the stored user, renames unloginTv on devices whose
 * manufacturer contains "vivo", and reads today's listened minutes into time. That value sizes the
 * progress bar and decides whether canGotoTodaySignActivity allows check-in. EventBus registration
 * follows ON_CREATE and ON_DESTROY, and while registered an InsertUserEvent redraws the login
 * area. Every view access casts mFragment.binding to FragmentMenuBinding.
 */
package com.pelmebex.voaenglish.main.frame.view

import android.app.AlertDialog
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.ui.activity.AudioActivity
import com.pelmebex.voaenglish.audio.ui.service.AudioPlayService
import com.pelmebex.voaenglish.databinding.FragmentMenuBinding
import com.pelmebex.voaenglish.event.InsertUserEvent
import com.pelmebex.voaenglish.main.ui.fragment.MenuFragment
import com.pelmebex.voaenglish.manager.UserManger
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MenuView(
    val mFragment: MenuFragment
) : BaseMvpView {

    override fun initView() {
        setLoginView(DbUtil.getUserInfo(mFragment.activity))
        // The lowercase(Locale.ROOT) match is locale-independent, so "VIVO" or "vivo" both match;
        // a null or empty manufacturer is skipped.
        if (Build.MANUFACTURER != null && Build.MANUFACTURER.length > 0) {
            if (Build.MANUFACTURER.lowercase(Locale.ROOT).contains("vivo")) {
                (mFragment.binding as FragmentMenuBinding).unloginTv.text = "登出"
            }
        }
        initSignView()
    }

    /**
     * Minutes listened today, filled by initSignView; stays 0 until initView has run.
     */
    var time: Long = 0
    fun canGotoTodaySignActivity(): Boolean {
        // At or above TODAY_MT_LIMIT minutes it returns true at once; below it, it shows a
        // reminder dialog and returns false whichever button is pressed.
        if (time >= AudioActivity.TODAY_MT_LIMIT) {
            return true
        } else {
            val ad: AlertDialog.Builder = AlertDialog.Builder(mFragment.activity)
            ad.setTitle("收听15分钟才能打卡哦")
            ad.setMessage("每天进步一点点，坚持带来大改变")
            // The dialog cannot be dismissed by back or outside taps; both buttons only close it.
            ad.setCancelable(false)
            ad.setPositiveButton(
                "坚持学习"
            ) { di, i ->
                di.dismiss()
            }
            ad.setNegativeButton(
                "放弃习惯"
            ) { di, i -> di.dismiss() }
            ad.create().show()
            return false
        }
    }

    private fun initSignView() {
        try {
            // The key is the current day string plus PRE_DAKA; the stored milliseconds are
            // truncated to whole minutes, so 90,000 ms gives 1.
            time = TimeUnit.MILLISECONDS.toMinutes(
                SharedPreferencesHelper.getInstance(mFragment.activity)
                    .getLong(DateTimeUtil.getCurrentDayTime() + AudioActivity.PRE_DAKA)
            )
        } catch (e: ClassCastException) {
            // A ClassCastException means the stored value is not a Long; after fixSpError the read
            // is repeated, and this second read is not guarded.
            AudioPlayService.Companion.fixSpError(mFragment.requireActivity())
            time = TimeUnit.MILLISECONDS.toMinutes(
                SharedPreferencesHelper.getInstance(mFragment.activity)
                    .getLong(DateTimeUtil.getCurrentDayTime() + AudioActivity.PRE_DAKA)
            )
        }
        // More than 1440 minutes cannot belong to one day, so time is reset and both the day and
        // the month totals are written back as 0L.
        if (time > TimeUnit.DAYS.toMinutes(1)) {
            time = 0
            SharedPreferencesHelper.getInstance(mFragment.activity)
                .setValue(DateTimeUtil.getCurrentDayTime() + AudioActivity.PRE_DAKA, 0L)
            SharedPreferencesHelper.getInstance(mFragment.activity)
                .setValue(DateTimeUtil.getCurrentMonthTime() + AudioActivity.PRE_DAKA, 0L)
        }
        (mFragment.binding as FragmentMenuBinding).progressingV.post {
            // This runs in a post on progressingV so it executes after layout, when progressBg has
            // a measured width instead of 0.
            val layoutParams: ViewGroup.LayoutParams? =
                (mFragment.binding as FragmentMenuBinding).progressingV.getLayoutParams()
            if (layoutParams != null) {
                // min clamps the ratio to at most 1; with a limit of 20 and time 5, rate is 0.25
                // and the bar gets a quarter of progressBg's width.
                val rate = min(
                    time,
                    AudioActivity.TODAY_MT_LIMIT
                ).toFloat() / AudioActivity.TODAY_MT_LIMIT
                layoutParams.width =
                    ((mFragment.binding as FragmentMenuBinding).progressBg.getWidth() * rate).toInt()
                (mFragment.binding as FragmentMenuBinding).progressingV.setLayoutParams(
                    layoutParams
                )
                // The bar becomes visible only with some progress; the check-in label turns green
                // only when time has reached the limit, so rate is exactly 1.
                if (rate > 0) {
                    (mFragment.binding as FragmentMenuBinding).progressingV.setVisibility(View.VISIBLE)
                    if (rate == 1f) {
                        (mFragment.binding as FragmentMenuBinding).unsignTv.setBackgroundResource(
                            R.drawable.unsign_green_bg
                        )
                        (mFragment.binding as FragmentMenuBinding).unsignTv.setTextColor(
                            mFragment.getResources().getColor(
                                R.color.color_00B31E
                            )
                        )
                        (mFragment.binding as FragmentMenuBinding).unsignTv.text = "已打卡"
                    }
                }
            }
        }
        (mFragment.binding as FragmentMenuBinding).todayReadTimeTv.text =
            time.toString()
    }

    /**
     * A null user shows the logged-out layout; otherwise the avatar, name and logged-in panels are
     * shown.
     */
    fun setLoginView(userInfo: VoaUserInfo?) {
        if (userInfo != null) {
            GlideUtils.loadImage(
                mFragment.activity, userInfo.userIconPath, (mFragment.binding as FragmentMenuBinding).ivIconMenu
            )
            (mFragment.binding as FragmentMenuBinding).tvName.text = userInfo.userName
            (mFragment.binding as FragmentMenuBinding).nameArrowIv.visibility = View.GONE
            // When userVipFirstPay is false, the VIP badge and description are hidden and the
            // button reads "VIP会员".
            if (!userInfo.userVipFirstPay) {
                (mFragment.binding as FragmentMenuBinding).ivVip.visibility = View.GONE
                (mFragment.binding as FragmentMenuBinding).tvDesc.visibility = View.GONE
                (mFragment.binding as FragmentMenuBinding).ivBackIconVip.visibility = View.VISIBLE
                (mFragment.binding as FragmentMenuBinding).tvKt.text = "VIP会员"
            }
            (mFragment.binding as FragmentMenuBinding).llLogin.visibility = View.GONE
            (mFragment.binding as FragmentMenuBinding).llUnlogin.visibility = View.VISIBLE
            val activity = mFragment.activity
            // The VIP icon is set only when the fragment still has an activity and the user is
            // VIP.
            if (activity != null && UserManger.isVip(activity)) {
                (mFragment.binding as FragmentMenuBinding).vipIcIv.setImageResource(R.mipmap.iv_vip)
            }
        } else {
            // The default avatar depends on the light or dark theme; the dark theme also makes the
            // divider transparent.
            if (MvpBaseActivity.isLight) {
                (mFragment.binding as FragmentMenuBinding).ivIconMenu.setImageResource(R.mipmap.iv_icon_defult)
            } else {
                (mFragment.binding as FragmentMenuBinding).ivIconMenu.setImageResource(R.drawable.icon_default_n)
                (mFragment.binding as FragmentMenuBinding).line.setBackgroundResource(R.color.transparent)
            }
            (mFragment.binding as FragmentMenuBinding).tvName.text = "点击登录"
            (mFragment.binding as FragmentMenuBinding).nameArrowIv.visibility = View.VISIBLE
            (mFragment.binding as FragmentMenuBinding).llLogin.visibility = View.VISIBLE
            (mFragment.binding as FragmentMenuBinding).llUnlogin.visibility = View.GONE
            (mFragment.binding as FragmentMenuBinding).vipIcIv.setImageResource(R.mipmap.iv_vip_no)
        }
    }

    /**
     * These lifecycle hooks run only while this object is registered as a lifecycle observer.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.saveRegisterEventBus(this)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.saveUnregisterEventBus(this)
    }

    /**
     * Runs on the main thread, so it can update views directly when a user record is inserted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInsertUserEvent(event: InsertUserEvent) {
        setLoginView(event.info)
    }

}
