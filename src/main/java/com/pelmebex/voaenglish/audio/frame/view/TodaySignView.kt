/*
 * Builds the daily sign-in summary for TodaySignActivity. It wires the share, finish and close
 * buttons, marks every signed-in day on the calendar, and reads today's and this month's stored
 * milliseconds from shared preferences. When today's whole minutes reach
 * AudioActivity.TODAY_MT_LIMIT, it plays an SVGA line animation and a delayed overlay animation
 * that moves onto today's calendar cell and then checks it. Otherwise it shows an unfinished
 * message. Both minute totals and SignInManager's sign-in count are shown as text.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.ui.activity.AudioActivity
import com.pelmebex.voaenglish.audio.ui.activity.JingtingShareActivity
import com.pelmebex.voaenglish.audio.ui.activity.TodaySignActivity
import com.pelmebex.voaenglish.audio.ui.service.AudioPlayService
import com.pelmebex.voaenglish.manager.SignInManager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

import java.io.File
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class TodaySignView(val mActivity: TodaySignActivity):BaseMvpView{

    override fun initView() {
        StatusBarUtil.setStatus(true, mActivity,R.color.white)
        mActivity.presenter.initData()
        var mCalendarView: MaterialCalendarView = mActivity.binding.calendarView
        // Sharing replaces this screen rather than stacking on it.
        mActivity.binding.todaySignShareBtn.setOnClickListener {
            JingtingShareActivity.newInstance(mActivity)
            mActivity.finish()
        }
        mActivity.binding.todaySignFinishBtn.setOnClickListener {
            mActivity.finish()
            //通知跳转到首页
            EventBus.getDefault().post(GotoMenu())
        }
        // The close button only finishes, with no GotoMenu event, unlike the finish button.
        mActivity.binding.signCheckCloseBtn.setOnClickListener {
            mActivity.finish()

        }
        // Each signed-in day is shown as a selected date; today's cell is checked separately by
        // the sign animation.
        var mSignDayList: List<CalendarDay> = SignInManager.getInstance().getSignDayList()
        for (signDay in mSignDayList) {
            mCalendarView.setDateSelected(signDay, true)
        }

        var currentListendTime: Long
        var currentReadTime: Long
        // The key is the current day stamp plus PRE_DAKA; if the stored value is not a Long,
        // fixSpError is called and the read is retried once, and a second ClassCastException is
        // not caught.
        try {
            currentListendTime = SharedPreferencesHelper.getInstance(mActivity)
                    .getLong(DateTimeUtil.getCurrentDayTime() + AudioActivity.PRE_DAKA)
        } catch (e: ClassCastException) {
            AudioPlayService.fixSpError(mActivity)
            currentListendTime = SharedPreferencesHelper.getInstance(mActivity)
                    .getLong(DateTimeUtil.getCurrentDayTime() + AudioActivity.PRE_DAKA)
        }
        // The monthly total uses the same key pattern and recovery, with the current month stamp
        // instead.
        try {
            currentReadTime = SharedPreferencesHelper.getInstance(mActivity)
                    .getLong(DateTimeUtil.getCurrentMonthTime() + AudioActivity.PRE_DAKA)
        } catch (e: ClassCastException) {
            AudioPlayService.fixSpError(mActivity)
            currentReadTime = SharedPreferencesHelper.getInstance(mActivity)
                    .getLong(DateTimeUtil.getCurrentMonthTime() + AudioActivity.PRE_DAKA)
        }

        //今日学习分钟数
        var mtCurrentListendTime = TimeUnit.MILLISECONDS.toMinutes(currentListendTime)
        //当月文章阅读分钟数
        var mtCurrentReadTime = TimeUnit.MILLISECONDS.toMinutes(currentReadTime)
        // toMinutes truncates, so 59,999 ms counts as 0 minutes; the animations run only when the
        // whole-minute total is at or above the limit.
        if (mtCurrentListendTime >= AudioActivity.TODAY_MT_LIMIT) {
            playSvgaAnim()
            playSignAnim()
        } else {
            mActivity.binding.signFinishTv.setText("今日学习未完成")

        }

        mActivity.binding.todayStudyTv.setText(mtCurrentListendTime.toString() + "分")
        mActivity.binding.todayArticleTv.setText(mtCurrentReadTime.toString() + "分")
        // Falls back to 0 days when the sign data or its data field is null.
        mActivity.binding.todayNumTv.setText((SignInManager.getInstance().getSignData()?.data?.totalSignInTimes ?: 0).toString() + "天")

    }
    /**
     * Decodes lines.svga from assets and starts it in svgaView once parsed; parse errors and the
     * play callback are ignored, so nothing shows on failure.
     */
    fun playSvgaAnim() {
        val parser = SVGAParser(mActivity)
        parser.decodeFromAssets("lines.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                mActivity.binding.svgaView.setImageDrawable(drawable)
                mActivity.binding.svgaView.startAnimation()
            }

            override fun onError() {

            }
        }, object : SVGAParser.PlayCallback{
            override fun onPlay(file: List<File>) {

            }
        })
    }

    fun playSignAnim() {
        // Runs 100 ms later on the calendar view's queue and reads the sizes and positions of
        // today's day view and animView, which must already be laid out.
        mActivity.binding.calendarView.postDelayed({
            var day = CalendarDay.today()
            val dayView = mActivity.binding.calendarView.getDayView(day)
            val animA = ObjectAnimator.ofFloat(mActivity.binding.animView, View.ALPHA, 0f, 1f)
            // The overlay scales from full size down to the day cell's size; for example, a 120 px
            // cell and a 240 px overlay give 0.5.
            val animB = ObjectAnimator.ofFloat(mActivity.binding.animView, View.SCALE_X, 1f, dayView.width.toFloat() / mActivity.binding.animView.width)
            val animC = ObjectAnimator.ofFloat(mActivity.binding.animView, View.SCALE_Y, 1f, dayView.height.toFloat() / mActivity.binding.animView.height)
            var date96 = PixelsUtil.dp2px(96f)
            var date213 = PixelsUtil.dp2px(213f)
            // The target position is the day cell's coordinates shifted by fixed dp offsets
            // converted to pixels.
            val animD = ObjectAnimator.ofFloat(mActivity.binding.animView, View.X, mActivity.binding.animView.x, dayView.x - date96)
            val animE = ObjectAnimator.ofFloat(mActivity.binding.animView, View.Y, mActivity.binding.animView.y, dayView.y + date213)
            var mSet = AnimatorSet()
            mSet.playTogether(animA, animB, animC, animD, animE)
            mSet.duration = 500
            // End and cancel both check today's cell and hide the overlay, so the final state is
            // the same whether or not the 500 ms animation completes.
            mSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    dayView.isChecked = true
                    mActivity.binding.animView.visibility = View.GONE

                }

                override fun onAnimationCancel(animation: Animator?) {
                    dayView.isChecked = true
                    mActivity.binding.animView.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator?) {
                    mActivity.binding.animView.visibility = View.VISIBLE
                }
            })
            mSet.start()
        }, 100)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }
}
