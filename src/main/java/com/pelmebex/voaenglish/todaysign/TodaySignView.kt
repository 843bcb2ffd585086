/*
 * Fills the daily sign-in screen owned by TodaySignActivity. It wires the three buttons, marks
 * signed days on the calendar, and shows today's minutes, this month's minutes and the total
 * sign-in count. Study time is read from shared preferences under a day or month key joined with
 * PRE_DAKA; a ClassCastException runs fixSpError and then one retry. When today's minutes reach
 * TODAY_MT_LIMIT, playSvgaAnim and playSignAnim run; otherwise an unfinished-study message is
 * shown. playSignAnim moves animView onto today's calendar cell and marks that cell checked once
 * the move ends.
 */
package com.pelmebex.voaenglish.todaysign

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
import com.pelmebex.voaenglish.MainActivity
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.SignInManager
import com.pelmebex.voaenglish.audio.ui.activity.JingtingShareActivity
import com.pelmebex.voaenglish.databinding.ActivityTodaySignBinding
import com.pelmebex.voaenglish.service.AudioPlayService
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.concurrent.TimeUnit

class TodaySignView(val mActivity: TodaySignActivity) : BaseMvpView {

    override fun initView() {
        StatusBarUtil.setStatus(true, mActivity, R.color.white)
        // The presenter's initData call comes before any calendar or text setup in this method.
        mActivity.presenter.initData()
        mActivity.binding.calendarView.run {
            // Sharing opens JingtingShareActivity and closes this screen, so back navigation does
            // not return here.
            mActivity.binding.todaySignShareBtn.setOnClickListener {
                JingtingShareActivity.newInstance(mActivity)
                mActivity.finish()
            }
            mActivity.binding.todaySignFinishBtn.setOnClickListener {
                mActivity.finish()
                // GotoMenu goes out on the default EventBus after finish, so any registered
                // subscribers are told to switch to the menu.
                EventBus.getDefault().post(GotoMenu())
            }
            mActivity.binding.signCheckCloseBtn.setOnClickListener {
                mActivity.finish()
            }
            // Every day from signDayList is shown as selected; an empty list leaves the calendar
            // unmarked.
            for (day in SignInManager.getInstance().signDayList) {
                setDateSelected(day, true)
            }
            // The stored value is milliseconds. If it is not a long, fixSpError runs and the read
            // is tried once more; a second failure is not caught.
            val studyTime = try {
                SharedPreferencesHelper.getInstance(mActivity).getLong(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA)
            } catch (e: ClassCastException) {
                AudioPlayService.fixSpError(mActivity)
                SharedPreferencesHelper.getInstance(mActivity).getLong(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA)
            }
            val studyMonthTime = try {
                SharedPreferencesHelper.getInstance(mActivity)
                    .getLong(DateTimeUtil.getCurrentMonthTime() + AudioPlayService.PRE_DAKA)
            } catch (e: ClassCastException) {
                AudioPlayService.fixSpError(mActivity)
                SharedPreferencesHelper.getInstance(mActivity)
                    .getLong(DateTimeUtil.getCurrentMonthTime() + AudioPlayService.PRE_DAKA)
            }
            // toMinutes truncates, so 179,999 ms shows as 2 minutes.
            val timeForMin = TimeUnit.MILLISECONDS.toMinutes(studyTime)
            val timeForMinMonth = TimeUnit.MILLISECONDS.toMinutes(studyMonthTime)
            // Equal counts as reached, so exactly TODAY_MT_LIMIT minutes starts both animations.
            if (timeForMin >= AudioPlayService.TODAY_MT_LIMIT) {
                //音符动画
                playSvgaAnim()
                //签到动画
                playSignAnim()
            } else {
                mActivity.binding.signFinishTv.text = "今日学习未完成"
            }
            mActivity.binding.todayStudyTv.text = timeForMin.toString() + "分"
            mActivity.binding.todayArticleTv.text = timeForMinMonth.toString() + "分"
            mActivity.binding.todayNumTv.text =
                (SignInManager.getInstance().signData?.data?.totalSignInTimes ?: 0).toString()+ "天"
        }
    }

    fun playSvgaAnim() {
        // Decoding runs asynchronously; onComplete wraps the parsed entity in a drawable and
        // starts it on svgaView, while a parse error leaves svgaView unchanged.
        SVGAParser(mActivity).decodeFromAssets("lines.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                mActivity.binding.svgaView.setImageDrawable(drawable)
                mActivity.binding.svgaView.startAnimation()
            }

            override fun onError() {

            }
        }, object : SVGAParser.PlayCallback {
            override fun onPlay(file: List<File>) {

            }
        })
    }

    fun playSignAnim() {
        // The 100 ms delay lets layout run first, so the widths, heights and positions read below
        // are measured values.
        mActivity.binding.calendarView.postDelayed({
            CalendarDay.today().also { todayDay ->
                val dayView = mActivity.binding.calendarView.getDayView(todayDay)
                // A taskMaskId of 0 keeps animView's current background.
                if (MainActivity.taskMaskId != 0) {
                    mActivity.binding.animView.setBackgroundResource(MainActivity.taskMaskId)
                }
                val alphaAnim =
                    ObjectAnimator.ofFloat(mActivity.binding.animView, View.ALPHA, 0f, 1f)
                // The end scale shrinks animView to the day cell's size: a 40 px cell and a 200 px
                // animView give 0.2.
                val scaleXAnim = ObjectAnimator.ofFloat(
                    mActivity.binding.animView,
                    View.SCALE_X,
                    1f,
                    dayView.width.toFloat() / mActivity.binding.animView.width.toFloat()
                )
                val scaleYAnim = ObjectAnimator.ofFloat(
                    mActivity.binding.animView,
                    View.SCALE_Y,
                    1f,
                    dayView.height.toFloat() / mActivity.binding.animView.height.toFloat()
                )
                // The target X is the cell's x minus 96 dp, and the target Y is the cell's y plus
                // 213 dp, both converted to pixels.
                val translateXAnim = ObjectAnimator.ofFloat(
                    mActivity.binding.animView, View.X,
                    mActivity.binding.animView.x, dayView.x - PixelsUtil.dp2px(96f)
                )
                val translateYAnim = ObjectAnimator.ofFloat(
                    mActivity.binding.animView, View.Y,
                    mActivity.binding.animView.y, dayView.y + PixelsUtil.dp2px(213f)
                )
                AnimatorSet().run {
                    // All five animators run together over the same 500 ms.
                    playTogether(
                        alphaAnim,
                        scaleXAnim,
                        scaleYAnim,
                        translateXAnim,
                        translateYAnim
                    )
                    duration = 500L
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animator: Animator) {
                        }

                        // End and cancel share the same handling, so today's cell ends up checked
                        // and animView hidden even if the animation is interrupted.
                        override fun onAnimationEnd(animator: Animator) {
                            dayView.isChecked = true
                            mActivity.binding.animView.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animator: Animator) {
                            dayView.isChecked = true
                            mActivity.binding.animView.visibility = View.GONE
                        }

                        override fun onAnimationStart(animator: Animator) {
                            // animView becomes visible only when the animation starts, while its
                            // alpha begins at 0.
                            mActivity.binding.animView.visibility = View.VISIBLE
                        }
                    })
                    start()
                }
            }
        }, 100L)
    }

    /**
     * This method is annotated to receive ON_DESTROY from an observed lifecycle, but its body is
     * empty.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }

}
