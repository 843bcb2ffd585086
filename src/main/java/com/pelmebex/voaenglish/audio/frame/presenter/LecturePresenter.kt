/*
 * Holds a lecture's title and URL for its view; both must be assigned before they are read.
 */
package com.pelmebex.voaenglish.audio.frame.presenter

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.audio.frame.view.LectureView

class LecturePresenter : BasePresenter<LectureView>() {


    lateinit var title: String

    lateinit var lectureUrl: String
}
