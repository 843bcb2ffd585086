/*
 * Shows the foreign-press article list with pull-to-refresh, load-more, a source/level/accent
 * filter, and a gate on opening articles. ForeignPressPresenter callbacks feed
 * ForeignPressAdapter, and presenter.isLoading drops overlapping refresh and load-more requests.
 * The filter dialog stores its choices on the presenter, and a refresh then fetches again from the
 * first page. Year-VIP users open any article. Other users get one trial article, which is
 * remembered per user in shared preferences.
 */
package com.pelmebex.voaenglish.foreignpress

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.ditchsubtitle.BuyDitchTitleDialog
import com.pelmebex.voaenglish.main.databinding.LayoutForeignPressTabBinding
import com.pelmebex.voaenglish.yearVip.YearVipAdapter
import com.pelmebex.voaenglish.yearVip.YearVipTaskActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.valtalia.net.model.VoaInfo

/**
 * 外刊 Tab 内容视图
 */
class ForeignPressTabView(
    private val binding: LayoutForeignPressTabBinding
) {
    private val adapter = ForeignPressAdapter()
    private val presenter = ForeignPressPresenter()
    /**
     * This is a key prefix: the user open id, or "guest", is appended so that each account has its
     * own trial slot.
     */
    private val SP_TRIAL_POST_ID = "FOREIGN_PRESS_TRIAL_POST_ID"

    /**
     * loadInitial runs last so that the list and the refresh layout are set up before the first
     * fetch starts.
     */
    init {
        initRecycler()
        initRefresh()
        // The empty state opens the same filter dialog as the adapter's filter callback, so the
        // user can change a filter that returned nothing.
        binding.foreignPressEmptyHistoryFilter.setOnClickListener { showFilterDialog() }
        binding.foreignPressEmptyFilterRow.setOnClickListener { showFilterDialog() }
        observeLifecycle()
        loadInitial()
    }

    private fun initRecycler() {
        binding.foreignPressRv.layoutManager = LinearLayoutManager(binding.root.context)
        binding.foreignPressRv.adapter = adapter
        adapter.onItemClick = { openTaskDetail(it) }
        adapter.onFilterClick = { showFilterDialog() }
        binding.foreignPressRv.itemAnimator = null
    }

    /** 页面恢复时刷新首条数据 */
    private fun observeLifecycle() {
        val ctx = binding.root.context
        // If the context is not a LifecycleOwner, no resume hook is registered, and the first row
        // is never rebound on resume.
        val lifecycleOwner = ctx as? LifecycleOwner ?: return
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // Only position 0 is rebound, and the count check keeps that position in range on
                // an empty list.
                if (adapter.itemCount > 0) {
                    adapter.notifyItemChanged(0)
                }
            }
        })
    }

    private fun initRefresh() {
        binding.foreignPressRefresh.setEnableAutoLoadMore(true)
        binding.foreignPressRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh that arrives while loading is finished as failed at once, so the
                // header does not wait on a request that was never sent.
                if (presenter.isLoading) {
                    binding.foreignPressRefresh.finishRefresh(false)
                    return
                }
                fetchArticles(isRefresh = true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (presenter.isLoading) {
                    binding.foreignPressRefresh.finishLoadMore(false)
                    return
                }
                // An empty page ends paging at once. A non-empty page is appended, and paging ends
                // only if hasMore is false. onNoMore lets the presenter report the end without a
                // list.
                presenter.loadMore(
                    context = binding.root.context,
                    onSuccess = { list, hasMore ->
                        if (list.isEmpty()) {
                            binding.foreignPressRefresh.finishLoadMoreWithNoMoreData()
                        } else {
                            adapter.appendData(list)
                            binding.foreignPressRefresh.finishLoadMore(true)
                            if (!hasMore) binding.foreignPressRefresh.finishLoadMoreWithNoMoreData()
                        }
                    },
                    onError = {
                        binding.foreignPressRefresh.finishLoadMore(false)
                        AlertUtil.showDeftToast(binding.root.context, it ?: "加载失败")
                    },
                    onNoMore = {
                        binding.foreignPressRefresh.finishLoadMoreWithNoMoreData()
                    }
                )
            }
        })
    }

    private fun loadInitial() {
        binding.foreignPressLoading.visibility = View.VISIBLE
        fetchArticles(isRefresh = true)
    }

    private fun fetchArticles(isRefresh: Boolean) {
        // Clearing the no-more-data state lets load-more work again after an earlier run was
        // exhausted.
        if (isRefresh) binding.foreignPressRefresh.setNoMoreData(false)
        // Replaces the list with the first page, and hasMore decides whether load-more stays on.
        // On error the existing items stay, and the empty view shows only if nothing was loaded.
        presenter.refresh(
            context = binding.root.context,
            onSuccess = { list, hasMore ->
                binding.foreignPressLoading.visibility = View.GONE
                adapter.setData(list)
                binding.foreignPressEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                if (isRefresh) binding.foreignPressRefresh.finishRefresh(true)
                binding.foreignPressRefresh.setEnableLoadMore(hasMore)
                binding.foreignPressRefresh.setNoMoreData(!hasMore)
            },
            onError = {
                binding.foreignPressLoading.visibility = View.GONE
                binding.foreignPressEmpty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                if (isRefresh) binding.foreignPressRefresh.finishRefresh(false)
                AlertUtil.showDeftToast(binding.root.context, it ?: "加载失败")
            }
        )
    }

    private fun showFilterDialog() {
        // "全部" is the only option with a null value, so choosing it sets presenter.contentSource
        // to null.
        val sources = listOf(
            ForeignPressSource("全部", null),
            ForeignPressSource("CNN", "CNN"),
            ForeignPressSource("BBC", "BBC"),
            ForeignPressSource("经济学人", "The Economist"),
            ForeignPressSource("卫报", "The Guardian"),
            ForeignPressSource("纽约时报", "The New York Times"),
            ForeignPressSource("华盛顿邮报", "The Washington Post"),
            ForeignPressSource("Fox News", "Fox News")
        )
        // The dialog opens preset to the presenter's current values, and confirming writes all
        // three back before fetching again.
        ForeignPressFilterDialog(
            context = binding.root.context,
            options = sources,
            defaultSelectedValue = presenter.contentSource,
            defaultLevel = presenter.level,
            defaultAccent = presenter.accent,
            onConfirm = { result ->
                presenter.contentSource = result.source.value
                presenter.level = result.level
                presenter.accent = result.accent
                fetchArticles(isRefresh = true)
            }
        ).show()
    }

    private fun openTaskDetail(info: VoaInfo) {
        val ctx = binding.root.context
        val userInfo = UserManger.getUserInfo(ctx)
        val isYearVip = MangoUtils.isYearVip(userInfo)

        if (isYearVip) {
            val intent = Intent(ctx, YearVipTaskActivity::class.java)
            intent.putExtra("VOA_INFO", info)
            intent.putExtra("SubjectName", "foreign_press_task")
            intent.putExtra("SubjectTitle", info.data?.title ?: "外刊")
            ctx.startActivity(intent)
            return
        }

        // Trial tracking is keyed on the post objectId, so a post without one is refused with a
        // toast.
        val postId = info.data?.post?.objectId
        if (postId.isNullOrBlank()) {
            AlertUtil.showDeftToast(ctx, "数据异常，稍后重试")
            return
        }

        val spKey = SP_TRIAL_POST_ID + "-" + (userInfo?.userOpenId ?: "guest")
        val helper = SharedPreferencesHelper.getInstance(ctx)
        val storedPostId = helper.getStringValue(spKey, "")

        // The first post opened becomes the trial, and it is never overwritten. Example: with
        // nothing stored, post A is saved and opens, and A opens again later; post B then goes to
        // the else branch.
        if (storedPostId.isEmpty() || storedPostId == postId) {
            if (storedPostId.isEmpty()) helper.setValue(spKey, postId)
            val intent = Intent(ctx, YearVipTaskActivity::class.java)
            intent.putExtra("VOA_INFO", info)
            intent.putExtra("SubjectName", "foreign_press_task")
            intent.putExtra("SubjectTitle", info.data?.title ?: "外刊")
            ctx.startActivity(intent)
        } else {
            // Without an Activity context nothing is shown. If the purchase dialog throws, a toast
            // about the one-lesson trial is shown instead.
            try {
                val activity = ctx as? Activity
                if (activity != null) {
                    BuyDitchTitleDialog(activity, YearVipAdapter.usersCount).show()
                }
            } catch (e: Exception) {
                AlertUtil.showDeftToast(ctx, "仅限试学一课，开通年卡解锁全部课程")
            }
        }
    }
}
