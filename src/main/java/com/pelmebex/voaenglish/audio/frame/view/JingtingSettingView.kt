/*
 * Binds the settings screen's difficulty, speed and circulation rows to the presenter's string
 * arrays and selected positions. initView has the presenter load its data first, then shows each
 * row's current entry and opens a single-choice dialog when the row is tapped. Picking an item
 * updates the label and the presenter's position. A difficulty pick also posts its own event right
 * away, while the confirm button posts the general event, closes the activity and saves.
 */
package com.pelmebex.voaenglish.audio.frame.view

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.ui.activity.JingtingSettingActivity
import com.pelmebex.voaenglish.databinding.ActivityJingtingSettingBinding
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class JingtingSettingView(val mActivity: JingtingSettingActivity) : BaseMvpView {

    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.jsv_color)
        // This must run before the label lookups below, which index the presenter's lists by its
        // stored positions.
        mActivity.presenter.initData()
        mActivity.binding.difficultySettingTv.text =
            mActivity.presenter.difficultyList[mActivity.presenter.difficultyPosition]
        mActivity.binding.difficultyLl.setOnClickListener {
            showDialog(
                mActivity.presenter.difficultyPosition,
                mActivity.presenter.difficultyList
            ) { it ->
                mActivity.binding.difficultySettingTv.text = mActivity.presenter.difficultyList[it]
                mActivity.presenter.difficultyPosition = it
                mActivity.presenter.postDiffEvent()
            }
        }
        mActivity.binding.speedTv.text = mActivity.presenter.speedList[mActivity.presenter.speedPosition]
        // Tapping outside the panel closes the screen without calling postEvent or saveData, so
        // speed and circulation picks are not posted or saved.
        mActivity.binding.rootRl.setOnClickListener {
            mActivity.finish()
        }
        mActivity.binding.speedLl.setOnClickListener {
            showDialog(
                mActivity.presenter.speedPosition,
                mActivity.presenter.speedList
            ) { it ->
                mActivity.binding.speedTv.text = mActivity.presenter.speedList[it]
                mActivity.presenter.speedPosition = it
            }
        }
        mActivity.binding.circleTv.text =
            mActivity.presenter.circulationList[mActivity.presenter.circulationPosition]
        mActivity.binding.circleLl.setOnClickListener {
            showDialog(mActivity.presenter.circulationPosition, mActivity.presenter.circulationList) { it ->
                mActivity.binding.circleTv.text = mActivity.presenter.circulationList[it]
                mActivity.presenter.circulationPosition = it
            }
        }
        mActivity.binding.jsvComfirmBtn.setOnClickListener {
            mActivity.presenter.postEvent()
            mActivity.finish()
            // This still runs after finish(), because finish only schedules the close and the
            // listener carries on.
            mActivity.presenter.saveData()
        }
    }

    /**
     * The dialog opens with the current position pre-checked. The callback runs before dismiss, so
     * the label and position are updated even if dismissing fails.
     */
    private fun showDialog(position: Int, list: Array<String>, cb: (Int) -> Unit) {
        QMUIDialog.CheckableDialogBuilder(mActivity)
            .setCheckedIndex(position)
            .addItems(list) { dialog, index ->
                cb(index)
                dialog.dismiss()
            }
            .create().show()
    }
}
