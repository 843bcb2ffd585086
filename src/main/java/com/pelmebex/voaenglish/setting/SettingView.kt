/*
 * Handles taps on the settings screen owned by SettingActivity, reading and writing its views
 * through the activity's binding. initView only relabels the logout text on devices whose
 * manufacturer name matches a fixed substring. onClick dispatches by view id: it can close the
 * screen, open color-mode settings, open the privacy or user-agreement page, or log out. Both
 * document links are chosen from ProjectParameters.CHANNEL_NAME and opened through
 * ProjectParameters.mainCompose, so nothing opens while mainCompose is null.
 */
package com.pelmebex.voaenglish.setting

import android.os.Build
import android.view.View
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.InsertUserEvent
import com.pelmebex.common.utils.RomUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.launch.ui.colormode.ColorModeActivity
import com.pelmebex.voaenglish.main.base.R
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class SettingView(val mActivity: SettingActivity) : BaseMvpView, View.OnClickListener {

    /**
     * Build.MANUFACTURER is treated as possibly null or empty; only a lowercased name containing
     * the matched substring changes the logout label, and other devices keep the layout's text.
     */
    override fun initView() {
        val manufacturer: String? = Build.MANUFACTURER
        if (!manufacturer.isNullOrEmpty() && manufacturer.lowercase(Locale.getDefault()).contains("vivo")){
            mActivity.binding.loginOutTv.text = "登出"
        }
    }

    override fun onClick(v: View?) {
       // A null view has no id to dispatch on, so the tap is ignored.
       if (v == null){
           return;
       }
        when (v.id) {
            R.id.ic_back -> {
                mActivity.finish()
            }
            R.id.dark_mode_ll -> {
                ColorModeActivity.newInstance(mActivity)
            }
            R.id.contrast_pri_ll -> {
                var privacyPolicyUrl = ""
                // Each known channel maps to its own privacy page; the lecture channel further
                // splits on a RomUtil device check, and any unlisted channel falls back to a
                // default page.
                when (ProjectParameters.CHANNEL_NAME) {
                    "huawei" -> {
                        privacyPolicyUrl = "https://app-docs.example/voa_privacy.html";
                    }
                    "six" -> {
                        privacyPolicyUrl = "https://app-docs.example/6min_privacy.html";
                    }
                    "lecture" -> {
                        privacyPolicyUrl =
                            if (RomUtil.isVivo()) "https://app-docs.example/ted_speech_privacy.html" else "https://app-docs.example/english_speech_privacy.html";

                    }
                    else -> {
                        privacyPolicyUrl = "https://www2.app-docs.example/english_speech_privacy.html"

                    }

                }
                if (ProjectParameters.mainCompose != null) {
                    ProjectParameters.mainCompose?.gotoWeb(
                        mActivity, privacyPolicyUrl,
                        "用户隐私保护政策"
                    )
                }
            }
            R.id.contrast_user_ll -> {
                var userUrl = ""
                // This is the same channel mapping as the privacy branch, but it points at
                // user-agreement pages.
                when (ProjectParameters.CHANNEL_NAME) {
                    "huawei" -> {
                        userUrl = "https://app-docs.example/voa_standard_useragreement.html";
                    }
                    "six" -> {
                        userUrl = "https://app-docs.example/6min_useragreement.html";
                    }
                    "lecture" -> {
                        userUrl =
                            if (RomUtil.isVivo()) "https://app-docs.example/ted_speech_useragreement.html" else "https://app-docs.example/english_speech_useragreement.html";

                    }
                    else -> {
                        userUrl = "https://app-docs.example/voa_useragreement.html";
                    }

                }
                if (ProjectParameters.mainCompose != null) {
                    ProjectParameters.mainCompose?.gotoWeb(
                        mActivity, userUrl,
                        "用户协议"
                    )
                }
            }
            R.id.loginOutLl -> {
                // Logout runs first on every device; only the toast text and the event post depend
                // on the manufacturer check below.
                UserManger.loginOut(mActivity)
                val manufacturer: String? = Build.MANUFACTURER
                if (!manufacturer.isNullOrEmpty() && manufacturer.lowercase(Locale.ROOT)
                        .contains("vivo")
                ) {
                    AlertUtil.showDeftToast(mActivity, "登出成功")
                } else {
                    AlertUtil.showDeftToast(mActivity, "注销成功")
                    // Only devices that fail the manufacturer match post an InsertUserEvent
                    // carrying null to subscribers on the default EventBus.
                    EventBus.getDefault().post(InsertUserEvent(null))
                }

            }
        }
    }

}
