package com.pelmebex.voaenglish.audio.ui.activity

import android.os.Bundle
import com.pelmebex.voaenglish.NoticeActivity

/**
 * The notice AudioActivity shows the first time intensive listening is chosen: the notice page
 * with a title and a text telling how intensive listening goes.
 */
class JingtingNoticeActivity : NoticeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // These overwrite any title or content the caller passed. They are put in the intent
        // before super.onCreate so the base page finds them.
        intent.putExtra("title", "精听")
        intent.putExtra("content", "精听时每个句子按设置的次数循环播放，并按难度把单词换成空格，点击空格即可看到单词，点击单词可以查词。\n\n右上角可以设置难度、语速和循环次数。完成五个句子即可打卡，完成全部句子可以分享学习卡片。\n\n再次点击“精听”开始。")
        super.onCreate(savedInstanceState)
    }
}
