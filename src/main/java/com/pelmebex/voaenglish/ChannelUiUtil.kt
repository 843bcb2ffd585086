/*
 * Sets the home button's label and its green home icon for this app.
 */
package com.pelmebex.voaenglish

import com.pelmebex.common.ui.widget.HomeButtonView
import com.pelmebex.voaenglish.main.R

object ChannelUiUtil {


    fun setHomeButton(homeBtn: HomeButtonView) {
        homeBtn.setText("英语角")
        homeBtn.setImg(R.mipmap.ic_home_green)
    }
}
