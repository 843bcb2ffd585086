/*
 * Builds the main VOA list screen for its fragment and handles WeChat sign-in through LeanCloud.
 * initView styles the top bar by build flavor and light/night mode, then styles the shared
 * TabLayout mTab. onGetTabList fills the ViewPager2 from the presenter's tab list, places mTab in
 * the top bar and binds it to the pager with TabLayoutMediator. Sign-in runs in a chain:
 * loginLeanCloud, then updateUser, then a local DbUtil insert and presenter.getUserData, and last
 * setUserData, which stores VIP fields. The ON_CREATE and ON_DESTROY callbacks bracket the
 * EventBus registration that delivers SelectTabEvent to onSelectTab.
 */
package com.pelmebex.voaenglish.main.frame.view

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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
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
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.BuildConfig
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.frame.view.GotoMenu
import com.pelmebex.voaenglish.databinding.FragmentVoaSpecialEnglishBinding
import com.pelmebex.voaenglish.event.InsertUserEvent
import com.pelmebex.voaenglish.event.SelectTabEvent
import com.pelmebex.voaenglish.launch.ui.adapter.MainAdapter
import com.pelmebex.voaenglish.launch.ui.adapter.MainHolder
import com.pelmebex.voaenglish.main.entity.TabListBean
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.main.frame.presenter.VoaSpecialEnglishListPresenter
import com.pelmebex.voaenglish.main.ui.activity.SubscribeActivity
import com.pelmebex.voaenglish.main.ui.fragment.MenuFragment
import com.pelmebex.voaenglish.main.ui.fragment.VoaSpecialEnglishFragment
import com.pelmebex.voaenglish.manager.UserManger
import com.pelmebex.voaenglish.wxapi.WeChatInfo
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.VoaUserInfo

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Both the init block and the mTab initializer call requireActivity() or requireContext(), so the
 * fragment must already be attached when this view is constructed, or Fragment throws
 * IllegalStateException.
 */
class VoaSpecialEnglishView(val mFragment: VoaSpecialEnglishFragment) :
    IVoaSpecialEnglishView {
    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    var mActivity: FragmentActivity

    init {
        mActivity = mFragment.requireActivity()
    }

    /**
     * One TabLayout instance is made at construction, styled in initTab and put into the top bar
     * only in onGetTabList, so every tab list reuses the same widget.
     */
    var mTab = TabLayout(mFragment.requireContext())

    /**
     * Both flavor branches end in initTab, so the tab colours follow the same flavor and isLight
     * choice as the toolbar. Only the other flavors get the left menu button.
     */
    override fun initView() {
        rootView = mFragment.binding.voaRoot
        val topBar = mFragment.binding.includeToolbar as QMUITopBar
        // The same three-flavor test appears again in initTab and onGetTabList; all three must
        // change together or the toolbar, tab colours and tab placement will disagree.
        if (!(BuildConfig.FLAVOR == "huawei" || BuildConfig.FLAVOR == "six" || BuildConfig.FLAVOR == "voastandard")) {
            StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, com.pelmebex.voaenglish.R.color.white)
            if (MvpBaseActivity.isLight) {
                mFragment.requireActivity().resources?.let {
                    topBar.setBackgroundColor(
                        it.getColor(com.pelmebex.voaenglish.R.color.white)
                    )
                }
            } else {
                mFragment.requireActivity().resources?.let {
                    topBar.setBackgroundColor(
                        it.getColor(com.pelmebex.voaenglish.R.color.color_bbackground_night)
                    )
                }
            }
            val btn = topBar.addLeftImageButton(
                com.pelmebex.voaenglish.R.drawable.ic_menu_24,
                com.pelmebex.voaenglish.R.id.qmui_topbar_item_left_back
            )
            if (!MvpBaseActivity.isLight) {
                btn.setColorFilter(mActivity.resources.getColor(R.color.white))
                btn.setBackgroundColor(mActivity.resources.getColor(R.color.color_bbackground_night))
            }
            // The sliding menu is built lazily. Because initMenu stores it on the fragment, later
            // taps skip construction and only call showMenu.
            btn.setOnClickListener {
                if (mFragment.menu == null) {
                    initMenu()
                }
                mFragment.menu?.showMenu()
            }
            val add = topBar.addRightImageButton(R.mipmap.ic_add, com.pelmebex.voaenglish.R.id.vsev_add)
            if (!MvpBaseActivity.isLight) {
                add.setColorFilter(mActivity.resources.getColor(R.color.white))
                add.setBackgroundColor(mActivity.resources.getColor(R.color.color_bbackground_night))
            }
            add.setOnClickListener { SubscribeActivity.newInstance(mActivity) }
            initTab()
        } else {
            // The green flavors pass a fourth colour argument to StatusBarUtil, which the other
            // branch does not.
            StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, com.pelmebex.voaenglish.R.color.color_00B31E, com.pelmebex.voaenglish.R.color.black)
            if (MvpBaseActivity.isLight) {
                mFragment.requireActivity().resources?.let {
                    topBar.setBackgroundColor(
                        it.getColor(com.pelmebex.voaenglish.R.color.color_00B31E)
                    )
                }
            } else {
                mFragment.requireActivity().resources?.let {
                    topBar.setBackgroundColor(
                        it.getColor(com.pelmebex.voaenglish.R.color.black)
                    )
                }
            }
            // In these flavors the add icon is always tinted white, and only night mode also
            // paints its background black.
            val add = topBar.addRightImageButton(R.mipmap.ic_add, com.pelmebex.voaenglish.R.id.vsev_add)
            add.setColorFilter(mActivity.resources.getColor(com.pelmebex.voaenglish.R.color.white))
            if (!MvpBaseActivity.isLight) {
                add.setBackgroundColor(mActivity.resources.getColor(com.pelmebex.voaenglish.R.color.black))
            }
            add.setOnClickListener { SubscribeActivity.newInstance(mActivity) }
            initTab()
        }

    }

    /**
     * Registration here and unregistration in onDestroy must stay paired so EventBus never keeps a
     * reference to a view whose fragment is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.saveRegisterEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.saveUnregisterEventBus(this)
    }

    /**
     * Aligning to both parent start and end with 40 dp margins on each side keeps the tabs clear
     * of the toolbar buttons. MODE_SCROLLABLE lets a long publisher list scroll sideways instead
     * of squeezing the tabs.
     */
    private fun initTab() {
        with(mTab) {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginStart = PixelsUtil.dp2px(40f)
                marginEnd = PixelsUtil.dp2px(40f)
            }
            setTabMode(TabLayout.MODE_SCROLLABLE)
            setTabGravity(TabLayout.GRAVITY_CENTER)
            setTabIndicatorFullWidth(false)
            if (!(BuildConfig.FLAVOR == "huawei" || BuildConfig.FLAVOR == "six" || BuildConfig.FLAVOR == "voastandard")) {
                if (MvpBaseActivity.isLight) {
                    setBackgroundColor(mActivity.resources.getColor(R.color.color_tab_bg_light))
                    setTabTextColors(
                        mActivity.resources.getColor(R.color.color_333333),
                        mActivity.resources.getColor(R.color.color_00B31E)
                    )
                    setSelectedTabIndicatorColor(mActivity.resources.getColor(R.color.color_indicator_light))
                } else {
                    setBackgroundColor(mActivity.resources.getColor(R.color.color_tab_bg_night))
                    setTabTextColors(
                        mActivity.resources.getColor(R.color.color_tab_unselected_night),
                        mActivity.resources.getColor(R.color.color_tab_selected_night)
                    )
                    setSelectedTabIndicatorColor(mActivity.resources.getColor(R.color.color_indicator_night))
                }
            } else {
                // This branch sets no background, so the green top bar shows through behind the
                // white indicator and white text.
                if (MvpBaseActivity.isLight) {
                    setSelectedTabIndicator(R.drawable.tab_voa)
                    setSelectedTabIndicatorColor(Color.WHITE)
                    setTabTextColors(
                        mActivity.resources.getColor(R.color.qmui_config_color_75_white),
                        mActivity.resources.getColor(R.color.white)
                    )
                } else {
                    setBackgroundColor(mActivity.resources.getColor(R.color.black))
                    setSelectedTabIndicatorColor(mActivity.resources.getColor(R.color.color_indicator_night))
                    setTabTextColors(
                        mActivity.resources.getColor(R.color.color_tab_unselected_night),
                        mActivity.resources.getColor(R.color.color_tab_selected_night)
                    )
                }
            }
        }
    }

    /**
     * Picks the page whose name equals event.data.name, scrolls to it with animation and passes
     * the event to that page's holder. For names [A, B, Favorites] and event name B, the pager
     * moves to index 1. The loop does not break, so with duplicate names the last match wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectTab(event: SelectTabEvent) {
        val adapter = (mFragment.binding.mainViewpager.adapter) as MainAdapter
        adapter.run {
            for((index,item) in mData.withIndex()){
                if(item.name ==  event.data.name){
                    mFragment.binding.mainViewpager.setCurrentItem(index, true)
                    (mFragment.binding.mainViewpager)!!.run {
                        // ViewPager2's first child is its inner RecyclerView. If the target page
                        // is not bound yet, the lookup returns null and the as? cast skips the
                        // inner selection.
                        val holder = (this[0] as RecyclerView).findViewHolderForAdapterPosition(index)
                        (holder as? MainHolder)?.setCurrentItem(event)
                    }
                }
            }

        }

    }

    fun initMenu() {
        // A new SlidingMenu is built and attached on the first menu tap, and MenuFragment is
        // replaced into fl_menu then.
        val menu = SlidingMenu(this.mActivity)
        // left-side menu
        menu.mode = 0
        // touch mode above: none
        menu.touchModeAbove = 2
        // Shadow width, shadow drawable and behind offset come from resources; fadeDegree 0.35
        // sets how much the menu fades while it slides.
        menu.shadowWidthRes = R.dimen.shadow_width
        menu.shadowDrawable = R.drawable.shadow
        menu.behindOffsetRes = R.dimen.slidingmenu_offset
        menu.fadeDegree = 0.35f
        // attach as content sliding
        menu.attachToActivity(this.mActivity, 1)
        menu.setMenu(R.layout.item_home_menu)
        var vsef = mFragment
        vsef.menu = menu
        // commitAllowingStateLoss lets the replace run even after the activity saved its state,
        // but the change is then not kept if that state is restored.
        mFragment.requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fl_menu, MenuFragment.newInstance())
            .commitAllowingStateLoss()
    }

    /**
     * A current LeanCloud user who is not authenticated is logged out first, so the WeChat
     * auth-data login starts from a clean session.
     */
    override fun loginLeanCloud(wechatUser: WeChatInfo) {
        if (AVUser.getCurrentUser() != null && !AVUser.getCurrentUser().isAuthenticated()) {
            AVUser.logOut()
        }
        // 第三方登录
        val authMap = HashMap<String, Any>()
        // A fixed expiry value is sent with the openid and access token under the "weixin"
        // platform key.
        authMap["expires_in"] = 7200
        authMap["openid"] = wechatUser.openid
        authMap["access_token"] = wechatUser.getAccessToken()
        // The login request runs on the IO scheduler and its callbacks on the main thread, so
        // updateUser and the toast touch views safely.
        AVUser.loginWithAuthData(authMap, "weixin").subscribeOn(Schedulers.io())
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

                override fun onComplete() {

                }
            })
    }

    // Multiplies the inner RecyclerView's touch slop by five via reflection.
    private fun setViewpager() {
        // Both field names are private internals looked up by reflection. If either is missing or
        // inaccessible, the exception is caught and reported to Crashlytics, and the pager keeps
        // its normal slop. For example, a slop of 8 px would become 40 px.
        try {
            val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            field.isAccessible = true
            val recyclerView = field[mFragment.binding.mainViewpager] as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField[recyclerView] as Int
            touchSlopField[recyclerView] = touchSlop * 5
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
        }
    }

    /**
     * The presenter's filtered list gets one extra Favorites item of type VOAF at the end, and
     * each call builds a new MainAdapter for it.
     */
    override fun onGetTabList(data: TabListBean) {
        val bean = mFragment.presenter.fliterData(data)
        bean.add(
            TabListBeanItem(
                "", "", VoaSpecialEnglishListPresenter.VOAF, "收藏"
            )
        )
        val adapter = MainAdapter()
        adapter.setData(bean)
        // For example, 5 entries in data give a limit of 6, which keeps those pages built while
        // the user swipes between them.
        mFragment.binding.mainViewpager.offscreenPageLimit = data.size + 1//预加载
        mFragment.binding.mainViewpager.adapter = adapter
        val topBar = mFragment.binding.includeToolbar as QMUITopBar
        // In the three listed flavors the tabs replace every left view at 44 dp height; in all
        // other flavors they become the top bar's center view.
        if(BuildConfig.FLAVOR == "huawei" || BuildConfig.FLAVOR == "six" || BuildConfig.FLAVOR == "voastandard") {
            topBar.removeAllLeftViews()
            topBar.addLeftView(mTab, R.id.tab, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                PixelsUtil.dp2px(44f)
            ).apply {
                marginEnd = PixelsUtil.dp2px(40f)
            })
        } else {
            topBar.setCenterView(mTab!!)
        }

        // The mediator titles each tab from bean[position].publisherName, so tab order must match
        // the adapter data set above. The Favorites tab's width is set to 54 dp in a posted
        // runnable, which runs on a later main-thread pass.
        TabLayoutMediator(
            mTab,
            mFragment.binding.mainViewpager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = bean[position].publisherName
            val tabView: View = tab.view
            tabView.children.forEach {
                if (it is TextView) {
                     if ("收藏" == tab.text) {
                         it.post {
                             var newWidth = PixelsUtil.dp2px(54f)
                             tab.view.layoutParams = LinearLayout.LayoutParams(newWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                         }
                    }
                    // textSize is in sp, so the label is 16 sp and scales by screen density once.
                    it.textSize = 16f
                }
            }
        }.attach()
    }

    /**
     * The profile fields are saved synchronously on a new thread. A failing save reaches onError
     * and shows a sign-in error toast. The emitter sends one onNext and no onComplete.
     */
    fun updateUser(user: AVUser, whatUser: WeChatInfo) {
        Observable.create<AVUser> { emitter ->
            user.put("displayName", whatUser.nickname)
            user.put("profileImageUrl", whatUser.headimgurl)
            user.save()
            emitter.onNext(user)
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AVUser> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: AVUser) {
                    // The local insert needs the WeChat access token stored in the user's authData
                    // under "weixin". getUserData is requested whenever authData exists, even when
                    // that entry is absent.
                    if (user.get("authData") != null) {
                        val map = user.get("authData") as HashMap<String, Any>
                        val token = map["weixin"] as HashMap<String, Any>
                        if (map["weixin"] != null) {
                            val accessToken = token["access_token"].toString()
                            val mUserInfo = DbUtil.insertUser(
                                mActivity, whatUser.nickname,
                                whatUser.headimgurl, accessToken, user.objectId
                            )
                            // The user manager is updated and InsertUserEvent is posted only when
                            // DbUtil returns a row.
                            mUserInfo?.let {
                                UserManger.setMUserInfo(mUserInfo)
                                EventBus.getDefault().post(InsertUserEvent(mUserInfo))
                            }
                        }
                        mFragment.presenter!!.getUserData(mActivity)
                    }
                }

                override fun onError(e: Throwable) {
                    showMessage("登陆异常")
                }

                override fun onComplete() {}
            })
    }

    /**
     * Empty or null-like empty messages are dropped, so callers can pass "" to show nothing.
     */
    override fun showMessage(message: String) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDeftToast(mActivity, message)
    }

    /**
     * The payload's data string is parsed as JSON into VoaUserInfo. A null payload gives null
     * data, and Gson returns null for a null string, so nothing is stored or shown. The VIP fields
     * are written, and the success toast appears, only when the parsed object has inner data.
     */
    override fun setUserData(it: BaseInfo<String>?) {
        val info = Gson().fromJson(
            it?.data,
            VoaUserInfo::class.java
        )
        info?.let {
            if (it.data != null) {
                val mUserInfo = DbUtil.updateVipInfo(
                    mActivity,
                    it.data.userId,
                    it.data.isIsFirstTime,
                    it.data.serverTime,
                    it.data.vipEndDate
                )
                UserManger.setMUserInfo(mUserInfo)
                showMessage("登陆成功")
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoMenuEvent(event: GotoMenu) {
    }
}
