package com.pelmebex.voaenglish

/**
 * 是否需要主动finish的event
 */
class LectureActivityNeedFinishEvent(val needFinish:Boolean) {
}
