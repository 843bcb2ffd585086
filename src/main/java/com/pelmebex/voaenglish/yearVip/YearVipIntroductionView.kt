/*
 * Puts presenter results into the introduction fragment's binding. initView picks a brief image
 * from seven known subject names. initData starts both requests, with the host activity as
 * context. The two setters show the lesson progress and subscriber count, record that count for
 * YearVipAdapter and load up to four circular avatars.
 */
package com.pelmebex.voaenglish.yearVip

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.FragmentYearVipIntroductionBinding

import kotlin.math.min

class YearVipIntroductionView(private val mFragment: YearVipIntroductionFragment): BaseMvpView {
    override fun initView() {
        // Any name not listed leaves briefImage as the layout set it.
        when(mFragment.mName){
            "newslistening"->{
                mFragment.binding.briefImage.setImageResource(R.drawable.year_vip_introduction_1)
            }
            "PEE"->{
                mFragment.binding.briefImage.setImageResource(R.drawable.year_vip_introduction_2)
            }
            "foreign-periodical"->{
                mFragment.binding.briefImage.setImageResource(R.drawable.year_vip_introduction_3)
            }
            "peterroach"->{
                mFragment.binding.briefImage.setImageResource(R.drawable.year_vip_introduction_4)
            }
            "emmawatsonspeech"->{
                mFragment.binding.briefImage.setImageResource(R.drawable.year_vip_introduction_5)
            }
            "grammaticalfocus"->{
                mFragment.binding.briefImage.setImageResource(R.drawable.year_vip_introduction_6)
            }
            "basicgrammar"->{
                mFragment.binding.briefImage.setImageResource(R.drawable.year_vip_introduction_7)
            }
        }
    }

    fun initData() {
        // Called from onCreateView, while the fragment is attached, so requireActivity has an
        // activity to return.
        mFragment.presenter.getSubscribedUsers(mFragment.requireActivity())
        mFragment.presenter.getLessonNumber(mFragment.requireActivity())
    }

    fun setLessonNumber(data: LessonNumberBean?) {
        if(data != null){
            // Shown as published over total; for example publishedCount 12 and total 52 give
            // "12/52".
            mFragment.binding.lessonNumberTv.text = "${data.publishedCount}/${data.total}"
        }
    }

    fun setSubscribedUsers(data: SubscribedUsersBean?) {

        if(data != null){
            // Stored in the adapter's companion so that the purchase dialog can show it.
            YearVipAdapter.usersCount = data.count
            mFragment.binding.usersTv.text = "${data.count}人加入学习"
            // With no display users, all four avatar views are left unchanged.
            if(data.displayUsers.isNotEmpty()){

                Glide.with(mFragment.requireActivity())
                    .load(data.displayUsers[0])
                    .apply(RequestOptions.circleCropTransform())
                    .into(mFragment.binding.avatar1)

                // min clamps each index to the last entry, so short lists repeat their last user.
                // For example, with 2 users, avatars 2, 3 and 4 all load index 1.
                Glide.with(mFragment.requireActivity())
                    .load(data.displayUsers[min(1,data.displayUsers.size-1)])
                    .apply(RequestOptions.circleCropTransform())
                    .into(mFragment.binding.avatar2)

                Glide.with(mFragment.requireActivity())
                    .load(data.displayUsers[min(2,data.displayUsers.size-1)])
                    .apply(RequestOptions.circleCropTransform())
                    .into(mFragment.binding.avatar3)

                Glide.with(mFragment.requireActivity())
                    .load(data.displayUsers[min(3,data.displayUsers.size-1)])
                    .apply(RequestOptions.circleCropTransform())
                    .into(mFragment.binding.avatar4)
            }
        }

    }
}
