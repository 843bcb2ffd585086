/*
 * Shows a share sheet that sends either a web-page link or a local image to a WeChat chat or to
 * Moments. In onCreate, launch extras replace the default title, description, cover, link, share
 * mode and image URI, and the two buttons then choose a path by shareType. Link shares go through
 * sendWechat, which attaches a thumbnail (the bundled icon or a downloaded cover) and then calls
 * send to hand the request to the WeChat SDK. Image shares skip the SDK and fire an ACTION_SEND
 * intent at WeChat's own screens.
 */
package com.pelmebex.voaenglish.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.BitmapUtil
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.Util
import com.pelmebex.voaenglish.main.base.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

//微信分享页面
class WeChatShareActivity : AppCompatActivity(){
    /**
     * Read only in image mode; if it stays null, shareImageToWeChat returns without doing
     * anything.
     */
    var imageUri: Uri? = null

    var title = UserManger.getUserInfo(this)?.userName.toString() + "诚邀你下载英语演讲，用知识点亮他人的前行之路"
    var description: String = "提升自我 改变世界"
    /**
     * An empty cover makes sendWechat use the bundled launcher icon as the thumbnail instead of
     * downloading one.
     */
    var cover: String = ""
    var shareUrl: String? = AppUtil.getShareUrl()
    /**
     * Only the exact value "image" selects image sharing; every other value, including unknown
     * ones, takes the web-page path.
     */
    var shareType: String = "webpage"  // "webpage" | "image"

    companion object {
        /**
         * Sets only the four web-page extras, so a page opened this way keeps shareType at
         * "webpage".
         */
        fun newInstance(
            context: Context,
            title: String,
            description: String,
            cover: String,
            shareUrl: String
        ) {
            val intent = Intent(context, WeChatShareActivity::class.java).apply {
                putExtra("title", title)
                putExtra("description", description)
                putExtra("cover", cover)
                putExtra("shareUrl", shareUrl)
            }
            context.startActivity(intent)
        }

        /**
         * Every field keeps its built-in default.
         */
        fun newInstance(context: Context) {
            // 无参数启动页面
            val intent = Intent(context, WeChatShareActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_share)
        // Only non-empty extras replace the defaults, so passing "" as the title to newInstance
        // keeps the invitation title built from the user name.
        intent.getStringExtra("title")?.takeIf { it.isNotEmpty() }?.let { title = it }
        intent.getStringExtra("description")?.takeIf { it.isNotEmpty() }?.let { description = it }
        intent.getStringExtra("cover")?.takeIf { it.isNotEmpty() }?.let { cover = it }
        intent.getStringExtra("shareUrl")?.takeIf { it.isNotEmpty() }?.let { shareUrl = it }
        intent.getStringExtra("share_type")?.takeIf { it.isNotEmpty() }?.let { shareType = it }
        // If parsing throws, imageUri stays null and image sharing becomes a no-op.
        intent.getStringExtra("image_uri")?.takeIf { it.isNotEmpty() }?.let { uriStr ->
            runCatching { Uri.parse(uriStr) }.onSuccess { imageUri = it }
        }

        StatusBarUtil.setStatus(true, this, R.color.imagepicker_transblack_75)
        findViewById<View>(R.id.cancleTv).setOnClickListener {
            finish()
        }
        // This button leaves the page open after starting the share, while the Moments handler
        // below closes it right away.
        findViewById<View>(R.id.iconFriend).setOnClickListener {
            if (shareType == "image") {
                shareImageToWeChat(false)
            } else {
                sendWechat(SendMessageToWX.Req.WXSceneSession)
            }
        }
        findViewById<View>(R.id.iconMoment).setOnClickListener {
            if (shareType == "image") {
                shareImageToWeChat(true)
            } else {
                sendWechat(SendMessageToWX.Req.WXSceneTimeline)
            }
            finish()
        }
    }

    /**
     * Builds a web-page message from the current fields and sends it to the given scene (chat or
     * timeline). The thumbnail is attached before sending: synchronously from a resource when
     * cover is empty, otherwise after downloading the cover in a coroutine.
     */
    fun sendWechat(targetScene: Int) {
        val webPage = WXWebpageObject().apply {
            webpageUrl = shareUrl
        }

        val message = WXMediaMessage(webPage).apply {
            // The explicit receiver is needed because, inside apply, a bare title or description
            // would refer to the WXMediaMessage's own fields.
            title = this@WeChatShareActivity.title
            description = this@WeChatShareActivity.description

            // 加载封面图
            if (cover.isEmpty()) {
                val bmp = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_lecture_mini)
                val thumbBmp: Bitmap? = bmp
                thumbData = Util.bmpToByteArray(thumbBmp, true)
                send(this, targetScene)
            } else {
                // A GlobalScope coroutine is not tied to this activity's lifecycle. If the
                // download returns null, thumbData stays unset and the message is sent without a
                // thumbnail.
                GlobalScope.launch {
                    val bitmap = BitmapUtil.getBitmapFromUrlAsync(cover)
                    bitmap?.let {
                        thumbData = BitmapUtil.compressBitmapToThumbData(it, 32)
                    }
                    // Sending and finishing are posted back to the main thread after the download
                    // completes.
                    runOnUiThread {
                        send(this@apply, targetScene)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Wraps the message in a request for the chosen scene and passes it to an API instance created
     * with the app's WeChat key on each call.
     */
    fun send(msg: WXMediaMessage, targetScene: Int) {
        val req = SendMessageToWX.Req().apply {
            transaction = Util.buildTransaction("webpage")
            message = msg
            scene = targetScene
        }

        // 调用微信分享
        val api = WXAPIFactory.createWXAPI(this, ProjectParameters.APP_WECHAT_KEY)
        api.sendReq(req)
    }

    /**
     * Shares the stored image URI through a system intent aimed at WeChat's timeline or chat-share
     * activity, depending on toTimeline.
     */
    private fun shareImageToWeChat(toTimeline: Boolean) {
        val uri = imageUri ?: return
        // 授予微信读取该图片 URI 的权限
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            // Grants the receiving app read access to the content URI for this intent.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
            setPackage("com.tencent.mm")
            if (toTimeline) {
                setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
            } else {
                setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
            }
        }
        try {
             startActivity(intent)
        } catch (e: Exception) {
            // If the explicit WeChat activity cannot be started, falls back to a system chooser;
            // if that also fails, the error is swallowed and nothing is shown.
            try {
                startActivity(Intent.createChooser(intent, "分享到微信"))
            } catch (_: Exception) {
            }

        }
    }
}
