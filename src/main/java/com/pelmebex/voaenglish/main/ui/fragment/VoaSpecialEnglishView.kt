/*
 * Builds and drives the fragment's home screen: the channel-styled QMUITopBar, a tab strip linked
 * to the ViewPager2 of topic pages, a lazily built side menu, and WeChat-based LeanCloud sign-in.
 * initView styles the top bar and the shared TabLayout through initTab. onGetTabList later fills
 * the pager with a MainAdapter, places the tab strip in the bar and links the two with
 * TabLayoutMediator, so initView should run first for the strip to be styled. Sign-in runs
 * loginLeanCloud, then updateUser, then presenter.getUserData, then setUserData; both AVUser steps
 * work off the main thread and report back on it. EventBus events select a tab or open the menu,
 * with registration tied to ON_CREATE and ON_DESTROY.
 */
package com.pelmebex.voaenglish.main.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.leancloud.AVUser

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.menu.SlidingMenu
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.InsertUserEvent
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.IVoaSpecialEnglishView
import com.pelmebex.voaenglish.MenuFragment
import com.pelmebex.voaenglish.ProjectParameters.CHANNEL_NAME
import com.pelmebex.voaenglish.ProjectParameters.VOAF
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.SelectTabEvent
import com.pelmebex.voaenglish.SubscribeActivity
import com.pelmebex.voaenglish.TabListBean
import com.pelmebex.voaenglish.TabListBeanItem
import com.pelmebex.voaenglish.WeChatInfo
import com.pelmebex.voaenglish.foreignpress.ForeignPressTabFeature
import com.pelmebex.voaenglish.launch.ui.adapter.MainAdapter
import com.pelmebex.voaenglish.launch.ui.adapter.MainHolder
import com.pelmebex.voaenglish.todaysign.GotoMenu
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.NetVoaUserInfo

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：美国之音英语快讯 View
 */
class VoaSpecialEnglishView(mFragment: VoaSpecialEnglishFragment) : IVoaSpecialEnglishView {
    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    val mFragment: VoaSpecialEnglishFragment
    /**
     * Captured once at construction, so the fragment must already be attached when this view is
     * created; requireActivity throws IllegalStateException otherwise.
     */
    var mActivity: FragmentActivity
    /**
     * The one tab strip for the screen: created here, styled by initTab, and inserted into the top
     * bar by onGetTabList.
     */
    var mTab: TabLayout

    init {
        this.mFragment = mFragment
        mActivity = mFragment.requireActivity()
        mTab = TabLayout(mFragment.requireContext())

    }


    override fun initView() {
        rootView = mFragment.binding.voaRoot
        val topBar = mFragment.binding.includeToolbar as QMUITopBar
        // The four named channels get a colored bar with only an add button on the right. Every
        // other channel also gets a menu button on the left and a light or night-background bar.
        when (CHANNEL_NAME) {
            "huawei", "six", "lecture", "voastandard" -> {
                // The status bar receives the same two colors used for the top bar just below,
                // together with the light-mode flag.
                StatusBarUtil.setStatus(
                    MvpBaseActivity.isLight,
                    mActivity ,
                    R.color.colorPrimary,
                    R.color.black
                )
                if (MvpBaseActivity.isLight) {
                    topBar.setBackgroundColor(mFragment.requireActivity().resources.getColor(R.color.colorPrimary))
                } else {
                    topBar.setBackgroundColor(mFragment.requireActivity().resources.getColor(R.color.black))
                }
                val add = topBar.addRightImageButton(
                    com.pelmebex.voaenglish.main.R.mipmap.ic_add,
                    com.pelmebex.voaenglish.main.R.id.vsev_add
                )
                add.setColorFilter(
                    mActivity.resources.getColor(
                        R.color.white
                    )
                )
                // In light mode the button keeps its default background; only night mode paints it
                // black to match the bar.
                if(!MvpBaseActivity.isLight){
                    add.setBackgroundColor(mActivity.resources.getColor(R.color.black))
                }
                add.setOnClickListener { view ->
                    SubscribeActivity.newInstance(mActivity as Context)
                }
                initTab()
            }
            else -> {
                StatusBarUtil.setStatus(
                    MvpBaseActivity.isLight,
                    mActivity ,
                    R.color.white
                )

                if (MvpBaseActivity.isLight) {
                    topBar.setBackgroundColor(mFragment.requireActivity().resources.getColor(R.color.white))
                } else {
                    topBar.setBackgroundColor(mFragment.requireActivity().resources.getColor(com.pelmebex.voaenglish.main.R.color.color_bbackground_night))
                }
                val addLeftImageButton = topBar.addLeftImageButton(
                    R.drawable.ic_menu_24,
                    com.pelmebex.voaenglish.main.R.id.qmui_topbar_item_left_back
                )
                if(!MvpBaseActivity.isLight){
                    addLeftImageButton.setColorFilter(mActivity.resources.getColor(R.color.white))
                    addLeftImageButton.setBackgroundColor(mActivity.resources.getColor(com.pelmebex.voaenglish.main.R.color.color_bbackground_night))
                }

                // initMenu must run before showMenu, because mFragment.menu stays null until
                // initMenu builds it, and the safe call would then do nothing on the first click.
                addLeftImageButton.setOnClickListener { view ->
                    initMenu()
                    mFragment.menu?.showMenu()
                }
                val vsev_add = topBar.addRightImageButton(
                    com.pelmebex.voaenglish.main.R.mipmap.ic_add,
                    com.pelmebex.voaenglish.main.R.id.vsev_add
                )
                if(!MvpBaseActivity.isLight){
                    vsev_add.setColorFilter(mActivity.resources.getColor(R.color.white))
                    vsev_add.setBackgroundColor(mActivity.resources.getColor(com.pelmebex.voaenglish.main.R.color.color_bbackground_night))
                }

                vsev_add.setOnClickListener { view ->
                    SubscribeActivity.newInstance(mActivity as Context)
                }

                initTab()
            }
        }

    }

    /**
     * 侧边栏点击
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoMenuEvent(event: GotoMenu) {
        // Only the "common" channel reacts. Other channels that also show a menu button ignore
        // this event and open the menu only from that button.
        if ("common".equals(CHANNEL_NAME)) {
            initMenu()
            mFragment.menu?.showMenu()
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

    private fun initTab() {
        //添加左边标签菜单
        mTab.layoutParams = run {
            // WRAP_CONTENT combined with ALIGN_PARENT_START and ALIGN_PARENT_END stretches the
            // strip across the parent, minus 40dp on each side, in a RelativeLayout such as the
            // top bar.
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            params.marginStart = PixelsUtil.dp2px(40f)
            params.marginEnd = PixelsUtil.dp2px(40f)
            params
        }
        // Scrollable mode keeps each tab at its natural width instead of squeezing many topics
        // into the available space.
        mTab.tabMode = TabLayout.MODE_SCROLLABLE
        mTab.tabGravity = TabLayout.GRAVITY_CENTER
        mTab.isTabIndicatorFullWidth = false
        when (CHANNEL_NAME) {
            "huawei", "six", "lecture", "voastandard" -> {
                // In light mode these channels leave the strip's background unset, so the colored
                // top bar shows through, and the custom indicator drawable is tinted white.
                if (MvpBaseActivity.isLight) {
                    mTab.setSelectedTabIndicator(R.drawable.tab_voa)
                    mTab.setSelectedTabIndicatorColor(Color.WHITE)
                    mTab.setTabTextColors(
                        mActivity .resources.getColor(com.pelmebex.voaenglish.main.R.color.qmui_config_color_75_white),
                        mActivity .resources.getColor(R.color.white)
                    )
                } else {
                    mTab.setBackgroundColor(mActivity .resources.getColor(R.color.black))
                    mTab.setSelectedTabIndicatorColor(mActivity .resources.getColor(com.pelmebex.voaenglish.main.R.color.color_indicator_night))
                    mTab.setTabTextColors(
                        mActivity .resources.getColor(com.pelmebex.voaenglish.main.R.color.color_tab_unselected_night),
                        mActivity .resources.getColor(com.pelmebex.voaenglish.main.R.color.color_tab_selected_night)
                    )
                }
            }
            else -> {
                if (MvpBaseActivity.isLight) {
                    mTab.setBackgroundColor(
                        mActivity .resources.getColor(com.pelmebex.voaenglish.main.R.color.color_tab_bg_light)
                    )
                    mTab.setTabTextColors(
                        mActivity .resources.getColor(com.pelmebex.voaenglish.main.R.color.color_333333),
                        mActivity .resources.getColor(R.color.colorPrimary)
                    )
                    mTab.setSelectedTabIndicatorColor(mActivity .resources.getColor(com.pelmebex.voaenglish.main.R.color.color_indicator_light))
                } else {
                    mTab.setBackgroundColor(
                        mActivity .resources.getColor(com.pelmebex.voaenglish.main.R.color.color_tab_bg_night)
                    )
                    mTab.setTabTextColors(
                        mActivity .resources.getColor(com.pelmebex.voaenglish.main.R.color.color_tab_unselected_night),
                        mActivity .resources.getColor(com.pelmebex.voaenglish.main.R.color.color_tab_selected_night)
                    )
                    mTab.setSelectedTabIndicatorColor(mActivity .resources.getColor(com.pelmebex.voaenglish.main.R.color.color_indicator_night))
                }
            }
        }
    }

    /**
     * Matches the event's tab name against the adapter's items, smooth-scrolls the pager to each
     * match, and forwards the event to that page's MainHolder. If several items share the name,
     * each is visited and the last match ends up selected. The adapter!! throws if the event
     * arrives before onGetTabList has set an adapter.
     */
    @SuppressLint("ResourceType")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectTab(event: SelectTabEvent) {
        //show tab
        val adapter = mFragment.binding.mainViewpager.adapter as MainAdapter?
        for ((index, info) in adapter!!.mData.withIndex()) {
            if (info.name.equals(event.data.name)) {
                mFragment.binding.mainViewpager.setCurrentItem(index, true)
                // Relies on the ViewPager2's first child being its internal RecyclerView. The
                // holder can still be null when that page is not bound, and then the event is
                // dropped.
                val recyclerView = mFragment.binding.mainViewpager.get(0) as RecyclerView
                val vh = recyclerView.findViewHolderForAdapterPosition(index) as MainHolder?
                vh?.setCurrentItem(event)
            }
        }
    }
    /**
     * A SlidingMenu is built and attached on the first call only, and the menu fragment is placed
     * into it; state loss is allowed so the commit does not throw after the activity has saved its
     * state.
     */
    fun initMenu() {
        // Makes the method idempotent: later calls reuse the menu already stored on the fragment.
        if (mFragment.menu != null) return
        val menu = SlidingMenu(mActivity)
        menu.mode = SlidingMenu.LEFT
        // With no touch area above, swiping does not open the menu; it opens only through
        // showMenu.
        menu.touchModeAbove = SlidingMenu.TOUCHMODE_NONE
        menu.setShadowWidthRes(com.pelmebex.voaenglish.main.R.dimen.shadow_width)
        menu.setShadowDrawable(R.drawable.shadow)
        menu.setBehindOffsetRes(com.pelmebex.voaenglish.main.R.dimen.slidingmenu_offset)
        menu.setFadeDegree(0.35f)
        menu.attachToActivity(mActivity as Activity, SlidingMenu.SLIDING_CONTENT)
        // The menu layout must contain fl_menu, because the transaction below puts MenuFragment
        // into that container.
        menu.setMenu(R.layout.item_home_menu)
        mFragment.menu = menu
        mFragment.requireActivity().supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_menu, MenuFragment.newInstance()
            )
            .commitAllowingStateLoss()
    }

    /**
     * Any current user who is no longer authenticated is logged out first. The login then uses a
     * "weixin" auth map built from the WeChat openid and token, runs on the io scheduler and
     * reports on the main thread. On success the profile moves to updateUser; on failure a toast
     * is shown.
     */
    override fun loginLeanCloud(wechatUser: WeChatInfo) {
        if (AVUser.getCurrentUser() != null && !AVUser.getCurrentUser()
                .isAuthenticated
        ) {
            AVUser.logOut()
        }
        val authData: MutableMap<String?, Any?> =
            HashMap()
        // A fixed value, not one read from wechatUser.
        authData["expires_in"] = 7200
        authData["openid"] = wechatUser.getOpenid()
        authData["access_token"] = wechatUser.getAccessToken()
        AVUser.loginWithAuthData(authData, "weixin")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AVUser> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(user: AVUser) {
                    updateUser(user, wechatUser)
                }

                override fun onError(e: Throwable) {
                    Log.e("loginWithAuthData:", "onError")
                    e.printStackTrace()
                    showMessage("登录失败！")
                }

                override fun onComplete() {}
            })
    }

    /**
     * Uses reflection on private fields of ViewPager2 and RecyclerView to make a horizontal swipe
     * need a longer drag before the pager takes over. If a field lookup fails, the exception is
     * reported to Crashlytics and the slop stays unchanged.
     */
    private fun setViewpager() {
        try {
            val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            field.isAccessible = true
            val mRecyclerView = field[(mFragment.binding.mainViewpager)] as RecyclerView
            val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlop.isAccessible = true
            var value = touchSlop[mRecyclerView] as Int
            // For example, a touch slop of 8 px becomes 40 px.
            touchSlop[mRecyclerView] = value * 5
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
        }
    }

    /**
     * Tab order comes from the presenter's filtered list. The foreign-press tab is inserted next,
     * and a favorites tab is appended last, so favorites always ends the strip.
     */
    override fun onGetTabList(data: TabListBean) {
        val filterData = mFragment.presenter.filterData(data)
        insertForeignPressTab(filterData)
        filterData.add(
            TabListBeanItem(
                "",
                "",
                VOAF,
                "收藏"
            )
        );
        val adapter = MainAdapter()
        adapter.setData(filterData)
        // Keeps every page alive so that onSelectTab can find each page's holder. The size is at
        // least 1 because of the appended favorites tab, which keeps the limit valid for
        // ViewPager2.
        mFragment.binding.mainViewpager.offscreenPageLimit = filterData.size
        mFragment.binding.mainViewpager.adapter = adapter

        val topBar = mFragment.binding.includeToolbar as QMUITopBar
        // The four named channels replace all left views with the strip at 44dp height. Other
        // channels center the strip in the bar, keeping the params set by initTab.
        when (CHANNEL_NAME) {
            "huawei", "six", "lecture", "voastandard" -> {
                topBar.removeAllLeftViews()
                topBar.addLeftView(
                    mTab,
                    R.id.tab,
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        PixelsUtil.dp2px(44f)
                    ).apply {
                        marginEnd = PixelsUtil.dp2px(40f)
                    }

                )
            }
            else -> {
                topBar.setCenterView(mTab)
            }
        }


        // Titles each tab with its item's publisherName and sets every title TextView to 16. The
        // favorites tab is narrowed to a fixed 54dp width in a posted runnable, so the width is
        // applied after the mediator and TabLayout have finished their own setup.
        TabLayoutMediator(
            mTab,
            mFragment.binding.mainViewpager
        ) { tab, position ->
            tab.text = filterData[position].publisherName
            val tabLayout = tab.view

            for (tabLayoutChild in tabLayout.children) {
                if (tabLayoutChild is TextView) {
                    // The match is on the displayed title, so any tab titled 收藏 gets the fixed
                    // width.
                    if ("收藏".equals(tab.text)) {
                        tabLayoutChild.post {
                            val dp2px = PixelsUtil.dp2px(54f)
                            tab.view.layoutParams = LinearLayout.LayoutParams(
                                dp2px,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }
                    }
                    // The value is passed as a TextView text size, which TextView reads in sp.
                    tabLayoutChild.textSize = 16f
                }
            }
        }.attach()
    }

    /**
     * Does nothing when there is no config, or when a tab named after config.tabId already exists,
     * so repeated lists get no duplicate. Otherwise the tab goes in at index 2, or at the end of a
     * shorter list: five tabs put it third, while one tab puts it at index 1.
     */
    private fun insertForeignPressTab(tabs: TabListBean) {
        val config = ForeignPressTabFeature.getConfig() ?: return
        if (tabs.any { it.name == config.tabId }) {
            return
        }
        tabs.add(
            minOf(2, tabs.size),
            TabListBeanItem(
                config.tabDescription,
                "",
                config.tabId,
                config.tabDisplayName,
            )
        )
    }

    /**
     * Writes the WeChat nickname and avatar URL onto the LeanCloud user and saves it on a new
     * thread. Then, on the main thread, it reads the weixin access token back from the user's
     * authData, stores the user locally, posts InsertUserEvent and asks the presenter for account
     * data. A failing save ends in the "登陆异常" toast.
     */
    fun updateUser(user: AVUser, whatUser: WeChatInfo) {
        Log.e("", "")
        Observable
            .create { emitter: ObservableEmitter<AVUser> ->
                user.put("displayName", whatUser.getNickname())
                user.put("profileImageUrl", whatUser.getHeadimgurl())
                user.save()
                emitter.onNext(user)
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AVUser> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: AVUser) {
                    // With no authData, nothing is stored locally and no account data is
                    // requested.
                    if (user["authData"] != null) {
                        val map = user["authData"] as HashMap<String, Any>
                        val weixinData = map["weixin"] as HashMap<String, Any>
                        if (map["weixin"] != null) {
                            // The token comes from the server-side authData on the user, not from
                            // the WeChat info passed in.
                            val token = weixinData["access_token"].toString()
                            val insertUser = DbUtil.insertUser(
                                mActivity as Context,
                                whatUser.getNickname(),
                                whatUser.getHeadimgurl(),
                                token, user.objectId
                            );
                            EventBus.getDefault().post(InsertUserEvent(insertUser));
                        }
                        mFragment.presenter.getUserData(mActivity as Context)

                    }
                }

                override fun onError(e: Throwable) {
                    showMessage("登陆异常")
                }

                override fun onComplete() {}
            })
    }

    override fun showMessage(message: String) {
        // Empty or null messages are ignored, so no blank toast appears.
        if (TextUtils.isEmpty(message)) return
        AlertUtil.showDeftToast(mActivity as Context, message)
    }

    /**
     * Parses the response's data string into NetVoaUserInfo. When the data string is null, Gson
     * returns null, and neither the database update nor the success toast happens.
     */
    override fun setUserData(it: BaseInfo<String>?) {

        val userBean =
            Gson().fromJson(it?.data, NetVoaUserInfo::class.java)
        if (userBean != null && userBean.data != null) {
            // Stores the VIP fields locally under the returned userId; the success toast appears
            // only after this update.
            DbUtil.updateVipInfo(
                mActivity as Context,
                userBean.data.userId,
                userBean.data.isIsFirstTime,
                userBean.data.isYearVip,
                userBean.data.serverTime,
                userBean.data.vipEndDate
            )
            showMessage("登陆成功")
        }
    }
}
