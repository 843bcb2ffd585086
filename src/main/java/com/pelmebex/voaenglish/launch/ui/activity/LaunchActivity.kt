/*
 * onCreate shows the icon and starts a TimerWaitUtil count-down whose ticks update the skip label.
 * Either the timer's end or a tap on rl_start leads to finishTimer, which opens the main screen
 * or, while "isShowGuide" is unset, the guide pages. The guide is a horizontal RecyclerView that
 * snaps page by page. startActivity stores the flag, opens MainActivity and finishes. The timer is
 * paused and resumed with the activity and released in onDestroy.
 */
package com.pelmebex.voaenglish.launch.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.TimerWaitUtil
import com.pelmebex.voaenglish.MainActivity
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ActivityLaunchBinding
import com.pelmebex.voaenglish.launch.ui.adapter.LaunchKtAdapter

/**
 * Splash: the app icon with a count-down that can be skipped, then the main screen. On the first
 * run the guide pages come between them; the button (or a tap on the last page) starts the app.
 */
class LaunchActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        /**
         * In milliseconds; the first label shows 3000 / 1000 = 3.
         */
        const val SPLASH_TIME = 3000L

        /**
         * Opens the splash in place of the given activity.
         */
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, LaunchActivity::class.java))
            activity.finish()
        }
    }

    lateinit var binding: ActivityLaunchBinding
    private var timerUtil: TimerWaitUtil? = null
    private var isGuide = false
    private val guidePages = listOf<Int?>(R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_launch)
        binding.ivLaunch.setImageResource(R.mipmap.ic_launcher_huawei)
        binding.contentRv.visibility = View.GONE
        binding.rlStart.setOnClickListener(this)
        startTimer(SPLASH_TIME)
    }

    private fun startTimer(startTime: Long) {
        binding.btnText.text = "跳过 ${startTime / 1000}"
        timerUtil = TimerWaitUtil()
        timerUtil!!.totalTime = startTime
        // A tick every 100 ms keeps the seconds label current.
        timerUtil!!.setIntervalTime(100)
        timerUtil!!.timerLiener = object : TimerWaitUtil.TimeListener {
            override fun onInterval(time: Long) {
                this@LaunchActivity.onInterval(time)
            }

            override fun onFinish() {
                finishTimer()
            }
        }
        timerUtil!!.start()
    }

    fun onInterval(time: Long) {
        // Adding 1000 before the integer division shows one more than the whole seconds: time 2500
        // shows 3, 999 shows 1 and 0 shows 1.
        val seconds = (time + 1000) / 1000
        binding.btnText.text = "跳过 $seconds"
    }

    fun finishTimer() {
        // A late timer callback on a finishing activity starts nothing.
        if (isFinishing) {
            return
        }
        // The flag is written only in startActivity, so the guide keeps showing until it has been
        // left once.
        if (SharedPreferencesHelper.getInstance(this).getBoolValue("isShowGuide")) {
            startActivity()
        } else {
            showGuide()
        }
    }

    private fun showGuide() {
        isGuide = true
        binding.ivLaunch.visibility = View.GONE
        binding.contentRv.visibility = View.VISIBLE
        binding.contentRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Snaps to one full page after each fling.
        PagerSnapHelper().attachToRecyclerView(binding.contentRv)
        val adapter = LaunchKtAdapter(this, this)
        adapter.addItems(guidePages)
        binding.contentRv.adapter = adapter
        binding.btnText.text = "开始使用"
    }

    override fun onClick(v: View) {
        // During the guide, the button starts the app. Otherwise the timer is cancelled first, so
        // its onFinish cannot call finishTimer a second time.
        if (v.id == R.id.rl_start) {
            if (isGuide) {
                startActivity()
            } else {
                timerUtil?.cancel()
                finishTimer()
            }
            return
        }
        // A guide page: the next one, or the app after the last.
        val position = binding.contentRv.getChildAdapterPosition(v)
        // With three pages this is positions 0 and 1, which scroll on. Position 2, or -1 for a
        // view that is no longer attached, starts the app.
        if (position in 0 until guidePages.size - 1) {
            binding.contentRv.smoothScrollToPosition(position + 1)
        } else {
            startActivity()
        }
    }

    fun startActivity() {
        // Written before leaving, so later launches skip the guide.
        SharedPreferencesHelper.getInstance(this).setValue("isShowGuide", true)
        MainActivity.newInstance(this)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Continues a count-down that onPause stopped.
        timerUtil?.resume()
    }

    override fun onPause() {
        super.onPause()
        // Keeps the count-down from ending while the screen is in the background.
        timerUtil?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the timer when the activity goes away.
        timerUtil?.release()
    }
}
