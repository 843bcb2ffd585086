/*
 * Presenter for the listening share view; it adds nothing to its base class.
 */
package com.pelmebex.voaenglish.audio.frame.presenter

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.audio.frame.view.JingtingShareView

class JingTingSharePresenter : BasePresenter<JingtingShareView>() {

}
