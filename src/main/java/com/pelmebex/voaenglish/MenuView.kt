/*
 * Drives the side menu shown by MenuFragment. It fills the user header from the stored user record
 * and draws today's listening progress toward the check-in limit. initView does the first pass,
 * and after that EventBus events repaint the menu. That only happens between the ON_CREATE
 * callback, which registers this object, and ON_DESTROY, which unregisters it. The minutes that
 * initSignView reads are cached in time, and canGotoTodaySignActivity checks them before a
 * check-in is allowed.
 */
package com.pelmebex.voaenglish

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.InsertUserEvent
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.common.utils.RomUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.greenrobot.eventbus.ThreadMode

class MenuView(val mFragment: MenuFragment) : BaseMvpView {

    override fun initView() {
        setView(DbUtil.getUserInfo(this.mFragment.activity))
        // Only on Vivo ROMs is the unlogin label overwritten; on other devices the layout's own
        // text stays.
        if (RomUtil.isVivo()) {
            mFragment.binding.unloginTv.text = "登出"
        }
        initSignView()
    }

    /**
     * Today's listened minutes, filled by initSignView. It stays 0 until that runs, so
     * canGotoTodaySignActivity refuses before then.
     */
    var time = 0L

    /**
     * Returns true once the cached minutes reach AudioPlayService.TODAY_MT_LIMIT. Otherwise it
     * shows a non-cancelable dialog and returns false, and both buttons only dismiss it, so the
     * caller just does not navigate. It uses the value from the last initSignView, not a fresh
     * read.
     */
    fun canGotoTodaySignActivity(): Boolean {
        return if (time >= AudioPlayService.TODAY_MT_LIMIT) {
            true
        } else {
            val builder = AlertDialog.Builder(mFragment.activity)
            builder.setTitle("收听15分钟才能打卡哦")
            builder.setMessage("每天进步一点点，坚持带来大改变")
            builder.setCancelable(false)
            builder.setPositiveButton("坚持学习") { dialogInterface, i ->
                dialogInterface.dismiss()
            }
            builder.setNegativeButton("放弃习惯") { dialogInterface, i ->
                dialogInterface.dismiss()
            }
            builder.create().show()
            false
        }

    }

    /**
     * Repaints only the progress section and leaves the user header as it is.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun onRefreshMenuEvent(refreshMenuEvent: RefreshMenuEvent) {
        initSignView()
    }

    @SuppressLint("SetTextI18n")
    private fun initSignView() {
        // The stored value is milliseconds listened today, keyed by the current day plus PRE_DAKA,
        // so a new day reads a new key and starts from its default.
        time = SharedPreferencesHelper.getInstance(mFragment.activity).getLong(
            DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA
        )
        // Converts to whole minutes, truncating, so 59,999 ms becomes 0.
        time = TimeUnit.MILLISECONDS.toMinutes(time)
        // Posted so that progressBg has been laid out and has a real width when the bar is sized
        // from it.
        mFragment.binding.progressingV.post {
            val layoutParams = mFragment.binding.progressingV.layoutParams
            if (layoutParams != null) {
                // Capped at 1. With a limit of 60 and 30 minutes, progress is 0.5 and the bar gets
                // half of progressBg's width; 90 minutes still gives 1.0.
                val progress =
                    min(time, AudioPlayService.TODAY_MT_LIMIT).toFloat() / AudioPlayService.TODAY_MT_LIMIT
                val widthAll = mFragment.binding.progressBg.width
                layoutParams.width = (widthAll * progress).toInt()
                mFragment.binding.progressingV.layoutParams = layoutParams
                if (progress > 0) {
                    mFragment.binding.progressingV.visibility = View.VISIBLE
                    // Equals 1.0 only when time is at or above the limit, and that switches the
                    // badge to the checked-in style.
                    if (progress == 1.0f) {
                        mFragment.binding.unsignTv.setBackgroundResource(R.drawable.unsign_green_bg)
                        mFragment.binding.unsignTv.setTextColor(
                            mFragment.resources.getColor(
                                R.color.colorPrimary
                            )
                        )
                        mFragment.binding.unsignTv.text = "已打卡"
                    }
                }
            }
        }
        // Set at once, outside the posted block, so the minute count can appear before the bar is
        // resized.
        mFragment.binding.todayReadTimeTv.text = time.toString()
    }

    fun setView(userInfo: VoaUserInfo?) {
        setLoginView(userInfo)
    }


    /**
     * With a non-null user it shows the avatar and name and hides both login rows. With a null
     * user, the "six" channel collapses the header into a short colored strip, and every other
     * channel shows the login prompt.
     */
    fun setLoginView(userInfo: VoaUserInfo?) {
        if (userInfo != null) {
            GlideUtils.loadImage(
                mFragment.activity,
                userInfo.userIconPath,
                mFragment.binding.ivIconMenu
            )
            mFragment.binding.tvName.text = userInfo.userName
            // Users without a first VIP payment get the VIP promotion variant of the header.
            if (!userInfo.userVipFirstPay) {
                mFragment.binding.ivVip.visibility = View.GONE
                mFragment.binding.tvDesc.visibility = View.GONE
                mFragment.binding.ivBackIconVip.visibility = View.VISIBLE
                mFragment.binding.tvKt.text = "VIP会员"
            }
            mFragment.binding.llLogin.visibility = View.GONE
            mFragment.binding.llUnlogin.visibility = View.GONE
            // The VIP badge depends on MangoUtils.isVip, separately from the first-payment flag
            // above.
            if (MangoUtils.isVip(userInfo)) {
                mFragment.binding.vipIcIv.visibility = View.VISIBLE
                mFragment.binding.vipIcIv.setImageResource(R.mipmap.iv_vip)
            }
        } else {
            if (ProjectParameters.CHANNEL_NAME != "six") {
                if (MvpBaseActivity.isLight) {
                    mFragment.binding.ivIconMenu.setImageResource(R.mipmap.iv_icon_default)
                } else {
                    mFragment.binding.ivIconMenu.setImageResource(R.drawable.icon_default_n)
                }
                mFragment.binding.tvName.text = "点击登录"

                mFragment.binding.ivVip.visibility = View.GONE
                mFragment.binding.llLogin.visibility = View.VISIBLE
                mFragment.binding.llUnlogin.visibility = View.GONE
                mFragment.binding.vipIcIv.setImageResource(R.mipmap.iv_vip_no)
            } else {
                mFragment.binding.llLogin.visibility = View.GONE
                mFragment.binding.llUser.visibility = View.GONE
                mFragment.binding.llUnlogin.visibility = View.GONE
                (mFragment.binding.toadaySignBtn.layoutParams as ViewGroup.MarginLayoutParams?)?.let {
                    it.bottomMargin = PixelsUtil.dp2px(10f)
                    it.topMargin = PixelsUtil.dp2px(10f)
                }

                // Skipped when the fragment has no activity.
                mFragment.activity?.resources?.getColor(R.color.colorPrimary)?.let {
                    mFragment.binding.rootRl.setBackgroundColor(
                        it
                    )
                }
                mFragment.binding.rootRl.layoutParams?.height = PixelsUtil.dp2px(90f)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.safeRegisterEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.safeUnregisterEventBus(this)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun onInsertUserEvent(insertUserEvent: InsertUserEvent) {
        setView(insertUserEvent.info)
    }

    /**
     * ASYNC, so the database read runs off the main thread. The result goes back to the UI thread
     * for setView, and nothing is drawn if the fragment has no activity by then.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.ASYNC) //在子线程执行
    fun onUpdateUserEvent(updateUserEvent: UpdateUserEvent) {
        val userInfo = DbUtil.getUserInfo(mFragment.activity)
        mFragment.activity?.runOnUiThread {
            setView(userInfo)
        }
    }
}
