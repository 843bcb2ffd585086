/*
 * Empty presenter bound to SettingView; it adds nothing to BasePresenter.
 */
package com.pelmebex.voaenglish.setting

import com.pelmebex.common.base.BasePresenter

class SettingPresenter : BasePresenter<SettingView>() {

}
