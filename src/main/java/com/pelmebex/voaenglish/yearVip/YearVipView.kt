/*
 * Runs the screen for one paid course package, chosen by the "name" string from the launching
 * intent. initView builds a two-tab pager, restyles the header for that course key and shows a
 * loading dialog. initData and onStart then ask the activity's presenter for lessons, subscription
 * status and user data. Results come back through setData, setLessonNumberData, setUserData and
 * paySuccessful. mName is set in initView and read by initData, onStart and the tab listener, so
 * initView must run first.
 */
package com.pelmebex.voaenglish.yearVip

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseBuyView
import com.pelmebex.common.ui.widget.LoadingDialog
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.TabListBean
import com.pelmebex.voaenglish.TabListBeanItem
import com.pelmebex.voaenglish.ditchsubtitle.BuyDitchTitleDialog
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityYearVipBinding
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valtalia.base.utils.AlertUtil
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.NetVoaUserInfo
import com.valtalia.net.model.VoaInfo
import kotlin.math.roundToInt

class YearVipView(val mActivity: YearVipActivity) : BaseBuyView() {
    /**
     * Created on the first setLoading(true) and reused after that, so repeated loading calls never
     * stack dialogs.
     */
    var mLoadingDialog: LoadingDialog? = null
    var buyDitchTitleDialog: BuyDitchTitleDialog? = null
    /**
     * Stays empty when the intent has no "name" extra; an empty key matches no branch below, so
     * the screen keeps its default icon, title and colors.
     */
    var mName: String = ""
    /**
     * Kept so that setData can push lessons into the pager after the presenter answers.
     */
    var mLessonViewPagerAdapter: YearVipViewPagerAdapter? = null

    override fun initView() {
        // The dialog stays up until setData runs, so a lesson request that never answers leaves it
        // showing.
        setLoading(true)
        mName = mActivity.intent?.getStringExtra("name") ?: ""

        mActivity.binding.ditchIconIv.setImageResource(R.mipmap.icon_tedvip)
        mActivity.binding.tabLayout.isTabIndicatorFullWidth = false
        mActivity.binding.tabLayout.setSelectedTabIndicator(R.drawable.tab_lesson)
        mActivity.binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mActivity, R.color.color_english_play));
        mActivity.binding.tabLayout.setTabTextColors(
            mActivity.resources.getColor(R.color.black),
            mActivity.resources.getColor(R.color.color_english_play)
        );
        // The order of these items fixes the tab order: index 0 is the 简介 tab and index 1 is the
        // 目录 tab. The mediator below reads each tab's text from the same list by position.
        val bean = TabListBean()
        bean.add(TabListBeanItem("", "", "简介", ""))
        bean.add(TabListBeanItem("", "", "目录", ""))
        val viewPager = mActivity.binding.viewPager;


        val lessonViewPagerAdapter = YearVipViewPagerAdapter(mActivity, mName);
        mLessonViewPagerAdapter = lessonViewPagerAdapter

        lessonViewPagerAdapter.setData(bean);
        viewPager.adapter = lessonViewPagerAdapter;
        val tabLayoutMediator = TabLayoutMediator(
            mActivity.binding.tabLayout,
            viewPager
        ) { tab: TabLayout.Tab, position: Int -> tab.text = bean[position].name };
        // The mediator is attached only after the pager has its adapter, because attach builds the
        // tabs from the adapter's page count.
        tabLayoutMediator.attach()
        mActivity.binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // Only this course key reacts to tab changes; every other key leaves the header as
                // it is. Both tabs hide courseInfoLayout, and headerSub shows only on tab 0.
                if (mName == "emmawatsonspeech") {
                    if (position == 0) {
                        mActivity.binding.courseInfoLayout.visibility = View.GONE

                        mActivity.binding.headerSub.visibility = View.VISIBLE;
                    }
                    if (position == 1) {
                        mActivity.binding.courseInfoLayout.visibility = View.GONE

                        mActivity.binding.headerSub.visibility = View.GONE;
                    }

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The page change is posted, so it runs after the pager and mediator are set up. The
        // screen then opens on the 目录 tab without animation, and the tab listener above fires for
        // position 1.
        mActivity.binding.viewPager.post {
            mActivity.binding.viewPager.setCurrentItem(1, false)
        }

        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)



        val includeToolbar = mActivity.binding.includeToolbar as QMUITopBar
        // This is only the default title; each known course key below replaces it.
        includeToolbar.setTitle("30天甩掉字幕")
            .setTextColor(mActivity.getResources().getColor(R.color.color_333))
        includeToolbar.setBackgroundColor(mActivity.getResources().getColor(R.color.white))
        includeToolbar.addLeftImageButton(R.drawable.back, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { mActivity.finish() }

        // Each known key sets its own icon, toolbar title and header title, and some keys also set
        // colors. An unknown key changes none of these.
        when (mName) {
            "newslistening" -> {
                mActivity.binding.ditchIconIv.setImageResource(R.drawable.year_vip_icon_1)
                includeToolbar.setTitle("听力进阶 告别字幕")
                mActivity.binding.title.text = "听力进阶 告别字幕"

            }
            "PEE" -> {
                mActivity.binding.ditchIconIv.setImageResource(R.drawable.year_vip_icon_2)
                includeToolbar.setTitle("考研词汇实战课")
                mActivity.binding.title.text = "考研词汇实战课"

            }
            "foreign-periodical" -> {
                mActivity.binding.ditchIconIv.setImageResource(R.drawable.year_vip_icon_3)
                includeToolbar.setTitle("30天英音养成")
                mActivity.binding.title.text = "30天英音养成"
                mActivity.binding.title.setTextColor(Color.parseColor("#6A4623"))
                mActivity.binding.lessonNumberTv.setTextColor(Color.parseColor("#BEA68F"))

            }
            "peterroach" -> {
                mActivity.binding.ditchIconIv.setImageResource(R.drawable.year_vip_icon_4)
                includeToolbar.setTitle("美式音标课")
                mActivity.binding.title.text = "美式音标课"
                mActivity.binding.extr.visibility = View.VISIBLE

                // Converts 10dp to pixels with the screen density; at density 3.0 this gives a 30
                // px top margin.
                val px = (mActivity.resources.displayMetrics.density * 10).roundToInt()
                val layoutParams =
                    mActivity.binding.lessonNumberTv.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = px
                // The params are assigned back so the view lays itself out again with the new
                // margin.
                mActivity.binding.lessonNumberTv.layoutParams = layoutParams
            }
            "emmawatsonspeech" -> {
                mActivity.binding.ditchIconIv.setImageResource(R.drawable.year_vip_icon_5)
                includeToolbar.setTitle("和艾玛学英音")
                mActivity.binding.title.text = "和艾玛学英音"

            }
            "grammaticalfocus" -> {
                mActivity.binding.ditchIconIv.setImageResource(R.drawable.year_vip_icon_6)
                includeToolbar.setTitle("初中核心语法重点")
                mActivity.binding.title.text = "初中核心语法重点"
                mActivity.binding.courseInfoLayout.setBackgroundColor(Color.parseColor("#98DAFA"))
                mActivity.binding.title.setTextColor(Color.parseColor("#694623"))
                mActivity.binding.lessonNumberTv.setTextColor(Color.parseColor("#949B94"))

            }
            "basicgrammar" -> {
                mActivity.binding.ditchIconIv.setImageResource(R.drawable.year_vip_icon_7)
                includeToolbar.setTitle("零基础学语法")
                mActivity.binding.title.text = "零基础学语法"
                mActivity.binding.courseInfoLayout.setBackgroundColor(Color.parseColor("#FFE26C"))
                mActivity.binding.title.setTextColor(Color.parseColor("#6A4623"))
                mActivity.binding.lessonNumberTv.setTextColor(Color.parseColor("#BF9B54"))

            }
        }

        // 设置划线
        mActivity.binding.tvOriginalPrice.paintFlags = mActivity.binding.tvOriginalPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG

    }

    fun initData() {
        // Uses mName, so this is valid only after initView has read the intent.
        mActivity.presenter.getLessons(mActivity, mName)
        mActivity.presenter.uploadSubscriptionStatus(mActivity, mName)

        mActivity.presenter.getUserData(mActivity)

    }


    /**
     * Runs only if this object is added as an observer of the activity lifecycle. In that case the
     * lesson list is requested again on every start, so lessons refresh when the user returns to
     * the screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        mActivity.presenter.getLessons(mActivity, mName)

    }




    /**
     * Closes the loading dialog first and then hands the list to the adapter; a null list is
     * passed on unchanged.
     */
    fun setData(datas: List<VoaInfo>?) {
        setLoading(false)
        mLessonViewPagerAdapter?.setLessonData(datas)

    }

    fun setLoading(show: Boolean) {
        // Skips the dialog once the activity is finishing or destroyed, since showing a dialog on
        // such a window can throw.
        if (mActivity.isFinishing || mActivity.isDestroyed) {
            return
        }

        if (show) {
            if (null == mLoadingDialog) {
                mLoadingDialog = LoadingDialog(mActivity)
            }
            mLoadingDialog?.show()
        } else {
            mLoadingDialog?.dismiss()
        }
    }

    fun setLessonNumberData(bean: LessonNumberBean) {
        // Marks the course complete only when total equals publishedCount; for example, 30 of 30
        // shows "共30期 已完结" and 30 with 12 published shows "共30期 未完结".
        mActivity.binding.lessonNumberTv.text = if (bean.total == bean.publishedCount) {
            "共" + bean.total + "期 已完结"
        } else {
            "共" + bean.total + "期 未完结"
        }
    }

    override fun paySuccessful(it: BaseInfo<String>) : String{
        // The base class decides the payment result, and this screen acts only on the "FINISHED"
        // string.
        val paySuccessful = super.paySuccessful(it)
        if ("FINISHED" == paySuccessful) {
            mActivity.binding.buyLayout.visibility = View.VISIBLE

        }
        return paySuccessful
    }

    override fun setUserData(vipData: String?) {
        // A null payload becomes an empty string, and Gson returns null for empty input, so the
        // guard below then skips all updates.
        val netVoaUserInfo = Gson().fromJson(vipData ?: "", NetVoaUserInfo::class.java)
        if (null != netVoaUserInfo && netVoaUserInfo.data != null && !TextUtils.isEmpty(netVoaUserInfo.data!!.userId)) {

            // The VIP fields are stored in the local database before the purchase bar is updated.
            DbUtil.updateVipInfo(
                mActivity,
                netVoaUserInfo.data!!.userId,
                netVoaUserInfo.data!!.isIsFirstTime,
                netVoaUserInfo.data!!.isYearVip,
                netVoaUserInfo.data!!.serverTime,
                netVoaUserInfo.data!!.vipEndDate
            )

            // The purchase bar appears only when the server sends year-VIP pricing and the user is
            // not a year VIP yet; any other case hides the bar.
            if (netVoaUserInfo.data!!.vipInfo.getYearVip() != null && !netVoaUserInfo.data!!.isYearVip) {
                mActivity.binding.buyLayout.visibility = View.VISIBLE
                // Prices are shown to two decimals; for example, 98.0 becomes "¥98.00".
                mActivity.binding.tvCurrentPrice.text =
                    "¥" + String.format("%.2f", netVoaUserInfo.data!!.vipInfo.getYearVip().promotionPrice);
                mActivity.binding.tvOriginalPrice.text =
                    "¥" + String.format("%.2f", netVoaUserInfo.data!!.vipInfo.getYearVip().originPrice);


                // Each call to setUserData sets a new click listener, so only the latest listener
                // stays on the button.
                mActivity.binding.btnBuy.setOnClickListener {
                    // Blocks repeated taps for 4500 ms. The delayed post clears the flag whether
                    // or not the order request succeeds.
                    if (isPaying) {
                        return@setOnClickListener
                    }
                    isPaying = true
                    mActivity.binding.btnBuy.postDelayed({
                        isPaying = false
                    }, 4500L)
                    // A logged-in user goes straight to the pre-order. Otherwise the login
                    // dialog's callback first refreshes the user data and then requests the same
                    // "yearVip" order.
                    if (UserManger.isLogined(mActivity)) {
                        mActivity.presenter.getPreOrder(mActivity, "yearVip")
                    } else {
                        LoginDialog(mActivity) {
                            mActivity.presenter.getUserData(mActivity)
                            mActivity.presenter.getPreOrder(mActivity, "yearVip")
                        }.show()

                    }
                    // This is set on every accepted tap, including before a pending login has
                    // finished.
                    lastClickType = "yearVip"
                }
            } else {
                mActivity.binding.buyLayout.visibility = View.GONE
                if (buyDitchTitleDialog != null && buyDitchTitleDialog != null && buyDitchTitleDialog!!.isShowing()) {
                    buyDitchTitleDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Gives the base buy view its host activity; getPresenter below does the same with the
     * activity's presenter.
     */
    override fun getActivity(): Activity {
        return mActivity
    }

    override fun getPresenter(): BaseBuyPresenter<*> {
        return mActivity.presenter
    }

    fun showMessage(message: String?) {
        // Null or empty messages are dropped and show no toast.
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDeftToast(mActivity, message)
    }

}
