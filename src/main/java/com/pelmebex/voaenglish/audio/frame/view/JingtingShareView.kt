/*
 * Builds a shareable summary card for the listening screen and sends it as an image through the
 * system share sheet. initView fills the card with the stored user's icon and name, a random
 * background, sign-in totals and today's word count, then wires up the close and share taps.
 * Sharing renders the shareRoot view to a bitmap and inserts it into MediaStore. The returned URI
 * is passed to an ACTION_SEND chooser, and Firebase events are logged along the way.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.view.drawToBitmap
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.SignInManager
import com.pelmebex.voaenglish.audio.ui.activity.JingtingShareActivity
import com.pelmebex.voaenglish.main.base.databinding.ActivityJingtingShareBinding
import com.valtalia.net.util.StringUtils
import java.util.Calendar
import kotlin.random.Random

class JingtingShareView(val mActivity: JingtingShareActivity) : BaseMvpView {

    /**
     * The seven background images for the card header. The random index below must stay within
     * this array's size.
     */
    val bgs = arrayOf(
        R.mipmap.pic1,
        R.mipmap.pic2,
        R.mipmap.pic3,
        R.mipmap.pic4,
        R.mipmap.pic5,
        R.mipmap.pic6,
        R.mipmap.pic7
    )

    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.jsv_color)
        val userInfo = UserManger.getUserInfo(mActivity)
        userInfo?.let {
            if (!TextUtils.isEmpty(it.userIconPath))
                GlideUtils.loadImage(mActivity, it.userIconPath, mActivity.binding.sharePIv)
            mActivity.binding.shareUserName.text = it.userName
        }
        GlideUtils.loadImage(
            mActivity, bgs[Random.nextInt(0, 7)],
            mActivity.binding.shareTopIv
        )
        SignInManager.getInstance().signData?.data?.let {
            mActivity.binding.leijiTv.text = it.totalSignInTimes.toString()
            mActivity.binding.lianxuTv.text = it.keepSignInTimes.toString()
        }
        mActivity.binding.todayWordCountTv.text = SignInManager.getInstance().readWordCount.toString()
        mActivity.binding.root.setOnClickListener {
            mActivity.finish()
        }
        mActivity.binding.shareCloseIv.setOnClickListener {
            mActivity.finish()
        }

        SharedPreferencesHelper.getInstance(mActivity).run {
            // The key joins the string from StringUtils.getDate() with a suffix. Any new date
            // string yields a key that is not yet set, so the default false keeps the original
            // button label.
            if (getBoolean(StringUtils.getDate() + "JingtingShare", false)) {
                mActivity.binding.shareBtn.text = "分享到朋友圈"
            }
        }
        mActivity.binding.shareBtn.setOnClickListener {
            // The flag below is set after this call whether or not the image insert succeeded.
            shareImg(getViewBitmap())
            SharedPreferencesHelper.getInstance(mActivity)
                .setValue(StringUtils.getDate() + "JingtingShare", true)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.VALUE, "intensive_listening_click_share")
            FirebaseAnalytics.getInstance(mActivity).logEvent("intensive_listening_click_share", bundle)
        }
    }

    fun getViewBitmap(): Bitmap {
        // The view must already be laid out, because drawToBitmap renders its current size.
        return mActivity.binding.shareRoot.drawToBitmap()
    }

    fun shareImg(bit: Bitmap) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        val imgPath: String? = MediaStore.Images.Media.insertImage(
            mActivity.contentResolver, bit, Calendar.getInstance()
                .time.toString(), "分享图片"
        )
        var uri: Uri? = null
        if (imgPath != null) {
            uri = Uri.parse(imgPath)
        } else {
            // If insertImage returns null, the image was not stored. The method returns before the
            // chooser opens and before the share_article event is logged.
            return
        }
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Posting to the UI thread lets shareImg be called from a background thread.
        mActivity.runOnUiThread { mActivity.startActivity(Intent.createChooser(intent, "分享图片")) }
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.VALUE, "share_article")
        //上传Firebase事件
        FirebaseAnalytics.getInstance(mActivity).logEvent("share_article", bundle)
    }
}
