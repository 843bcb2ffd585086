/*
 * Sets up the two-page main screen, with a home button and a "me" button under a ViewPager2.
 * initView styles the status bar and both buttons, installs VoaMainAdapter with two entries and
 * disables swiping, so clickHome and clickMe are the only ways to change pages. Each of these
 * moves the pager and flips which button is selected. While registered on EventBus, between
 * ON_CREATE and ON_DESTROY, a GotoMenu event opens page 1.
 */
package com.pelmebex.voaenglish.main.frame.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.frame.view.GotoMenu
import com.pelmebex.voaenglish.databinding.FragmentVoaEnglishBinding
import com.pelmebex.voaenglish.launch.ui.adapter.VoaMainAdapter
import com.pelmebex.voaenglish.main.entity.TabListBean
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.main.ui.fragment.VoaEnglishFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoaEnglishView(
    val mFragment: VoaEnglishFragment
) : BaseMvpView {

    var mActivity: FragmentActivity

    init {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // view is built.
        mActivity = mFragment.requireActivity()
    }

    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)
        mFragment.binding.homeBtn.initView()
        mFragment.binding.homeBtn.text = "英语角"
        mFragment.binding.homeBtn.img = R.mipmap.ic_home_green
        mFragment.binding.meBtn.initView()
        mFragment.binding.meBtn.text = "我的"
        mFragment.binding.meBtn.img = R.mipmap.ic_me_gray
        // Home starts selected, matching the pager's initial page 0.
        mFragment.binding.homeBtn.setSelected(true)
        mFragment.binding.meBtn.setSelected(false)
        mFragment.binding.homeBtn.setOnClickListener { v: View -> clickHome(v) }
        mFragment.binding.meBtn.setOnClickListener { v: View -> clickMe(v) }
        // Two entries with empty strings, matching the two pages at indices 0 and 1 used by
        // clickHome and clickMe.
        val bean = TabListBean()
        bean.add(TabListBeanItem("", "", "", ""))
        bean.add(TabListBeanItem("", "", "", ""))
        mFragment.binding.mainViewpager.adapter = VoaMainAdapter(mActivity).setData(bean)
        // With swiping off, the buttons' selected state cannot drift from the current page.
        mFragment.binding.mainViewpager.isUserInputEnabled = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoMenuEvent(event: GotoMenu) {
        // clickMe never reads its view argument, so passing null is allowed.
        clickMe(null)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.saveRegisterEventBus(this)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.saveUnregisterEventBus(this)
    }

    /**
     * Page 0 is home; the selected states are set in the opposite way to clickMe.
     */
    fun clickHome(v: View) {
        mFragment.binding.mainViewpager.setCurrentItem(0, true)
        mFragment.binding.homeBtn.setSelected(true)
        mFragment.binding.meBtn.setSelected(false)
    }

    fun clickMe(v: View?) {
        mFragment.binding.mainViewpager.setCurrentItem(1, true)
        mFragment.binding.homeBtn.setSelected(false)
        mFragment.binding.meBtn.setSelected(true)
    }
}
